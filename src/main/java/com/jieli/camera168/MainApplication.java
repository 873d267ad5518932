/*
 * Keeps the running Application in a static field for code that needs a context, and switches off
 * log-file saving and HTTP logging at start.
 */
package com.jieli.camera168;

import android.app.Application;
import android.content.Context;

import com.jieli.camera168.tool.HttpLogger;
import com.jieli.camera168.util.JL_Log;

/** The camera app: keeps itself for the helpers that need a context. */
public class MainApplication extends Application {
    private static MainApplication sApplication;

    public static MainApplication getApplication() {
        return sApplication;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here as well as in onCreate, because attachBaseContext runs first; code running
        // before onCreate then already gets a non-null instance.
        sApplication = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        JL_Log.setIsSaveLogFile(false);
        HttpLogger.setLog(false);
    }
}
