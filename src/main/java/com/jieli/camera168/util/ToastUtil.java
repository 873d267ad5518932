/*
 * Shows toasts from any thread by posting Toast.makeText to a main-looper Handler, always with the
 * application from MainApplication.getApplication. If there is no application or no text, nothing
 * is shown.
 */
package com.jieli.camera168.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jieli.camera168.MainApplication;

/** Shows toasts on the main thread. */
public class ToastUtil {
    private static final String TAG = "ToastUtil";
    /**
     * A Handler on the main looper, so the toast is always made and shown on the UI thread,
     * whatever thread calls.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showToastShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showToastShort(int resId) {
        // The resource is resolved through the application; when there is none, nothing is shown.
        MainApplication app = MainApplication.getApplication();
        if (app != null) {
            show(app.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showToastLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showToastShortAndLog(String text) {
        // The text is logged even when the toast is then dropped.
        JL_Log.w(TAG, text);
        show(text, Toast.LENGTH_SHORT);
    }

    private static void show(final String text, final int duration) {
        final MainApplication app = MainApplication.getApplication();
        // Returns silently when there is no application or no text.
        if (app == null || text == null) return;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, text, duration).show();
            }
        });
    }
}
