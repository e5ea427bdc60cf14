// Stand-in for the NetEase NIM UIKit module (a NIM demo module, not served): the longest side of a picture's thumbnail:
// half the screen width.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.res.Resources;

public class MsgViewHolderThumbBase {
    public static int getImageMaxEdge() {
        return Resources.getSystem().getDisplayMetrics().widthPixels / 2;
    }
}
