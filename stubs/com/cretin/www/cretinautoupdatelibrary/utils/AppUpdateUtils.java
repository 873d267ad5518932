// Stand-in for the CretinAutoUpdateLibrary (com.cretin.www.cretinautoupdatelibrary) update entry
// point, a plain working replacement: checkUpdate() compares the offered version code with the
// installed one and tells every added AppUpdateInfoListener whether the installed app is the
// latest. For a newer version it shows the update dialog on the activity in front (version name
// and update log; a forced update has no "later" button and cannot be dismissed) and, on
// confirm, downloads the file at the apk url into the app's files, telling the added
// AppDownloadListeners of its start, progress, completion (with the file's path) or failure on
// the main thread.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;

import com.cretin.www.cretinautoupdatelibrary.interfaces.AppDownloadListener;
import com.cretin.www.cretinautoupdatelibrary.interfaces.AppUpdateInfoListener;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class AppUpdateUtils {
    private static final String TAG = "AppUpdateUtils";
    private static AppUpdateUtils instance;
    private static Context appContext;
    /**
     * The activity in front, which the update dialog is shown on; null while none is.
     */
    private static Activity front;

    private final UpdateConfig updateConfig = new UpdateConfig();
    private final List<AppUpdateInfoListener> updateInfoListeners = new ArrayList<>();
    private final List<AppDownloadListener> downloadListeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private AppUpdateUtils() {
    }

    /**
     * Gives the check the app whose installed version it compares against, and follows which of
     * its activities is in front.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    front = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (front == activity) {
                        front = null;
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    public static synchronized AppUpdateUtils getInstance() {
        if (instance == null) {
            instance = new AppUpdateUtils();
        }
        return instance;
    }

    public UpdateConfig getUpdateConfig() {
        return updateConfig;
    }

    public AppUpdateUtils addAppUpdateInfoListener(AppUpdateInfoListener listener) {
        updateInfoListeners.add(listener);
        return this;
    }

    public AppUpdateUtils addAppDownloadListener(AppDownloadListener listener) {
        downloadListeners.add(listener);
        return this;
    }

    /**
     * Latest when the offered version code is not above the installed one. Without init(), the
     * installed version is unknown and any offered version counts as newer. Call on the main
     * thread.
     */
    public void checkUpdate(DownloadInfo info) {
        boolean latest = info.getProdVersionCode() <= installedVersionCode();
        for (AppUpdateInfoListener listener : new ArrayList<>(updateInfoListeners)) {
            listener.isLatestVersion(latest);
        }
        // With no activity in front, the newer version gets no dialog and nothing more happens;
        // the library opens its own update activity instead.
        if (latest || front == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(front)
                .setTitle("发现新版本 " + (info.getProdVersionName() == null ? "" : info.getProdVersionName()))
                .setMessage(info.getUpdateLog())
                .setPositiveButton("立即更新", null)
                .setCancelable(!info.isForceUpdateFlag());
        if (!info.isForceUpdateFlag()) {
            builder.setNegativeButton("以后再说", null);
        }
        AlertDialog dialog = builder.show();
        Button confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // a forced update keeps the dialog up while it downloads; a failure lets the user retry
        confirm.setOnClickListener(v -> {
            if (!info.isForceUpdateFlag()) {
                dialog.dismiss();
            }
            confirm.setEnabled(false);
            new Thread(() -> download(info.getApkUrl(), () -> confirm.setEnabled(true)), "app-update-download").start();
        });
    }

    private void download(String url, Runnable onFail) {
        report(AppDownloadListener::downloadStart);
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(appContext.getFilesDir(), name == null ? "update.apk" : name);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int reported = -1;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != reported) {
                        reported = progress;
                        report(listener -> listener.downloading(progress));
                    }
                }
            }
            report(listener -> listener.downloadComplete(file.getPath()));
        } catch (IOException e) {
            file.delete();
            main.post(onFail);
            report(listener -> listener.downloadFail(String.valueOf(e.getMessage())));
        }
    }

    private void report(Consumer<AppDownloadListener> event) {
        main.post(() -> {
            for (AppDownloadListener listener : new ArrayList<>(downloadListeners)) {
                event.accept(listener);
            }
        });
    }

    private static long installedVersionCode() {
        if (appContext == null) {
            Log.w(TAG, "init(Context) was not called; installed version unknown");
            return Long.MIN_VALUE;
        }
        try {
            PackageInfo pi = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pi.getLongVersionCode() : pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return Long.MIN_VALUE;
        }
    }
}
