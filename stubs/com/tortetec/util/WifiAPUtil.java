// Stand-in for the dash-camera kit's WifiAPUtil (vendor kit): WPS push-button pairing with the
// camera. There is no radio here, so the stand-in pairs with the camera itself: the camera
// (standin.tortetec.CameraStandIn, at the kit's address) hands over its network name and
// passphrase, as WPS does, and the phone joins that network through the WifiManager. The
// result reaches the listener given last later, on the main thread, as the platform's WPS answers.
package com.tortetec.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.tortetec.nvtkit.NVTKitModel;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WifiAPUtil {
    public static boolean mWpsComplete = false;

    private static WifiManager wifiManager;
    private static WifiListener listener;
    /** The pairing whose answer is awaited; stopWps ends it. */
    private static final AtomicInteger pairing = new AtomicInteger();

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
        final int id = pairing.incrementAndGet();
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStarted(null));
        new Thread(() -> {
            // the camera's network, as it hands it over; no answer: no camera to pair with
            final Map network = NVTKitModel.qrySSID();
            main.post(() -> {
                if (id != pairing.get()) {
                    return;
                }
                if (network == null || network.get("ssid") == null) {
                    callback.onFailed(WifiManager.WPS_TIMED_OUT);
                    return;
                }
                WifiConfiguration config = new WifiConfiguration();
                config.SSID = "\"" + network.get("ssid") + "\"";
                config.preSharedKey = "\"" + network.get("passphrase") + "\"";
                config.networkId = wifiManager.addNetwork(config);
                wifiManager.connect(config, null);
                callback.onSucceeded();
            });
        }, "WPS").start();
    }

    public static void stopWps() {
        pairing.incrementAndGet();
    }
}
