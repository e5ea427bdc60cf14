/*
 * Converts dp to pixels with the application's display density, rounding to the nearest pixel.
 */
package com.elmerio.utils;

import com.elmerio.MMApplication;

public final class DensityUtils {

    public static int dpToPx(float dp) {
        return (int) (dp * MMApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }
}
