// Stand-in for the DCloud uni-app mini-program SDK's DCUniMPSDK (not served). No mini-program runs:
// releasing a package checks that its .wgt file exists and answers code 1 (or -1 with the reason) on
// the main thread; startApp records what it was asked to open; closeCurrentApp ends that record and
// calls the close callback with the app id.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;

public final class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCloseCallBack closeCallBack;
    private String runningAppid;
    private String runningPage;
    private JSONObject runningArguments;

    private DCUniMPSDK() {
    }

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public void releaseWgtToRunPathFromePath(String appid, String wgtPath, ReleaseCallBack callBack) {
        boolean found = wgtPath != null && new File(wgtPath).isFile();
        handler.post(() -> {
            if (found) {
                callBack.onCallBack(1, appid);
            } else {
                callBack.onCallBack(-1, "no mini-program package at " + wgtPath);
            }
        });
    }

    public void startApp(Context context, String appid, Class<?> splashClass, String redirectPath, JSONObject arguments) {
        runningAppid = appid;
        runningPage = redirectPath;
        runningArguments = arguments;
    }

    public void setUniMPOnCloseCallBack(OnCloseCallBack callBack) {
        closeCallBack = callBack;
    }

    /** The id of the mini-program startApp opened last, or null when none is open. */
    public String getRunningAppid() {
        return runningAppid;
    }

    public String getRunningPage() {
        return runningPage;
    }

    public JSONObject getRunningArguments() {
        return runningArguments;
    }

    /** Not called by the app: the user closing the open mini-program. */
    public void closeCurrentApp() {
        String appid = runningAppid;
        runningAppid = null;
        runningPage = null;
        runningArguments = null;
        if (appid != null && closeCallBack != null) {
            closeCallBack.onClose(appid);
        }
    }

    public interface ReleaseCallBack {
        Object onCallBack(int code, Object result);
    }

    public interface OnCloseCallBack {
        void onClose(String appid);
    }
}
