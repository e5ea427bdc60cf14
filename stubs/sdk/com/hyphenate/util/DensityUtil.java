// Stand-in for the Hyphenate SDK's com.hyphenate.util.DensityUtil (SDK not served on Maven Central).
package com.hyphenate.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
