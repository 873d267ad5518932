/*
 * Stateless helpers that read the display metrics or pass through to CommonUtil and FileUtil, so
 * the time ruler code uses one entry point.
 */
package com.jieli.camera168.ui.widget.timeRuler;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.FileUtil;

/** Screen and size helpers of the time ruler. */
public class TimeRulerUtil {

    /** [width, height, density] of the screen. */
    public static float[] getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width and height are pixel counts widened to float; density is the dp-to-px factor,
        // where 2.0 means 1dp equals 2px.
        return new float[]{dm.widthPixels, dm.heightPixels, dm.density};
    }

    public static int dp2px(Context context, int dp) {
        return CommonUtil.dp2px(context, dp);
    }

    public static int sp2px(Context context, int sp) {
        return CommonUtil.sp2px(context, sp);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // Scaling is left to FileUtil.scaleBitmap; no checks are added here.
        return FileUtil.scaleBitmap(bitmap, scale);
    }
}
