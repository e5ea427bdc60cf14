/*
 * Rebuilds a fixed 1179-byte array at run time without holding its bytes as a literal. A fills the
 * array one index at a time: for each index it tries a short range of candidate values until
 * sha1_32 of the whole array equals a stored 32-bit target. sha1_32 hashes the entire array with
 * SHA-1 and packs the first four digest bytes into a signed int, so each check sees the slots
 * already settled plus the zeros still left after them. Each target was computed for exactly this
 * fill order and this array length, so the loops must run in this order. The class has no fields,
 * and each call to A builds and returns a new array.
 */
package com.faceunity.auth;

import android.support.annotation.Keep;

import java.security.MessageDigest;

@Keep
public class AuthPack {
    /**
     * 逐字节还原数据：每个字节在给定范围内枚举，直到整个数组的 sha1_32 值与期望值一致。
     */
    public static byte[] A() {
        // Java zero-fills a new array, and the targets below depend on that: while index k is
        // being searched, indices k+1 through 1178 are still 0 and are part of what gets hashed.
        // Changing the length from 1179 changes every digest, so no target would match and each
        // slot would simply keep the last value of its range.
        byte[] data_o = new byte[1179];
        // The pattern used by every loop below: try each value in [start, end), write it into one
        // slot, hash the full array and stop at the first value whose hash matches. Here that is
        // 11 candidates, 47 through 57. If none matches, the loop runs out and data_o[0] keeps 57,
        // the last value tried; nothing reports the miss and the method carries on.
        for (int i0 = 47; i0 < 58; i0++) {
            // For values from -128 to 127 the int-to-byte cast is exact; a value outside that span
            // would wrap, for example (byte) 200 is -56.
            data_o[0] = (byte) i0;
            // Each check digests all 1179 bytes, not just this slot, so its result depends on
            // every byte already set. The break leaves the matching value in place, and the loop
            // variable is not used afterwards.
            if (sha1_32(data_o) == -1587683736) break;
        }
        // 17 candidates, -57 through -41. This target was computed with data_o[0] already at its
        // found value, so if the first loop had missed, this one would miss too, and the wrong
        // byte would carry forward so that every later slot also ends at the last value of its
        // range.
        for (int i0 = -57; i0 < -40; i0++) {
            data_o[1] = (byte) i0;
            if (sha1_32(data_o) == -1178671014) break;
        }
        // 11 candidates, 12 through 22. Over the first four loops the worst case is 11 + 17 + 11 +
        // 16 = 55 SHA-1 calls, each over the full 1179 bytes; the whole method costs at most the
        // sum of all 1179 range widths.
        for (int i0 = 12; i0 < 23; i0++) {
            data_o[2] = (byte) i0;
            if (sha1_32(data_o) == 770243278) break;
        }
        // 16 candidates, 66 through 81, and a miss leaves 81. The order of these loops is part of
        // the data: swapping two of them would hash a different intermediate array, and no later
        // target would match.
        for (int i0 = 66; i0 < 82; i0++) {
            data_o[3] = (byte) i0;
            if (sha1_32(data_o) == 1346890322) break;
        }
        // 13 candidates, -15 through -3. Negative ints pass through the byte cast unchanged, so
        // -15 is stored as -15, which read as an unsigned byte is 241.
        for (int i0 = -15; i0 < -2; i0++) {
            data_o[4] = (byte) i0;
            if (sha1_32(data_o) == -26863166) break;
        }
        // Only 6 candidates, -97 through -92, so slot 5 costs at most six digests before the
        // method moves on to slot 6.
        for (int i0 = -97; i0 < -91; i0++) {
            data_o[5] = (byte) i0;
            if (sha1_32(data_o) == -1056836454) break;
        }
        for (int i0 = 52; i0 < 71; i0++) {
            data_o[6] = (byte) i0;
            if (sha1_32(data_o) == -2129969498) break;
        }
        // 26 candidates, 78 through 103, one of the wider ranges; if the match is 103, this slot
        // alone runs 26 digests, 30654 bytes hashed.
        for (int i0 = 78; i0 < 104; i0++) {
            data_o[7] = (byte) i0;
            if (sha1_32(data_o) == -843887981) break;
        }
        for (int i0 = 101; i0 < 108; i0++) {
            data_o[8] = (byte) i0;
            if (sha1_32(data_o) == 358137546) break;
        }
        // 16 candidates, 63 through 78. Because later slots are still zero here, this target is
        // the hash of slots 0 to 9 at their found values followed by 1169 zero bytes.
        for (int i0 = 63; i0 < 79; i0++) {
            data_o[9] = (byte) i0;
            if (sha1_32(data_o) == -93394725) break;
        }
        for (int i0 = 65; i0 < 89; i0++) {
            data_o[10] = (byte) i0;
            if (sha1_32(data_o) == -1049995285) break;
        }
        // 16 candidates, 10 through 25. A positive target such as 12446206 means the first digest
        // byte had its top bit clear; the negative targets elsewhere mean it was set, since
        // sha1_32 returns the packed value as a signed int.
        for (int i0 = 10; i0 < 26; i0++) {
            data_o[11] = (byte) i0;
            if (sha1_32(data_o) == 12446206) break;
        }
        for (int i0 = -28; i0 < -16; i0++) {
            data_o[12] = (byte) i0;
            if (sha1_32(data_o) == -990669820) break;
        }
        // 6 candidates, 39 through 44. A miss leaves 44 in slot 13 and, as with every slot, makes
        // all later checks miss as well.
        for (int i0 = 39; i0 < 45; i0++) {
            data_o[13] = (byte) i0;
            if (sha1_32(data_o) == 1612605794) break;
        }
        for (int i0 = 75; i0 < 88; i0++) {
            data_o[14] = (byte) i0;
            if (sha1_32(data_o) == 126808735) break;
        }
        // 4 candidates, 98 through 101. The check compares only 32 of SHA-1's 160 bits, so a wrong
        // candidate matches by chance only about once in 4294967296 tries.
        for (int i0 = 98; i0 < 102; i0++) {
            data_o[15] = (byte) i0;
            if (sha1_32(data_o) == 1777731146) break;
        }
        for (int i0 = 18; i0 < 41; i0++) {
            data_o[16] = (byte) i0;
            if (sha1_32(data_o) == 759995020) break;
        }
        // 19 candidates, 103 through 121; upper bounds are exclusive, so 122 itself is never
        // tried.
        for (int i0 = 103; i0 < 122; i0++) {
            data_o[17] = (byte) i0;
            if (sha1_32(data_o) == -961195451) break;
        }
        for (int i0 = 58; i0 < 79; i0++) {
            data_o[18] = (byte) i0;
            if (sha1_32(data_o) == 73245285) break;
        }
        for (int i0 = 11; i0 < 16; i0++) {
            data_o[19] = (byte) i0;
            if (sha1_32(data_o) == 1323707496) break;
        }
        // 21 candidates from -3 up through 17, crossing zero; 0 is tried like any other value even
        // though it equals the slot's starting content.
        for (int i0 = -3; i0 < 18; i0++) {
            data_o[20] = (byte) i0;
            if (sha1_32(data_o) == -1326413023) break;
        }
        for (int i0 = 64; i0 < 89; i0++) {
            data_o[21] = (byte) i0;
            if (sha1_32(data_o) == -208011872) break;
        }
        for (int i0 = -57; i0 < -44; i0++) {
            data_o[22] = (byte) i0;
            if (sha1_32(data_o) == 22597383) break;
        }
        // 11 candidates, -20 through -10. When this loop starts, slots 0 to 22 are settled and
        // 1156 bytes after it are still zero.
        for (int i0 = -20; i0 < -9; i0++) {
            data_o[23] = (byte) i0;
            if (sha1_32(data_o) == 1594832696) break;
        }
        for (int i0 = -77; i0 < -57; i0++) {
            data_o[24] = (byte) i0;
            if (sha1_32(data_o) == -265078930) break;
        }
        // 4 candidates, -23 through -20, so slot 25 costs at most four digests, 4716 bytes hashed.
        for (int i0 = -23; i0 < -19; i0++) {
            data_o[25] = (byte) i0;
            if (sha1_32(data_o) == -479850028) break;
        }
        for (int i0 = -29; i0 < -8; i0++) {
            data_o[26] = (byte) i0;
            if (sha1_32(data_o) == 571410862) break;
        }
        // 5 candidates, 8 through 12. Each loop writes only its own index, so no loop disturbs a
        // slot an earlier loop already settled.
        for (int i0 = 8; i0 < 13; i0++) {
            data_o[27] = (byte) i0;
            if (sha1_32(data_o) == 2005003516) break;
        }
        for (int i0 = -7; i0 < -1; i0++) {
            data_o[28] = (byte) i0;
            if (sha1_32(data_o) == -446500930) break;
        }
        for (int i0 = 86; i0 < 97; i0++) {
            data_o[29] = (byte) i0;
            if (sha1_32(data_o) == 1630262674) break;
        }
        // 11 candidates, -7 through 3. The range only limits the search: widening it would still
        // find the same value, barring a 32-bit collision, only possibly later, while a range that
        // misses the value leaves the slot at its last candidate.
        for (int i0 = -7; i0 < 4; i0++) {
            data_o[30] = (byte) i0;
            if (sha1_32(data_o) == -258702761) break;
        }
        for (int i0 = 13; i0 < 39; i0++) {
            data_o[31] = (byte) i0;
            if (sha1_32(data_o) == -1991658592) break;
        }
        for (int i0 = 91; i0 < 105; i0++) {
            data_o[32] = (byte) i0;
            if (sha1_32(data_o) == -193615049) break;
        }
        for (int i0 = -22; i0 < -17; i0++) {
            data_o[33] = (byte) i0;
            if (sha1_32(data_o) == 1692793593) break;
        }
        // -128 is the lowest value a byte can hold; this range covers 18 candidates, -128 through
        // -111.
        for (int i0 = -128; i0 < -110; i0++) {
            data_o[34] = (byte) i0;
            if (sha1_32(data_o) == 1132161320) break;
        }
        for (int i0 = -30; i0 < -22; i0++) {
            data_o[35] = (byte) i0;
            if (sha1_32(data_o) == 492177575) break;
        }
        for (int i0 = -92; i0 < -75; i0++) {
            data_o[36] = (byte) i0;
            if (sha1_32(data_o) == -1294520399) break;
        }
        // 26 candidates, -120 through -95; on a miss slot 37 would keep -95.
        for (int i0 = -120; i0 < -94; i0++) {
            data_o[37] = (byte) i0;
            if (sha1_32(data_o) == 850904217) break;
        }
        for (int i0 = 85; i0 < 99; i0++) {
            data_o[38] = (byte) i0;
            if (sha1_32(data_o) == 1412362486) break;
        }
        for (int i0 = 106; i0 < 127; i0++) {
            data_o[39] = (byte) i0;
            if (sha1_32(data_o) == 224002450) break;
        }
        for (int i0 = -79; i0 < -56; i0++) {
            data_o[40] = (byte) i0;
            if (sha1_32(data_o) == -391058102) break;
        }
        // 14 candidates ending at 127. i0 is an int, which is what lets the bound 128 work: a byte
        // counter would wrap from 127 to -128 and the condition would never fail.
        for (int i0 = 114; i0 < 128; i0++) {
            data_o[41] = (byte) i0;
            if (sha1_32(data_o) == -1978067417) break;
        }
        for (int i0 = -39; i0 < -23; i0++) {
            data_o[42] = (byte) i0;
            if (sha1_32(data_o) == 2092209181) break;
        }
        // The range -70 to -69 holds a single candidate, so data_o[43] becomes -70 whether or not
        // the hash matches; the check only decides whether the loop ends by break or by running
        // out, which leaves the same byte.
        for (int i0 = -70; i0 < -69; i0++) {
            data_o[43] = (byte) i0;
            if (sha1_32(data_o) == -963126449) break;
        }
        // 14 candidates from the very bottom of the byte range, -128 through -115.
        for (int i0 = -128; i0 < -114; i0++) {
            data_o[44] = (byte) i0;
            if (sha1_32(data_o) == -1233069619) break;
        }
        for (int i0 = 68; i0 < 81; i0++) {
            data_o[45] = (byte) i0;
            if (sha1_32(data_o) == -1948297533) break;
        }
        for (int i0 = 53; i0 < 64; i0++) {
            data_o[46] = (byte) i0;
            if (sha1_32(data_o) == 1792718023) break;
        }
        for (int i0 = 74; i0 < 79; i0++) {
            data_o[47] = (byte) i0;
            if (sha1_32(data_o) == 1588148974) break;
        }
        // Only two candidates, 41 and 42: if 41 does not match, 42 is written and kept whether or
        // not it matches.
        for (int i0 = 41; i0 < 43; i0++) {
            data_o[48] = (byte) i0;
            if (sha1_32(data_o) == -499896302) break;
        }
        for (int i0 = -88; i0 < -79; i0++) {
            data_o[49] = (byte) i0;
            if (sha1_32(data_o) == -1234580509) break;
        }
        for (int i0 = 56; i0 < 68; i0++) {
            data_o[50] = (byte) i0;
            if (sha1_32(data_o) == 1094466235) break;
        }
        for (int i0 = -71; i0 < -64; i0++) {
            data_o[51] = (byte) i0;
            if (sha1_32(data_o) == 831939712) break;
        }
        // 4 candidates, 123 through 126; unlike the loops bounded by 128, this one never tries
        // 127.
        for (int i0 = 123; i0 < 127; i0++) {
            data_o[52] = (byte) i0;
            if (sha1_32(data_o) == 830586696) break;
        }
        for (int i0 = -19; i0 < -14; i0++) {
            data_o[53] = (byte) i0;
            if (sha1_32(data_o) == 420743914) break;
        }
        for (int i0 = 81; i0 < 104; i0++) {
            data_o[54] = (byte) i0;
            if (sha1_32(data_o) == -1701480617) break;
        }
        for (int i0 = 107; i0 < 128; i0++) {
            data_o[55] = (byte) i0;
            if (sha1_32(data_o) == 1999295272) break;
        }
        // 15 candidates, 1 through 15. Zero lies outside this range, so slot 56 cannot end at its
        // initial value.
        for (int i0 = 1; i0 < 16; i0++) {
            data_o[56] = (byte) i0;
            if (sha1_32(data_o) == -892997999) break;
        }
        for (int i0 = 43; i0 < 51; i0++) {
            data_o[57] = (byte) i0;
            if (sha1_32(data_o) == -1108261157) break;
        }
        for (int i0 = 49; i0 < 57; i0++) {
            data_o[58] = (byte) i0;
            if (sha1_32(data_o) == 578307673) break;
        }
        for (int i0 = -128; i0 < -117; i0++) {
            data_o[59] = (byte) i0;
            if (sha1_32(data_o) == 1184516366) break;
        }
        // 10 candidates, 50 through 59. Slot 60 is searched with 1118 trailing zero bytes still
        // inside the hashed array.
        for (int i0 = 50; i0 < 60; i0++) {
            data_o[60] = (byte) i0;
            if (sha1_32(data_o) == 12251848) break;
        }
        for (int i0 = 10; i0 < 20; i0++) {
            data_o[61] = (byte) i0;
            if (sha1_32(data_o) == -1838097183) break;
        }
        for (int i0 = 11; i0 < 23; i0++) {
            data_o[62] = (byte) i0;
            if (sha1_32(data_o) == -1938529958) break;
        }
        for (int i0 = -91; i0 < -75; i0++) {
            data_o[63] = (byte) i0;
            if (sha1_32(data_o) == -1421327018) break;
        }
        // 20 candidates, -37 through -18, so up to 20 digests of 1179 bytes each, 23580 bytes
        // hashed for this slot alone.
        for (int i0 = -37; i0 < -17; i0++) {
            data_o[64] = (byte) i0;
            if (sha1_32(data_o) == 568871077) break;
        }
        for (int i0 = -128; i0 < -117; i0++) {
            data_o[65] = (byte) i0;
            if (sha1_32(data_o) == -1861836803) break;
        }
        for (int i0 = -102; i0 < -85; i0++) {
            data_o[66] = (byte) i0;
            if (sha1_32(data_o) == -541041624) break;
        }
        for (int i0 = 100; i0 < 105; i0++) {
            data_o[67] = (byte) i0;
            if (sha1_32(data_o) == 168225285) break;
        }
        for (int i0 = 97; i0 < 122; i0++) {
            data_o[68] = (byte) i0;
            if (sha1_32(data_o) == 759607258) break;
        }
        // 3 candidates, -10 through -8; a tight range keeps the slot cheap, at most 3537 bytes
        // hashed.
        for (int i0 = -10; i0 < -7; i0++) {
            data_o[69] = (byte) i0;
            if (sha1_32(data_o) == -1824176948) break;
        }
        for (int i0 = 119; i0 < 128; i0++) {
            data_o[70] = (byte) i0;
            if (sha1_32(data_o) == 1141403448) break;
        }
        for (int i0 = 66; i0 < 89; i0++) {
            data_o[71] = (byte) i0;
            if (sha1_32(data_o) == -1310185126) break;
        }
        for (int i0 = 18; i0 < 29; i0++) {
            data_o[72] = (byte) i0;
            if (sha1_32(data_o) == -372889259) break;
        }
        // 28 candidates, 91 through 118, among the widest ranges here; the worst case is 28 × 1179
        // = 33012 bytes digested.
        for (int i0 = 91; i0 < 119; i0++) {
            data_o[73] = (byte) i0;
            if (sha1_32(data_o) == 1157773497) break;
        }
        for (int i0 = -46; i0 < -20; i0++) {
            data_o[74] = (byte) i0;
            if (sha1_32(data_o) == -238732314) break;
        }
        for (int i0 = 103; i0 < 114; i0++) {
            data_o[75] = (byte) i0;
            if (sha1_32(data_o) == -474212020) break;
        }
        for (int i0 = -38; i0 < -27; i0++) {
            data_o[76] = (byte) i0;
            if (sha1_32(data_o) == 1423536442) break;
        }
        // 3 candidates, 83 through 85. Each loop restarts its own counter at its range start;
        // nothing carries over from the previous slot except the bytes already in the array.
        for (int i0 = 83; i0 < 86; i0++) {
            data_o[77] = (byte) i0;
            if (sha1_32(data_o) == -399269895) break;
        }
        for (int i0 = -121; i0 < -101; i0++) {
            data_o[78] = (byte) i0;
            if (sha1_32(data_o) == 1742120646) break;
        }
        for (int i0 = 81; i0 < 105; i0++) {
            data_o[79] = (byte) i0;
            if (sha1_32(data_o) == 513864606) break;
        }
        for (int i0 = 58; i0 < 68; i0++) {
            data_o[80] = (byte) i0;
            if (sha1_32(data_o) == -1006451040) break;
        }
        for (int i0 = 20; i0 < 36; i0++) {
            data_o[81] = (byte) i0;
            if (sha1_32(data_o) == -538971104) break;
        }
        // 9 candidates, -66 through -58. A match ends the loop at once, so the digests spent here
        // equal the match's position in the range plus one, between 1 and 9.
        for (int i0 = -66; i0 < -57; i0++) {
            data_o[82] = (byte) i0;
            if (sha1_32(data_o) == 1675465698) break;
        }
        for (int i0 = 57; i0 < 73; i0++) {
            data_o[83] = (byte) i0;
            if (sha1_32(data_o) == 36308439) break;
        }
        for (int i0 = -94; i0 < -72; i0++) {
            data_o[84] = (byte) i0;
            if (sha1_32(data_o) == 1228194806) break;
        }
        for (int i0 = -103; i0 < -85; i0++) {
            data_o[85] = (byte) i0;
            if (sha1_32(data_o) == 1106557679) break;
        }
        // 27 candidates, -94 through -68; if no value fits, -68 stays in slot 86.
        for (int i0 = -94; i0 < -67; i0++) {
            data_o[86] = (byte) i0;
            if (sha1_32(data_o) == -1347324252) break;
        }
        for (int i0 = 4; i0 < 29; i0++) {
            data_o[87] = (byte) i0;
            if (sha1_32(data_o) == 1333485006) break;
        }
        for (int i0 = 101; i0 < 116; i0++) {
            data_o[88] = (byte) i0;
            if (sha1_32(data_o) == -14278524) break;
        }
        // 28 candidates, 12 through 39; SHA-1 gives no hint of nearness, so the search cannot skip
        // ahead and must test values in order.
        for (int i0 = 12; i0 < 40; i0++) {
            data_o[89] = (byte) i0;
            if (sha1_32(data_o) == -330450941) break;
        }
        for (int i0 = -114; i0 < -94; i0++) {
            data_o[90] = (byte) i0;
            if (sha1_32(data_o) == -1838159916) break;
        }
        // 14 candidates, -34 through -21. Its target, 1597553004, is reused by the next loop,
        // which is what lets slot 92 settle on zero.
        for (int i0 = -34; i0 < -20; i0++) {
            data_o[91] = (byte) i0;
            if (sha1_32(data_o) == 1597553004) break;
        }
        // The target is the one slot 91 just matched, and the first candidate is 0, the slot's
        // initial value. Writing 0 leaves the array exactly as slot 91 left it, so the first check
        // already matches and slot 92 ends at 0 after one digest, provided slot 91 found its
        // match.
        for (int i0 = 0; i0 < 9; i0++) {
            data_o[92] = (byte) i0;
            // The repeated target stands for the array with slot 92 still zero; a nonzero value
            // here would give a different digest.
            if (sha1_32(data_o) == 1597553004) break;
        }
        for (int i0 = -24; i0 < -5; i0++) {
            data_o[93] = (byte) i0;
            if (sha1_32(data_o) == -491084143) break;
        }
        for (int i0 = -104; i0 < -89; i0++) {
            data_o[94] = (byte) i0;
            if (sha1_32(data_o) == 1670229538) break;
        }
        for (int i0 = -64; i0 < -42; i0++) {
            data_o[95] = (byte) i0;
            if (sha1_32(data_o) == -66003321) break;
        }
        // 3 candidates, -93 through -91. At most three digests are spent on slot 96, then control
        // moves to slot 97.
        for (int i0 = -93; i0 < -90; i0++) {
            data_o[96] = (byte) i0;
            if (sha1_32(data_o) == -2044682689) break;
        }
        for (int i0 = 109; i0 < 128; i0++) {
            data_o[97] = (byte) i0;
            if (sha1_32(data_o) == -1305309627) break;
        }
        for (int i0 = -61; i0 < -47; i0++) {
            data_o[98] = (byte) i0;
            if (sha1_32(data_o) == -341242047) break;
        }
        for (int i0 = -48; i0 < -32; i0++) {
            data_o[99] = (byte) i0;
            if (sha1_32(data_o) == -1946615534) break;
        }
        // 10 candidates, 118 through 127; reaching 127 works because the int counter only stops
        // when it hits 128.
        for (int i0 = 118; i0 < 128; i0++) {
            data_o[100] = (byte) i0;
            if (sha1_32(data_o) == 1394427730) break;
        }
        for (int i0 = 19; i0 < 36; i0++) {
            data_o[101] = (byte) i0;
            if (sha1_32(data_o) == 1412203631) break;
        }
        for (int i0 = 30; i0 < 49; i0++) {
            data_o[102] = (byte) i0;
            if (sha1_32(data_o) == -1850040399) break;
        }
        for (int i0 = -94; i0 < -76; i0++) {
            data_o[103] = (byte) i0;
            if (sha1_32(data_o) == 1048147249) break;
        }
        for (int i0 = -74; i0 < -64; i0++) {
            data_o[104] = (byte) i0;
            if (sha1_32(data_o) == -508666200) break;
        }
        // 8 candidates, -21 through -14. When this loop starts, 105 slots are settled and 1073
        // bytes after slot 105 remain zero.
        for (int i0 = -21; i0 < -13; i0++) {
            data_o[105] = (byte) i0;
            if (sha1_32(data_o) == -1491075943) break;
        }
        for (int i0 = -128; i0 < -110; i0++) {
            data_o[106] = (byte) i0;
            if (sha1_32(data_o) == 234726397) break;
        }
        for (int i0 = -34; i0 < -19; i0++) {
            data_o[107] = (byte) i0;
            if (sha1_32(data_o) == 68153321) break;
        }
        for (int i0 = 24; i0 < 40; i0++) {
            data_o[108] = (byte) i0;
            if (sha1_32(data_o) == 644232528) break;
        }
        for (int i0 = 70; i0 < 90; i0++) {
            data_o[109] = (byte) i0;
            if (sha1_32(data_o) == -1381222447) break;
        }
        // 5 candidates, -102 through -98. The hash always covers the whole array, so the same
        // value placed at a different index would give a different digest.
        for (int i0 = -102; i0 < -97; i0++) {
            data_o[110] = (byte) i0;
            if (sha1_32(data_o) == -1055440975) break;
        }
        for (int i0 = -78; i0 < -65; i0++) {
            data_o[111] = (byte) i0;
            if (sha1_32(data_o) == 187017769) break;
        }
        // 30 candidates, -113 through -84, one of the broadest searches; a late match means 30
        // digests, 35370 bytes hashed.
        for (int i0 = -113; i0 < -83; i0++) {
            data_o[112] = (byte) i0;
            if (sha1_32(data_o) == 959972595) break;
        }
        for (int i0 = -51; i0 < -31; i0++) {
            data_o[113] = (byte) i0;
            if (sha1_32(data_o) == 1194112126) break;
        }
        for (int i0 = 12; i0 < 39; i0++) {
            data_o[114] = (byte) i0;
            if (sha1_32(data_o) == -811666200) break;
        }
        for (int i0 = 8; i0 < 16; i0++) {
            data_o[115] = (byte) i0;
            if (sha1_32(data_o) == -758484734) break;
        }
        for (int i0 = -30; i0 < -14; i0++) {
            data_o[116] = (byte) i0;
            if (sha1_32(data_o) == 2048198725) break;
        }
        for (int i0 = -114; i0 < -93; i0++) {
            data_o[117] = (byte) i0;
            if (sha1_32(data_o) == -1150313446) break;
        }
        // 25 candidates, -47 through -23; a miss leaves -23 and makes every later target
        // unreachable.
        for (int i0 = -47; i0 < -22; i0++) {
            data_o[118] = (byte) i0;
            if (sha1_32(data_o) == 2029273548) break;
        }
        for (int i0 = -79; i0 < -57; i0++) {
            data_o[119] = (byte) i0;
            if (sha1_32(data_o) == -872052827) break;
        }
        for (int i0 = 106; i0 < 120; i0++) {
            data_o[120] = (byte) i0;
            if (sha1_32(data_o) == -1111776320) break;
        }
        // 3 candidates, -10 through -8, the same range as slot 69. Equal ranges do not mean equal
        // values, since each target depends on everything hashed before it.
        for (int i0 = -10; i0 < -7; i0++) {
            data_o[121] = (byte) i0;
            if (sha1_32(data_o) == 1928088058) break;
        }
        for (int i0 = -3; i0 < 17; i0++) {
            data_o[122] = (byte) i0;
            if (sha1_32(data_o) == -1755620288) break;
        }
        for (int i0 = 57; i0 < 79; i0++) {
            data_o[123] = (byte) i0;
            if (sha1_32(data_o) == -513807685) break;
        }
        for (int i0 = 29; i0 < 35; i0++) {
            data_o[124] = (byte) i0;
            if (sha1_32(data_o) == 1715639694) break;
        }
        // 12 candidates, 3 through 14; zero is outside the range, so slot 125 cannot stay at its
        // initial value.
        for (int i0 = 3; i0 < 15; i0++) {
            data_o[125] = (byte) i0;
            if (sha1_32(data_o) == 1448484332) break;
        }
        for (int i0 = -72; i0 < -54; i0++) {
            data_o[126] = (byte) i0;
            if (sha1_32(data_o) == 2117650462) break;
        }
        for (int i0 = -127; i0 < -110; i0++) {
            data_o[127] = (byte) i0;
            if (sha1_32(data_o) == -558540978) break;
        }
        for (int i0 = 45; i0 < 62; i0++) {
            data_o[128] = (byte) i0;
            if (sha1_32(data_o) == 588843861) break;
        }
        for (int i0 = -89; i0 < -62; i0++) {
            data_o[129] = (byte) i0;
            if (sha1_32(data_o) == 1562350639) break;
        }
        for (int i0 = 48; i0 < 56; i0++) {
            data_o[130] = (byte) i0;
            if (sha1_32(data_o) == -1016466719) break;
        }
        // 5 candidates, 89 through 93. A new MessageDigest is fetched for each of them inside
        // sha1_32, so slot 131 costs up to five provider lookups as well as five digests.
        for (int i0 = 89; i0 < 94; i0++) {
            data_o[131] = (byte) i0;
            if (sha1_32(data_o) == 1412005277) break;
        }
        for (int i0 = 42; i0 < 48; i0++) {
            data_o[132] = (byte) i0;
            if (sha1_32(data_o) == 1236333613) break;
        }
        for (int i0 = -116; i0 < -101; i0++) {
            data_o[133] = (byte) i0;
            if (sha1_32(data_o) == -2042596694) break;
        }
        for (int i0 = 19; i0 < 33; i0++) {
            data_o[134] = (byte) i0;
            if (sha1_32(data_o) == -1177271278) break;
        }
        for (int i0 = 78; i0 < 98; i0++) {
            data_o[135] = (byte) i0;
            if (sha1_32(data_o) == 734031799) break;
        }
        // 16 candidates, 45 through 60, at most 18864 bytes hashed.
        for (int i0 = 45; i0 < 61; i0++) {
            data_o[136] = (byte) i0;
            if (sha1_32(data_o) == 795107775) break;
        }
        for (int i0 = 70; i0 < 86; i0++) {
            data_o[137] = (byte) i0;
            if (sha1_32(data_o) == -1012025025) break;
        }
        for (int i0 = 72; i0 < 87; i0++) {
            data_o[138] = (byte) i0;
            if (sha1_32(data_o) == 1235212449) break;
        }
        for (int i0 = -85; i0 < -59; i0++) {
            data_o[139] = (byte) i0;
            if (sha1_32(data_o) == -1201754370) break;
        }
        for (int i0 = -122; i0 < -92; i0++) {
            data_o[140] = (byte) i0;
            if (sha1_32(data_o) == 1266535134) break;
        }
        // 2 candidates, -55 and -54; if -55 does not match, -54 is kept either way.
        for (int i0 = -55; i0 < -53; i0++) {
            data_o[141] = (byte) i0;
            if (sha1_32(data_o) == -426658199) break;
        }
        for (int i0 = -110; i0 < -105; i0++) {
            data_o[142] = (byte) i0;
            if (sha1_32(data_o) == -1154041311) break;
        }
        for (int i0 = -76; i0 < -68; i0++) {
            data_o[143] = (byte) i0;
            if (sha1_32(data_o) == 121505238) break;
        }
        for (int i0 = 33; i0 < 51; i0++) {
            data_o[144] = (byte) i0;
            if (sha1_32(data_o) == 84481040) break;
        }
        for (int i0 = -108; i0 < -89; i0++) {
            data_o[145] = (byte) i0;
            if (sha1_32(data_o) == 560266739) break;
        }
        // 4 candidates, 124 through 127, the top of the byte range; the int bound 128 lets 127 be
        // tried.
        for (int i0 = 124; i0 < 128; i0++) {
            data_o[146] = (byte) i0;
            if (sha1_32(data_o) == -178921863) break;
        }
        for (int i0 = -122; i0 < -105; i0++) {
            data_o[147] = (byte) i0;
            if (sha1_32(data_o) == -1158806337) break;
        }
        for (int i0 = 51; i0 < 77; i0++) {
            data_o[148] = (byte) i0;
            if (sha1_32(data_o) == -959388673) break;
        }
        for (int i0 = -128; i0 < -108; i0++) {
            data_o[149] = (byte) i0;
            if (sha1_32(data_o) == 777880050) break;
        }
        // 20 candidates, 108 through 127. The counter reaches 128 only to end the loop; 128 is
        // never cast and stored.
        for (int i0 = 108; i0 < 128; i0++) {
            data_o[150] = (byte) i0;
            if (sha1_32(data_o) == 1915417139) break;
        }
        for (int i0 = 86; i0 < 102; i0++) {
            data_o[151] = (byte) i0;
            if (sha1_32(data_o) == -1215662072) break;
        }
        for (int i0 = 50; i0 < 66; i0++) {
            data_o[152] = (byte) i0;
            if (sha1_32(data_o) == 1801826863) break;
        }
        for (int i0 = 110; i0 < 126; i0++) {
            data_o[153] = (byte) i0;
            if (sha1_32(data_o) == -461933085) break;
        }
        for (int i0 = 19; i0 < 35; i0++) {
            data_o[154] = (byte) i0;
            if (sha1_32(data_o) == -991907652) break;
        }
        // 26 candidates, 39 through 64. After this loop 156 of 1179 slots are settled, about 13
        // percent of the array.
        for (int i0 = 39; i0 < 65; i0++) {
            data_o[155] = (byte) i0;
            if (sha1_32(data_o) == -1012967696) break;
        }
        for (int i0 = 91; i0 < 105; i0++) {
            data_o[156] = (byte) i0;
            if (sha1_32(data_o) == 811822882) break;
        }
        for (int i0 = 7; i0 < 21; i0++) {
            data_o[157] = (byte) i0;
            if (sha1_32(data_o) == -2089729753) break;
        }
        for (int i0 = -41; i0 < -18; i0++) {
            data_o[158] = (byte) i0;
            if (sha1_32(data_o) == 1975036713) break;
        }
        for (int i0 = 2; i0 < 14; i0++) {
            data_o[159] = (byte) i0;
            if (sha1_32(data_o) == -2037311834) break;
        }
        // 9 candidates, -95 through -87; a miss leaves -87.
        for (int i0 = -95; i0 < -86; i0++) {
            data_o[160] = (byte) i0;
            if (sha1_32(data_o) == 1375901669) break;
        }
        for (int i0 = 26; i0 < 33; i0++) {
            data_o[161] = (byte) i0;
            if (sha1_32(data_o) == -747032309) break;
        }
        for (int i0 = -106; i0 < -89; i0++) {
            data_o[162] = (byte) i0;
            if (sha1_32(data_o) == -667941099) break;
        }
        for (int i0 = -128; i0 < -113; i0++) {
            data_o[163] = (byte) i0;
            if (sha1_32(data_o) == 2094790992) break;
        }
        // 3 candidates, -24 through -22, so slot 164 costs at most 3537 bytes of hashing.
        for (int i0 = -24; i0 < -21; i0++) {
            data_o[164] = (byte) i0;
            if (sha1_32(data_o) == -1384958876) break;
        }
        for (int i0 = -34; i0 < -20; i0++) {
            data_o[165] = (byte) i0;
            if (sha1_32(data_o) == -1539052871) break;
        }
        for (int i0 = -30; i0 < -12; i0++) {
            data_o[166] = (byte) i0;
            if (sha1_32(data_o) == 43238630) break;
        }
        for (int i0 = 98; i0 < 111; i0++) {
            data_o[167] = (byte) i0;
            if (sha1_32(data_o) == -809436058) break;
        }
        for (int i0 = -57; i0 < -41; i0++) {
            data_o[168] = (byte) i0;
            if (sha1_32(data_o) == 1891530574) break;
        }
        for (int i0 = 80; i0 < 104; i0++) {
            data_o[169] = (byte) i0;
            if (sha1_32(data_o) == -386851706) break;
        }
        // 14 candidates, -10 through 3, crossing zero; 0 is just one candidate and is kept only if
        // its digest matches.
        for (int i0 = -10; i0 < 4; i0++) {
            data_o[170] = (byte) i0;
            if (sha1_32(data_o) == 314866662) break;
        }
        for (int i0 = -102; i0 < -82; i0++) {
            data_o[171] = (byte) i0;
            if (sha1_32(data_o) == -109465411) break;
        }
        for (int i0 = 94; i0 < 113; i0++) {
            data_o[172] = (byte) i0;
            if (sha1_32(data_o) == 1884788427) break;
        }
        for (int i0 = 1; i0 < 22; i0++) {
            data_o[173] = (byte) i0;
            if (sha1_32(data_o) == -1532706054) break;
        }
        for (int i0 = -83; i0 < -69; i0++) {
            data_o[174] = (byte) i0;
            if (sha1_32(data_o) == 1809559725) break;
        }
        // 7 candidates, 29 through 35. The target assumes slots 0 to 174 hold their found values;
        // a change to any earlier loop would stop this one from matching.
        for (int i0 = 29; i0 < 36; i0++) {
            data_o[175] = (byte) i0;
            if (sha1_32(data_o) == -1664369248) break;
        }
        for (int i0 = 42; i0 < 62; i0++) {
            data_o[176] = (byte) i0;
            if (sha1_32(data_o) == -1119119103) break;
        }
        for (int i0 = 35; i0 < 54; i0++) {
            data_o[177] = (byte) i0;
            if (sha1_32(data_o) == -2090640858) break;
        }
        for (int i0 = 64; i0 < 81; i0++) {
            data_o[178] = (byte) i0;
            if (sha1_32(data_o) == 1188521751) break;
        }
        for (int i0 = 16; i0 < 33; i0++) {
            data_o[179] = (byte) i0;
            if (sha1_32(data_o) == 410262227) break;
        }
        // 5 candidates, -67 through -63; as everywhere, the first matching value wins and later
        // candidates are never tried.
        for (int i0 = -67; i0 < -62; i0++) {
            data_o[180] = (byte) i0;
            if (sha1_32(data_o) == -1906612074) break;
        }
        for (int i0 = 38; i0 < 56; i0++) {
            data_o[181] = (byte) i0;
            if (sha1_32(data_o) == -65539008) break;
        }
        for (int i0 = 81; i0 < 98; i0++) {
            data_o[182] = (byte) i0;
            if (sha1_32(data_o) == 570098344) break;
        }
        for (int i0 = -124; i0 < -106; i0++) {
            data_o[183] = (byte) i0;
            if (sha1_32(data_o) == -34089342) break;
        }
        for (int i0 = -74; i0 < -57; i0++) {
            data_o[184] = (byte) i0;
            if (sha1_32(data_o) == 770305691) break;
        }
        for (int i0 = -85; i0 < -70; i0++) {
            data_o[185] = (byte) i0;
            if (sha1_32(data_o) == -1108526251) break;
        }
        // 10 candidates, 29 through 38, at most 11790 bytes hashed.
        for (int i0 = 29; i0 < 39; i0++) {
            data_o[186] = (byte) i0;
            if (sha1_32(data_o) == 1781412799) break;
        }
        for (int i0 = 52; i0 < 64; i0++) {
            data_o[187] = (byte) i0;
            if (sha1_32(data_o) == -1736556509) break;
        }
        for (int i0 = 109; i0 < 128; i0++) {
            data_o[188] = (byte) i0;
            if (sha1_32(data_o) == 605781330) break;
        }
        for (int i0 = -92; i0 < -80; i0++) {
            data_o[189] = (byte) i0;
            if (sha1_32(data_o) == -234980476) break;
        }
        for (int i0 = -94; i0 < -75; i0++) {
            data_o[190] = (byte) i0;
            if (sha1_32(data_o) == 258171698) break;
        }
        for (int i0 = 60; i0 < 71; i0++) {
            data_o[191] = (byte) i0;
            if (sha1_32(data_o) == -802086648) break;
        }
        // 6 candidates, -32 through -27. Each loop reads and writes only local state, so A can be
        // called repeatedly and gives the same contents each time.
        for (int i0 = -32; i0 < -26; i0++) {
            data_o[192] = (byte) i0;
            if (sha1_32(data_o) == 1333508567) break;
        }
        for (int i0 = 85; i0 < 100; i0++) {
            data_o[193] = (byte) i0;
            if (sha1_32(data_o) == 1162079399) break;
        }
        for (int i0 = -87; i0 < -71; i0++) {
            data_o[194] = (byte) i0;
            if (sha1_32(data_o) == -1215618098) break;
        }
        for (int i0 = -53; i0 < -34; i0++) {
            data_o[195] = (byte) i0;
            if (sha1_32(data_o) == 255670928) break;
        }
        for (int i0 = 6; i0 < 30; i0++) {
            data_o[196] = (byte) i0;
            if (sha1_32(data_o) == -1673644481) break;
        }
        for (int i0 = 83; i0 < 101; i0++) {
            data_o[197] = (byte) i0;
            if (sha1_32(data_o) == 1386883702) break;
        }
        // 30 candidates, -120 through -91; a match at -91 means 30 full digests.
        for (int i0 = -120; i0 < -90; i0++) {
            data_o[198] = (byte) i0;
            if (sha1_32(data_o) == 705299721) break;
        }
        for (int i0 = 103; i0 < 114; i0++) {
            data_o[199] = (byte) i0;
            if (sha1_32(data_o) == 1748270757) break;
        }
        // 15 candidates, -79 through -65. Once this loop ends 201 slots are settled, about 17
        // percent of the array.
        for (int i0 = -79; i0 < -64; i0++) {
            data_o[200] = (byte) i0;
            if (sha1_32(data_o) == -1094637920) break;
        }
        for (int i0 = 112; i0 < 126; i0++) {
            data_o[201] = (byte) i0;
            if (sha1_32(data_o) == -1857468780) break;
        }
        for (int i0 = 45; i0 < 61; i0++) {
            data_o[202] = (byte) i0;
            if (sha1_32(data_o) == 2025579510) break;
        }
        for (int i0 = -100; i0 < -80; i0++) {
            data_o[203] = (byte) i0;
            if (sha1_32(data_o) == 1148204211) break;
        }
        for (int i0 = 41; i0 < 57; i0++) {
            data_o[204] = (byte) i0;
            if (sha1_32(data_o) == 1147513550) break;
        }
        for (int i0 = 83; i0 < 101; i0++) {
            data_o[205] = (byte) i0;
            if (sha1_32(data_o) == 162583955) break;
        }
        // 18 candidates, -123 through -106; a miss leaves -106.
        for (int i0 = -123; i0 < -105; i0++) {
            data_o[206] = (byte) i0;
            if (sha1_32(data_o) == -1711153617) break;
        }
        for (int i0 = -47; i0 < -30; i0++) {
            data_o[207] = (byte) i0;
            if (sha1_32(data_o) == -1886017785) break;
        }
        for (int i0 = 100; i0 < 112; i0++) {
            data_o[208] = (byte) i0;
            if (sha1_32(data_o) == 2018935105) break;
        }
        for (int i0 = 87; i0 < 105; i0++) {
            data_o[209] = (byte) i0;
            if (sha1_32(data_o) == 198808173) break;
        }
        for (int i0 = -6; i0 < 8; i0++) {
            data_o[210] = (byte) i0;
            if (sha1_32(data_o) == -2085031613) break;
        }
        // 5 candidates, -87 through -83. With the slot written before the check, the array always
        // holds the value last tested when the loop exits.
        for (int i0 = -87; i0 < -82; i0++) {
            data_o[211] = (byte) i0;
            if (sha1_32(data_o) == -332935506) break;
        }
        for (int i0 = -34; i0 < -18; i0++) {
            data_o[212] = (byte) i0;
            if (sha1_32(data_o) == 1741432050) break;
        }
        for (int i0 = -86; i0 < -67; i0++) {
            data_o[213] = (byte) i0;
            if (sha1_32(data_o) == 332302652) break;
        }
        for (int i0 = 100; i0 < 125; i0++) {
            data_o[214] = (byte) i0;
            if (sha1_32(data_o) == -1701069200) break;
        }
        // 9 candidates, -22 through -14, at most 10611 bytes hashed.
        for (int i0 = -22; i0 < -13; i0++) {
            data_o[215] = (byte) i0;
            if (sha1_32(data_o) == -627676456) break;
        }
        for (int i0 = 100; i0 < 121; i0++) {
            data_o[216] = (byte) i0;
            if (sha1_32(data_o) == 755211264) break;
        }
        for (int i0 = 73; i0 < 92; i0++) {
            data_o[217] = (byte) i0;
            if (sha1_32(data_o) == -700324018) break;
        }
        for (int i0 = 24; i0 < 44; i0++) {
            data_o[218] = (byte) i0;
            if (sha1_32(data_o) == 233698658) break;
        }
        for (int i0 = 114; i0 < 123; i0++) {
            data_o[219] = (byte) i0;
            if (sha1_32(data_o) == 1733216606) break;
        }
        for (int i0 = 15; i0 < 34; i0++) {
            data_o[220] = (byte) i0;
            if (sha1_32(data_o) == 1577735943) break;
        }
        // 9 candidates, 16 through 24; the hashed array still holds 957 trailing zero bytes at
        // this point.
        for (int i0 = 16; i0 < 25; i0++) {
            data_o[221] = (byte) i0;
            if (sha1_32(data_o) == -2071393949) break;
        }
        for (int i0 = 62; i0 < 78; i0++) {
            data_o[222] = (byte) i0;
            if (sha1_32(data_o) == -2128732231) break;
        }
        for (int i0 = -108; i0 < -97; i0++) {
            data_o[223] = (byte) i0;
            if (sha1_32(data_o) == -514829216) break;
        }
        for (int i0 = 87; i0 < 102; i0++) {
            data_o[224] = (byte) i0;
            if (sha1_32(data_o) == -1882893161) break;
        }
        for (int i0 = 41; i0 < 53; i0++) {
            data_o[225] = (byte) i0;
            if (sha1_32(data_o) == 1443364946) break;
        }
        for (int i0 = 42; i0 < 58; i0++) {
            data_o[226] = (byte) i0;
            if (sha1_32(data_o) == -86964980) break;
        }
        // 0 is the first of 29 candidates, 0 through 28. Writing 0 leaves the array as slot 226
        // left it, so the first check matches only if this slot's value really is 0; otherwise the
        // search moves on to 1.
        for (int i0 = 0; i0 < 29; i0++) {
            data_o[227] = (byte) i0;
            if (sha1_32(data_o) == -1936025432) break;
        }
        for (int i0 = 18; i0 < 26; i0++) {
            data_o[228] = (byte) i0;
            if (sha1_32(data_o) == 330115247) break;
        }
        for (int i0 = 66; i0 < 83; i0++) {
            data_o[229] = (byte) i0;
            if (sha1_32(data_o) == 1872715292) break;
        }
        for (int i0 = 5; i0 < 17; i0++) {
            data_o[230] = (byte) i0;
            if (sha1_32(data_o) == 1376873518) break;
        }
        for (int i0 = 19; i0 < 27; i0++) {
            data_o[231] = (byte) i0;
            if (sha1_32(data_o) == -584510303) break;
        }
        // 28 candidates, 55 through 82, among the widest ranges; at most 33012 bytes hashed.
        for (int i0 = 55; i0 < 83; i0++) {
            data_o[232] = (byte) i0;
            if (sha1_32(data_o) == 496499830) break;
        }
        for (int i0 = -35; i0 < -21; i0++) {
            data_o[233] = (byte) i0;
            if (sha1_32(data_o) == -596931367) break;
        }
        for (int i0 = -126; i0 < -110; i0++) {
            data_o[234] = (byte) i0;
            if (sha1_32(data_o) == 497949660) break;
        }
        for (int i0 = -100; i0 < -90; i0++) {
            data_o[235] = (byte) i0;
            if (sha1_32(data_o) == 1227672674) break;
        }
        for (int i0 = -124; i0 < -107; i0++) {
            data_o[236] = (byte) i0;
            if (sha1_32(data_o) == 1521500617) break;
        }
        // 20 candidates, 74 through 93; a miss leaves 93.
        for (int i0 = 74; i0 < 94; i0++) {
            data_o[237] = (byte) i0;
            if (sha1_32(data_o) == -1461126195) break;
        }
        for (int i0 = -98; i0 < -82; i0++) {
            data_o[238] = (byte) i0;
            if (sha1_32(data_o) == 816684490) break;
        }
        for (int i0 = -43; i0 < -30; i0++) {
            data_o[239] = (byte) i0;
            if (sha1_32(data_o) == -1573785059) break;
        }
        for (int i0 = 61; i0 < 88; i0++) {
            data_o[240] = (byte) i0;
            if (sha1_32(data_o) == 220916348) break;
        }
        for (int i0 = -93; i0 < -80; i0++) {
            data_o[241] = (byte) i0;
            if (sha1_32(data_o) == -1452065455) break;
        }
        // 17 candidates, -15 through 1, crossing zero, with 1 as the fallback.
        for (int i0 = -15; i0 < 2; i0++) {
            data_o[242] = (byte) i0;
            if (sha1_32(data_o) == 2117525049) break;
        }
        for (int i0 = -11; i0 < 9; i0++) {
            data_o[243] = (byte) i0;
            if (sha1_32(data_o) == -1662455947) break;
        }
        for (int i0 = 19; i0 < 29; i0++) {
            data_o[244] = (byte) i0;
            if (sha1_32(data_o) == 432945388) break;
        }
        // 3 candidates, -11 through -9; a narrow range like this costs at most three digests.
        for (int i0 = -11; i0 < -8; i0++) {
            data_o[245] = (byte) i0;
            if (sha1_32(data_o) == -1837133152) break;
        }
        for (int i0 = 31; i0 < 52; i0++) {
            data_o[246] = (byte) i0;
            if (sha1_32(data_o) == -403957867) break;
        }
        for (int i0 = -104; i0 < -89; i0++) {
            data_o[247] = (byte) i0;
            if (sha1_32(data_o) == 1750529347) break;
        }
        for (int i0 = 84; i0 < 97; i0++) {
            data_o[248] = (byte) i0;
            if (sha1_32(data_o) == 1765379128) break;
        }
        for (int i0 = 39; i0 < 48; i0++) {
            data_o[249] = (byte) i0;
            if (sha1_32(data_o) == 574422135) break;
        }
        // 14 candidates, -76 through -63. After slot 250, 928 slots remain to be searched.
        for (int i0 = -76; i0 < -62; i0++) {
            data_o[250] = (byte) i0;
            if (sha1_32(data_o) == -110522485) break;
        }
        for (int i0 = 70; i0 < 91; i0++) {
            data_o[251] = (byte) i0;
            if (sha1_32(data_o) == 1470024224) break;
        }
        for (int i0 = 52; i0 < 74; i0++) {
            data_o[252] = (byte) i0;
            if (sha1_32(data_o) == 429980475) break;
        }
        for (int i0 = 37; i0 < 57; i0++) {
            data_o[253] = (byte) i0;
            if (sha1_32(data_o) == 34924748) break;
        }
        for (int i0 = 112; i0 < 127; i0++) {
            data_o[254] = (byte) i0;
            if (sha1_32(data_o) == -863882423) break;
        }
        for (int i0 = -126; i0 < -108; i0++) {
            data_o[255] = (byte) i0;
            if (sha1_32(data_o) == -793905716) break;
        }
        // 11 candidates, 99 through 109. The target covers slots 0 to 256 at their found values
        // plus 922 zeros.
        for (int i0 = 99; i0 < 110; i0++) {
            data_o[256] = (byte) i0;
            if (sha1_32(data_o) == 1767275287) break;
        }
        for (int i0 = -11; i0 < 1; i0++) {
            data_o[257] = (byte) i0;
            if (sha1_32(data_o) == 1726731323) break;
        }
        for (int i0 = -81; i0 < -62; i0++) {
            data_o[258] = (byte) i0;
            if (sha1_32(data_o) == 687094691) break;
        }
        for (int i0 = -64; i0 < -53; i0++) {
            data_o[259] = (byte) i0;
            if (sha1_32(data_o) == -665170519) break;
        }
        // 5 candidates, 45 through 49, at most 5895 bytes hashed.
        for (int i0 = 45; i0 < 50; i0++) {
            data_o[260] = (byte) i0;
            if (sha1_32(data_o) == 1156929622) break;
        }
        for (int i0 = -17; i0 < 6; i0++) {
            data_o[261] = (byte) i0;
            if (sha1_32(data_o) == -91280644) break;
        }
        for (int i0 = 27; i0 < 36; i0++) {
            data_o[262] = (byte) i0;
            if (sha1_32(data_o) == 1520250055) break;
        }
        for (int i0 = -67; i0 < -53; i0++) {
            data_o[263] = (byte) i0;
            if (sha1_32(data_o) == 964729429) break;
        }
        for (int i0 = -60; i0 < -53; i0++) {
            data_o[264] = (byte) i0;
            if (sha1_32(data_o) == -1249195257) break;
        }
        // 16 candidates, -1 through 14, crossing zero; 14 is kept on a miss.
        for (int i0 = -1; i0 < 15; i0++) {
            data_o[265] = (byte) i0;
            if (sha1_32(data_o) == 139689837) break;
        }
        for (int i0 = 75; i0 < 90; i0++) {
            data_o[266] = (byte) i0;
            if (sha1_32(data_o) == -375858481) break;
        }
        for (int i0 = 51; i0 < 64; i0++) {
            data_o[267] = (byte) i0;
            if (sha1_32(data_o) == -54910021) break;
        }
        for (int i0 = -87; i0 < -69; i0++) {
            data_o[268] = (byte) i0;
            if (sha1_32(data_o) == -1806396473) break;
        }
        for (int i0 = 82; i0 < 96; i0++) {
            data_o[269] = (byte) i0;
            if (sha1_32(data_o) == 989776340) break;
        }
        // 7 candidates, -69 through -63; the first match ends the loop.
        for (int i0 = -69; i0 < -62; i0++) {
            data_o[270] = (byte) i0;
            if (sha1_32(data_o) == 1068127081) break;
        }
        for (int i0 = 82; i0 < 100; i0++) {
            data_o[271] = (byte) i0;
            if (sha1_32(data_o) == 783962821) break;
        }
        for (int i0 = 30; i0 < 44; i0++) {
            data_o[272] = (byte) i0;
            if (sha1_32(data_o) == -1701219814) break;
        }
        for (int i0 = -29; i0 < -20; i0++) {
            data_o[273] = (byte) i0;
            if (sha1_32(data_o) == -760250090) break;
        }
        for (int i0 = -113; i0 < -101; i0++) {
            data_o[274] = (byte) i0;
            if (sha1_32(data_o) == -204357081) break;
        }
        for (int i0 = 13; i0 < 30; i0++) {
            data_o[275] = (byte) i0;
            if (sha1_32(data_o) == 1428429410) break;
        }
        // 27 candidates, 78 through 104, at most 31833 bytes hashed for slot 276.
        for (int i0 = 78; i0 < 105; i0++) {
            data_o[276] = (byte) i0;
            if (sha1_32(data_o) == 1748852289) break;
        }
        for (int i0 = 47; i0 < 67; i0++) {
            data_o[277] = (byte) i0;
            if (sha1_32(data_o) == 2033790441) break;
        }
        for (int i0 = -10; i0 < 10; i0++) {
            data_o[278] = (byte) i0;
            if (sha1_32(data_o) == 1733165373) break;
        }
        for (int i0 = 109; i0 < 118; i0++) {
            data_o[279] = (byte) i0;
            if (sha1_32(data_o) == -2056337070) break;
        }
        // 14 candidates, -35 through -22; a miss leaves -22 and breaks every check after it.
        for (int i0 = -35; i0 < -21; i0++) {
            data_o[280] = (byte) i0;
            if (sha1_32(data_o) == -1475296888) break;
        }
        for (int i0 = 24; i0 < 39; i0++) {
            data_o[281] = (byte) i0;
            if (sha1_32(data_o) == -1679725762) break;
        }
        for (int i0 = 84; i0 < 97; i0++) {
            data_o[282] = (byte) i0;
            if (sha1_32(data_o) == 749948753) break;
        }
        for (int i0 = -39; i0 < -29; i0++) {
            data_o[283] = (byte) i0;
            if (sha1_32(data_o) == -499982817) break;
        }
        for (int i0 = 7; i0 < 31; i0++) {
            data_o[284] = (byte) i0;
            if (sha1_32(data_o) == -895029297) break;
        }
        for (int i0 = 65; i0 < 82; i0++) {
            data_o[285] = (byte) i0;
            if (sha1_32(data_o) == -2016077487) break;
        }
        // 21 candidates, -28 through -8, at most 24759 bytes hashed.
        for (int i0 = -28; i0 < -7; i0++) {
            data_o[286] = (byte) i0;
            if (sha1_32(data_o) == 1015196593) break;
        }
        for (int i0 = -45; i0 < -35; i0++) {
            data_o[287] = (byte) i0;
            if (sha1_32(data_o) == 583205977) break;
        }
        for (int i0 = -39; i0 < -24; i0++) {
            data_o[288] = (byte) i0;
            if (sha1_32(data_o) == -1483831441) break;
        }
        for (int i0 = 104; i0 < 128; i0++) {
            data_o[289] = (byte) i0;
            if (sha1_32(data_o) == 1643332569) break;
        }
        // 18 candidates, 60 through 77; the hashed array here still ends in 888 zero bytes.
        for (int i0 = 60; i0 < 78; i0++) {
            data_o[290] = (byte) i0;
            if (sha1_32(data_o) == 801278041) break;
        }
        for (int i0 = -110; i0 < -89; i0++) {
            data_o[291] = (byte) i0;
            if (sha1_32(data_o) == -1868160388) break;
        }
        for (int i0 = -127; i0 < -110; i0++) {
            data_o[292] = (byte) i0;
            if (sha1_32(data_o) == 1720025225) break;
        }
        for (int i0 = 61; i0 < 77; i0++) {
            data_o[293] = (byte) i0;
            if (sha1_32(data_o) == -1773303089) break;
        }
        for (int i0 = -87; i0 < -65; i0++) {
            data_o[294] = (byte) i0;
            if (sha1_32(data_o) == 1286724503) break;
        }
        for (int i0 = 88; i0 < 97; i0++) {
            data_o[295] = (byte) i0;
            if (sha1_32(data_o) == -624788645) break;
        }
        // 5 candidates, -9 through -5; the bound -4 is exclusive and never tried.
        for (int i0 = -9; i0 < -4; i0++) {
            data_o[296] = (byte) i0;
            if (sha1_32(data_o) == 1250803375) break;
        }
        for (int i0 = 93; i0 < 110; i0++) {
            data_o[297] = (byte) i0;
            if (sha1_32(data_o) == 1814391034) break;
        }
        for (int i0 = 94; i0 < 101; i0++) {
            data_o[298] = (byte) i0;
            if (sha1_32(data_o) == -175078041) break;
        }
        for (int i0 = -51; i0 < -40; i0++) {
            data_o[299] = (byte) i0;
            if (sha1_32(data_o) == 2033098148) break;
        }
        for (int i0 = 83; i0 < 104; i0++) {
            data_o[300] = (byte) i0;
            if (sha1_32(data_o) == 1398842705) break;
        }
        // 2 candidates, -64 and -63; a miss on -64 leaves -63 whether or not it matches.
        for (int i0 = -64; i0 < -62; i0++) {
            data_o[301] = (byte) i0;
            if (sha1_32(data_o) == -277981348) break;
        }
        for (int i0 = -36; i0 < -18; i0++) {
            data_o[302] = (byte) i0;
            if (sha1_32(data_o) == 937599019) break;
        }
        for (int i0 = 92; i0 < 99; i0++) {
            data_o[303] = (byte) i0;
            if (sha1_32(data_o) == 600883452) break;
        }
        for (int i0 = -99; i0 < -73; i0++) {
            data_o[304] = (byte) i0;
            if (sha1_32(data_o) == 1975038748) break;
        }
        // 5 candidates, -116 through -112, at most 5895 bytes hashed.
        for (int i0 = -116; i0 < -111; i0++) {
            data_o[305] = (byte) i0;
            if (sha1_32(data_o) == -176710511) break;
        }
        for (int i0 = 52; i0 < 72; i0++) {
            data_o[306] = (byte) i0;
            if (sha1_32(data_o) == -710646944) break;
        }
        for (int i0 = 2; i0 < 27; i0++) {
            data_o[307] = (byte) i0;
            if (sha1_32(data_o) == -866318854) break;
        }
        for (int i0 = -42; i0 < -25; i0++) {
            data_o[308] = (byte) i0;
            if (sha1_32(data_o) == -439267349) break;
        }
        for (int i0 = 57; i0 < 69; i0++) {
            data_o[309] = (byte) i0;
            if (sha1_32(data_o) == 1588757113) break;
        }
        // 15 candidates, -35 through -21; a miss leaves -21.
        for (int i0 = -35; i0 < -20; i0++) {
            data_o[310] = (byte) i0;
            if (sha1_32(data_o) == -1080003057) break;
        }
        for (int i0 = 76; i0 < 92; i0++) {
            data_o[311] = (byte) i0;
            if (sha1_32(data_o) == -244573983) break;
        }
        for (int i0 = 109; i0 < 128; i0++) {
            data_o[312] = (byte) i0;
            if (sha1_32(data_o) == 836216232) break;
        }
        for (int i0 = 55; i0 < 78; i0++) {
            data_o[313] = (byte) i0;
            if (sha1_32(data_o) == 1506531339) break;
        }
        for (int i0 = -116; i0 < -95; i0++) {
            data_o[314] = (byte) i0;
            if (sha1_32(data_o) == -241684692) break;
        }
        for (int i0 = -108; i0 < -97; i0++) {
            data_o[315] = (byte) i0;
            if (sha1_32(data_o) == -1783929689) break;
        }
        for (int i0 = 67; i0 < 74; i0++) {
            data_o[316] = (byte) i0;
            if (sha1_32(data_o) == -66299787) break;
        }
        for (int i0 = -83; i0 < -64; i0++) {
            data_o[317] = (byte) i0;
            if (sha1_32(data_o) == -441503916) break;
        }
        // 4 candidates, 26 through 29. Each check depends on all 319 slots written so far, this
        // one included.
        for (int i0 = 26; i0 < 30; i0++) {
            data_o[318] = (byte) i0;
            if (sha1_32(data_o) == 1504358617) break;
        }
        for (int i0 = -126; i0 < -119; i0++) {
            data_o[319] = (byte) i0;
            if (sha1_32(data_o) == 2032658216) break;
        }
        // 7 candidates, 121 through 127; the int counter lets the range reach the byte maximum.
        for (int i0 = 121; i0 < 128; i0++) {
            data_o[320] = (byte) i0;
            if (sha1_32(data_o) == 325449564) break;
        }
        // 5 candidates, 123 through 127. Two neighbouring slots can share the top of the range;
        // their values are found independently, each against its own target.
        for (int i0 = 123; i0 < 128; i0++) {
            data_o[321] = (byte) i0;
            if (sha1_32(data_o) == -1753337600) break;
        }
        for (int i0 = -128; i0 < -108; i0++) {
            data_o[322] = (byte) i0;
            if (sha1_32(data_o) == -124382307) break;
        }
        for (int i0 = 108; i0 < 121; i0++) {
            data_o[323] = (byte) i0;
            if (sha1_32(data_o) == -2071463457) break;
        }
        for (int i0 = -115; i0 < -110; i0++) {
            data_o[324] = (byte) i0;
            if (sha1_32(data_o) == 24769548) break;
        }
        // 5 candidates, -8 through -4; zero is above the range and never tried.
        for (int i0 = -8; i0 < -3; i0++) {
            data_o[325] = (byte) i0;
            if (sha1_32(data_o) == -93997602) break;
        }
        for (int i0 = 5; i0 < 28; i0++) {
            data_o[326] = (byte) i0;
            if (sha1_32(data_o) == 215876141) break;
        }
        for (int i0 = -86; i0 < -77; i0++) {
            data_o[327] = (byte) i0;
            if (sha1_32(data_o) == 84521311) break;
        }
        for (int i0 = 36; i0 < 54; i0++) {
            data_o[328] = (byte) i0;
            if (sha1_32(data_o) == 1262094875) break;
        }
        for (int i0 = 87; i0 < 109; i0++) {
            data_o[329] = (byte) i0;
            if (sha1_32(data_o) == -5678634) break;
        }
        for (int i0 = -46; i0 < -23; i0++) {
            data_o[330] = (byte) i0;
            if (sha1_32(data_o) == -452547590) break;
        }
        // 14 candidates, -128 through -115, starting at the lowest byte value.
        for (int i0 = -128; i0 < -114; i0++) {
            data_o[331] = (byte) i0;
            if (sha1_32(data_o) == 1454941747) break;
        }
        for (int i0 = -26; i0 < -3; i0++) {
            data_o[332] = (byte) i0;
            if (sha1_32(data_o) == -2010637433) break;
        }
        for (int i0 = -45; i0 < -33; i0++) {
            data_o[333] = (byte) i0;
            if (sha1_32(data_o) == 180199368) break;
        }
        for (int i0 = 6; i0 < 27; i0++) {
            data_o[334] = (byte) i0;
            if (sha1_32(data_o) == 1318439334) break;
        }
        for (int i0 = -109; i0 < -97; i0++) {
            data_o[335] = (byte) i0;
            if (sha1_32(data_o) == -673890596) break;
        }
        // 6 candidates, -38 through -33, at most 7074 bytes hashed.
        for (int i0 = -38; i0 < -32; i0++) {
            data_o[336] = (byte) i0;
            if (sha1_32(data_o) == -458340554) break;
        }
        for (int i0 = 74; i0 < 88; i0++) {
            data_o[337] = (byte) i0;
            if (sha1_32(data_o) == -1462549843) break;
        }
        for (int i0 = 11; i0 < 25; i0++) {
            data_o[338] = (byte) i0;
            if (sha1_32(data_o) == 1431063272) break;
        }
        for (int i0 = 33; i0 < 44; i0++) {
            data_o[339] = (byte) i0;
            if (sha1_32(data_o) == 263524791) break;
        }
        // 24 candidates, -120 through -97, at most 28296 bytes hashed.
        for (int i0 = -120; i0 < -96; i0++) {
            data_o[340] = (byte) i0;
            if (sha1_32(data_o) == 355516331) break;
        }
        for (int i0 = -31; i0 < -10; i0++) {
            data_o[341] = (byte) i0;
            if (sha1_32(data_o) == -1621444931) break;
        }
        for (int i0 = 78; i0 < 100; i0++) {
            data_o[342] = (byte) i0;
            if (sha1_32(data_o) == -1245092991) break;
        }
        for (int i0 = -104; i0 < -94; i0++) {
            data_o[343] = (byte) i0;
            if (sha1_32(data_o) == 385460885) break;
        }
        // 2 candidates, -76 and -75; slot 344 costs at most two digests.
        for (int i0 = -76; i0 < -74; i0++) {
            data_o[344] = (byte) i0;
            if (sha1_32(data_o) == 938012567) break;
        }
        for (int i0 = -61; i0 < -37; i0++) {
            data_o[345] = (byte) i0;
            if (sha1_32(data_o) == 1017204958) break;
        }
        for (int i0 = 24; i0 < 30; i0++) {
            data_o[346] = (byte) i0;
            if (sha1_32(data_o) == -762371314) break;
        }
        for (int i0 = -103; i0 < -89; i0++) {
            data_o[347] = (byte) i0;
            if (sha1_32(data_o) == 425395306) break;
        }
        for (int i0 = -15; i0 < -6; i0++) {
            data_o[348] = (byte) i0;
            if (sha1_32(data_o) == 244201158) break;
        }
        for (int i0 = -115; i0 < -93; i0++) {
            data_o[349] = (byte) i0;
            if (sha1_32(data_o) == -1250470468) break;
        }
        // 10 candidates, -85 through -76; a miss leaves -76.
        for (int i0 = -85; i0 < -75; i0++) {
            data_o[350] = (byte) i0;
            if (sha1_32(data_o) == -290972312) break;
        }
        for (int i0 = 58; i0 < 80; i0++) {
            data_o[351] = (byte) i0;
            if (sha1_32(data_o) == -1102367701) break;
        }
        // 5 candidates, 19 through 23. At this point 352 slots are settled and 826 after this one
        // are still zero.
        for (int i0 = 19; i0 < 24; i0++) {
            data_o[352] = (byte) i0;
            if (sha1_32(data_o) == -1163127844) break;
        }
        for (int i0 = 25; i0 < 40; i0++) {
            data_o[353] = (byte) i0;
            if (sha1_32(data_o) == 779634373) break;
        }
        for (int i0 = -95; i0 < -87; i0++) {
            data_o[354] = (byte) i0;
            if (sha1_32(data_o) == -21456267) break;
        }
        for (int i0 = -30; i0 < -18; i0++) {
            data_o[355] = (byte) i0;
            if (sha1_32(data_o) == 1981430272) break;
        }
        for (int i0 = 75; i0 < 88; i0++) {
            data_o[356] = (byte) i0;
            if (sha1_32(data_o) == 222462407) break;
        }
        // 18 candidates, -116 through -99. Its target, -384501624, is repeated by the next loop,
        // so slot 358 is expected to end at zero.
        for (int i0 = -116; i0 < -98; i0++) {
            data_o[357] = (byte) i0;
            if (sha1_32(data_o) == -384501624) break;
        }
        // Same target as slot 357, so the matching array is the one with slot 358 still zero. The
        // first eight candidates, -8 through -1, change the digest; at 0 the array returns to the
        // state slot 357 matched, so this loop ends at 0 after nine checks, provided slot 357
        // matched and no earlier candidate collides in 32 bits.
        for (int i0 = -8; i0 < 13; i0++) {
            data_o[358] = (byte) i0;
            if (sha1_32(data_o) == -384501624) break;
        }
        for (int i0 = -71; i0 < -50; i0++) {
            data_o[359] = (byte) i0;
            if (sha1_32(data_o) == -1504559860) break;
        }
        for (int i0 = -50; i0 < -36; i0++) {
            data_o[360] = (byte) i0;
            if (sha1_32(data_o) == -19742079) break;
        }
        for (int i0 = 1; i0 < 20; i0++) {
            data_o[361] = (byte) i0;
            if (sha1_32(data_o) == -1098340829) break;
        }
        for (int i0 = 29; i0 < 49; i0++) {
            data_o[362] = (byte) i0;
            if (sha1_32(data_o) == 2062852943) break;
        }
        // 8 candidates, -128 through -121. -128 casts exactly since it is the lowest byte value.
        for (int i0 = -128; i0 < -120; i0++) {
            data_o[363] = (byte) i0;
            if (sha1_32(data_o) == -232300379) break;
        }
        for (int i0 = 69; i0 < 81; i0++) {
            data_o[364] = (byte) i0;
            if (sha1_32(data_o) == -537334436) break;
        }
        for (int i0 = -23; i0 < -11; i0++) {
            data_o[365] = (byte) i0;
            if (sha1_32(data_o) == 561446916) break;
        }
        for (int i0 = 18; i0 < 24; i0++) {
            data_o[366] = (byte) i0;
            if (sha1_32(data_o) == -631712498) break;
        }
        for (int i0 = -75; i0 < -49; i0++) {
            data_o[367] = (byte) i0;
            if (sha1_32(data_o) == 1528148394) break;
        }
        for (int i0 = 32; i0 < 59; i0++) {
            data_o[368] = (byte) i0;
            if (sha1_32(data_o) == 2117063676) break;
        }
        for (int i0 = 72; i0 < 92; i0++) {
            data_o[369] = (byte) i0;
            if (sha1_32(data_o) == 1950365219) break;
        }
        // 13 candidates, -39 through -27, at most 15327 bytes hashed.
        for (int i0 = -39; i0 < -26; i0++) {
            data_o[370] = (byte) i0;
            if (sha1_32(data_o) == -757693011) break;
        }
        for (int i0 = 62; i0 < 79; i0++) {
            data_o[371] = (byte) i0;
            if (sha1_32(data_o) == 780108497) break;
        }
        for (int i0 = 59; i0 < 77; i0++) {
            data_o[372] = (byte) i0;
            if (sha1_32(data_o) == -1171789025) break;
        }
        for (int i0 = -59; i0 < -31; i0++) {
            data_o[373] = (byte) i0;
            if (sha1_32(data_o) == 1088929043) break;
        }
        for (int i0 = 55; i0 < 78; i0++) {
            data_o[374] = (byte) i0;
            if (sha1_32(data_o) == -309985120) break;
        }
        // 3 candidates, 65 through 67; a miss leaves 67.
        for (int i0 = 65; i0 < 68; i0++) {
            data_o[375] = (byte) i0;
            if (sha1_32(data_o) == 1393440216) break;
        }
        for (int i0 = -54; i0 < -36; i0++) {
            data_o[376] = (byte) i0;
            if (sha1_32(data_o) == -693648191) break;
        }
        for (int i0 = -33; i0 < -7; i0++) {
            data_o[377] = (byte) i0;
            if (sha1_32(data_o) == 1132987893) break;
        }
        for (int i0 = -42; i0 < -26; i0++) {
            data_o[378] = (byte) i0;
            if (sha1_32(data_o) == -1940092065) break;
        }
        for (int i0 = 91; i0 < 106; i0++) {
            data_o[379] = (byte) i0;
            if (sha1_32(data_o) == -133423114) break;
        }
        // 12 candidates, 109 through 120, at most 14148 bytes hashed.
        for (int i0 = 109; i0 < 121; i0++) {
            data_o[380] = (byte) i0;
            if (sha1_32(data_o) == 1966618405) break;
        }
        for (int i0 = 61; i0 < 72; i0++) {
            data_o[381] = (byte) i0;
            if (sha1_32(data_o) == -380263072) break;
        }
        for (int i0 = -27; i0 < -15; i0++) {
            data_o[382] = (byte) i0;
            if (sha1_32(data_o) == 360339710) break;
        }
        for (int i0 = -44; i0 < -28; i0++) {
            data_o[383] = (byte) i0;
            if (sha1_32(data_o) == -106886498) break;
        }
        for (int i0 = -128; i0 < -118; i0++) {
            data_o[384] = (byte) i0;
            if (sha1_32(data_o) == -2080879696) break;
        }
        for (int i0 = 92; i0 < 111; i0++) {
            data_o[385] = (byte) i0;
            if (sha1_32(data_o) == -1978362321) break;
        }
        for (int i0 = 36; i0 < 48; i0++) {
            data_o[386] = (byte) i0;
            if (sha1_32(data_o) == 1148951750) break;
        }
        // 5 candidates, -48 through -44; the first match ends the loop.
        for (int i0 = -48; i0 < -43; i0++) {
            data_o[387] = (byte) i0;
            if (sha1_32(data_o) == -1265681180) break;
        }
        for (int i0 = -123; i0 < -102; i0++) {
            data_o[388] = (byte) i0;
            if (sha1_32(data_o) == -3326899) break;
        }
        for (int i0 = -127; i0 < -111; i0++) {
            data_o[389] = (byte) i0;
            if (sha1_32(data_o) == 774291776) break;
        }
        for (int i0 = -2; i0 < 10; i0++) {
            data_o[390] = (byte) i0;
            if (sha1_32(data_o) == -1583779556) break;
        }
        for (int i0 = 10; i0 < 17; i0++) {
            data_o[391] = (byte) i0;
            if (sha1_32(data_o) == 1228005689) break;
        }
        // 30 candidates, -108 through -79, one of the broadest ranges; up to 35370 bytes hashed.
        for (int i0 = -108; i0 < -78; i0++) {
            data_o[392] = (byte) i0;
            if (sha1_32(data_o) == 1448482210) break;
        }
        for (int i0 = 121; i0 < 128; i0++) {
            data_o[393] = (byte) i0;
            if (sha1_32(data_o) == 419914154) break;
        }
        for (int i0 = 101; i0 < 106; i0++) {
            data_o[394] = (byte) i0;
            if (sha1_32(data_o) == 162137939) break;
        }
        for (int i0 = -77; i0 < -69; i0++) {
            data_o[395] = (byte) i0;
            if (sha1_32(data_o) == -674336023) break;
        }
        for (int i0 = -64; i0 < -44; i0++) {
            data_o[396] = (byte) i0;
            if (sha1_32(data_o) == -25190738) break;
        }
        for (int i0 = -68; i0 < -51; i0++) {
            data_o[397] = (byte) i0;
            if (sha1_32(data_o) == 729058479) break;
        }
        for (int i0 = -2; i0 < 17; i0++) {
            data_o[398] = (byte) i0;
            if (sha1_32(data_o) == 736191820) break;
        }
        for (int i0 = 79; i0 < 96; i0++) {
            data_o[399] = (byte) i0;
            if (sha1_32(data_o) == -1512193634) break;
        }
        // 7 candidates, -128 through -122, from the bottom of the byte range.
        for (int i0 = -128; i0 < -121; i0++) {
            data_o[400] = (byte) i0;
            if (sha1_32(data_o) == 1939555668) break;
        }
        // 3 candidates, -110 through -108, at most 3537 bytes hashed.
        for (int i0 = -110; i0 < -107; i0++) {
            data_o[401] = (byte) i0;
            if (sha1_32(data_o) == -1290155142) break;
        }
        for (int i0 = -64; i0 < -50; i0++) {
            data_o[402] = (byte) i0;
            if (sha1_32(data_o) == -618204518) break;
        }
        for (int i0 = 87; i0 < 109; i0++) {
            data_o[403] = (byte) i0;
            if (sha1_32(data_o) == -1273802188) break;
        }
        for (int i0 = -55; i0 < -48; i0++) {
            data_o[404] = (byte) i0;
            if (sha1_32(data_o) == -296535636) break;
        }
        for (int i0 = -65; i0 < -53; i0++) {
            data_o[405] = (byte) i0;
            if (sha1_32(data_o) == -1327038955) break;
        }
        // 3 candidates, -63 through -61. If an earlier slot missed, this target is unreachable and
        // -61 is kept.
        for (int i0 = -63; i0 < -60; i0++) {
            data_o[406] = (byte) i0;
            if (sha1_32(data_o) == 2090303642) break;
        }
        for (int i0 = 15; i0 < 32; i0++) {
            data_o[407] = (byte) i0;
            if (sha1_32(data_o) == 1116051437) break;
        }
        for (int i0 = 60; i0 < 79; i0++) {
            data_o[408] = (byte) i0;
            if (sha1_32(data_o) == -380238666) break;
        }
        // The range 121 to 121 inclusive holds one candidate, so slot 409 is set to 121
        // unconditionally; the check cannot change the stored byte.
        for (int i0 = 121; i0 < 122; i0++) {
            data_o[409] = (byte) i0;
            if (sha1_32(data_o) == 1550564927) break;
        }
        for (int i0 = -2; i0 < 15; i0++) {
            data_o[410] = (byte) i0;
            if (sha1_32(data_o) == -924841752) break;
        }
        for (int i0 = -56; i0 < -43; i0++) {
            data_o[411] = (byte) i0;
            if (sha1_32(data_o) == -2085535454) break;
        }
        for (int i0 = -35; i0 < -17; i0++) {
            data_o[412] = (byte) i0;
            if (sha1_32(data_o) == -775907989) break;
        }
        for (int i0 = 59; i0 < 78; i0++) {
            data_o[413] = (byte) i0;
            if (sha1_32(data_o) == -1303746863) break;
        }
        for (int i0 = 106; i0 < 128; i0++) {
            data_o[414] = (byte) i0;
            if (sha1_32(data_o) == -1677775485) break;
        }
        // 15 candidates, -80 through -66; a miss leaves -66.
        for (int i0 = -80; i0 < -65; i0++) {
            data_o[415] = (byte) i0;
            if (sha1_32(data_o) == 1595399492) break;
        }
        for (int i0 = 83; i0 < 101; i0++) {
            data_o[416] = (byte) i0;
            if (sha1_32(data_o) == 835823525) break;
        }
        for (int i0 = 89; i0 < 101; i0++) {
            data_o[417] = (byte) i0;
            if (sha1_32(data_o) == 1193087996) break;
        }
        for (int i0 = -114; i0 < -84; i0++) {
            data_o[418] = (byte) i0;
            if (sha1_32(data_o) == 758046151) break;
        }
        for (int i0 = -125; i0 < -109; i0++) {
            data_o[419] = (byte) i0;
            if (sha1_32(data_o) == -742572320) break;
        }
        // 27 candidates, -96 through -70, at most 31833 bytes hashed.
        for (int i0 = -96; i0 < -69; i0++) {
            data_o[420] = (byte) i0;
            if (sha1_32(data_o) == 1940612503) break;
        }
        for (int i0 = -121; i0 < -104; i0++) {
            data_o[421] = (byte) i0;
            if (sha1_32(data_o) == 720154507) break;
        }
        for (int i0 = 76; i0 < 84; i0++) {
            data_o[422] = (byte) i0;
            if (sha1_32(data_o) == 242672695) break;
        }
        for (int i0 = -126; i0 < -106; i0++) {
            data_o[423] = (byte) i0;
            if (sha1_32(data_o) == -804769116) break;
        }
        for (int i0 = 67; i0 < 75; i0++) {
            data_o[424] = (byte) i0;
            if (sha1_32(data_o) == -281553857) break;
        }
        // 2 candidates, 92 and 93; if 92 does not match, 93 stays regardless.
        for (int i0 = 92; i0 < 94; i0++) {
            data_o[425] = (byte) i0;
            if (sha1_32(data_o) == -402434932) break;
        }
        for (int i0 = 24; i0 < 32; i0++) {
            data_o[426] = (byte) i0;
            if (sha1_32(data_o) == 988253938) break;
        }
        for (int i0 = -63; i0 < -56; i0++) {
            data_o[427] = (byte) i0;
            if (sha1_32(data_o) == 1195025986) break;
        }
        for (int i0 = -21; i0 < -7; i0++) {
            data_o[428] = (byte) i0;
            if (sha1_32(data_o) == 1114975002) break;
        }
        for (int i0 = 18; i0 < 32; i0++) {
            data_o[429] = (byte) i0;
            if (sha1_32(data_o) == 517223183) break;
        }
        // 24 candidates, -21 through 2, crossing zero.
        for (int i0 = -21; i0 < 3; i0++) {
            data_o[430] = (byte) i0;
            if (sha1_32(data_o) == -791617829) break;
        }
        for (int i0 = -128; i0 < -115; i0++) {
            data_o[431] = (byte) i0;
            if (sha1_32(data_o) == 823017325) break;
        }
        for (int i0 = -2; i0 < 19; i0++) {
            data_o[432] = (byte) i0;
            if (sha1_32(data_o) == 1223543564) break;
        }
        for (int i0 = 34; i0 < 43; i0++) {
            data_o[433] = (byte) i0;
            if (sha1_32(data_o) == -1136358027) break;
        }
        for (int i0 = 108; i0 < 128; i0++) {
            data_o[434] = (byte) i0;
            if (sha1_32(data_o) == -1798766113) break;
        }
        for (int i0 = -99; i0 < -92; i0++) {
            data_o[435] = (byte) i0;
            if (sha1_32(data_o) == 2043320417) break;
        }
        // 30 candidates, -9 through 20, the widest range that spans zero; up to 35370 bytes
        // hashed.
        for (int i0 = -9; i0 < 21; i0++) {
            data_o[436] = (byte) i0;
            if (sha1_32(data_o) == 592338729) break;
        }
        for (int i0 = 67; i0 < 81; i0++) {
            data_o[437] = (byte) i0;
            if (sha1_32(data_o) == 2035615105) break;
        }
        for (int i0 = -111; i0 < -94; i0++) {
            data_o[438] = (byte) i0;
            if (sha1_32(data_o) == 187832750) break;
        }
        for (int i0 = -68; i0 < -61; i0++) {
            data_o[439] = (byte) i0;
            if (sha1_32(data_o) == 571478632) break;
        }
        for (int i0 = 83; i0 < 96; i0++) {
            data_o[440] = (byte) i0;
            if (sha1_32(data_o) == -1289846458) break;
        }
        // 2 candidates, 18 and 19, so slot 441 costs at most 2358 bytes of hashing.
        for (int i0 = 18; i0 < 20; i0++) {
            data_o[441] = (byte) i0;
            if (sha1_32(data_o) == -48088928) break;
        }
        for (int i0 = -45; i0 < -25; i0++) {
            data_o[442] = (byte) i0;
            if (sha1_32(data_o) == -86790657) break;
        }
        for (int i0 = -33; i0 < -3; i0++) {
            data_o[443] = (byte) i0;
            if (sha1_32(data_o) == 700921109) break;
        }
        for (int i0 = 61; i0 < 84; i0++) {
            data_o[444] = (byte) i0;
            if (sha1_32(data_o) == 1145318367) break;
        }
        for (int i0 = -93; i0 < -83; i0++) {
            data_o[445] = (byte) i0;
            if (sha1_32(data_o) == 1665995695) break;
        }
        for (int i0 = -87; i0 < -68; i0++) {
            data_o[446] = (byte) i0;
            if (sha1_32(data_o) == -283319812) break;
        }
        for (int i0 = 76; i0 < 91; i0++) {
            data_o[447] = (byte) i0;
            if (sha1_32(data_o) == -1864100025) break;
        }
        // 6 candidates, -128 through -123.
        for (int i0 = -128; i0 < -122; i0++) {
            data_o[448] = (byte) i0;
            if (sha1_32(data_o) == -2051613132) break;
        }
        for (int i0 = -12; i0 < 2; i0++) {
            data_o[449] = (byte) i0;
            if (sha1_32(data_o) == -6950333) break;
        }
        for (int i0 = 99; i0 < 110; i0++) {
            data_o[450] = (byte) i0;
            if (sha1_32(data_o) == 1873971717) break;
        }
        for (int i0 = -86; i0 < -63; i0++) {
            data_o[451] = (byte) i0;
            if (sha1_32(data_o) == 116941334) break;
        }
        for (int i0 = 48; i0 < 64; i0++) {
            data_o[452] = (byte) i0;
            if (sha1_32(data_o) == -152073293) break;
        }
        for (int i0 = -28; i0 < -8; i0++) {
            data_o[453] = (byte) i0;
            if (sha1_32(data_o) == 1395294582) break;
        }
        // 18 candidates, -102 through -85. Its target, 1481530385, is reused by the next loop for
        // slot 455.
        for (int i0 = -102; i0 < -84; i0++) {
            data_o[454] = (byte) i0;
            if (sha1_32(data_o) == 1481530385) break;
        }
        // Same target as slot 454, so the matching array is the one with slot 455 still zero.
        // Candidates -4 through -1 change the digest; writing 0 restores the state slot 454
        // matched, so the loop stops at 0 after five checks, provided slot 454 matched.
        for (int i0 = -4; i0 < 12; i0++) {
            data_o[455] = (byte) i0;
            if (sha1_32(data_o) == 1481530385) break;
        }
        for (int i0 = 67; i0 < 95; i0++) {
            data_o[456] = (byte) i0;
            if (sha1_32(data_o) == 973648742) break;
        }
        for (int i0 = -48; i0 < -27; i0++) {
            data_o[457] = (byte) i0;
            if (sha1_32(data_o) == -1010629664) break;
        }
        // 2 candidates, -61 and -60; a miss on -61 leaves -60.
        for (int i0 = -61; i0 < -59; i0++) {
            data_o[458] = (byte) i0;
            if (sha1_32(data_o) == -106343859) break;
        }
        for (int i0 = -63; i0 < -53; i0++) {
            data_o[459] = (byte) i0;
            if (sha1_32(data_o) == 1554117495) break;
        }
        for (int i0 = 29; i0 < 49; i0++) {
            data_o[460] = (byte) i0;
            if (sha1_32(data_o) == 1173754747) break;
        }
        for (int i0 = 100; i0 < 115; i0++) {
            data_o[461] = (byte) i0;
            if (sha1_32(data_o) == -596737765) break;
        }
        for (int i0 = 78; i0 < 92; i0++) {
            data_o[462] = (byte) i0;
            if (sha1_32(data_o) == 551317361) break;
        }
        for (int i0 = -40; i0 < -19; i0++) {
            data_o[463] = (byte) i0;
            if (sha1_32(data_o) == 488624255) break;
        }
        // 2 candidates, 126 and 127; the bound 128 works only because i0 is an int.
        for (int i0 = 126; i0 < 128; i0++) {
            data_o[464] = (byte) i0;
            if (sha1_32(data_o) == -1218770882) break;
        }
        for (int i0 = 60; i0 < 77; i0++) {
            data_o[465] = (byte) i0;
            if (sha1_32(data_o) == 170862237) break;
        }
        // The range 62 to 62 inclusive holds one candidate, so slot 466 is always 62 after this
        // loop.
        for (int i0 = 62; i0 < 63; i0++) {
            data_o[466] = (byte) i0;
            if (sha1_32(data_o) == 1731184687) break;
        }
        for (int i0 = -56; i0 < -36; i0++) {
            data_o[467] = (byte) i0;
            if (sha1_32(data_o) == 1729133310) break;
        }
        for (int i0 = -118; i0 < -107; i0++) {
            data_o[468] = (byte) i0;
            if (sha1_32(data_o) == -1383471625) break;
        }
        for (int i0 = -17; i0 < -2; i0++) {
            data_o[469] = (byte) i0;
            if (sha1_32(data_o) == -1008065940) break;
        }
        // 5 candidates, -82 through -78, at most 5895 bytes hashed.
        for (int i0 = -82; i0 < -77; i0++) {
            data_o[470] = (byte) i0;
            if (sha1_32(data_o) == -2106567415) break;
        }
        for (int i0 = 17; i0 < 31; i0++) {
            data_o[471] = (byte) i0;
            if (sha1_32(data_o) == -690473684) break;
        }
        for (int i0 = -35; i0 < -12; i0++) {
            data_o[472] = (byte) i0;
            if (sha1_32(data_o) == 1023077334) break;
        }
        for (int i0 = 97; i0 < 111; i0++) {
            data_o[473] = (byte) i0;
            if (sha1_32(data_o) == -1836926821) break;
        }
        for (int i0 = 4; i0 < 19; i0++) {
            data_o[474] = (byte) i0;
            if (sha1_32(data_o) == -987553098) break;
        }
        for (int i0 = 119; i0 < 128; i0++) {
            data_o[475] = (byte) i0;
            if (sha1_32(data_o) == 1203716054) break;
        }
        // 10 candidates, -128 through -119; a miss leaves -119.
        for (int i0 = -128; i0 < -118; i0++) {
            data_o[476] = (byte) i0;
            if (sha1_32(data_o) == -554946668) break;
        }
        for (int i0 = 104; i0 < 123; i0++) {
            data_o[477] = (byte) i0;
            if (sha1_32(data_o) == -252179705) break;
        }
        for (int i0 = 4; i0 < 24; i0++) {
            data_o[478] = (byte) i0;
            if (sha1_32(data_o) == -447812246) break;
        }
        for (int i0 = 80; i0 < 98; i0++) {
            data_o[479] = (byte) i0;
            if (sha1_32(data_o) == -1634029225) break;
        }
        for (int i0 = -23; i0 < -9; i0++) {
            data_o[480] = (byte) i0;
            if (sha1_32(data_o) == -1038409311) break;
        }
        for (int i0 = 5; i0 < 16; i0++) {
            data_o[481] = (byte) i0;
            if (sha1_32(data_o) == 793664392) break;
        }
        // 7 candidates, -128 through -122. Several slots start their ranges at -128; each is still
        // checked against its own target.
        for (int i0 = -128; i0 < -121; i0++) {
            data_o[482] = (byte) i0;
            if (sha1_32(data_o) == 32862069) break;
        }
        for (int i0 = 57; i0 < 82; i0++) {
            data_o[483] = (byte) i0;
            if (sha1_32(data_o) == -5167961) break;
        }
        for (int i0 = 15; i0 < 32; i0++) {
            data_o[484] = (byte) i0;
            if (sha1_32(data_o) == 2023278574) break;
        }
        for (int i0 = -109; i0 < -101; i0++) {
            data_o[485] = (byte) i0;
            if (sha1_32(data_o) == 1079718096) break;
        }
        for (int i0 = -38; i0 < -20; i0++) {
            data_o[486] = (byte) i0;
            if (sha1_32(data_o) == -93057390) break;
        }
        for (int i0 = -90; i0 < -78; i0++) {
            data_o[487] = (byte) i0;
            if (sha1_32(data_o) == -639627186) break;
        }
        for (int i0 = 14; i0 < 33; i0++) {
            data_o[488] = (byte) i0;
            if (sha1_32(data_o) == -1991956141) break;
        }
        for (int i0 = 11; i0 < 27; i0++) {
            data_o[489] = (byte) i0;
            if (sha1_32(data_o) == -507170295) break;
        }
        // 24 candidates, 54 through 77, at most 28296 bytes hashed.
        for (int i0 = 54; i0 < 78; i0++) {
            data_o[490] = (byte) i0;
            if (sha1_32(data_o) == 1721964531) break;
        }
        for (int i0 = 23; i0 < 45; i0++) {
            data_o[491] = (byte) i0;
            if (sha1_32(data_o) == 800339307) break;
        }
        for (int i0 = 78; i0 < 98; i0++) {
            data_o[492] = (byte) i0;
            if (sha1_32(data_o) == -1094487664) break;
        }
        for (int i0 = 9; i0 < 25; i0++) {
            data_o[493] = (byte) i0;
            if (sha1_32(data_o) == -928165702) break;
        }
        for (int i0 = 44; i0 < 57; i0++) {
            data_o[494] = (byte) i0;
            if (sha1_32(data_o) == 446091346) break;
        }
        for (int i0 = -97; i0 < -85; i0++) {
            data_o[495] = (byte) i0;
            if (sha1_32(data_o) == 1237509398) break;
        }
        for (int i0 = 58; i0 < 68; i0++) {
            data_o[496] = (byte) i0;
            if (sha1_32(data_o) == 1226420978) break;
        }
        for (int i0 = 47; i0 < 69; i0++) {
            data_o[497] = (byte) i0;
            if (sha1_32(data_o) == 1077771323) break;
        }
        for (int i0 = -60; i0 < -43; i0++) {
            data_o[498] = (byte) i0;
            if (sha1_32(data_o) == 755707775) break;
        }
        // 19 candidates, 79 through 97. Once this loop ends, 500 of the 1179 slots are settled and
        // 679 remain.
        for (int i0 = 79; i0 < 98; i0++) {
            data_o[499] = (byte) i0;
            if (sha1_32(data_o) == -1587788995) break;
        }
        for (int i0 = -33; i0 < -6; i0++) {
            data_o[500] = (byte) i0;
            if (sha1_32(data_o) == -1284141571) break;
        }
        for (int i0 = -32; i0 < -16; i0++) {
            data_o[501] = (byte) i0;
            if (sha1_32(data_o) == 789030232) break;
        }
        for (int i0 = -1; i0 < 20; i0++) {
            data_o[502] = (byte) i0;
            if (sha1_32(data_o) == 1587301341) break;
        }
        for (int i0 = 89; i0 < 96; i0++) {
            data_o[503] = (byte) i0;
            if (sha1_32(data_o) == -1287474248) break;
        }
        for (int i0 = 12; i0 < 34; i0++) {
            data_o[504] = (byte) i0;
            if (sha1_32(data_o) == 326255360) break;
        }
        // 9 candidates, 83 through 91; a miss leaves 91.
        for (int i0 = 83; i0 < 92; i0++) {
            data_o[505] = (byte) i0;
            if (sha1_32(data_o) == -2082082603) break;
        }
        for (int i0 = -66; i0 < -50; i0++) {
            data_o[506] = (byte) i0;
            if (sha1_32(data_o) == 407441479) break;
        }
        for (int i0 = 59; i0 < 83; i0++) {
            data_o[507] = (byte) i0;
            if (sha1_32(data_o) == -1589692014) break;
        }
        for (int i0 = -99; i0 < -75; i0++) {
            data_o[508] = (byte) i0;
            if (sha1_32(data_o) == 1686110243) break;
        }
        for (int i0 = 60; i0 < 70; i0++) {
            data_o[509] = (byte) i0;
            if (sha1_32(data_o) == -1063762556) break;
        }
        for (int i0 = 68; i0 < 85; i0++) {
            data_o[510] = (byte) i0;
            if (sha1_32(data_o) == -675331647) break;
        }
        // 30 candidates, -60 through -31, up to 35370 bytes hashed for this slot.
        for (int i0 = -60; i0 < -30; i0++) {
            data_o[511] = (byte) i0;
            if (sha1_32(data_o) == -1519745933) break;
        }
        for (int i0 = -128; i0 < -115; i0++) {
            data_o[512] = (byte) i0;
            if (sha1_32(data_o) == -1686191630) break;
        }
        for (int i0 = 81; i0 < 97; i0++) {
            data_o[513] = (byte) i0;
            if (sha1_32(data_o) == -1978641053) break;
        }
        for (int i0 = 102; i0 < 110; i0++) {
            data_o[514] = (byte) i0;
            if (sha1_32(data_o) == -1726493503) break;
        }
        for (int i0 = 66; i0 < 79; i0++) {
            data_o[515] = (byte) i0;
            if (sha1_32(data_o) == -392311352) break;
        }
        for (int i0 = -89; i0 < -73; i0++) {
            data_o[516] = (byte) i0;
            if (sha1_32(data_o) == -1898268206) break;
        }
        // 9 candidates, 52 through 60. The target includes slots 0 to 517 and the 661 zero bytes
        // after them.
        for (int i0 = 52; i0 < 61; i0++) {
            data_o[517] = (byte) i0;
            if (sha1_32(data_o) == -1188729730) break;
        }
        for (int i0 = -93; i0 < -78; i0++) {
            data_o[518] = (byte) i0;
            if (sha1_32(data_o) == 1918523940) break;
        }
        for (int i0 = 109; i0 < 125; i0++) {
            data_o[519] = (byte) i0;
            if (sha1_32(data_o) == 1264555904) break;
        }
        for (int i0 = -121; i0 < -103; i0++) {
            data_o[520] = (byte) i0;
            if (sha1_32(data_o) == 1078268676) break;
        }
        for (int i0 = -99; i0 < -75; i0++) {
            data_o[521] = (byte) i0;
            if (sha1_32(data_o) == 1668763261) break;
        }
        for (int i0 = 108; i0 < 125; i0++) {
            data_o[522] = (byte) i0;
            if (sha1_32(data_o) == -1214054711) break;
        }
        for (int i0 = -128; i0 < -113; i0++) {
            data_o[523] = (byte) i0;
            if (sha1_32(data_o) == -1839995979) break;
        }
        // 2 candidates, 126 and 127; 127 is kept if 126 does not match.
        for (int i0 = 126; i0 < 128; i0++) {
            data_o[524] = (byte) i0;
            if (sha1_32(data_o) == 403717312) break;
        }
        for (int i0 = 59; i0 < 76; i0++) {
            data_o[525] = (byte) i0;
            if (sha1_32(data_o) == 1201161199) break;
        }
        for (int i0 = 28; i0 < 36; i0++) {
            data_o[526] = (byte) i0;
            if (sha1_32(data_o) == -419937469) break;
        }
        for (int i0 = -71; i0 < -65; i0++) {
            data_o[527] = (byte) i0;
            if (sha1_32(data_o) == -1162988651) break;
        }
        for (int i0 = -24; i0 < -14; i0++) {
            data_o[528] = (byte) i0;
            if (sha1_32(data_o) == 727185111) break;
        }
        for (int i0 = -72; i0 < -60; i0++) {
            data_o[529] = (byte) i0;
            if (sha1_32(data_o) == 650709136) break;
        }
        // 21 candidates, 39 through 59, at most 24759 bytes hashed.
        for (int i0 = 39; i0 < 60; i0++) {
            data_o[530] = (byte) i0;
            if (sha1_32(data_o) == -168007879) break;
        }
        for (int i0 = 17; i0 < 34; i0++) {
            data_o[531] = (byte) i0;
            if (sha1_32(data_o) == -1220546604) break;
        }
        for (int i0 = 47; i0 < 63; i0++) {
            data_o[532] = (byte) i0;
            if (sha1_32(data_o) == -49708542) break;
        }
        for (int i0 = -23; i0 < -6; i0++) {
            data_o[533] = (byte) i0;
            if (sha1_32(data_o) == 978508880) break;
        }
        for (int i0 = -117; i0 < -98; i0++) {
            data_o[534] = (byte) i0;
            if (sha1_32(data_o) == -2839218) break;
        }
        for (int i0 = 117; i0 < 128; i0++) {
            data_o[535] = (byte) i0;
            if (sha1_32(data_o) == -1447223679) break;
        }
        for (int i0 = -68; i0 < -47; i0++) {
            data_o[536] = (byte) i0;
            if (sha1_32(data_o) == 1024122076) break;
        }
        // 7 candidates, 27 through 33; the first match ends the loop.
        for (int i0 = 27; i0 < 34; i0++) {
            data_o[537] = (byte) i0;
            if (sha1_32(data_o) == 177679918) break;
        }
        for (int i0 = -126; i0 < -113; i0++) {
            data_o[538] = (byte) i0;
            if (sha1_32(data_o) == -1531197055) break;
        }
        for (int i0 = 27; i0 < 39; i0++) {
            data_o[539] = (byte) i0;
            if (sha1_32(data_o) == 432150588) break;
        }
        for (int i0 = 50; i0 < 71; i0++) {
            data_o[540] = (byte) i0;
            if (sha1_32(data_o) == 1999030976) break;
        }
        for (int i0 = 60; i0 < 73; i0++) {
            data_o[541] = (byte) i0;
            if (sha1_32(data_o) == 55423493) break;
        }
        for (int i0 = -57; i0 < -46; i0++) {
            data_o[542] = (byte) i0;
            if (sha1_32(data_o) == -1271796839) break;
        }
        for (int i0 = -31; i0 < -7; i0++) {
            data_o[543] = (byte) i0;
            if (sha1_32(data_o) == -1979900136) break;
        }
        // 4 candidates, -39 through -36, at most 4716 bytes hashed.
        for (int i0 = -39; i0 < -35; i0++) {
            data_o[544] = (byte) i0;
            if (sha1_32(data_o) == 456111494) break;
        }
        for (int i0 = 118; i0 < 128; i0++) {
            data_o[545] = (byte) i0;
            if (sha1_32(data_o) == 718646112) break;
        }
        for (int i0 = -56; i0 < -42; i0++) {
            data_o[546] = (byte) i0;
            if (sha1_32(data_o) == -1277702782) break;
        }
        for (int i0 = 81; i0 < 102; i0++) {
            data_o[547] = (byte) i0;
            if (sha1_32(data_o) == -493702309) break;
        }
        for (int i0 = 109; i0 < 128; i0++) {
            data_o[548] = (byte) i0;
            if (sha1_32(data_o) == 616174415) break;
        }
        // 5 candidates, -38 through -34; a miss leaves -34.
        for (int i0 = -38; i0 < -33; i0++) {
            data_o[549] = (byte) i0;
            if (sha1_32(data_o) == -202320803) break;
        }
        for (int i0 = -91; i0 < -73; i0++) {
            data_o[550] = (byte) i0;
            if (sha1_32(data_o) == 1355903486) break;
        }
        for (int i0 = 78; i0 < 98; i0++) {
            data_o[551] = (byte) i0;
            if (sha1_32(data_o) == -2008017313) break;
        }
        for (int i0 = -20; i0 < 5; i0++) {
            data_o[552] = (byte) i0;
            if (sha1_32(data_o) == 892272856) break;
        }
        for (int i0 = 73; i0 < 90; i0++) {
            data_o[553] = (byte) i0;
            if (sha1_32(data_o) == -1605135094) break;
        }
        for (int i0 = -15; i0 < -2; i0++) {
            data_o[554] = (byte) i0;
            if (sha1_32(data_o) == 1554894198) break;
        }
        // 13 candidates, -39 through -27. A mistake in any earlier range would surface here only
        // as a silent fallback, never as an error.
        for (int i0 = -39; i0 < -26; i0++) {
            data_o[555] = (byte) i0;
            if (sha1_32(data_o) == 1943866925) break;
        }
        for (int i0 = -73; i0 < -59; i0++) {
            data_o[556] = (byte) i0;
            if (sha1_32(data_o) == -266324769) break;
        }
        for (int i0 = -23; i0 < 4; i0++) {
            data_o[557] = (byte) i0;
            if (sha1_32(data_o) == -978785301) break;
        }
        for (int i0 = 58; i0 < 71; i0++) {
            data_o[558] = (byte) i0;
            if (sha1_32(data_o) == 918484042) break;
        }
        for (int i0 = -119; i0 < -106; i0++) {
            data_o[559] = (byte) i0;
            if (sha1_32(data_o) == 1759835042) break;
        }
        for (int i0 = -96; i0 < -77; i0++) {
            data_o[560] = (byte) i0;
            if (sha1_32(data_o) == -1157832808) break;
        }
        // 3 candidates, 112 through 114, at most 3537 bytes hashed.
        for (int i0 = 112; i0 < 115; i0++) {
            data_o[561] = (byte) i0;
            if (sha1_32(data_o) == -1145133250) break;
        }
        for (int i0 = -110; i0 < -94; i0++) {
            data_o[562] = (byte) i0;
            if (sha1_32(data_o) == -438083844) break;
        }
        for (int i0 = -106; i0 < -82; i0++) {
            data_o[563] = (byte) i0;
            if (sha1_32(data_o) == -830273494) break;
        }
        for (int i0 = 47; i0 < 58; i0++) {
            data_o[564] = (byte) i0;
            if (sha1_32(data_o) == 1316933269) break;
        }
        for (int i0 = -14; i0 < 6; i0++) {
            data_o[565] = (byte) i0;
            if (sha1_32(data_o) == -827471712) break;
        }
        for (int i0 = 1; i0 < 13; i0++) {
            data_o[566] = (byte) i0;
            if (sha1_32(data_o) == 783934022) break;
        }
        // 29 candidates, 26 through 54, at most 34191 bytes hashed.
        for (int i0 = 26; i0 < 55; i0++) {
            data_o[567] = (byte) i0;
            if (sha1_32(data_o) == 1789152932) break;
        }
        for (int i0 = 38; i0 < 44; i0++) {
            data_o[568] = (byte) i0;
            if (sha1_32(data_o) == -602233135) break;
        }
        for (int i0 = 25; i0 < 53; i0++) {
            data_o[569] = (byte) i0;
            if (sha1_32(data_o) == 602616188) break;
        }
        for (int i0 = -21; i0 < -3; i0++) {
            data_o[570] = (byte) i0;
            if (sha1_32(data_o) == -2082582608) break;
        }
        for (int i0 = 82; i0 < 97; i0++) {
            data_o[571] = (byte) i0;
            if (sha1_32(data_o) == -141163723) break;
        }
        for (int i0 = -119; i0 < -97; i0++) {
            data_o[572] = (byte) i0;
            if (sha1_32(data_o) == 1019161113) break;
        }
        // 17 candidates, -98 through -82; a miss leaves -82.
        for (int i0 = -98; i0 < -81; i0++) {
            data_o[573] = (byte) i0;
            if (sha1_32(data_o) == -284582742) break;
        }
        for (int i0 = 105; i0 < 121; i0++) {
            data_o[574] = (byte) i0;
            if (sha1_32(data_o) == 639991925) break;
        }
        for (int i0 = -128; i0 < -118; i0++) {
            data_o[575] = (byte) i0;
            if (sha1_32(data_o) == 53948464) break;
        }
        for (int i0 = 20; i0 < 40; i0++) {
            data_o[576] = (byte) i0;
            if (sha1_32(data_o) == -489423404) break;
        }
        for (int i0 = -64; i0 < -56; i0++) {
            data_o[577] = (byte) i0;
            if (sha1_32(data_o) == 1907844070) break;
        }
        for (int i0 = -11; i0 < -6; i0++) {
            data_o[578] = (byte) i0;
            if (sha1_32(data_o) == 1546388447) break;
        }
        // 3 candidates, 47 through 49. The hashed array at this point still ends in 599 zero
        // bytes.
        for (int i0 = 47; i0 < 50; i0++) {
            data_o[579] = (byte) i0;
            if (sha1_32(data_o) == -429659609) break;
        }
        for (int i0 = -50; i0 < -40; i0++) {
            data_o[580] = (byte) i0;
            if (sha1_32(data_o) == -599157659) break;
        }
        for (int i0 = -99; i0 < -82; i0++) {
            data_o[581] = (byte) i0;
            if (sha1_32(data_o) == 1889460525) break;
        }
        for (int i0 = 66; i0 < 91; i0++) {
            data_o[582] = (byte) i0;
            if (sha1_32(data_o) == 47784640) break;
        }
        for (int i0 = 18; i0 < 40; i0++) {
            data_o[583] = (byte) i0;
            if (sha1_32(data_o) == 978623370) break;
        }
        for (int i0 = 88; i0 < 103; i0++) {
            data_o[584] = (byte) i0;
            if (sha1_32(data_o) == 1332508039) break;
        }
        // 9 candidates, 119 through 127; the int bound 128 lets 127 be tried.
        for (int i0 = 119; i0 < 128; i0++) {
            data_o[585] = (byte) i0;
            if (sha1_32(data_o) == 880139134) break;
        }
        for (int i0 = -128; i0 < -118; i0++) {
            data_o[586] = (byte) i0;
            if (sha1_32(data_o) == -338742921) break;
        }
        for (int i0 = -128; i0 < -116; i0++) {
            data_o[587] = (byte) i0;
            if (sha1_32(data_o) == 1418077048) break;
        }
        for (int i0 = -98; i0 < -76; i0++) {
            data_o[588] = (byte) i0;
            if (sha1_32(data_o) == 1876304442) break;
        }
        for (int i0 = -92; i0 < -75; i0++) {
            data_o[589] = (byte) i0;
            if (sha1_32(data_o) == 1916501828) break;
        }
        for (int i0 = 49; i0 < 61; i0++) {
            data_o[590] = (byte) i0;
            if (sha1_32(data_o) == -690601034) break;
        }
        // 28 candidates, 69 through 96, at most 33012 bytes hashed.
        for (int i0 = 69; i0 < 97; i0++) {
            data_o[591] = (byte) i0;
            if (sha1_32(data_o) == -352672944) break;
        }
        for (int i0 = -63; i0 < -49; i0++) {
            data_o[592] = (byte) i0;
            if (sha1_32(data_o) == 498079503) break;
        }
        for (int i0 = -68; i0 < -42; i0++) {
            data_o[593] = (byte) i0;
            if (sha1_32(data_o) == 397797123) break;
        }
        for (int i0 = 47; i0 < 65; i0++) {
            data_o[594] = (byte) i0;
            if (sha1_32(data_o) == 1359206309) break;
        }
        for (int i0 = -106; i0 < -89; i0++) {
            data_o[595] = (byte) i0;
            if (sha1_32(data_o) == 598504104) break;
        }
        for (int i0 = -20; i0 < 0; i0++) {
            data_o[596] = (byte) i0;
            if (sha1_32(data_o) == 173739543) break;
        }
        // 11 candidates, 26 through 36. The small positive target 2128335 still requires a match
        // on all 32 bits, the first digest byte being zero.
        for (int i0 = 26; i0 < 37; i0++) {
            data_o[597] = (byte) i0;
            if (sha1_32(data_o) == 2128335) break;
        }
        for (int i0 = 34; i0 < 48; i0++) {
            data_o[598] = (byte) i0;
            if (sha1_32(data_o) == -829327572) break;
        }
        for (int i0 = 95; i0 < 105; i0++) {
            data_o[599] = (byte) i0;
            if (sha1_32(data_o) == -654570733) break;
        }
        for (int i0 = -38; i0 < -20; i0++) {
            data_o[600] = (byte) i0;
            if (sha1_32(data_o) == -608342552) break;
        }
        for (int i0 = -8; i0 < 7; i0++) {
            data_o[601] = (byte) i0;
            if (sha1_32(data_o) == -1654946828) break;
        }
        for (int i0 = -26; i0 < -10; i0++) {
            data_o[602] = (byte) i0;
            if (sha1_32(data_o) == -879424757) break;
        }
        for (int i0 = -116; i0 < -97; i0++) {
            data_o[603] = (byte) i0;
            if (sha1_32(data_o) == -1973034085) break;
        }
        // 11 candidates, 61 through 71, at most 12969 bytes hashed.
        for (int i0 = 61; i0 < 72; i0++) {
            data_o[604] = (byte) i0;
            if (sha1_32(data_o) == 1287150355) break;
        }
        for (int i0 = -19; i0 < 6; i0++) {
            data_o[605] = (byte) i0;
            if (sha1_32(data_o) == -1044337528) break;
        }
        for (int i0 = 2; i0 < 16; i0++) {
            data_o[606] = (byte) i0;
            if (sha1_32(data_o) == -665982098) break;
        }
        for (int i0 = 68; i0 < 96; i0++) {
            data_o[607] = (byte) i0;
            if (sha1_32(data_o) == 1142592095) break;
        }
        for (int i0 = 91; i0 < 102; i0++) {
            data_o[608] = (byte) i0;
            if (sha1_32(data_o) == -1528531416) break;
        }
        for (int i0 = -61; i0 < -52; i0++) {
            data_o[609] = (byte) i0;
            if (sha1_32(data_o) == 1713475107) break;
        }
        for (int i0 = 52; i0 < 63; i0++) {
            data_o[610] = (byte) i0;
            if (sha1_32(data_o) == -1636788156) break;
        }
        // 25 candidates, -25 through -1. The bound 0 is exclusive, so zero is never tried and a
        // miss leaves -1.
        for (int i0 = -25; i0 < 0; i0++) {
            data_o[611] = (byte) i0;
            if (sha1_32(data_o) == 2025986271) break;
        }
        for (int i0 = -5; i0 < 23; i0++) {
            data_o[612] = (byte) i0;
            if (sha1_32(data_o) == -1763277141) break;
        }
        for (int i0 = -44; i0 < -32; i0++) {
            data_o[613] = (byte) i0;
            if (sha1_32(data_o) == 1592218034) break;
        }
        for (int i0 = 115; i0 < 128; i0++) {
            data_o[614] = (byte) i0;
            if (sha1_32(data_o) == -157122960) break;
        }
        // 29 candidates, 97 through 125, at most 34191 bytes hashed.
        for (int i0 = 97; i0 < 126; i0++) {
            data_o[615] = (byte) i0;
            if (sha1_32(data_o) == 582320946) break;
        }
        for (int i0 = -54; i0 < -40; i0++) {
            data_o[616] = (byte) i0;
            if (sha1_32(data_o) == 1526341335) break;
        }
        for (int i0 = -122; i0 < -97; i0++) {
            data_o[617] = (byte) i0;
            if (sha1_32(data_o) == 472470145) break;
        }
        for (int i0 = -99; i0 < -81; i0++) {
            data_o[618] = (byte) i0;
            if (sha1_32(data_o) == -1943582117) break;
        }
        for (int i0 = 15; i0 < 30; i0++) {
            data_o[619] = (byte) i0;
            if (sha1_32(data_o) == 624452350) break;
        }
        for (int i0 = 71; i0 < 88; i0++) {
            data_o[620] = (byte) i0;
            if (sha1_32(data_o) == 2035817093) break;
        }
        for (int i0 = -101; i0 < -86; i0++) {
            data_o[621] = (byte) i0;
            if (sha1_32(data_o) == -190656592) break;
        }
        for (int i0 = 95; i0 < 119; i0++) {
            data_o[622] = (byte) i0;
            if (sha1_32(data_o) == -297270673) break;
        }
        for (int i0 = -16; i0 < -3; i0++) {
            data_o[623] = (byte) i0;
            if (sha1_32(data_o) == 757336197) break;
        }
        // 9 candidates, -9 through -1; as in slot 611, the exclusive bound 0 keeps zero out of the
        // search.
        for (int i0 = -9; i0 < 0; i0++) {
            data_o[624] = (byte) i0;
            if (sha1_32(data_o) == 764173100) break;
        }
        for (int i0 = 79; i0 < 89; i0++) {
            data_o[625] = (byte) i0;
            if (sha1_32(data_o) == -1094740201) break;
        }
        for (int i0 = 1; i0 < 16; i0++) {
            data_o[626] = (byte) i0;
            if (sha1_32(data_o) == -460871943) break;
        }
        for (int i0 = 22; i0 < 36; i0++) {
            data_o[627] = (byte) i0;
            if (sha1_32(data_o) == 1252770811) break;
        }
        for (int i0 = 26; i0 < 39; i0++) {
            data_o[628] = (byte) i0;
            if (sha1_32(data_o) == -1875000927) break;
        }
        for (int i0 = -101; i0 < -85; i0++) {
            data_o[629] = (byte) i0;
            if (sha1_32(data_o) == 348075155) break;
        }
        // 9 candidates, -35 through -27; a miss leaves -27.
        for (int i0 = -35; i0 < -26; i0++) {
            data_o[630] = (byte) i0;
            if (sha1_32(data_o) == -1681589130) break;
        }
        for (int i0 = 30; i0 < 50; i0++) {
            data_o[631] = (byte) i0;
            if (sha1_32(data_o) == -2011433170) break;
        }
        for (int i0 = 67; i0 < 91; i0++) {
            data_o[632] = (byte) i0;
            if (sha1_32(data_o) == -1664398923) break;
        }
        for (int i0 = 97; i0 < 118; i0++) {
            data_o[633] = (byte) i0;
            if (sha1_32(data_o) == 35733564) break;
        }
        for (int i0 = 77; i0 < 93; i0++) {
            data_o[634] = (byte) i0;
            if (sha1_32(data_o) == 1774437183) break;
        }
        for (int i0 = 74; i0 < 93; i0++) {
            data_o[635] = (byte) i0;
            if (sha1_32(data_o) == 467868119) break;
        }
        // 4 candidates, 17 through 20, at most 4716 bytes hashed.
        for (int i0 = 17; i0 < 21; i0++) {
            data_o[636] = (byte) i0;
            if (sha1_32(data_o) == -368102406) break;
        }
        for (int i0 = 38; i0 < 46; i0++) {
            data_o[637] = (byte) i0;
            if (sha1_32(data_o) == -693198475) break;
        }
        for (int i0 = 63; i0 < 88; i0++) {
            data_o[638] = (byte) i0;
            if (sha1_32(data_o) == -1099097881) break;
        }
        for (int i0 = -6; i0 < 9; i0++) {
            data_o[639] = (byte) i0;
            if (sha1_32(data_o) == -1886670129) break;
        }
        for (int i0 = -88; i0 < -81; i0++) {
            data_o[640] = (byte) i0;
            if (sha1_32(data_o) == -751137619) break;
        }
        for (int i0 = 18; i0 < 37; i0++) {
            data_o[641] = (byte) i0;
            if (sha1_32(data_o) == 1375798947) break;
        }
        // 28 candidates, -29 through -2; the bound -1 is exclusive and never tried.
        for (int i0 = -29; i0 < -1; i0++) {
            data_o[642] = (byte) i0;
            if (sha1_32(data_o) == -249835808) break;
        }
        for (int i0 = -90; i0 < -69; i0++) {
            data_o[643] = (byte) i0;
            if (sha1_32(data_o) == -1497581267) break;
        }
        for (int i0 = -93; i0 < -83; i0++) {
            data_o[644] = (byte) i0;
            if (sha1_32(data_o) == 1436060852) break;
        }
        for (int i0 = -57; i0 < -34; i0++) {
            data_o[645] = (byte) i0;
            if (sha1_32(data_o) == 1223415071) break;
        }
        for (int i0 = 72; i0 < 102; i0++) {
            data_o[646] = (byte) i0;
            if (sha1_32(data_o) == -356088070) break;
        }
        for (int i0 = 45; i0 < 58; i0++) {
            data_o[647] = (byte) i0;
            if (sha1_32(data_o) == -1131343397) break;
        }
        // 30 candidates, 45 through 74, up to 35370 bytes hashed.
        for (int i0 = 45; i0 < 75; i0++) {
            data_o[648] = (byte) i0;
            if (sha1_32(data_o) == 2124616151) break;
        }
        for (int i0 = -110; i0 < -92; i0++) {
            data_o[649] = (byte) i0;
            if (sha1_32(data_o) == -411794438) break;
        }
        for (int i0 = -73; i0 < -65; i0++) {
            data_o[650] = (byte) i0;
            if (sha1_32(data_o) == 2121018983) break;
        }
        for (int i0 = -104; i0 < -87; i0++) {
            data_o[651] = (byte) i0;
            if (sha1_32(data_o) == 825305011) break;
        }
        // 6 candidates, 65 through 70. Slot 652 is searched with 526 trailing zeros in the hashed
        // array.
        for (int i0 = 65; i0 < 71; i0++) {
            data_o[652] = (byte) i0;
            if (sha1_32(data_o) == -2090234701) break;
        }
        for (int i0 = -54; i0 < -39; i0++) {
            data_o[653] = (byte) i0;
            if (sha1_32(data_o) == -201663263) break;
        }
        for (int i0 = 81; i0 < 95; i0++) {
            data_o[654] = (byte) i0;
            if (sha1_32(data_o) == 422634164) break;
        }
        for (int i0 = -25; i0 < -11; i0++) {
            data_o[655] = (byte) i0;
            if (sha1_32(data_o) == 1093772164) break;
        }
        for (int i0 = -121; i0 < -102; i0++) {
            data_o[656] = (byte) i0;
            if (sha1_32(data_o) == -1745558092) break;
        }
        for (int i0 = -54; i0 < -31; i0++) {
            data_o[657] = (byte) i0;
            if (sha1_32(data_o) == -258837589) break;
        }
        for (int i0 = 61; i0 < 79; i0++) {
            data_o[658] = (byte) i0;
            if (sha1_32(data_o) == 1980071055) break;
        }
        for (int i0 = 36; i0 < 61; i0++) {
            data_o[659] = (byte) i0;
            if (sha1_32(data_o) == 1577150899) break;
        }
        // 9 candidates, 109 through 117; a miss leaves 117.
        for (int i0 = 109; i0 < 118; i0++) {
            data_o[660] = (byte) i0;
            if (sha1_32(data_o) == 128715383) break;
        }
        for (int i0 = -97; i0 < -83; i0++) {
            data_o[661] = (byte) i0;
            if (sha1_32(data_o) == -1399877819) break;
        }
        for (int i0 = -86; i0 < -69; i0++) {
            data_o[662] = (byte) i0;
            if (sha1_32(data_o) == -1358306565) break;
        }
        for (int i0 = 106; i0 < 128; i0++) {
            data_o[663] = (byte) i0;
            if (sha1_32(data_o) == -142262920) break;
        }
        for (int i0 = 108; i0 < 127; i0++) {
            data_o[664] = (byte) i0;
            if (sha1_32(data_o) == 253102467) break;
        }
        for (int i0 = 70; i0 < 100; i0++) {
            data_o[665] = (byte) i0;
            if (sha1_32(data_o) == 2032756641) break;
        }
        // 6 candidates, 98 through 103, at most 7074 bytes hashed.
        for (int i0 = 98; i0 < 104; i0++) {
            data_o[666] = (byte) i0;
            if (sha1_32(data_o) == 679237815) break;
        }
        for (int i0 = 75; i0 < 91; i0++) {
            data_o[667] = (byte) i0;
            if (sha1_32(data_o) == 832408312) break;
        }
        for (int i0 = -27; i0 < -7; i0++) {
            data_o[668] = (byte) i0;
            if (sha1_32(data_o) == -986847678) break;
        }
        // 6 candidates, -124 through -119; the first match ends the loop.
        for (int i0 = -124; i0 < -118; i0++) {
            data_o[669] = (byte) i0;
            if (sha1_32(data_o) == 355563069) break;
        }
        for (int i0 = 37; i0 < 66; i0++) {
            data_o[670] = (byte) i0;
            if (sha1_32(data_o) == 1448777079) break;
        }
        for (int i0 = 1; i0 < 19; i0++) {
            data_o[671] = (byte) i0;
            if (sha1_32(data_o) == 1586621021) break;
        }
        for (int i0 = -72; i0 < -47; i0++) {
            data_o[672] = (byte) i0;
            if (sha1_32(data_o) == -1224236664) break;
        }
        for (int i0 = -60; i0 < -38; i0++) {
            data_o[673] = (byte) i0;
            if (sha1_32(data_o) == -1043817191) break;
        }
        for (int i0 = -70; i0 < -55; i0++) {
            data_o[674] = (byte) i0;
            if (sha1_32(data_o) == 1536355051) break;
        }
        for (int i0 = 49; i0 < 73; i0++) {
            data_o[675] = (byte) i0;
            if (sha1_32(data_o) == 2147068172) break;
        }
        for (int i0 = -106; i0 < -96; i0++) {
            data_o[676] = (byte) i0;
            if (sha1_32(data_o) == -884654973) break;
        }
        // 4 candidates, 124 through 127. The target -2100061 is negative, so the first digest byte
        // must have its top bit set for any candidate to match.
        for (int i0 = 124; i0 < 128; i0++) {
            data_o[677] = (byte) i0;
            if (sha1_32(data_o) == -2100061) break;
        }
        for (int i0 = 51; i0 < 79; i0++) {
            data_o[678] = (byte) i0;
            if (sha1_32(data_o) == -525951441) break;
        }
        for (int i0 = 44; i0 < 60; i0++) {
            data_o[679] = (byte) i0;
            if (sha1_32(data_o) == -1568924790) break;
        }
        for (int i0 = -92; i0 < -78; i0++) {
            data_o[680] = (byte) i0;
            if (sha1_32(data_o) == -1526128648) break;
        }
        for (int i0 = 15; i0 < 31; i0++) {
            data_o[681] = (byte) i0;
            if (sha1_32(data_o) == -1114103886) break;
        }
        for (int i0 = 17; i0 < 25; i0++) {
            data_o[682] = (byte) i0;
            if (sha1_32(data_o) == 185049963) break;
        }
        for (int i0 = -59; i0 < -46; i0++) {
            data_o[683] = (byte) i0;
            if (sha1_32(data_o) == -336928889) break;
        }
        for (int i0 = -28; i0 < -12; i0++) {
            data_o[684] = (byte) i0;
            if (sha1_32(data_o) == -1002722792) break;
        }
        // 9 candidates, 101 through 109, at most 10611 bytes hashed.
        for (int i0 = 101; i0 < 110; i0++) {
            data_o[685] = (byte) i0;
            if (sha1_32(data_o) == 2061590698) break;
        }
        for (int i0 = -9; i0 < 5; i0++) {
            data_o[686] = (byte) i0;
            if (sha1_32(data_o) == 1963343019) break;
        }
        for (int i0 = 53; i0 < 65; i0++) {
            data_o[687] = (byte) i0;
            if (sha1_32(data_o) == 1816658609) break;
        }
        for (int i0 = -53; i0 < -32; i0++) {
            data_o[688] = (byte) i0;
            if (sha1_32(data_o) == 919700255) break;
        }
        for (int i0 = 21; i0 < 37; i0++) {
            data_o[689] = (byte) i0;
            if (sha1_32(data_o) == -1229419455) break;
        }
        for (int i0 = -113; i0 < -102; i0++) {
            data_o[690] = (byte) i0;
            if (sha1_32(data_o) == 887999757) break;
        }
        for (int i0 = -35; i0 < -26; i0++) {
            data_o[691] = (byte) i0;
            if (sha1_32(data_o) == -387077188) break;
        }
        // 14 candidates, 110 through 123; a miss leaves 123.
        for (int i0 = 110; i0 < 124; i0++) {
            data_o[692] = (byte) i0;
            if (sha1_32(data_o) == -1604860269) break;
        }
        for (int i0 = -67; i0 < -44; i0++) {
            data_o[693] = (byte) i0;
            if (sha1_32(data_o) == -13753116) break;
        }
        for (int i0 = -102; i0 < -77; i0++) {
            data_o[694] = (byte) i0;
            if (sha1_32(data_o) == 2068298704) break;
        }
        for (int i0 = -46; i0 < -23; i0++) {
            data_o[695] = (byte) i0;
            if (sha1_32(data_o) == -1413919080) break;
        }
        for (int i0 = -113; i0 < -83; i0++) {
            data_o[696] = (byte) i0;
            if (sha1_32(data_o) == 963455531) break;
        }
        for (int i0 = 12; i0 < 31; i0++) {
            data_o[697] = (byte) i0;
            if (sha1_32(data_o) == -1545399973) break;
        }
        for (int i0 = -114; i0 < -106; i0++) {
            data_o[698] = (byte) i0;
            if (sha1_32(data_o) == 1837034475) break;
        }
        for (int i0 = 104; i0 < 122; i0++) {
            data_o[699] = (byte) i0;
            if (sha1_32(data_o) == -1854589481) break;
        }
        // The range 101 to 101 inclusive holds one candidate, so slot 700 is always 101; the check
        // only decides how the loop exits.
        for (int i0 = 101; i0 < 102; i0++) {
            data_o[700] = (byte) i0;
            if (sha1_32(data_o) == -1766095432) break;
        }
        for (int i0 = -99; i0 < -89; i0++) {
            data_o[701] = (byte) i0;
            if (sha1_32(data_o) == 1658092806) break;
        }
        for (int i0 = -36; i0 < -7; i0++) {
            data_o[702] = (byte) i0;
            if (sha1_32(data_o) == -954526719) break;
        }
        for (int i0 = -123; i0 < -116; i0++) {
            data_o[703] = (byte) i0;
            if (sha1_32(data_o) == 898811114) break;
        }
        for (int i0 = 68; i0 < 77; i0++) {
            data_o[704] = (byte) i0;
            if (sha1_32(data_o) == 1609515164) break;
        }
        for (int i0 = -76; i0 < -61; i0++) {
            data_o[705] = (byte) i0;
            if (sha1_32(data_o) == -1361934023) break;
        }
        // 6 candidates, -61 through -56. After slot 706, 472 slots remain to be searched.
        for (int i0 = -61; i0 < -55; i0++) {
            data_o[706] = (byte) i0;
            if (sha1_32(data_o) == 692464487) break;
        }
        for (int i0 = -104; i0 < -87; i0++) {
            data_o[707] = (byte) i0;
            if (sha1_32(data_o) == 1669151669) break;
        }
        for (int i0 = 50; i0 < 58; i0++) {
            data_o[708] = (byte) i0;
            if (sha1_32(data_o) == 779226448) break;
        }
        for (int i0 = -41; i0 < -23; i0++) {
            data_o[709] = (byte) i0;
            if (sha1_32(data_o) == 1419891035) break;
        }
        for (int i0 = -47; i0 < -27; i0++) {
            data_o[710] = (byte) i0;
            if (sha1_32(data_o) == -1708944636) break;
        }
        for (int i0 = -120; i0 < -105; i0++) {
            data_o[711] = (byte) i0;
            if (sha1_32(data_o) == -518358222) break;
        }
        // 4 candidates, 82 through 85, at most 4716 bytes hashed.
        for (int i0 = 82; i0 < 86; i0++) {
            data_o[712] = (byte) i0;
            if (sha1_32(data_o) == -1477063296) break;
        }
        for (int i0 = -126; i0 < -113; i0++) {
            data_o[713] = (byte) i0;
            if (sha1_32(data_o) == 1281982573) break;
        }
        for (int i0 = 10; i0 < 28; i0++) {
            data_o[714] = (byte) i0;
            if (sha1_32(data_o) == -1118507984) break;
        }
        for (int i0 = -41; i0 < -19; i0++) {
            data_o[715] = (byte) i0;
            if (sha1_32(data_o) == 2084740581) break;
        }
        for (int i0 = -34; i0 < -10; i0++) {
            data_o[716] = (byte) i0;
            if (sha1_32(data_o) == -77843486) break;
        }
        for (int i0 = -78; i0 < -55; i0++) {
            data_o[717] = (byte) i0;
            if (sha1_32(data_o) == 1721026933) break;
        }
        // 24 candidates, -77 through -54, at most 28296 bytes hashed.
        for (int i0 = -77; i0 < -53; i0++) {
            data_o[718] = (byte) i0;
            if (sha1_32(data_o) == 1877762255) break;
        }
        for (int i0 = -27; i0 < -13; i0++) {
            data_o[719] = (byte) i0;
            if (sha1_32(data_o) == -428080584) break;
        }
        for (int i0 = -60; i0 < -43; i0++) {
            data_o[720] = (byte) i0;
            if (sha1_32(data_o) == -1738027275) break;
        }
        for (int i0 = -24; i0 < -2; i0++) {
            data_o[721] = (byte) i0;
            if (sha1_32(data_o) == -127933912) break;
        }
        for (int i0 = 6; i0 < 29; i0++) {
            data_o[722] = (byte) i0;
            if (sha1_32(data_o) == 1446561190) break;
        }
        // 0 is the first of 17 candidates, 0 through 16. The first check rehashes the array
        // exactly as slot 722 left it, and it matches only if this slot's value really is 0.
        for (int i0 = 0; i0 < 17; i0++) {
            data_o[723] = (byte) i0;
            if (sha1_32(data_o) == 1171097012) break;
        }
        for (int i0 = 99; i0 < 112; i0++) {
            data_o[724] = (byte) i0;
            if (sha1_32(data_o) == -538810884) break;
        }
        // 8 candidates, 120 through 127; reaching 127 relies on the int counter.
        for (int i0 = 120; i0 < 128; i0++) {
            data_o[725] = (byte) i0;
            if (sha1_32(data_o) == -1375308044) break;
        }
        for (int i0 = 23; i0 < 33; i0++) {
            data_o[726] = (byte) i0;
            if (sha1_32(data_o) == 322033604) break;
        }
        for (int i0 = 74; i0 < 85; i0++) {
            data_o[727] = (byte) i0;
            if (sha1_32(data_o) == 445934640) break;
        }
        for (int i0 = -27; i0 < -14; i0++) {
            data_o[728] = (byte) i0;
            if (sha1_32(data_o) == -1674498295) break;
        }
        for (int i0 = 101; i0 < 115; i0++) {
            data_o[729] = (byte) i0;
            if (sha1_32(data_o) == -1471856949) break;
        }
        for (int i0 = -44; i0 < -15; i0++) {
            data_o[730] = (byte) i0;
            if (sha1_32(data_o) == -1937311344) break;
        }
        // 5 candidates, 84 through 88; a miss leaves 88.
        for (int i0 = 84; i0 < 89; i0++) {
            data_o[731] = (byte) i0;
            if (sha1_32(data_o) == -745455877) break;
        }
        for (int i0 = -91; i0 < -72; i0++) {
            data_o[732] = (byte) i0;
            if (sha1_32(data_o) == -694691868) break;
        }
        for (int i0 = -50; i0 < -38; i0++) {
            data_o[733] = (byte) i0;
            if (sha1_32(data_o) == -312784458) break;
        }
        for (int i0 = 58; i0 < 75; i0++) {
            data_o[734] = (byte) i0;
            if (sha1_32(data_o) == 1342004251) break;
        }
        for (int i0 = 96; i0 < 102; i0++) {
            data_o[735] = (byte) i0;
            if (sha1_32(data_o) == 822256801) break;
        }
        // 4 candidates, -20 through -17, at most 4716 bytes hashed.
        for (int i0 = -20; i0 < -16; i0++) {
            data_o[736] = (byte) i0;
            if (sha1_32(data_o) == -294146038) break;
        }
        for (int i0 = 73; i0 < 83; i0++) {
            data_o[737] = (byte) i0;
            if (sha1_32(data_o) == -195689914) break;
        }
        for (int i0 = -34; i0 < -12; i0++) {
            data_o[738] = (byte) i0;
            if (sha1_32(data_o) == -1748330485) break;
        }
        for (int i0 = -128; i0 < -113; i0++) {
            data_o[739] = (byte) i0;
            if (sha1_32(data_o) == -1688898113) break;
        }
        for (int i0 = -3; i0 < 8; i0++) {
            data_o[740] = (byte) i0;
            if (sha1_32(data_o) == 1160933337) break;
        }
        for (int i0 = -63; i0 < -41; i0++) {
            data_o[741] = (byte) i0;
            if (sha1_32(data_o) == -503121213) break;
        }
        for (int i0 = 33; i0 < 59; i0++) {
            data_o[742] = (byte) i0;
            if (sha1_32(data_o) == -1513488801) break;
        }
        // 27 candidates, 32 through 58, at most 31833 bytes hashed.
        for (int i0 = 32; i0 < 59; i0++) {
            data_o[743] = (byte) i0;
            if (sha1_32(data_o) == -2101749648) break;
        }
        for (int i0 = -128; i0 < -107; i0++) {
            data_o[744] = (byte) i0;
            if (sha1_32(data_o) == 1117920930) break;
        }
        for (int i0 = 71; i0 < 99; i0++) {
            data_o[745] = (byte) i0;
            if (sha1_32(data_o) == -478426077) break;
        }
        for (int i0 = -84; i0 < -67; i0++) {
            data_o[746] = (byte) i0;
            if (sha1_32(data_o) == 1181536626) break;
        }
        for (int i0 = 45; i0 < 65; i0++) {
            data_o[747] = (byte) i0;
            if (sha1_32(data_o) == 1570895270) break;
        }
        for (int i0 = -31; i0 < -19; i0++) {
            data_o[748] = (byte) i0;
            if (sha1_32(data_o) == -642659762) break;
        }
        // 4 candidates, -5 through -2; the bound -1 is exclusive.
        for (int i0 = -5; i0 < -1; i0++) {
            data_o[749] = (byte) i0;
            if (sha1_32(data_o) == 1516526184) break;
        }
        for (int i0 = 6; i0 < 22; i0++) {
            data_o[750] = (byte) i0;
            if (sha1_32(data_o) == 254199822) break;
        }
        for (int i0 = -26; i0 < -14; i0++) {
            data_o[751] = (byte) i0;
            if (sha1_32(data_o) == -1549189253) break;
        }
        for (int i0 = 115; i0 < 123; i0++) {
            data_o[752] = (byte) i0;
            if (sha1_32(data_o) == -1070485683) break;
        }
        for (int i0 = -100; i0 < -86; i0++) {
            data_o[753] = (byte) i0;
            if (sha1_32(data_o) == -600986864) break;
        }
        for (int i0 = -21; i0 < 8; i0++) {
            data_o[754] = (byte) i0;
            if (sha1_32(data_o) == -490829171) break;
        }
        // 26 candidates, 32 through 57, at most 30654 bytes hashed.
        for (int i0 = 32; i0 < 58; i0++) {
            data_o[755] = (byte) i0;
            if (sha1_32(data_o) == 1796803228) break;
        }
        for (int i0 = 2; i0 < 15; i0++) {
            data_o[756] = (byte) i0;
            if (sha1_32(data_o) == -44628056) break;
        }
        for (int i0 = -73; i0 < -60; i0++) {
            data_o[757] = (byte) i0;
            if (sha1_32(data_o) == -1607320797) break;
        }
        // 5 candidates, 19 through 23. The target includes slots 0 to 758 and 420 zeros after
        // them.
        for (int i0 = 19; i0 < 24; i0++) {
            data_o[758] = (byte) i0;
            if (sha1_32(data_o) == 117331939) break;
        }
        for (int i0 = -115; i0 < -94; i0++) {
            data_o[759] = (byte) i0;
            if (sha1_32(data_o) == -1629542367) break;
        }
        for (int i0 = -90; i0 < -78; i0++) {
            data_o[760] = (byte) i0;
            if (sha1_32(data_o) == 2145288684) break;
        }
        for (int i0 = 3; i0 < 21; i0++) {
            data_o[761] = (byte) i0;
            if (sha1_32(data_o) == -1958250709) break;
        }
        for (int i0 = -20; i0 < -6; i0++) {
            data_o[762] = (byte) i0;
            if (sha1_32(data_o) == -1984028762) break;
        }
        for (int i0 = 27; i0 < 42; i0++) {
            data_o[763] = (byte) i0;
            if (sha1_32(data_o) == 713002001) break;
        }
        for (int i0 = 51; i0 < 71; i0++) {
            data_o[764] = (byte) i0;
            if (sha1_32(data_o) == -1401338336) break;
        }
        for (int i0 = 75; i0 < 93; i0++) {
            data_o[765] = (byte) i0;
            if (sha1_32(data_o) == 1881062854) break;
        }
        // 6 candidates, -110 through -105; a miss leaves -105.
        for (int i0 = -110; i0 < -104; i0++) {
            data_o[766] = (byte) i0;
            if (sha1_32(data_o) == -1249234432) break;
        }
        for (int i0 = -88; i0 < -76; i0++) {
            data_o[767] = (byte) i0;
            if (sha1_32(data_o) == 157927225) break;
        }
        for (int i0 = -91; i0 < -67; i0++) {
            data_o[768] = (byte) i0;
            if (sha1_32(data_o) == 975129496) break;
        }
        for (int i0 = 104; i0 < 120; i0++) {
            data_o[769] = (byte) i0;
            if (sha1_32(data_o) == 1256026115) break;
        }
        // 5 candidates, 89 through 93, at most 5895 bytes hashed.
        for (int i0 = 89; i0 < 94; i0++) {
            data_o[770] = (byte) i0;
            if (sha1_32(data_o) == 729401737) break;
        }
        for (int i0 = -13; i0 < 1; i0++) {
            data_o[771] = (byte) i0;
            if (sha1_32(data_o) == -1306561213) break;
        }
        for (int i0 = -15; i0 < -6; i0++) {
            data_o[772] = (byte) i0;
            if (sha1_32(data_o) == -1651957054) break;
        }
        for (int i0 = 117; i0 < 128; i0++) {
            data_o[773] = (byte) i0;
            if (sha1_32(data_o) == -460254681) break;
        }
        for (int i0 = -25; i0 < -12; i0++) {
            data_o[774] = (byte) i0;
            if (sha1_32(data_o) == -1220057402) break;
        }
        // 6 candidates, -23 through -18; the first match ends the loop.
        for (int i0 = -23; i0 < -17; i0++) {
            data_o[775] = (byte) i0;
            if (sha1_32(data_o) == 215847690) break;
        }
        for (int i0 = -31; i0 < -9; i0++) {
            data_o[776] = (byte) i0;
            if (sha1_32(data_o) == 420500863) break;
        }
        for (int i0 = 51; i0 < 56; i0++) {
            data_o[777] = (byte) i0;
            if (sha1_32(data_o) == 1676170546) break;
        }
        // 3 candidates, -87 through -85, at most 3537 bytes hashed.
        for (int i0 = -87; i0 < -84; i0++) {
            data_o[778] = (byte) i0;
            if (sha1_32(data_o) == -833317241) break;
        }
        for (int i0 = -104; i0 < -74; i0++) {
            data_o[779] = (byte) i0;
            if (sha1_32(data_o) == -887671270) break;
        }
        for (int i0 = -25; i0 < -12; i0++) {
            data_o[780] = (byte) i0;
            if (sha1_32(data_o) == -632530809) break;
        }
        for (int i0 = -7; i0 < 7; i0++) {
            data_o[781] = (byte) i0;
            if (sha1_32(data_o) == -997616889) break;
        }
        for (int i0 = -5; i0 < 11; i0++) {
            data_o[782] = (byte) i0;
            if (sha1_32(data_o) == 2100335985) break;
        }
        for (int i0 = -55; i0 < -36; i0++) {
            data_o[783] = (byte) i0;
            if (sha1_32(data_o) == 53730113) break;
        }
        // 16 candidates, 80 through 95; a miss leaves 95.
        for (int i0 = 80; i0 < 96; i0++) {
            data_o[784] = (byte) i0;
            if (sha1_32(data_o) == 1504042487) break;
        }
        for (int i0 = 20; i0 < 31; i0++) {
            data_o[785] = (byte) i0;
            if (sha1_32(data_o) == 1338224820) break;
        }
        for (int i0 = 18; i0 < 35; i0++) {
            data_o[786] = (byte) i0;
            if (sha1_32(data_o) == -1341654837) break;
        }
        for (int i0 = -9; i0 < 1; i0++) {
            data_o[787] = (byte) i0;
            if (sha1_32(data_o) == -1635067755) break;
        }
        for (int i0 = -65; i0 < -46; i0++) {
            data_o[788] = (byte) i0;
            if (sha1_32(data_o) == 138341546) break;
        }
        for (int i0 = -118; i0 < -103; i0++) {
            data_o[789] = (byte) i0;
            if (sha1_32(data_o) == -1217274287) break;
        }
        // 13 candidates, 29 through 41, at most 15327 bytes hashed.
        for (int i0 = 29; i0 < 42; i0++) {
            data_o[790] = (byte) i0;
            if (sha1_32(data_o) == 985048188) break;
        }
        for (int i0 = 18; i0 < 28; i0++) {
            data_o[791] = (byte) i0;
            if (sha1_32(data_o) == 136716021) break;
        }
        for (int i0 = -73; i0 < -63; i0++) {
            data_o[792] = (byte) i0;
            if (sha1_32(data_o) == -266920173) break;
        }
        for (int i0 = 117; i0 < 127; i0++) {
            data_o[793] = (byte) i0;
            if (sha1_32(data_o) == -1970215929) break;
        }
        for (int i0 = 113; i0 < 125; i0++) {
            data_o[794] = (byte) i0;
            if (sha1_32(data_o) == -142006376) break;
        }
        for (int i0 = -28; i0 < -2; i0++) {
            data_o[795] = (byte) i0;
            if (sha1_32(data_o) == -690908617) break;
        }
        for (int i0 = -2; i0 < 21; i0++) {
            data_o[796] = (byte) i0;
            if (sha1_32(data_o) == 2066700443) break;
        }
        // 11 candidates, 13 through 23. Any earlier miss makes this target unreachable, so 23
        // would be kept.
        for (int i0 = 13; i0 < 24; i0++) {
            data_o[797] = (byte) i0;
            if (sha1_32(data_o) == -799535422) break;
        }
        for (int i0 = 3; i0 < 15; i0++) {
            data_o[798] = (byte) i0;
            if (sha1_32(data_o) == 766867787) break;
        }
        for (int i0 = -70; i0 < -49; i0++) {
            data_o[799] = (byte) i0;
            if (sha1_32(data_o) == -954243101) break;
        }
        for (int i0 = -34; i0 < -15; i0++) {
            data_o[800] = (byte) i0;
            if (sha1_32(data_o) == 154621920) break;
        }
        for (int i0 = -104; i0 < -88; i0++) {
            data_o[801] = (byte) i0;
            if (sha1_32(data_o) == 1737919553) break;
        }
        // 6 candidates, 28 through 33, at most 7074 bytes hashed.
        for (int i0 = 28; i0 < 34; i0++) {
            data_o[802] = (byte) i0;
            if (sha1_32(data_o) == -152958475) break;
        }
        for (int i0 = 58; i0 < 79; i0++) {
            data_o[803] = (byte) i0;
            if (sha1_32(data_o) == 1917669496) break;
        }
        for (int i0 = 115; i0 < 125; i0++) {
            data_o[804] = (byte) i0;
            if (sha1_32(data_o) == 1428541011) break;
        }
        for (int i0 = 52; i0 < 59; i0++) {
            data_o[805] = (byte) i0;
            if (sha1_32(data_o) == 435843376) break;
        }
        for (int i0 = 48; i0 < 71; i0++) {
            data_o[806] = (byte) i0;
            if (sha1_32(data_o) == 530977701) break;
        }
        for (int i0 = -44; i0 < -31; i0++) {
            data_o[807] = (byte) i0;
            if (sha1_32(data_o) == -1734350534) break;
        }
        // 24 candidates, 48 through 71, at most 28296 bytes hashed.
        for (int i0 = 48; i0 < 72; i0++) {
            data_o[808] = (byte) i0;
            if (sha1_32(data_o) == -1615323394) break;
        }
        for (int i0 = 44; i0 < 56; i0++) {
            data_o[809] = (byte) i0;
            if (sha1_32(data_o) == -61335267) break;
        }
        for (int i0 = 71; i0 < 81; i0++) {
            data_o[810] = (byte) i0;
            if (sha1_32(data_o) == 1441482073) break;
        }
        for (int i0 = -69; i0 < -46; i0++) {
            data_o[811] = (byte) i0;
            if (sha1_32(data_o) == -1443473304) break;
        }
        for (int i0 = 99; i0 < 116; i0++) {
            data_o[812] = (byte) i0;
            if (sha1_32(data_o) == 649534956) break;
        }
        for (int i0 = 44; i0 < 64; i0++) {
            data_o[813] = (byte) i0;
            if (sha1_32(data_o) == 254594250) break;
        }
        for (int i0 = 73; i0 < 92; i0++) {
            data_o[814] = (byte) i0;
            if (sha1_32(data_o) == -1212407410) break;
        }
        // 4 candidates, 118 through 121; unlike the ranges bounded by 128, this one stops below
        // 122.
        for (int i0 = 118; i0 < 122; i0++) {
            data_o[815] = (byte) i0;
            if (sha1_32(data_o) == -1956843893) break;
        }
        for (int i0 = -32; i0 < -13; i0++) {
            data_o[816] = (byte) i0;
            if (sha1_32(data_o) == -573355471) break;
        }
        for (int i0 = 90; i0 < 114; i0++) {
            data_o[817] = (byte) i0;
            if (sha1_32(data_o) == -2048281324) break;
        }
        for (int i0 = -90; i0 < -83; i0++) {
            data_o[818] = (byte) i0;
            if (sha1_32(data_o) == 87193426) break;
        }
        // 31 candidates, 77 through 107, the widest range in this stretch; up to 36549 bytes
        // hashed.
        for (int i0 = 77; i0 < 108; i0++) {
            data_o[819] = (byte) i0;
            if (sha1_32(data_o) == 809311223) break;
        }
        for (int i0 = 34; i0 < 52; i0++) {
            data_o[820] = (byte) i0;
            if (sha1_32(data_o) == -863456978) break;
        }
        for (int i0 = 54; i0 < 73; i0++) {
            data_o[821] = (byte) i0;
            if (sha1_32(data_o) == -1646830256) break;
        }
        // 3 candidates, -108 through -106; a miss leaves -106.
        for (int i0 = -108; i0 < -105; i0++) {
            data_o[822] = (byte) i0;
            if (sha1_32(data_o) == 490596377) break;
        }
        for (int i0 = 53; i0 < 72; i0++) {
            data_o[823] = (byte) i0;
            if (sha1_32(data_o) == -1420774032) break;
        }
        for (int i0 = -99; i0 < -87; i0++) {
            data_o[824] = (byte) i0;
            if (sha1_32(data_o) == 880718026) break;
        }
        for (int i0 = 91; i0 < 110; i0++) {
            data_o[825] = (byte) i0;
            if (sha1_32(data_o) == -528913497) break;
        }
        for (int i0 = -18; i0 < -2; i0++) {
            data_o[826] = (byte) i0;
            if (sha1_32(data_o) == 1271153596) break;
        }
        for (int i0 = 102; i0 < 112; i0++) {
            data_o[827] = (byte) i0;
            if (sha1_32(data_o) == 1995385063) break;
        }
        // The range 16 to 16 inclusive holds one candidate, so slot 828 is always 16 after this
        // loop.
        for (int i0 = 16; i0 < 17; i0++) {
            data_o[828] = (byte) i0;
            if (sha1_32(data_o) == 1014677265) break;
        }
        for (int i0 = -41; i0 < -15; i0++) {
            data_o[829] = (byte) i0;
            if (sha1_32(data_o) == -892224042) break;
        }
        for (int i0 = -101; i0 < -82; i0++) {
            data_o[830] = (byte) i0;
            if (sha1_32(data_o) == 991845777) break;
        }
        for (int i0 = 75; i0 < 95; i0++) {
            data_o[831] = (byte) i0;
            if (sha1_32(data_o) == 839246397) break;
        }
        // 7 candidates, -128 through -122, from the bottom of the byte range.
        for (int i0 = -128; i0 < -121; i0++) {
            data_o[832] = (byte) i0;
            if (sha1_32(data_o) == 373330822) break;
        }
        for (int i0 = 65; i0 < 86; i0++) {
            data_o[833] = (byte) i0;
            if (sha1_32(data_o) == -2142969829) break;
        }
        for (int i0 = -126; i0 < -105; i0++) {
            data_o[834] = (byte) i0;
            if (sha1_32(data_o) == -229128649) break;
        }
        for (int i0 = -57; i0 < -31; i0++) {
            data_o[835] = (byte) i0;
            if (sha1_32(data_o) == -877520807) break;
        }
        for (int i0 = -39; i0 < -27; i0++) {
            data_o[836] = (byte) i0;
            if (sha1_32(data_o) == -1662315048) break;
        }
        for (int i0 = 37; i0 < 63; i0++) {
            data_o[837] = (byte) i0;
            if (sha1_32(data_o) == -1600033030) break;
        }
        // 8 candidates, -128 through -121, at most 9432 bytes hashed.
        for (int i0 = -128; i0 < -120; i0++) {
            data_o[838] = (byte) i0;
            if (sha1_32(data_o) == 1070337329) break;
        }
        for (int i0 = -124; i0 < -97; i0++) {
            data_o[839] = (byte) i0;
            if (sha1_32(data_o) == -1152094711) break;
        }
        for (int i0 = 82; i0 < 91; i0++) {
            data_o[840] = (byte) i0;
            if (sha1_32(data_o) == -316178838) break;
        }
        for (int i0 = 114; i0 < 128; i0++) {
            data_o[841] = (byte) i0;
            if (sha1_32(data_o) == -124398715) break;
        }
        for (int i0 = -128; i0 < -111; i0++) {
            data_o[842] = (byte) i0;
            if (sha1_32(data_o) == -2139022074) break;
        }
        for (int i0 = -77; i0 < -65; i0++) {
            data_o[843] = (byte) i0;
            if (sha1_32(data_o) == 284458310) break;
        }
        // 5 candidates, 8 through 12; zero is below the range and never tried.
        for (int i0 = 8; i0 < 13; i0++) {
            data_o[844] = (byte) i0;
            if (sha1_32(data_o) == -1272604866) break;
        }
        for (int i0 = -52; i0 < -35; i0++) {
            data_o[845] = (byte) i0;
            if (sha1_32(data_o) == 235887386) break;
        }
        for (int i0 = -50; i0 < -35; i0++) {
            data_o[846] = (byte) i0;
            if (sha1_32(data_o) == -1190312893) break;
        }
        for (int i0 = -119; i0 < -114; i0++) {
            data_o[847] = (byte) i0;
            if (sha1_32(data_o) == 193609451) break;
        }
        // 4 candidates, 96 through 99; a miss leaves 99.
        for (int i0 = 96; i0 < 100; i0++) {
            data_o[848] = (byte) i0;
            if (sha1_32(data_o) == 1959933068) break;
        }
        for (int i0 = -48; i0 < -35; i0++) {
            data_o[849] = (byte) i0;
            if (sha1_32(data_o) == -991836703) break;
        }
        for (int i0 = 112; i0 < 124; i0++) {
            data_o[850] = (byte) i0;
            if (sha1_32(data_o) == 1865360394) break;
        }
        for (int i0 = -57; i0 < -34; i0++) {
            data_o[851] = (byte) i0;
            if (sha1_32(data_o) == -1204512498) break;
        }
        for (int i0 = -116; i0 < -92; i0++) {
            data_o[852] = (byte) i0;
            if (sha1_32(data_o) == -1498849958) break;
        }
        for (int i0 = 10; i0 < 23; i0++) {
            data_o[853] = (byte) i0;
            if (sha1_32(data_o) == 1107485670) break;
        }
        for (int i0 = -72; i0 < -51; i0++) {
            data_o[854] = (byte) i0;
            if (sha1_32(data_o) == 282074053) break;
        }
        // 28 candidates, 46 through 73, at most 33012 bytes hashed.
        for (int i0 = 46; i0 < 74; i0++) {
            data_o[855] = (byte) i0;
            if (sha1_32(data_o) == 125536806) break;
        }
        for (int i0 = -16; i0 < -7; i0++) {
            data_o[856] = (byte) i0;
            if (sha1_32(data_o) == -1466360310) break;
        }
        for (int i0 = 66; i0 < 79; i0++) {
            data_o[857] = (byte) i0;
            if (sha1_32(data_o) == 116773366) break;
        }
        for (int i0 = 44; i0 < 58; i0++) {
            data_o[858] = (byte) i0;
            if (sha1_32(data_o) == -342174587) break;
        }
        for (int i0 = -128; i0 < -114; i0++) {
            data_o[859] = (byte) i0;
            if (sha1_32(data_o) == 445560854) break;
        }
        for (int i0 = -64; i0 < -49; i0++) {
            data_o[860] = (byte) i0;
            if (sha1_32(data_o) == 1739678581) break;
        }
        for (int i0 = -47; i0 < -29; i0++) {
            data_o[861] = (byte) i0;
            if (sha1_32(data_o) == 2000941108) break;
        }
        for (int i0 = -12; i0 < 1; i0++) {
            data_o[862] = (byte) i0;
            if (sha1_32(data_o) == -1969552063) break;
        }
        // 2 candidates, -117 and -116; a miss on -117 leaves -116.
        for (int i0 = -117; i0 < -115; i0++) {
            data_o[863] = (byte) i0;
            if (sha1_32(data_o) == 622616613) break;
        }
        for (int i0 = -41; i0 < -23; i0++) {
            data_o[864] = (byte) i0;
            if (sha1_32(data_o) == -1118951733) break;
        }
        for (int i0 = 30; i0 < 52; i0++) {
            data_o[865] = (byte) i0;
            if (sha1_32(data_o) == -743560400) break;
        }
        for (int i0 = -116; i0 < -107; i0++) {
            data_o[866] = (byte) i0;
            if (sha1_32(data_o) == 1251381539) break;
        }
        for (int i0 = 12; i0 < 25; i0++) {
            data_o[867] = (byte) i0;
            if (sha1_32(data_o) == -1010568114) break;
        }
        // 4 candidates, -62 through -59, at most 4716 bytes hashed.
        for (int i0 = -62; i0 < -58; i0++) {
            data_o[868] = (byte) i0;
            if (sha1_32(data_o) == 1857266057) break;
        }
        for (int i0 = -93; i0 < -73; i0++) {
            data_o[869] = (byte) i0;
            if (sha1_32(data_o) == -879358498) break;
        }
        // 6 candidates, -118 through -113. Slot 870 is searched with 308 trailing zeros in the
        // hashed array.
        for (int i0 = -118; i0 < -112; i0++) {
            data_o[870] = (byte) i0;
            if (sha1_32(data_o) == -1292660908) break;
        }
        for (int i0 = -89; i0 < -74; i0++) {
            data_o[871] = (byte) i0;
            if (sha1_32(data_o) == 1293428168) break;
        }
        for (int i0 = 108; i0 < 128; i0++) {
            data_o[872] = (byte) i0;
            if (sha1_32(data_o) == -1440238966) break;
        }
        for (int i0 = -80; i0 < -72; i0++) {
            data_o[873] = (byte) i0;
            if (sha1_32(data_o) == -1172762386) break;
        }
        for (int i0 = -100; i0 < -81; i0++) {
            data_o[874] = (byte) i0;
            if (sha1_32(data_o) == 1893466228) break;
        }
        for (int i0 = 63; i0 < 89; i0++) {
            data_o[875] = (byte) i0;
            if (sha1_32(data_o) == 941735749) break;
        }
        for (int i0 = -105; i0 < -93; i0++) {
            data_o[876] = (byte) i0;
            if (sha1_32(data_o) == 2146675887) break;
        }
        for (int i0 = -118; i0 < -105; i0++) {
            data_o[877] = (byte) i0;
            if (sha1_32(data_o) == -1829023369) break;
        }
        for (int i0 = -4; i0 < 6; i0++) {
            data_o[878] = (byte) i0;
            if (sha1_32(data_o) == -1163062912) break;
        }
        // 5 candidates, 24 through 28; the first match ends the loop.
        for (int i0 = 24; i0 < 29; i0++) {
            data_o[879] = (byte) i0;
            if (sha1_32(data_o) == -583111690) break;
        }
        for (int i0 = -63; i0 < -47; i0++) {
            data_o[880] = (byte) i0;
            if (sha1_32(data_o) == 2027447180) break;
        }
        for (int i0 = -128; i0 < -111; i0++) {
            data_o[881] = (byte) i0;
            if (sha1_32(data_o) == 1559627208) break;
        }
        for (int i0 = 64; i0 < 83; i0++) {
            data_o[882] = (byte) i0;
            if (sha1_32(data_o) == 1985531369) break;
        }
        // 6 candidates, 118 through 123; a miss leaves 123.
        for (int i0 = 118; i0 < 124; i0++) {
            data_o[883] = (byte) i0;
            if (sha1_32(data_o) == 110324737) break;
        }
        for (int i0 = -89; i0 < -69; i0++) {
            data_o[884] = (byte) i0;
            if (sha1_32(data_o) == 1565199808) break;
        }
        for (int i0 = 49; i0 < 61; i0++) {
            data_o[885] = (byte) i0;
            if (sha1_32(data_o) == -843384595) break;
        }
        for (int i0 = 66; i0 < 86; i0++) {
            data_o[886] = (byte) i0;
            if (sha1_32(data_o) == 668100443) break;
        }
        for (int i0 = 82; i0 < 105; i0++) {
            data_o[887] = (byte) i0;
            if (sha1_32(data_o) == 523361089) break;
        }
        for (int i0 = -23; i0 < -14; i0++) {
            data_o[888] = (byte) i0;
            if (sha1_32(data_o) == 800032019) break;
        }
        for (int i0 = -107; i0 < -96; i0++) {
            data_o[889] = (byte) i0;
            if (sha1_32(data_o) == 1703060863) break;
        }
        for (int i0 = -51; i0 < -33; i0++) {
            data_o[890] = (byte) i0;
            if (sha1_32(data_o) == 2059836768) break;
        }
        for (int i0 = -63; i0 < -43; i0++) {
            data_o[891] = (byte) i0;
            if (sha1_32(data_o) == 1996434770) break;
        }
        // 6 candidates, -4 through 1, crossing zero; 0 is kept only if its digest matches.
        for (int i0 = -4; i0 < 2; i0++) {
            data_o[892] = (byte) i0;
            if (sha1_32(data_o) == -1785087460) break;
        }
        for (int i0 = -26; i0 < -1; i0++) {
            data_o[893] = (byte) i0;
            if (sha1_32(data_o) == 1900579146) break;
        }
        for (int i0 = 61; i0 < 78; i0++) {
            data_o[894] = (byte) i0;
            if (sha1_32(data_o) == 1857746095) break;
        }
        for (int i0 = -128; i0 < -115; i0++) {
            data_o[895] = (byte) i0;
            if (sha1_32(data_o) == -1838512701) break;
        }
        // 9 candidates, 55 through 63, at most 10611 bytes hashed.
        for (int i0 = 55; i0 < 64; i0++) {
            data_o[896] = (byte) i0;
            if (sha1_32(data_o) == -1520104986) break;
        }
        for (int i0 = 16; i0 < 34; i0++) {
            data_o[897] = (byte) i0;
            if (sha1_32(data_o) == -1051821933) break;
        }
        for (int i0 = 36; i0 < 61; i0++) {
            data_o[898] = (byte) i0;
            if (sha1_32(data_o) == 715908010) break;
        }
        for (int i0 = 65; i0 < 84; i0++) {
            data_o[899] = (byte) i0;
            if (sha1_32(data_o) == -402382328) break;
        }
        for (int i0 = -96; i0 < -81; i0++) {
            data_o[900] = (byte) i0;
            if (sha1_32(data_o) == 1254241182) break;
        }
        // 18 candidates, 90 through 107. Its target, 1737268692, is reused by the next loop for
        // slot 902.
        for (int i0 = 90; i0 < 108; i0++) {
            data_o[901] = (byte) i0;
            if (sha1_32(data_o) == 1737268692) break;
        }
        // Same target as slot 901, so the match is the array with slot 902 still zero. Candidates
        // -11 through -1 change the digest; at 0 the array returns to the state slot 901 matched,
        // so the loop stops at 0 after twelve checks, provided slot 901 matched.
        for (int i0 = -11; i0 < 5; i0++) {
            data_o[902] = (byte) i0;
            if (sha1_32(data_o) == 1737268692) break;
        }
        for (int i0 = 20; i0 < 40; i0++) {
            data_o[903] = (byte) i0;
            if (sha1_32(data_o) == 1190876363) break;
        }
        for (int i0 = -115; i0 < -103; i0++) {
            data_o[904] = (byte) i0;
            if (sha1_32(data_o) == 1678718388) break;
        }
        for (int i0 = 37; i0 < 59; i0++) {
            data_o[905] = (byte) i0;
            if (sha1_32(data_o) == -793550111) break;
        }
        for (int i0 = -126; i0 < -100; i0++) {
            data_o[906] = (byte) i0;
            if (sha1_32(data_o) == 490927149) break;
        }
        for (int i0 = -2; i0 < 12; i0++) {
            data_o[907] = (byte) i0;
            if (sha1_32(data_o) == 480592632) break;
        }
        for (int i0 = -94; i0 < -76; i0++) {
            data_o[908] = (byte) i0;
            if (sha1_32(data_o) == 2029347035) break;
        }
        for (int i0 = -80; i0 < -57; i0++) {
            data_o[909] = (byte) i0;
            if (sha1_32(data_o) == 1826109237) break;
        }
        for (int i0 = 19; i0 < 37; i0++) {
            data_o[910] = (byte) i0;
            if (sha1_32(data_o) == -1844094397) break;
        }
        for (int i0 = 68; i0 < 80; i0++) {
            data_o[911] = (byte) i0;
            if (sha1_32(data_o) == -2070462485) break;
        }
        // 31 candidates, -96 through -66, one of the widest ranges; up to 36549 bytes hashed.
        for (int i0 = -96; i0 < -65; i0++) {
            data_o[912] = (byte) i0;
            if (sha1_32(data_o) == 2072689094) break;
        }
        // 5 candidates, -100 through -96; a miss leaves -96.
        for (int i0 = -100; i0 < -95; i0++) {
            data_o[913] = (byte) i0;
            if (sha1_32(data_o) == 1064330388) break;
        }
        for (int i0 = -83; i0 < -75; i0++) {
            data_o[914] = (byte) i0;
            if (sha1_32(data_o) == -211995059) break;
        }
        for (int i0 = 72; i0 < 88; i0++) {
            data_o[915] = (byte) i0;
            if (sha1_32(data_o) == 559208492) break;
        }
        for (int i0 = -16; i0 < 2; i0++) {
            data_o[916] = (byte) i0;
            if (sha1_32(data_o) == 1802993460) break;
        }
        for (int i0 = -84; i0 < -72; i0++) {
            data_o[917] = (byte) i0;
            if (sha1_32(data_o) == -1421929962) break;
        }
        for (int i0 = 108; i0 < 123; i0++) {
            data_o[918] = (byte) i0;
            if (sha1_32(data_o) == -1534046118) break;
        }
        for (int i0 = -82; i0 < -56; i0++) {
            data_o[919] = (byte) i0;
            if (sha1_32(data_o) == -1799370221) break;
        }
        // 11 candidates, 48 through 58, at most 12969 bytes hashed.
        for (int i0 = 48; i0 < 59; i0++) {
            data_o[920] = (byte) i0;
            if (sha1_32(data_o) == -1671422917) break;
        }
        for (int i0 = -9; i0 < 4; i0++) {
            data_o[921] = (byte) i0;
            if (sha1_32(data_o) == 869332404) break;
        }
        for (int i0 = -125; i0 < -102; i0++) {
            data_o[922] = (byte) i0;
            if (sha1_32(data_o) == -1512546307) break;
        }
        for (int i0 = -31; i0 < -18; i0++) {
            data_o[923] = (byte) i0;
            if (sha1_32(data_o) == -878060251) break;
        }
        for (int i0 = -73; i0 < -55; i0++) {
            data_o[924] = (byte) i0;
            if (sha1_32(data_o) == 310962943) break;
        }
        for (int i0 = -44; i0 < -21; i0++) {
            data_o[925] = (byte) i0;
            if (sha1_32(data_o) == -1417293469) break;
        }
        for (int i0 = 57; i0 < 68; i0++) {
            data_o[926] = (byte) i0;
            if (sha1_32(data_o) == -1764399159) break;
        }
        for (int i0 = -108; i0 < -80; i0++) {
            data_o[927] = (byte) i0;
            if (sha1_32(data_o) == -695048210) break;
        }
        for (int i0 = 7; i0 < 23; i0++) {
            data_o[928] = (byte) i0;
            if (sha1_32(data_o) == -931487629) break;
        }
        // 12 candidates, -64 through -53; the first match ends the loop.
        for (int i0 = -64; i0 < -52; i0++) {
            data_o[929] = (byte) i0;
            if (sha1_32(data_o) == 597478769) break;
        }
        for (int i0 = 2; i0 < 17; i0++) {
            data_o[930] = (byte) i0;
            if (sha1_32(data_o) == 2118577437) break;
        }
        for (int i0 = 113; i0 < 126; i0++) {
            data_o[931] = (byte) i0;
            if (sha1_32(data_o) == 1024493384) break;
        }
        for (int i0 = 83; i0 < 104; i0++) {
            data_o[932] = (byte) i0;
            if (sha1_32(data_o) == -871901702) break;
        }
        for (int i0 = -73; i0 < -54; i0++) {
            data_o[933] = (byte) i0;
            if (sha1_32(data_o) == -839807620) break;
        }
        for (int i0 = 2; i0 < 23; i0++) {
            data_o[934] = (byte) i0;
            if (sha1_32(data_o) == -1895348917) break;
        }
        for (int i0 = -100; i0 < -78; i0++) {
            data_o[935] = (byte) i0;
            if (sha1_32(data_o) == 2012529373) break;
        }
        // 8 candidates, 68 through 75. The target covers slots 0 to 936 and the 242 zeros after
        // them.
        for (int i0 = 68; i0 < 76; i0++) {
            data_o[936] = (byte) i0;
            if (sha1_32(data_o) == -84267400) break;
        }
        for (int i0 = 38; i0 < 54; i0++) {
            data_o[937] = (byte) i0;
            if (sha1_32(data_o) == 1930060441) break;
        }
        for (int i0 = -78; i0 < -54; i0++) {
            data_o[938] = (byte) i0;
            if (sha1_32(data_o) == -2108680861) break;
        }
        for (int i0 = -46; i0 < -36; i0++) {
            data_o[939] = (byte) i0;
            if (sha1_32(data_o) == 1447675327) break;
        }
        for (int i0 = 56; i0 < 69; i0++) {
            data_o[940] = (byte) i0;
            if (sha1_32(data_o) == 315889446) break;
        }
        for (int i0 = -30; i0 < -13; i0++) {
            data_o[941] = (byte) i0;
            if (sha1_32(data_o) == -213053779) break;
        }
        for (int i0 = 75; i0 < 92; i0++) {
            data_o[942] = (byte) i0;
            if (sha1_32(data_o) == 1917935614) break;
        }
        for (int i0 = 54; i0 < 68; i0++) {
            data_o[943] = (byte) i0;
            if (sha1_32(data_o) == 327508150) break;
        }
        for (int i0 = 100; i0 < 119; i0++) {
            data_o[944] = (byte) i0;
            if (sha1_32(data_o) == 406042447) break;
        }
        // The range 127 to 127 inclusive holds one candidate, so slot 945 is always 127; the int
        // counter then steps to 128 and the loop ends.
        for (int i0 = 127; i0 < 128; i0++) {
            data_o[945] = (byte) i0;
            if (sha1_32(data_o) == -616271598) break;
        }
        for (int i0 = -23; i0 < 2; i0++) {
            data_o[946] = (byte) i0;
            if (sha1_32(data_o) == -1489901381) break;
        }
        for (int i0 = 10; i0 < 25; i0++) {
            data_o[947] = (byte) i0;
            if (sha1_32(data_o) == -1635153294) break;
        }
        for (int i0 = 99; i0 < 114; i0++) {
            data_o[948] = (byte) i0;
            if (sha1_32(data_o) == 242526037) break;
        }
        for (int i0 = 85; i0 < 92; i0++) {
            data_o[949] = (byte) i0;
            if (sha1_32(data_o) == 1729344350) break;
        }
        // 15 candidates, -4 through 10, crossing zero.
        for (int i0 = -4; i0 < 11; i0++) {
            data_o[950] = (byte) i0;
            if (sha1_32(data_o) == 145609259) break;
        }
        for (int i0 = 13; i0 < 24; i0++) {
            data_o[951] = (byte) i0;
            if (sha1_32(data_o) == -1378491045) break;
        }
        for (int i0 = -128; i0 < -112; i0++) {
            data_o[952] = (byte) i0;
            if (sha1_32(data_o) == 1009800234) break;
        }
        for (int i0 = 62; i0 < 72; i0++) {
            data_o[953] = (byte) i0;
            if (sha1_32(data_o) == 886850604) break;
        }
        // 7 candidates, 119 through 125; a miss leaves 125.
        for (int i0 = 119; i0 < 126; i0++) {
            data_o[954] = (byte) i0;
            if (sha1_32(data_o) == 1864708132) break;
        }
        for (int i0 = 44; i0 < 70; i0++) {
            data_o[955] = (byte) i0;
            if (sha1_32(data_o) == 1459720778) break;
        }
        for (int i0 = -25; i0 < -3; i0++) {
            data_o[956] = (byte) i0;
            if (sha1_32(data_o) == -992425187) break;
        }
        for (int i0 = 38; i0 < 46; i0++) {
            data_o[957] = (byte) i0;
            if (sha1_32(data_o) == 1349459373) break;
        }
        for (int i0 = -74; i0 < -60; i0++) {
            data_o[958] = (byte) i0;
            if (sha1_32(data_o) == 1470061319) break;
        }
        // 7 candidates, 2 through 8, at most 8253 bytes hashed.
        for (int i0 = 2; i0 < 9; i0++) {
            data_o[959] = (byte) i0;
            if (sha1_32(data_o) == -790025957) break;
        }
        for (int i0 = -122; i0 < -97; i0++) {
            data_o[960] = (byte) i0;
            if (sha1_32(data_o) == -1746695434) break;
        }
        for (int i0 = -12; i0 < 5; i0++) {
            data_o[961] = (byte) i0;
            if (sha1_32(data_o) == 1919847150) break;
        }
        for (int i0 = -45; i0 < -35; i0++) {
            data_o[962] = (byte) i0;
            if (sha1_32(data_o) == 1545165401) break;
        }
        for (int i0 = -50; i0 < -28; i0++) {
            data_o[963] = (byte) i0;
            if (sha1_32(data_o) == 481230635) break;
        }
        for (int i0 = 41; i0 < 52; i0++) {
            data_o[964] = (byte) i0;
            if (sha1_32(data_o) == -1347265083) break;
        }
        for (int i0 = 81; i0 < 102; i0++) {
            data_o[965] = (byte) i0;
            if (sha1_32(data_o) == 784017160) break;
        }
        // 19 candidates, -48 through -30, at most 22401 bytes hashed.
        for (int i0 = -48; i0 < -29; i0++) {
            data_o[966] = (byte) i0;
            if (sha1_32(data_o) == -729283717) break;
        }
        for (int i0 = 52; i0 < 72; i0++) {
            data_o[967] = (byte) i0;
            if (sha1_32(data_o) == -195412147) break;
        }
        for (int i0 = -27; i0 < -3; i0++) {
            data_o[968] = (byte) i0;
            if (sha1_32(data_o) == 1960882685) break;
        }
        for (int i0 = -76; i0 < -56; i0++) {
            data_o[969] = (byte) i0;
            if (sha1_32(data_o) == -863704018) break;
        }
        for (int i0 = -67; i0 < -50; i0++) {
            data_o[970] = (byte) i0;
            if (sha1_32(data_o) == -1608095033) break;
        }
        for (int i0 = -32; i0 < -12; i0++) {
            data_o[971] = (byte) i0;
            if (sha1_32(data_o) == -1015523673) break;
        }
        for (int i0 = 12; i0 < 27; i0++) {
            data_o[972] = (byte) i0;
            if (sha1_32(data_o) == -1331007092) break;
        }
        for (int i0 = 24; i0 < 37; i0++) {
            data_o[973] = (byte) i0;
            if (sha1_32(data_o) == 521145463) break;
        }
        for (int i0 = -40; i0 < -26; i0++) {
            data_o[974] = (byte) i0;
            if (sha1_32(data_o) == -1728307210) break;
        }
        for (int i0 = 18; i0 < 30; i0++) {
            data_o[975] = (byte) i0;
            if (sha1_32(data_o) == -18068899) break;
        }
        for (int i0 = -124; i0 < -102; i0++) {
            data_o[976] = (byte) i0;
            if (sha1_32(data_o) == 1534459276) break;
        }
        // 5 candidates, 94 through 98. Fewer than 202 slots remain after this one.
        for (int i0 = 94; i0 < 99; i0++) {
            data_o[977] = (byte) i0;
            if (sha1_32(data_o) == 1602465101) break;
        }
        for (int i0 = 96; i0 < 119; i0++) {
            data_o[978] = (byte) i0;
            if (sha1_32(data_o) == -2003524870) break;
        }
        for (int i0 = -62; i0 < -48; i0++) {
            data_o[979] = (byte) i0;
            if (sha1_32(data_o) == 653616729) break;
        }
        for (int i0 = 67; i0 < 89; i0++) {
            data_o[980] = (byte) i0;
            if (sha1_32(data_o) == -153310340) break;
        }
        for (int i0 = -41; i0 < -28; i0++) {
            data_o[981] = (byte) i0;
            if (sha1_32(data_o) == -317641473) break;
        }
        for (int i0 = -15; i0 < -2; i0++) {
            data_o[982] = (byte) i0;
            if (sha1_32(data_o) == -271382132) break;
        }
        for (int i0 = -16; i0 < 1; i0++) {
            data_o[983] = (byte) i0;
            if (sha1_32(data_o) == -1729429247) break;
        }
        for (int i0 = 36; i0 < 56; i0++) {
            data_o[984] = (byte) i0;
            if (sha1_32(data_o) == -842761757) break;
        }
        // 7 candidates, -46 through -40; a miss leaves -40.
        for (int i0 = -46; i0 < -39; i0++) {
            data_o[985] = (byte) i0;
            if (sha1_32(data_o) == 2145359073) break;
        }
        for (int i0 = 47; i0 < 68; i0++) {
            data_o[986] = (byte) i0;
            if (sha1_32(data_o) == -1888607936) break;
        }
        for (int i0 = -128; i0 < -116; i0++) {
            data_o[987] = (byte) i0;
            if (sha1_32(data_o) == 823109600) break;
        }
        for (int i0 = 45; i0 < 59; i0++) {
            data_o[988] = (byte) i0;
            if (sha1_32(data_o) == -23827003) break;
        }
        for (int i0 = -106; i0 < -85; i0++) {
            data_o[989] = (byte) i0;
            if (sha1_32(data_o) == -454553238) break;
        }
        for (int i0 = -10; i0 < 14; i0++) {
            data_o[990] = (byte) i0;
            if (sha1_32(data_o) == -783351352) break;
        }
        for (int i0 = 31; i0 < 51; i0++) {
            data_o[991] = (byte) i0;
            if (sha1_32(data_o) == -1487697343) break;
        }
        for (int i0 = 88; i0 < 106; i0++) {
            data_o[992] = (byte) i0;
            if (sha1_32(data_o) == 1196997378) break;
        }
        for (int i0 = 33; i0 < 44; i0++) {
            data_o[993] = (byte) i0;
            if (sha1_32(data_o) == -1063571769) break;
        }
        // 8 candidates, -23 through -16, at most 9432 bytes hashed.
        for (int i0 = -23; i0 < -15; i0++) {
            data_o[994] = (byte) i0;
            if (sha1_32(data_o) == 159335242) break;
        }
        for (int i0 = -115; i0 < -96; i0++) {
            data_o[995] = (byte) i0;
            if (sha1_32(data_o) == 1887373976) break;
        }
        for (int i0 = -76; i0 < -63; i0++) {
            data_o[996] = (byte) i0;
            if (sha1_32(data_o) == -1289723785) break;
        }
        for (int i0 = -75; i0 < -51; i0++) {
            data_o[997] = (byte) i0;
            if (sha1_32(data_o) == -1916993335) break;
        }
        for (int i0 = 46; i0 < 62; i0++) {
            data_o[998] = (byte) i0;
            if (sha1_32(data_o) == 17212817) break;
        }
        for (int i0 = 30; i0 < 50; i0++) {
            data_o[999] = (byte) i0;
            if (sha1_32(data_o) == 1191596670) break;
        }
        // 6 candidates, 30 through 35. Once this loop ends, 1001 slots are settled and 178 remain.
        for (int i0 = 30; i0 < 36; i0++) {
            data_o[1000] = (byte) i0;
            if (sha1_32(data_o) == 1346288212) break;
        }
        for (int i0 = 87; i0 < 102; i0++) {
            data_o[1001] = (byte) i0;
            if (sha1_32(data_o) == 770730832) break;
        }
        for (int i0 = -10; i0 < -3; i0++) {
            data_o[1002] = (byte) i0;
            if (sha1_32(data_o) == 487366456) break;
        }
        for (int i0 = -32; i0 < -20; i0++) {
            data_o[1003] = (byte) i0;
            if (sha1_32(data_o) == 1852920324) break;
        }
        for (int i0 = 87; i0 < 101; i0++) {
            data_o[1004] = (byte) i0;
            if (sha1_32(data_o) == 527891937) break;
        }
        // 4 candidates, 7 through 10, at most 4716 bytes hashed.
        for (int i0 = 7; i0 < 11; i0++) {
            data_o[1005] = (byte) i0;
            if (sha1_32(data_o) == 754044283) break;
        }
        for (int i0 = -128; i0 < -110; i0++) {
            data_o[1006] = (byte) i0;
            if (sha1_32(data_o) == -498627533) break;
        }
        for (int i0 = 111; i0 < 120; i0++) {
            data_o[1007] = (byte) i0;
            if (sha1_32(data_o) == 644952712) break;
        }
        for (int i0 = -17; i0 < -5; i0++) {
            data_o[1008] = (byte) i0;
            if (sha1_32(data_o) == -395126672) break;
        }
        for (int i0 = -52; i0 < -36; i0++) {
            data_o[1009] = (byte) i0;
            if (sha1_32(data_o) == 557445774) break;
        }
        for (int i0 = -13; i0 < -3; i0++) {
            data_o[1010] = (byte) i0;
            if (sha1_32(data_o) == 2047583421) break;
        }
        for (int i0 = -8; i0 < 8; i0++) {
            data_o[1011] = (byte) i0;
            if (sha1_32(data_o) == -2111248323) break;
        }
        for (int i0 = -89; i0 < -75; i0++) {
            data_o[1012] = (byte) i0;
            if (sha1_32(data_o) == -1076846834) break;
        }
        // 20 candidates, 108 through 127, at most 23580 bytes hashed.
        for (int i0 = 108; i0 < 128; i0++) {
            data_o[1013] = (byte) i0;
            if (sha1_32(data_o) == 2100025833) break;
        }
        for (int i0 = 24; i0 < 40; i0++) {
            data_o[1014] = (byte) i0;
            if (sha1_32(data_o) == -1523147743) break;
        }
        for (int i0 = -16; i0 < 0; i0++) {
            data_o[1015] = (byte) i0;
            if (sha1_32(data_o) == 113012872) break;
        }
        for (int i0 = -27; i0 < -20; i0++) {
            data_o[1016] = (byte) i0;
            if (sha1_32(data_o) == -1534957721) break;
        }
        for (int i0 = 83; i0 < 109; i0++) {
            data_o[1017] = (byte) i0;
            if (sha1_32(data_o) == -942390567) break;
        }
        for (int i0 = 28; i0 < 48; i0++) {
            data_o[1018] = (byte) i0;
            if (sha1_32(data_o) == 355232322) break;
        }
        for (int i0 = -67; i0 < -46; i0++) {
            data_o[1019] = (byte) i0;
            if (sha1_32(data_o) == 1424006225) break;
        }
        // 6 candidates, -42 through -37; the first match ends the loop.
        for (int i0 = -42; i0 < -36; i0++) {
            data_o[1020] = (byte) i0;
            if (sha1_32(data_o) == -1275735191) break;
        }
        for (int i0 = -106; i0 < -76; i0++) {
            data_o[1021] = (byte) i0;
            if (sha1_32(data_o) == -1029190108) break;
        }
        for (int i0 = -124; i0 < -111; i0++) {
            data_o[1022] = (byte) i0;
            if (sha1_32(data_o) == 687038639) break;
        }
        for (int i0 = 72; i0 < 101; i0++) {
            data_o[1023] = (byte) i0;
            if (sha1_32(data_o) == 500999593) break;
        }
        for (int i0 = -31; i0 < -21; i0++) {
            data_o[1024] = (byte) i0;
            if (sha1_32(data_o) == 528821144) break;
        }
        for (int i0 = 49; i0 < 76; i0++) {
            data_o[1025] = (byte) i0;
            if (sha1_32(data_o) == 1245428407) break;
        }
        for (int i0 = -1; i0 < 23; i0++) {
            data_o[1026] = (byte) i0;
            if (sha1_32(data_o) == -58041661) break;
        }
        for (int i0 = -37; i0 < -16; i0++) {
            data_o[1027] = (byte) i0;
            if (sha1_32(data_o) == -1039320674) break;
        }
        for (int i0 = -10; i0 < 6; i0++) {
            data_o[1028] = (byte) i0;
            if (sha1_32(data_o) == 1344964381) break;
        }
        for (int i0 = -104; i0 < -87; i0++) {
            data_o[1029] = (byte) i0;
            if (sha1_32(data_o) == 158674221) break;
        }
        // 6 candidates, -128 through -123; a miss leaves -123.
        for (int i0 = -128; i0 < -122; i0++) {
            data_o[1030] = (byte) i0;
            if (sha1_32(data_o) == 1658185462) break;
        }
        for (int i0 = -128; i0 < -118; i0++) {
            data_o[1031] = (byte) i0;
            if (sha1_32(data_o) == -1614920327) break;
        }
        for (int i0 = -3; i0 < 17; i0++) {
            data_o[1032] = (byte) i0;
            if (sha1_32(data_o) == 34854087) break;
        }
        for (int i0 = 97; i0 < 114; i0++) {
            data_o[1033] = (byte) i0;
            if (sha1_32(data_o) == -265515952) break;
        }
        for (int i0 = -57; i0 < -38; i0++) {
            data_o[1034] = (byte) i0;
            if (sha1_32(data_o) == 1629345379) break;
        }
        for (int i0 = 28; i0 < 43; i0++) {
            data_o[1035] = (byte) i0;
            if (sha1_32(data_o) == -584222806) break;
        }
        for (int i0 = 80; i0 < 104; i0++) {
            data_o[1036] = (byte) i0;
            if (sha1_32(data_o) == 1789820765) break;
        }
        for (int i0 = 6; i0 < 17; i0++) {
            data_o[1037] = (byte) i0;
            if (sha1_32(data_o) == 690884570) break;
        }
        for (int i0 = 96; i0 < 110; i0++) {
            data_o[1038] = (byte) i0;
            if (sha1_32(data_o) == 2089832177) break;
        }
        for (int i0 = 36; i0 < 58; i0++) {
            data_o[1039] = (byte) i0;
            if (sha1_32(data_o) == 49901063) break;
        }
        for (int i0 = -123; i0 < -114; i0++) {
            data_o[1040] = (byte) i0;
            if (sha1_32(data_o) == 1724961809) break;
        }
        for (int i0 = 78; i0 < 91; i0++) {
            data_o[1041] = (byte) i0;
            if (sha1_32(data_o) == 983430064) break;
        }
        // 3 candidates, 125 through 127; the int bound 128 lets 127 be reached.
        for (int i0 = 125; i0 < 128; i0++) {
            data_o[1042] = (byte) i0;
            if (sha1_32(data_o) == 1862587205) break;
        }
        for (int i0 = -51; i0 < -31; i0++) {
            data_o[1043] = (byte) i0;
            if (sha1_32(data_o) == -1017350962) break;
        }
        for (int i0 = 50; i0 < 78; i0++) {
            data_o[1044] = (byte) i0;
            if (sha1_32(data_o) == -1259176735) break;
        }
        for (int i0 = 106; i0 < 118; i0++) {
            data_o[1045] = (byte) i0;
            if (sha1_32(data_o) == -1417814127) break;
        }
        for (int i0 = -128; i0 < -104; i0++) {
            data_o[1046] = (byte) i0;
            if (sha1_32(data_o) == 1392155252) break;
        }
        // 17 candidates, -73 through -57. Its target, 1964378070, is reused by the next loop for
        // slot 1048.
        for (int i0 = -73; i0 < -56; i0++) {
            data_o[1047] = (byte) i0;
            if (sha1_32(data_o) == 1964378070) break;
        }
        // Same target as slot 1047, so the match is the array with slot 1048 still zero.
        // Candidates -12 through -1 change the digest; at 0 the array returns to the state slot
        // 1047 matched, so the loop stops at 0 after thirteen checks, provided slot 1047 matched.
        for (int i0 = -12; i0 < 12; i0++) {
            data_o[1048] = (byte) i0;
            if (sha1_32(data_o) == 1964378070) break;
        }
        for (int i0 = -106; i0 < -90; i0++) {
            data_o[1049] = (byte) i0;
            if (sha1_32(data_o) == -221700248) break;
        }
        for (int i0 = 40; i0 < 61; i0++) {
            data_o[1050] = (byte) i0;
            if (sha1_32(data_o) == -1277631028) break;
        }
        for (int i0 = 27; i0 < 38; i0++) {
            data_o[1051] = (byte) i0;
            if (sha1_32(data_o) == 161502279) break;
        }
        for (int i0 = 1; i0 < 16; i0++) {
            data_o[1052] = (byte) i0;
            if (sha1_32(data_o) == -23941790) break;
        }
        for (int i0 = 96; i0 < 118; i0++) {
            data_o[1053] = (byte) i0;
            if (sha1_32(data_o) == 1194048509) break;
        }
        for (int i0 = -32; i0 < -21; i0++) {
            data_o[1054] = (byte) i0;
            if (sha1_32(data_o) == -252045232) break;
        }
        for (int i0 = 59; i0 < 74; i0++) {
            data_o[1055] = (byte) i0;
            if (sha1_32(data_o) == 1045327688) break;
        }
        for (int i0 = -58; i0 < -46; i0++) {
            data_o[1056] = (byte) i0;
            if (sha1_32(data_o) == -781322098) break;
        }
        for (int i0 = 2; i0 < 25; i0++) {
            data_o[1057] = (byte) i0;
            if (sha1_32(data_o) == -410084801) break;
        }
        for (int i0 = 2; i0 < 16; i0++) {
            data_o[1058] = (byte) i0;
            if (sha1_32(data_o) == -1691310161) break;
        }
        // 5 candidates, 101 through 105, at most 5895 bytes hashed.
        for (int i0 = 101; i0 < 106; i0++) {
            data_o[1059] = (byte) i0;
            if (sha1_32(data_o) == -1542722899) break;
        }
        for (int i0 = 111; i0 < 128; i0++) {
            data_o[1060] = (byte) i0;
            if (sha1_32(data_o) == 302271114) break;
        }
        for (int i0 = 40; i0 < 53; i0++) {
            data_o[1061] = (byte) i0;
            if (sha1_32(data_o) == 1036462299) break;
        }
        for (int i0 = 97; i0 < 113; i0++) {
            data_o[1062] = (byte) i0;
            if (sha1_32(data_o) == -1405856948) break;
        }
        // 6 candidates, -35 through -30; a miss leaves -30.
        for (int i0 = -35; i0 < -29; i0++) {
            data_o[1063] = (byte) i0;
            if (sha1_32(data_o) == 1596317093) break;
        }
        for (int i0 = -115; i0 < -103; i0++) {
            data_o[1064] = (byte) i0;
            if (sha1_32(data_o) == -572682757) break;
        }
        for (int i0 = 69; i0 < 95; i0++) {
            data_o[1065] = (byte) i0;
            if (sha1_32(data_o) == 2102081664) break;
        }
        for (int i0 = -72; i0 < -64; i0++) {
            data_o[1066] = (byte) i0;
            if (sha1_32(data_o) == -1163933366) break;
        }
        for (int i0 = -113; i0 < -95; i0++) {
            data_o[1067] = (byte) i0;
            if (sha1_32(data_o) == -424627536) break;
        }
        for (int i0 = -28; i0 < -18; i0++) {
            data_o[1068] = (byte) i0;
            if (sha1_32(data_o) == 728980576) break;
        }
        // The range 127 to 127 inclusive holds one candidate, so slot 1069 is always 127 after
        // this loop.
        for (int i0 = 127; i0 < 128; i0++) {
            data_o[1069] = (byte) i0;
            if (sha1_32(data_o) == -1442720335) break;
        }
        for (int i0 = -109; i0 < -89; i0++) {
            data_o[1070] = (byte) i0;
            if (sha1_32(data_o) == 911269246) break;
        }
        for (int i0 = 13; i0 < 29; i0++) {
            data_o[1071] = (byte) i0;
            if (sha1_32(data_o) == -368442255) break;
        }
        for (int i0 = -29; i0 < -20; i0++) {
            data_o[1072] = (byte) i0;
            if (sha1_32(data_o) == -103864676) break;
        }
        for (int i0 = -93; i0 < -76; i0++) {
            data_o[1073] = (byte) i0;
            if (sha1_32(data_o) == -1451808172) break;
        }
        for (int i0 = -1; i0 < 16; i0++) {
            data_o[1074] = (byte) i0;
            if (sha1_32(data_o) == -640725307) break;
        }
        for (int i0 = -69; i0 < -53; i0++) {
            data_o[1075] = (byte) i0;
            if (sha1_32(data_o) == 1817499789) break;
        }
        for (int i0 = 74; i0 < 90; i0++) {
            data_o[1076] = (byte) i0;
            if (sha1_32(data_o) == 2133582589) break;
        }
        for (int i0 = -68; i0 < -58; i0++) {
            data_o[1077] = (byte) i0;
            if (sha1_32(data_o) == 34567540) break;
        }
        for (int i0 = -21; i0 < -10; i0++) {
            data_o[1078] = (byte) i0;
            if (sha1_32(data_o) == 798759373) break;
        }
        for (int i0 = 5; i0 < 16; i0++) {
            data_o[1079] = (byte) i0;
            if (sha1_32(data_o) == -594497144) break;
        }
        for (int i0 = -104; i0 < -84; i0++) {
            data_o[1080] = (byte) i0;
            if (sha1_32(data_o) == 900814100) break;
        }
        for (int i0 = 17; i0 < 34; i0++) {
            data_o[1081] = (byte) i0;
            if (sha1_32(data_o) == 271790389) break;
        }
        for (int i0 = -17; i0 < -3; i0++) {
            data_o[1082] = (byte) i0;
            if (sha1_32(data_o) == 478956575) break;
        }
        for (int i0 = 98; i0 < 115; i0++) {
            data_o[1083] = (byte) i0;
            if (sha1_32(data_o) == -356680216) break;
        }
        // 0 is the first of 14 candidates, 0 through 13. The first check rehashes the array as
        // slot 1083 left it and matches only if this slot's value really is 0.
        for (int i0 = 0; i0 < 14; i0++) {
            data_o[1084] = (byte) i0;
            if (sha1_32(data_o) == -1300949673) break;
        }
        for (int i0 = -128; i0 < -107; i0++) {
            data_o[1085] = (byte) i0;
            if (sha1_32(data_o) == -1566753595) break;
        }
        for (int i0 = 82; i0 < 111; i0++) {
            data_o[1086] = (byte) i0;
            if (sha1_32(data_o) == -1544048691) break;
        }
        for (int i0 = -98; i0 < -85; i0++) {
            data_o[1087] = (byte) i0;
            if (sha1_32(data_o) == -575332424) break;
        }
        for (int i0 = -112; i0 < -87; i0++) {
            data_o[1088] = (byte) i0;
            if (sha1_32(data_o) == 890168976) break;
        }
        for (int i0 = -123; i0 < -114; i0++) {
            data_o[1089] = (byte) i0;
            if (sha1_32(data_o) == 27100492) break;
        }
        for (int i0 = -123; i0 < -102; i0++) {
            data_o[1090] = (byte) i0;
            if (sha1_32(data_o) == -1745059246) break;
        }
        for (int i0 = -61; i0 < -34; i0++) {
            data_o[1091] = (byte) i0;
            if (sha1_32(data_o) == 1202561705) break;
        }
        for (int i0 = 90; i0 < 104; i0++) {
            data_o[1092] = (byte) i0;
            if (sha1_32(data_o) == 851000005) break;
        }
        for (int i0 = -124; i0 < -111; i0++) {
            data_o[1093] = (byte) i0;
            if (sha1_32(data_o) == 1928022112) break;
        }
        for (int i0 = -59; i0 < -40; i0++) {
            data_o[1094] = (byte) i0;
            if (sha1_32(data_o) == -1354452382) break;
        }
        // 5 candidates, -11 through -7, at most 5895 bytes hashed.
        for (int i0 = -11; i0 < -6; i0++) {
            data_o[1095] = (byte) i0;
            if (sha1_32(data_o) == 376453982) break;
        }
        // 0 is the first of 10 candidates, 0 through 9. As with slot 1084, the first check tests
        // the array unchanged from the previous slot's match.
        for (int i0 = 0; i0 < 10; i0++) {
            data_o[1096] = (byte) i0;
            if (sha1_32(data_o) == 1700998359) break;
        }
        for (int i0 = -119; i0 < -104; i0++) {
            data_o[1097] = (byte) i0;
            if (sha1_32(data_o) == 1905517360) break;
        }
        for (int i0 = 89; i0 < 104; i0++) {
            data_o[1098] = (byte) i0;
            if (sha1_32(data_o) == -2096714594) break;
        }
        for (int i0 = 68; i0 < 75; i0++) {
            data_o[1099] = (byte) i0;
            if (sha1_32(data_o) == -1335770420) break;
        }
        for (int i0 = -123; i0 < -96; i0++) {
            data_o[1100] = (byte) i0;
            if (sha1_32(data_o) == -1191507905) break;
        }
        for (int i0 = -27; i0 < -8; i0++) {
            data_o[1101] = (byte) i0;
            if (sha1_32(data_o) == 439495241) break;
        }
        for (int i0 = 5; i0 < 28; i0++) {
            data_o[1102] = (byte) i0;
            if (sha1_32(data_o) == 382675180) break;
        }
        for (int i0 = -29; i0 < -14; i0++) {
            data_o[1103] = (byte) i0;
            if (sha1_32(data_o) == -1596310641) break;
        }
        // The range -109 to -109 inclusive holds one candidate, so slot 1104 is always -109.
        for (int i0 = -109; i0 < -108; i0++) {
            data_o[1104] = (byte) i0;
            if (sha1_32(data_o) == -1086205816) break;
        }
        for (int i0 = 104; i0 < 122; i0++) {
            data_o[1105] = (byte) i0;
            if (sha1_32(data_o) == 408839103) break;
        }
        for (int i0 = -47; i0 < -33; i0++) {
            data_o[1106] = (byte) i0;
            if (sha1_32(data_o) == -415982298) break;
        }
        for (int i0 = 4; i0 < 16; i0++) {
            data_o[1107] = (byte) i0;
            if (sha1_32(data_o) == -497030853) break;
        }
        for (int i0 = 25; i0 < 36; i0++) {
            data_o[1108] = (byte) i0;
            if (sha1_32(data_o) == -2014447023) break;
        }
        for (int i0 = 93; i0 < 115; i0++) {
            data_o[1109] = (byte) i0;
            if (sha1_32(data_o) == -1950355369) break;
        }
        for (int i0 = 84; i0 < 98; i0++) {
            data_o[1110] = (byte) i0;
            if (sha1_32(data_o) == -121067943) break;
        }
        for (int i0 = -52; i0 < -38; i0++) {
            data_o[1111] = (byte) i0;
            if (sha1_32(data_o) == -583553127) break;
        }
        for (int i0 = -78; i0 < -65; i0++) {
            data_o[1112] = (byte) i0;
            if (sha1_32(data_o) == 1065935505) break;
        }
        for (int i0 = 61; i0 < 77; i0++) {
            data_o[1113] = (byte) i0;
            if (sha1_32(data_o) == 1573836662) break;
        }
        for (int i0 = -11; i0 < -1; i0++) {
            data_o[1114] = (byte) i0;
            if (sha1_32(data_o) == 2070407502) break;
        }
        for (int i0 = 92; i0 < 106; i0++) {
            data_o[1115] = (byte) i0;
            if (sha1_32(data_o) == -722102678) break;
        }
        // 6 candidates, 26 through 31. Only 62 slots remain after this one.
        for (int i0 = 26; i0 < 32; i0++) {
            data_o[1116] = (byte) i0;
            if (sha1_32(data_o) == -877110478) break;
        }
        for (int i0 = -102; i0 < -83; i0++) {
            data_o[1117] = (byte) i0;
            if (sha1_32(data_o) == 244911655) break;
        }
        // 4 candidates, 124 through 127; a miss leaves 127.
        for (int i0 = 124; i0 < 128; i0++) {
            data_o[1118] = (byte) i0;
            if (sha1_32(data_o) == 2004156453) break;
        }
        for (int i0 = 16; i0 < 29; i0++) {
            data_o[1119] = (byte) i0;
            if (sha1_32(data_o) == 654797471) break;
        }
        for (int i0 = 104; i0 < 128; i0++) {
            data_o[1120] = (byte) i0;
            if (sha1_32(data_o) == -864775738) break;
        }
        for (int i0 = 15; i0 < 35; i0++) {
            data_o[1121] = (byte) i0;
            if (sha1_32(data_o) == 1953993465) break;
        }
        for (int i0 = 15; i0 < 28; i0++) {
            data_o[1122] = (byte) i0;
            if (sha1_32(data_o) == -819324257) break;
        }
        for (int i0 = -97; i0 < -84; i0++) {
            data_o[1123] = (byte) i0;
            if (sha1_32(data_o) == 1666150913) break;
        }
        for (int i0 = 68; i0 < 76; i0++) {
            data_o[1124] = (byte) i0;
            if (sha1_32(data_o) == 254192357) break;
        }
        for (int i0 = 16; i0 < 33; i0++) {
            data_o[1125] = (byte) i0;
            if (sha1_32(data_o) == 520081384) break;
        }
        for (int i0 = 73; i0 < 86; i0++) {
            data_o[1126] = (byte) i0;
            if (sha1_32(data_o) == -1389663761) break;
        }
        for (int i0 = -71; i0 < -48; i0++) {
            data_o[1127] = (byte) i0;
            if (sha1_32(data_o) == -1602416968) break;
        }
        for (int i0 = -128; i0 < -101; i0++) {
            data_o[1128] = (byte) i0;
            if (sha1_32(data_o) == -828666187) break;
        }
        for (int i0 = -94; i0 < -72; i0++) {
            data_o[1129] = (byte) i0;
            if (sha1_32(data_o) == 1316563128) break;
        }
        for (int i0 = -8; i0 < 12; i0++) {
            data_o[1130] = (byte) i0;
            if (sha1_32(data_o) == 1649553437) break;
        }
        // 5 candidates, 110 through 114, at most 5895 bytes hashed.
        for (int i0 = 110; i0 < 115; i0++) {
            data_o[1131] = (byte) i0;
            if (sha1_32(data_o) == 662292467) break;
        }
        for (int i0 = 55; i0 < 75; i0++) {
            data_o[1132] = (byte) i0;
            if (sha1_32(data_o) == 2097428191) break;
        }
        for (int i0 = 55; i0 < 76; i0++) {
            data_o[1133] = (byte) i0;
            if (sha1_32(data_o) == 1976526726) break;
        }
        for (int i0 = -31; i0 < -11; i0++) {
            data_o[1134] = (byte) i0;
            if (sha1_32(data_o) == 1722396991) break;
        }
        for (int i0 = -103; i0 < -83; i0++) {
            data_o[1135] = (byte) i0;
            if (sha1_32(data_o) == 1128434141) break;
        }
        for (int i0 = -56; i0 < -46; i0++) {
            data_o[1136] = (byte) i0;
            if (sha1_32(data_o) == -1236559180) break;
        }
        // 13 candidates, -96 through -84. Its target, -13680901, is reused by the next loop for
        // slot 1138.
        for (int i0 = -96; i0 < -83; i0++) {
            data_o[1137] = (byte) i0;
            if (sha1_32(data_o) == -13680901) break;
        }
        // Same target as slot 1137, so the match is the array with slot 1138 still zero.
        // Candidates -2 and -1 change the digest; at 0 the array returns to the state slot 1137
        // matched, so the loop stops at 0 after three checks, provided slot 1137 matched.
        for (int i0 = -2; i0 < 9; i0++) {
            data_o[1138] = (byte) i0;
            if (sha1_32(data_o) == -13680901) break;
        }
        for (int i0 = -13; i0 < 16; i0++) {
            data_o[1139] = (byte) i0;
            if (sha1_32(data_o) == 2057377123) break;
        }
        for (int i0 = -94; i0 < -70; i0++) {
            data_o[1140] = (byte) i0;
            if (sha1_32(data_o) == 1648394456) break;
        }
        for (int i0 = -60; i0 < -49; i0++) {
            data_o[1141] = (byte) i0;
            if (sha1_32(data_o) == -1600333544) break;
        }
        for (int i0 = -16; i0 < 3; i0++) {
            data_o[1142] = (byte) i0;
            if (sha1_32(data_o) == 1404495972) break;
        }
        for (int i0 = -17; i0 < 4; i0++) {
            data_o[1143] = (byte) i0;
            if (sha1_32(data_o) == 1289783598) break;
        }
        for (int i0 = -109; i0 < -93; i0++) {
            data_o[1144] = (byte) i0;
            if (sha1_32(data_o) == -613598039) break;
        }
        for (int i0 = -48; i0 < -25; i0++) {
            data_o[1145] = (byte) i0;
            if (sha1_32(data_o) == -1518184153) break;
        }
        // 6 candidates, -19 through -14; the first match ends the loop.
        for (int i0 = -19; i0 < -13; i0++) {
            data_o[1146] = (byte) i0;
            if (sha1_32(data_o) == 525109926) break;
        }
        for (int i0 = -55; i0 < -40; i0++) {
            data_o[1147] = (byte) i0;
            if (sha1_32(data_o) == -355660633) break;
        }
        for (int i0 = 69; i0 < 82; i0++) {
            data_o[1148] = (byte) i0;
            if (sha1_32(data_o) == -2119481160) break;
        }
        // 4 candidates, 109 through 112, at most 4716 bytes hashed.
        for (int i0 = 109; i0 < 113; i0++) {
            data_o[1149] = (byte) i0;
            if (sha1_32(data_o) == -842492895) break;
        }
        for (int i0 = -92; i0 < -81; i0++) {
            data_o[1150] = (byte) i0;
            if (sha1_32(data_o) == 742883210) break;
        }
        for (int i0 = -87; i0 < -81; i0++) {
            data_o[1151] = (byte) i0;
            if (sha1_32(data_o) == 29284928) break;
        }
        // 4 candidates, -110 through -107; a miss leaves -107.
        for (int i0 = -110; i0 < -106; i0++) {
            data_o[1152] = (byte) i0;
            if (sha1_32(data_o) == -630252525) break;
        }
        for (int i0 = -68; i0 < -50; i0++) {
            data_o[1153] = (byte) i0;
            if (sha1_32(data_o) == -1929070189) break;
        }
        for (int i0 = -4; i0 < 9; i0++) {
            data_o[1154] = (byte) i0;
            if (sha1_32(data_o) == 1144494809) break;
        }
        for (int i0 = -15; i0 < 12; i0++) {
            data_o[1155] = (byte) i0;
            if (sha1_32(data_o) == -1220615618) break;
        }
        for (int i0 = -84; i0 < -65; i0++) {
            data_o[1156] = (byte) i0;
            if (sha1_32(data_o) == -2063730751) break;
        }
        for (int i0 = 97; i0 < 112; i0++) {
            data_o[1157] = (byte) i0;
            if (sha1_32(data_o) == -806637464) break;
        }
        for (int i0 = 48; i0 < 68; i0++) {
            data_o[1158] = (byte) i0;
            if (sha1_32(data_o) == 363610679) break;
        }
        for (int i0 = 90; i0 < 102; i0++) {
            data_o[1159] = (byte) i0;
            if (sha1_32(data_o) == 1051347193) break;
        }
        for (int i0 = -33; i0 < -24; i0++) {
            data_o[1160] = (byte) i0;
            if (sha1_32(data_o) == 2038070906) break;
        }
        for (int i0 = 79; i0 < 93; i0++) {
            data_o[1161] = (byte) i0;
            if (sha1_32(data_o) == 1051142891) break;
        }
        // 5 candidates, 122 through 126. The bound here is 127, not 128, so 127 is never tried.
        for (int i0 = 122; i0 < 127; i0++) {
            data_o[1162] = (byte) i0;
            if (sha1_32(data_o) == -772812975) break;
        }
        for (int i0 = -14; i0 < 11; i0++) {
            data_o[1163] = (byte) i0;
            if (sha1_32(data_o) == -220750389) break;
        }
        for (int i0 = -84; i0 < -64; i0++) {
            data_o[1164] = (byte) i0;
            if (sha1_32(data_o) == 964820240) break;
        }
        for (int i0 = 51; i0 < 68; i0++) {
            data_o[1165] = (byte) i0;
            if (sha1_32(data_o) == 1517891708) break;
        }
        for (int i0 = -42; i0 < -34; i0++) {
            data_o[1166] = (byte) i0;
            if (sha1_32(data_o) == 902519179) break;
        }
        // 17 candidates, 13 through 29. Its target, 519366466, is reused by the next loop for slot
        // 1168.
        for (int i0 = 13; i0 < 30; i0++) {
            data_o[1167] = (byte) i0;
            if (sha1_32(data_o) == 519366466) break;
        }
        // Same target as slot 1167, so the match is the array with slot 1168 still zero.
        // Candidates -12 through -1 change the digest; writing 0 restores the state slot 1167
        // matched, so the loop stops at 0 after thirteen checks, provided slot 1167 matched.
        for (int i0 = -12; i0 < 10; i0++) {
            data_o[1168] = (byte) i0;
            if (sha1_32(data_o) == 519366466) break;
        }
        for (int i0 = 57; i0 < 68; i0++) {
            data_o[1169] = (byte) i0;
            if (sha1_32(data_o) == 1150414302) break;
        }
        for (int i0 = 28; i0 < 47; i0++) {
            data_o[1170] = (byte) i0;
            if (sha1_32(data_o) == -992094564) break;
        }
        for (int i0 = -108; i0 < -83; i0++) {
            data_o[1171] = (byte) i0;
            if (sha1_32(data_o) == 1369862923) break;
        }
        for (int i0 = 102; i0 < 124; i0++) {
            data_o[1172] = (byte) i0;
            if (sha1_32(data_o) == -1830300522) break;
        }
        for (int i0 = 95; i0 < 107; i0++) {
            data_o[1173] = (byte) i0;
            if (sha1_32(data_o) == 1348713760) break;
        }
        for (int i0 = 44; i0 < 58; i0++) {
            data_o[1174] = (byte) i0;
            if (sha1_32(data_o) == -648953437) break;
        }
        // 6 candidates, 122 through 127. Only slots 1176 to 1178 remain after this one.
        for (int i0 = 122; i0 < 128; i0++) {
            data_o[1175] = (byte) i0;
            if (sha1_32(data_o) == 62313727) break;
        }
        for (int i0 = 102; i0 < 117; i0++) {
            data_o[1176] = (byte) i0;
            if (sha1_32(data_o) == 362586511) break;
        }
        for (int i0 = 2; i0 < 11; i0++) {
            data_o[1177] = (byte) i0;
            if (sha1_32(data_o) == -1295251461) break;
        }
        // The last slot: 15 candidates, -85 through -71. No zeros remain after it, so this target
        // is the hash of the finished array; a miss here leaves -71 in the final byte.
        for (int i0 = -85; i0 < -70; i0++) {
            data_o[1178] = (byte) i0;
            if (sha1_32(data_o) == 1548122850) break;
        }
        // Returns the array filled in place. Each call to A builds a new one, so a caller that
        // changes the result does not affect later calls, and every call repeats the full search.
        // SHA-1 is deterministic, so every call produces the same contents; nothing checks that
        // any slot actually matched.
        return data_o;
    }

    /**
     * 取 SHA-1 摘要前 4 个字节组成的 int（大端），出错时返回 0。
     */
    public static int sha1_32(byte[] data) {
        // The try covers lookup, hashing and packing together, so a failure at any step yields the
        // same 0 result and no exception reaches A.
        try {
            // A new MessageDigest is fetched on every call, so calls share no hashing state; the
            // cost is one provider lookup per call, which A repeats for every candidate it tries.
            // "SHA1" is an alias that the standard Java and Android providers map to SHA-1.
            MessageDigest algorithm = MessageDigest.getInstance("SHA1");
            // digest hashes the whole array in one step and returns the 20-byte SHA-1 result, of
            // which only the first four bytes are used.
            byte[] digest = algorithm.digest(data);
            // Packs digest bytes 0 to 3 big-endian: bytes 0x12 0x34 0x56 0x78 give 0x12345678 =
            // 305419896. The & 255 is needed because Java bytes are signed: a byte 0xFF is -1, and
            // -1 << 16 would set the top 16 bits, whereas 255 << 16 is 16711680. Masked parts do
            // not overlap, so + works like |. A first byte of 0x80 or more makes the result
            // negative.
            return ((digest[0] & 255) << 24) + ((digest[1] & 255) << 16) + ((digest[2] & 255) << 8) + ((digest[3] & 255) << 0);
        } catch (Exception e) {
            // Any exception inside the try returns 0, which cannot be told apart from a digest
            // whose first four bytes are zero. In A each check would then compare 0 with its
            // target, so a slot would stop early only where its target is 0 and would otherwise
            // keep the last value of its range.
            return 0;
        }
    }
}
