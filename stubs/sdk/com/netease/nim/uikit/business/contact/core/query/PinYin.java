// Stand-in for the NetEase NIM UIKit module (a NIM demo module, not served): the pinyin table for contact search (not used
// by the app's screens, so nothing is loaded).
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {
    public static void init(Context context) {
    }

    public static void validate() {
    }
}
