/*
 * Converts a size in density-independent units to whole pixels, using the display density of the
 * given context.
 */
package com.xh.baselibrary.util;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class ScreenUtils {

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 5 dp at density
        // 1.75 is 8.75, plus 0.5 gives 9.25, which is cast to 9.
        return (int) (dpValue * scale + 0.5f);
    }
}
