/*
 * Two stateless helpers: one reads the platform status bar height from its dimension resource, the
 * other turns on light-status-bar mode for an activity's window.
 */
package com.quararia.commonui.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status bar helper.
 */
public class QMUIStatusBarHelper {

    /**
     * The status bar height in pixels, 0 when the system does not say.
     */
    public static int getStatusbarHeight(Context context) {
        // Looks the dimension up by name in the android package. getIdentifier returns 0 when no
        // such resource exists, which gives the 0 fallback.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Dark status bar icons over a light page; false where the system cannot do it (before
     * Android 6).
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // ORs the flag into the current value, so any other system UI flags already set stay as
        // they are.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
