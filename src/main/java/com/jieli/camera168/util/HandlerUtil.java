/*
 * Posts runnables to one shared Handler on the main looper, so they run on the UI thread after at
 * least delayMs.
 */
package com.jieli.camera168.util;

import android.os.Handler;
import android.os.Looper;

/** Runs code later on the main thread. */
public class HandlerUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMs) {
        HANDLER.postDelayed(runnable, delayMs);
    }
}
