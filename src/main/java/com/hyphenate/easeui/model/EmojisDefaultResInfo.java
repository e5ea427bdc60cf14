/*
 * Holds a fixed catalogue of one hundred emoticons as two parallel static arrays: one of Android
 * drawable resource IDs and one of bracketed text tokens. Entry i of the icon array and entry i of
 * the text array describe the same emoticon, because both initializers list their named constants
 * in the same order, 1 through 100. The class keeps no instance state. Everything is built once
 * when the class is initialized and read back through two static getters. A caller that needs the
 * icon for a token, or the token for an icon, uses the same index in both arrays, so the two lists
 * have to be edited together and kept the same length.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.R;

/**
 * Only static members are declared and no constructor is written, so Java supplies a public
 * no-argument one. An instance would carry no data of its own, and all reads go through the static
 * getters at the bottom of the class.
 */
public class EmojisDefaultResInfo {

    /**
     * Each constant copies one generated drawable ID from the R class. The number in the field
     * name matches the number in the drawable name and is one more than the position the value
     * takes in emojisIcons: res_expression_1 sits at index 0 and res_expression_100 at index 99.
     * Adding an icon needs a matching drawable resource, or the R reference will not compile.
     */
    private static final int res_expression_1 = R.drawable.expression_1;
    private static final int res_expression_2 = R.drawable.expression_2;
    private static final int res_expression_3 = R.drawable.expression_3;
    private static final int res_expression_4 = R.drawable.expression_4;
    private static final int res_expression_5 = R.drawable.expression_5;
    private static final int res_expression_6 = R.drawable.expression_6;
    private static final int res_expression_7 = R.drawable.expression_7;
    private static final int res_expression_8 = R.drawable.expression_8;
    private static final int res_expression_9 = R.drawable.expression_9;
    private static final int res_expression_10 = R.drawable.expression_10;
    private static final int res_expression_11 = R.drawable.expression_11;
    private static final int res_expression_12 = R.drawable.expression_12;
    private static final int res_expression_13 = R.drawable.expression_13;
    private static final int res_expression_14 = R.drawable.expression_14;
    private static final int res_expression_15 = R.drawable.expression_15;
    private static final int res_expression_16 = R.drawable.expression_16;
    private static final int res_expression_17 = R.drawable.expression_17;
    private static final int res_expression_18 = R.drawable.expression_18;
    private static final int res_expression_19 = R.drawable.expression_19;
    private static final int res_expression_20 = R.drawable.expression_20;
    private static final int res_expression_21 = R.drawable.expression_21;
    private static final int res_expression_22 = R.drawable.expression_22;
    private static final int res_expression_23 = R.drawable.expression_23;
    private static final int res_expression_24 = R.drawable.expression_24;
    private static final int res_expression_25 = R.drawable.expression_25;
    private static final int res_expression_26 = R.drawable.expression_26;
    private static final int res_expression_27 = R.drawable.expression_27;
    private static final int res_expression_28 = R.drawable.expression_28;
    private static final int res_expression_29 = R.drawable.expression_29;
    private static final int res_expression_30 = R.drawable.expression_30;
    private static final int res_expression_31 = R.drawable.expression_31;
    private static final int res_expression_32 = R.drawable.expression_32;
    private static final int res_expression_33 = R.drawable.expression_33;
    private static final int res_expression_34 = R.drawable.expression_34;
    private static final int res_expression_35 = R.drawable.expression_35;
    private static final int res_expression_36 = R.drawable.expression_36;
    private static final int res_expression_37 = R.drawable.expression_37;
    private static final int res_expression_38 = R.drawable.expression_38;
    private static final int res_expression_39 = R.drawable.expression_39;
    private static final int res_expression_40 = R.drawable.expression_40;
    private static final int res_expression_41 = R.drawable.expression_41;
    private static final int res_expression_42 = R.drawable.expression_42;
    private static final int res_expression_43 = R.drawable.expression_43;
    private static final int res_expression_44 = R.drawable.expression_44;
    private static final int res_expression_45 = R.drawable.expression_45;
    private static final int res_expression_46 = R.drawable.expression_46;
    private static final int res_expression_47 = R.drawable.expression_47;
    private static final int res_expression_48 = R.drawable.expression_48;
    private static final int res_expression_49 = R.drawable.expression_49;
    private static final int res_expression_50 = R.drawable.expression_50;
    private static final int res_expression_51 = R.drawable.expression_51;
    private static final int res_expression_52 = R.drawable.expression_52;
    private static final int res_expression_53 = R.drawable.expression_53;
    private static final int res_expression_54 = R.drawable.expression_54;
    private static final int res_expression_55 = R.drawable.expression_55;
    private static final int res_expression_56 = R.drawable.expression_56;
    private static final int res_expression_57 = R.drawable.expression_57;
    private static final int res_expression_58 = R.drawable.expression_58;
    private static final int res_expression_59 = R.drawable.expression_59;
    private static final int res_expression_60 = R.drawable.expression_60;
    private static final int res_expression_61 = R.drawable.expression_61;
    private static final int res_expression_62 = R.drawable.expression_62;
    private static final int res_expression_63 = R.drawable.expression_63;
    private static final int res_expression_64 = R.drawable.expression_64;
    private static final int res_expression_65 = R.drawable.expression_65;
    private static final int res_expression_66 = R.drawable.expression_66;
    private static final int res_expression_67 = R.drawable.expression_67;
    private static final int res_expression_68 = R.drawable.expression_68;
    private static final int res_expression_69 = R.drawable.expression_69;
    private static final int res_expression_70 = R.drawable.expression_70;
    private static final int res_expression_71 = R.drawable.expression_71;
    private static final int res_expression_72 = R.drawable.expression_72;
    private static final int res_expression_73 = R.drawable.expression_73;
    private static final int res_expression_74 = R.drawable.expression_74;
    private static final int res_expression_75 = R.drawable.expression_75;
    private static final int res_expression_76 = R.drawable.expression_76;
    private static final int res_expression_77 = R.drawable.expression_77;
    private static final int res_expression_78 = R.drawable.expression_78;
    private static final int res_expression_79 = R.drawable.expression_79;
    private static final int res_expression_80 = R.drawable.expression_80;
    private static final int res_expression_81 = R.drawable.expression_81;
    private static final int res_expression_82 = R.drawable.expression_82;
    private static final int res_expression_83 = R.drawable.expression_83;
    private static final int res_expression_84 = R.drawable.expression_84;
    private static final int res_expression_85 = R.drawable.expression_85;
    private static final int res_expression_86 = R.drawable.expression_86;
    private static final int res_expression_87 = R.drawable.expression_87;
    private static final int res_expression_88 = R.drawable.expression_88;
    private static final int res_expression_89 = R.drawable.expression_89;
    private static final int res_expression_90 = R.drawable.expression_90;
    private static final int res_expression_91 = R.drawable.expression_91;
    private static final int res_expression_92 = R.drawable.expression_92;
    private static final int res_expression_93 = R.drawable.expression_93;
    private static final int res_expression_94 = R.drawable.expression_94;
    private static final int res_expression_95 = R.drawable.expression_95;
    private static final int res_expression_96 = R.drawable.expression_96;
    private static final int res_expression_97 = R.drawable.expression_97;
    private static final int res_expression_98 = R.drawable.expression_98;
    private static final int res_expression_99 = R.drawable.expression_99;
    /**
     * Last icon constant. The catalogue stops at 100 here, and the text side stops at
     * text_expression_100, so both arrays end up with length 100. Appending a new entry at the end
     * of both lists keeps every existing pairing. Inserting one anywhere else shifts all later
     * indexes, unless the same insertion is made at the same position on the text side.
     */
    private static final int res_expression_100 = R.drawable.expression_100;

    /**
     * Lists the icon constants in ascending order, which fixes the index that pairs each icon with
     * its text. This initializer must stay below the res_expression fields. Java rejects a
     * simple-name read of a static field inside an initializer placed before that field's
     * declaration, so moving the array above them would fail to compile. Example: emojisIcons[2]
     * is R.drawable.expression_3, the partner of emojisTexts[2].
     */
    private static final int[] emojisIcons = {res_expression_1,
            res_expression_2,
            res_expression_3,
            res_expression_4,
            res_expression_5,
            res_expression_6,
            res_expression_7,
            res_expression_8,
            res_expression_9,
            res_expression_10,
            res_expression_11,
            res_expression_12,
            res_expression_13,
            res_expression_14,
            res_expression_15,
            res_expression_16,
            res_expression_17,
            res_expression_18,
            res_expression_19,
            res_expression_20,
            res_expression_21,
            res_expression_22,
            res_expression_23,
            res_expression_24,
            res_expression_25,
            res_expression_26,
            res_expression_27,
            res_expression_28,
            res_expression_29,
            res_expression_30,
            res_expression_31,
            res_expression_32,
            res_expression_33,
            res_expression_34,
            res_expression_35,
            res_expression_36,
            res_expression_37,
            res_expression_38,
            res_expression_39,
            res_expression_40,
            res_expression_41,
            res_expression_42,
            res_expression_43,
            res_expression_44,
            res_expression_45,
            res_expression_46,
            res_expression_47,
            res_expression_48,
            res_expression_49,
            res_expression_50,
            res_expression_51,
            res_expression_52,
            res_expression_53,
            res_expression_54,
            res_expression_55,
            res_expression_56,
            res_expression_57,
            res_expression_58,
            res_expression_59,
            res_expression_60,
            res_expression_61,
            res_expression_62,
            res_expression_63,
            res_expression_64,
            res_expression_65,
            res_expression_66,
            res_expression_67,
            res_expression_68,
            res_expression_69,
            res_expression_70,
            res_expression_71,
            res_expression_72,
            res_expression_73,
            res_expression_74,
            res_expression_75,
            res_expression_76,
            res_expression_77,
            res_expression_78,
            res_expression_79,
            res_expression_80,
            res_expression_81,
            res_expression_82,
            res_expression_83,
            res_expression_84,
            res_expression_85,
            res_expression_86,
            res_expression_87,
            res_expression_88,
            res_expression_89,
            res_expression_90,
            res_expression_91,
            res_expression_92,
            res_expression_93,
            res_expression_94,
            res_expression_95,
            res_expression_96,
            res_expression_97,
            res_expression_98,
            res_expression_99,
            res_expression_100
    };

    /**
     * Each text token stores its square brackets as part of the value; this class adds or strips
     * none. All one hundred values are different from one another, so a given token matches a
     * single index. Only the [NO] and [OK] entries use Latin letters, both stored in upper case.
     */
    private static final String text_expression_1 = "[微笑]";
    private static final String text_expression_2 = "[撇嘴]";
    private static final String text_expression_3 = "[色]";
    private static final String text_expression_4 = "[发呆]";
    private static final String text_expression_5 = "[得意]";
    private static final String text_expression_6 = "[流泪]";
    private static final String text_expression_7 = "[害羞]";
    private static final String text_expression_8 = "[闭嘴]";
    private static final String text_expression_9 = "[睡]";
    private static final String text_expression_10 = "[大哭]";
    private static final String text_expression_11 = "[尴尬]";
    private static final String text_expression_12 = "[发怒]";
    private static final String text_expression_13 = "[调皮]";
    private static final String text_expression_14 = "[呲牙]";
    private static final String text_expression_15 = "[惊讶]";
    private static final String text_expression_16 = "[难过]";
    private static final String text_expression_17 = "[酷]";
    private static final String text_expression_18 = "[冷汗]";
    private static final String text_expression_19 = "[抓狂]";
    private static final String text_expression_20 = "[吐]";
    private static final String text_expression_21 = "[偷笑]";
    private static final String text_expression_22 = "[愉快]";
    private static final String text_expression_23 = "[白眼]";
    private static final String text_expression_24 = "[傲慢]";
    private static final String text_expression_25 = "[饥饿]";
    private static final String text_expression_26 = "[困]";
    private static final String text_expression_27 = "[惊恐]";
    private static final String text_expression_28 = "[流汗]";
    private static final String text_expression_29 = "[憨笑]";
    private static final String text_expression_30 = "[悠闲]";
    private static final String text_expression_31 = "[奋斗]";
    private static final String text_expression_32 = "[咒骂]";
    private static final String text_expression_33 = "[疑问]";
    private static final String text_expression_34 = "[嘘]";
    private static final String text_expression_35 = "[晕]";
    private static final String text_expression_36 = "[疯了]";
    private static final String text_expression_37 = "[衰]";
    private static final String text_expression_38 = "[骷髅]";
    private static final String text_expression_39 = "[敲打]";
    private static final String text_expression_40 = "[再见]";
    private static final String text_expression_41 = "[擦汗]";
    private static final String text_expression_42 = "[抠鼻]";
    private static final String text_expression_43 = "[鼓掌]";
    /**
     * Token lengths differ. Counted in Java chars, "[色]" is 3 long and this token is 5. That makes
     * it the longest in the list, together with the three other five-char tokens for entries 46,
     * 47 and 51. Code that scans text for these tokens therefore cannot assume a fixed width.
     */
    private static final String text_expression_44 = "[糗大了]";
    private static final String text_expression_45 = "[坏笑]";
    private static final String text_expression_46 = "[左哼哼]";
    private static final String text_expression_47 = "[右哼哼]";
    private static final String text_expression_48 = "[哈欠]";
    private static final String text_expression_49 = "[鄙视]";
    private static final String text_expression_50 = "[委屈]";
    private static final String text_expression_51 = "[快哭了]";
    private static final String text_expression_52 = "[阴险]";
    private static final String text_expression_53 = "[亲亲]";
    private static final String text_expression_54 = "[吓]";
    private static final String text_expression_55 = "[可怜]";
    private static final String text_expression_56 = "[菜刀]";
    private static final String text_expression_57 = "[西瓜]";
    private static final String text_expression_58 = "[啤酒]";
    private static final String text_expression_59 = "[篮球]";
    private static final String text_expression_60 = "[乒乓]";
    private static final String text_expression_61 = "[咖啡]";
    private static final String text_expression_62 = "[饭]";
    private static final String text_expression_63 = "[猪头]";
    private static final String text_expression_64 = "[玫瑰]";
    private static final String text_expression_65 = "[凋谢]";
    private static final String text_expression_66 = "[嘴唇]";
    private static final String text_expression_67 = "[爱心]";
    private static final String text_expression_68 = "[心碎]";
    private static final String text_expression_69 = "[蛋糕]";
    private static final String text_expression_70 = "[闪电]";
    private static final String text_expression_71 = "[炸弹]";
    /**
     * This token uses the same character that ends text_expression_56. Because the opening bracket
     * is part of both values, the string "[刀]" is not a substring of "[菜刀]": there the bracket is
     * followed by a different character. A plain contains or indexOf search for one token
     * therefore does not match the other.
     */
    private static final String text_expression_72 = "[刀]";
    private static final String text_expression_73 = "[足球]";
    private static final String text_expression_74 = "[瓢虫]";
    private static final String text_expression_75 = "[便便]";
    private static final String text_expression_76 = "[月亮]";
    private static final String text_expression_77 = "[太阳]";
    private static final String text_expression_78 = "[礼物]";
    private static final String text_expression_79 = "[拥抱]";
    private static final String text_expression_80 = "[强]";
    private static final String text_expression_81 = "[弱]";
    private static final String text_expression_82 = "[握手]";
    private static final String text_expression_83 = "[胜利]";
    private static final String text_expression_84 = "[抱拳]";
    private static final String text_expression_85 = "[勾引]";
    private static final String text_expression_86 = "[拳头]";
    private static final String text_expression_87 = "[差劲]";
    private static final String text_expression_88 = "[爱你]";
    /**
     * [NO] and [OK] sit at indexes 88 and 89 of emojisTexts. Their icons are therefore
     * emojisIcons[88] and emojisIcons[89], which are R.drawable.expression_89 and
     * R.drawable.expression_90.
     */
    private static final String text_expression_89 = "[NO]";
    private static final String text_expression_90 = "[OK]";
    private static final String text_expression_91 = "[爱情]";
    private static final String text_expression_92 = "[飞吻]";
    private static final String text_expression_93 = "[跳跳]";
    private static final String text_expression_94 = "[发抖]";
    private static final String text_expression_95 = "[怄火]";
    private static final String text_expression_96 = "[转圈]";
    private static final String text_expression_97 = "[磕头]";
    private static final String text_expression_98 = "[回头]";
    private static final String text_expression_99 = "[跳绳]";
    /**
     * Final text token, at index 99 of emojisTexts and paired with res_expression_100. The text
     * count has to equal the icon count of 100 for the index pairing to cover every entry at both
     * ends.
     */
    private static final String text_expression_100 = "[投降]";

    /**
     * Orders the text constants exactly as emojisIcons orders the icon constants, so
     * emojisTexts[i] names the emoticon drawn by emojisIcons[i]; for i = 0 that is
     * text_expression_1 with res_expression_1. As with the icon array, this initializer must come
     * after the fields it names. Nothing in the class checks the two arrays against each other.
     * Reordering one without the other still compiles, but it pairs tokens with the wrong
     * pictures.
     */
    private static final String[] emojisTexts = {
            text_expression_1,
            text_expression_2,
            text_expression_3,
            text_expression_4,
            text_expression_5,
            text_expression_6,
            text_expression_7,
            text_expression_8,
            text_expression_9,
            text_expression_10,
            text_expression_11,
            text_expression_12,
            text_expression_13,
            text_expression_14,
            text_expression_15,
            text_expression_16,
            text_expression_17,
            text_expression_18,
            text_expression_19,
            text_expression_20,
            text_expression_21,
            text_expression_22,
            text_expression_23,
            text_expression_24,
            text_expression_25,
            text_expression_26,
            text_expression_27,
            text_expression_28,
            text_expression_29,
            text_expression_30,
            text_expression_31,
            text_expression_32,
            text_expression_33,
            text_expression_34,
            text_expression_35,
            text_expression_36,
            text_expression_37,
            text_expression_38,
            text_expression_39,
            text_expression_40,
            text_expression_41,
            text_expression_42,
            text_expression_43,
            text_expression_44,
            text_expression_45,
            text_expression_46,
            text_expression_47,
            text_expression_48,
            text_expression_49,
            text_expression_50,
            text_expression_51,
            text_expression_52,
            text_expression_53,
            text_expression_54,
            text_expression_55,
            text_expression_56,
            text_expression_57,
            text_expression_58,
            text_expression_59,
            text_expression_60,
            text_expression_61,
            text_expression_62,
            text_expression_63,
            text_expression_64,
            text_expression_65,
            text_expression_66,
            text_expression_67,
            text_expression_68,
            text_expression_69,
            text_expression_70,
            text_expression_71,
            text_expression_72,
            text_expression_73,
            text_expression_74,
            text_expression_75,
            text_expression_76,
            text_expression_77,
            text_expression_78,
            text_expression_79,
            text_expression_80,
            text_expression_81,
            text_expression_82,
            text_expression_83,
            text_expression_84,
            text_expression_85,
            text_expression_86,
            text_expression_87,
            text_expression_88,
            text_expression_89,
            text_expression_90,
            text_expression_91,
            text_expression_92,
            text_expression_93,
            text_expression_94,
            text_expression_95,
            text_expression_96,
            text_expression_97,
            text_expression_98,
            text_expression_99,
            text_expression_100
    };
    /**
     * Returns the icon array held in the static field itself, the same object on every call. The
     * result is never null and has 100 entries, with valid indexes 0 to 99. The same index into
     * getEmojisText gives the matching token. For example, index 89 yields
     * R.drawable.expression_90 here and "[OK]" there.
     */
    public static int[] getEmojisIcon(){
        return emojisIcons;
    }

    /**
     * Returns the text array held in the static field itself, the same object on every call, never
     * null and 100 entries long. To find the icon for a token, locate its index here and read that
     * index from getEmojisIcon. Because the tokens are distinct, the search yields at most one
     * index. A token that is not in the list has no icon in this catalogue.
     */
    public static String[] getEmojisText(){
        return emojisTexts;
    }
}
