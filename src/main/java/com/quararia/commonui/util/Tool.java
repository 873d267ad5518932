/*
 * Multiplies by the display density and adds 0.5 before truncating, which rounds. For example, 10
 * dp at density 1.75 gives 17.5 + 0.5 = 18 px.
 */
package com.quararia.commonui.util;

import android.content.Context;

/**
 * Unit conversions for the widgets.
 */
public class Tool {

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
