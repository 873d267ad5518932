// Stand-in for the dash-camera kit's WifiAPUtil (vendor kit): WPS pairing, handed on to the
// platform's WifiManager.startWps, which reports to the listener given last.
package com.tortetec.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;

public class WifiAPUtil {
    public static boolean mWpsComplete = false;

    private static WifiManager wifiManager;
    private static WifiListener listener;

    private static final WifiManager.WpsCallback callback = new WifiManager.WpsCallback() {
        @Override
        public void onStarted(String pin) {
            listener.onWpsCallback("WPS onStarted");
        }

        @Override
        public void onSucceeded() {
            mWpsComplete = true;
            listener.onWpsCallback("WPS onSucceeded");
        }

        @Override
        public void onFailed(int reason) {
            listener.onWpsCallback("WPS onFailed " + reason);
        }
    };

    public WifiAPUtil(Context context, WifiListener wifiListener) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        listener = wifiListener;
    }

    public static void startWps() {
        mWpsComplete = false;
        WpsInfo info = new WpsInfo();
        info.setup = WpsInfo.PBC;
        wifiManager.startWps(info, callback);
    }

    public static void stopWps() {
        wifiManager.cancelWps(null);
    }
}
