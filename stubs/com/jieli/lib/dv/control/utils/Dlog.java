// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): the SDK's logger.
package com.jieli.lib.dv.control.utils;

import android.util.Log;

public class Dlog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
