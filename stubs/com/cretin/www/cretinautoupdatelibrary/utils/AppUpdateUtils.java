// Stand-in for the CretinAutoUpdateLibrary (com.cretin.www.cretinautoupdatelibrary) update entry
// point: checkUpdate() compares the offered version code with the installed one and tells every
// added AppUpdateInfoListener whether the installed app is the latest. It shows no update dialog
// and downloads nothing, so the AppDownloadListeners are kept but never called.
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.cretin.www.cretinautoupdatelibrary.interfaces.AppDownloadListener;
import com.cretin.www.cretinautoupdatelibrary.interfaces.AppUpdateInfoListener;
import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateUtils {
    private static final String TAG = "AppUpdateUtils";
    private static AppUpdateUtils instance;
    private static Context appContext;

    private final UpdateConfig updateConfig = new UpdateConfig();
    private final List<AppUpdateInfoListener> updateInfoListeners = new ArrayList<>();
    private final List<AppDownloadListener> downloadListeners = new ArrayList<>();

    private AppUpdateUtils() {
    }

    /** Gives the check the app whose installed version it compares against. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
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
     * installed version is unknown and any offered version counts as newer.
     */
    public void checkUpdate(DownloadInfo info) {
        boolean latest = info.getProdVersionCode() <= installedVersionCode();
        for (AppUpdateInfoListener listener : new ArrayList<>(updateInfoListeners)) {
            listener.isLatestVersion(latest);
        }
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
