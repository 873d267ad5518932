/*
 * Sends asynchronous GET requests through one lazily built OkHttp client, with basic logging, a 10
 * s connect timeout and a 30 s read timeout.
 */
package com.jieli.camera168.tool;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

/** HTTP GETs to the camera (its files on port 8080). */
public class HttpManager {
    private static OkHttpClient sClient;

    /**
     * Synchronized so that concurrent first calls build only one client, which every later request
     * reuses.
     */
    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .build();
        }
        return sClient;
    }

    /** Fetches the URL; the callback runs on OkHttp's thread. */
    public static void downloadFile(String url, Callback callback) {
        if (url == null) {
            // A null URL fails at once on the caller's thread and passes a null Call, so a
            // callback cannot rely on getting a Call.
            callback.onFailure(null, new java.io.IOException("no url"));
            return;
        }
        client().newCall(new Request.Builder().url(url).get().build()).enqueue(callback);
    }
}
