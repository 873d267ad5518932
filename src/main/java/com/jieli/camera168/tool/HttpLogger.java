/*
 * Passes OkHttp log lines to JL_Log under the tag "okHttp" only while the static flag set by
 * setLog is on; the flag starts off.
 */
package com.jieli.camera168.tool;

import com.jieli.camera168.util.JL_Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * @Description: 日志打印
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {

    private static boolean isLog = false;

    public static void setLog(boolean log) {
        isLog = log;
    }

    @Override
    public void log(String message) {
        if (isLog) {
            JL_Log.i("okHttp", message);
        }
    }
}
