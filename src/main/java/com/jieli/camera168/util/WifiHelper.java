/*
 * Wraps the platform WifiManager in a singleton tied to the application context. It turns on and
 * scans Wi-Fi, filters scan results and saved networks by SSID prefix, joins or forgets networks,
 * and reads the gateway of the joined network. Connection and error events reach callbacks through
 * notifyWifiConnect and notifyWifiError, which post to the main thread and walk a copy of
 * mCallbacks, so a callback may unregister itself while being called. getInstance falls back to
 * init with MainApplication when needed, and returns null if there is no application yet.
 */
package com.jieli.camera168.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jieli.camera168.MainApplication;
import com.jieli.camera168.tool.SystemHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone's Wi-Fi: scans for the cameras' access points (SSIDs starting with WIFI_PREFIX),
 * joins and forgets networks, and hands connection events on to the registered callbacks.
 */
public class WifiHelper {
    private static final String TAG = "WifiHelper";
    /** The SSID prefix of the cameras' access points. */
    public static final String WIFI_PREFIX = "wifi_camera_";
    public static final String KEY_WPA = "WPA";

    private static volatile WifiHelper instance;
    /**
     * Always the application context, so the singleton holds no activity.
     */
    private final Context mContext;
    /**
     * May be null if the service is missing; every instance method checks before use.
     */
    private final WifiManager mWifiManager;
    /**
     * Registered listeners in registration order, without duplicates.
     */
    private final List<OnWifiCallBack> mCallbacks = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface OnWifiCallBack {
        void onConnected(WifiInfo info);

        void onError(int code);
    }

    private WifiHelper(Context context) {
        mContext = context.getApplicationContext();
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }

    public static void init(Context context) {
        // Replaces the instance when a different application context is passed, so the helper
        // always wraps the current one.
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new WifiHelper(context);
        }
    }

    /** The helper; made on the application if init was not called. */
    public static WifiHelper getInstance() {
        if (instance == null && MainApplication.getApplication() != null) {
            init(MainApplication.getApplication());
        }
        // Still null when init was never called and there is no application.
        return instance;
    }

    /** The SSID without the quotes the platform may add. */
    public static String formatSSID(String ssid) {
        // Strips one pair of surrounding quotes, so "\"cam\"" gives cam. The length check keeps a
        // lone quote unchanged.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetWorkConnectedType(Context context, int type) {
        NetworkInfo info = getNetworkInfo(context);
        // True only when the active network is of the given type and connected.
        return info != null && info.getType() == type && info.isConnected();
    }

    /** The SSID of the joined Wi-Fi, or null. */
    public static String getConnectWifiSsid(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        if (info == null) return null;
        String ssid = formatSSID(info.getSSID());
        // The raw SSID is compared with WifiManager.UNKNOWN_SSID, which the platform reports when
        // the name cannot be read. That case and an empty name both give null.
        return TextUtils.isEmpty(ssid) || WifiManager.UNKNOWN_SSID.equals(info.getSSID()) ? null : ssid;
    }

    public void registerOnWifiCallback(OnWifiCallBack callBack) {
        // Null and already registered callbacks are ignored, so each listener is called once per
        // event.
        if (callBack != null && !mCallbacks.contains(callBack)) {
            mCallbacks.add(callBack);
        }
    }

    public void unregisterOnWifiCallback(OnWifiCallBack callBack) {
        mCallbacks.remove(callBack);
    }

    public void notifyWifiConnect(final WifiInfo info) {
        // Posted to the main looper, so listeners always run on the UI thread, even if the event
        // comes from another thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Iterates over a copy, so a listener may unregister inside onConnected without
                // breaking the loop.
                for (OnWifiCallBack callBack : new ArrayList<>(mCallbacks)) {
                    callBack.onConnected(info);
                }
            }
        });
    }

    public void notifyWifiError(final int code) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Same copy-then-iterate rule as for connect events.
                for (OnWifiCallBack callBack : new ArrayList<>(mCallbacks)) {
                    callBack.onError(code);
                }
            }
        });
    }

    /** The gateway of the joined network as a dotted address: the camera in AP mode. */
    public String getGateWay(Context context) {
        DhcpInfo dhcpInfo = mWifiManager == null ? null : mWifiManager.getDhcpInfo();
        // A gateway of 0 means there is no DHCP lease, so null is returned.
        if (dhcpInfo == null || dhcpInfo.gateway == 0) return null;
        int g = dhcpInfo.gateway;
        // DhcpInfo stores the address with the first field in the lowest byte, so an int of
        // 0x04030201 gives 1.2.3.4.
        return (g & 0xff) + "." + ((g >> 8) & 0xff) + "." + ((g >> 16) & 0xff) + "." + ((g >> 24) & 0xff);
    }

    public void openWifi() {
        if (mWifiManager != null && !mWifiManager.isWifiEnabled()) {
            // Only asks to enable Wi-Fi when it is off; the result of the request is not checked.
            mWifiManager.setWifiEnabled(true);
        }
    }

    public boolean isWifiOpen() {
        return mWifiManager != null && mWifiManager.isWifiEnabled();
    }

    public void startScan() {
        if (mWifiManager != null) {
            // Only starts a scan. Results are read later by getSpecifiedSSIDList or
            // getNonSpecifiedSSIDList through getScanResults.
            mWifiManager.startScan();
        }
    }

    public WifiInfo getWifiConnectionInfo() {
        return mWifiManager == null ? null : mWifiManager.getConnectionInfo();
    }

    /** The scanned networks whose SSID starts with the prefix, one per SSID. */
    public List<ScanResult> getSpecifiedSSIDList(String prefix) {
        return filterScanResults(prefix, true);
    }

    /** The scanned networks whose SSID does not start with the prefix, one per SSID. */
    public List<ScanResult> getNonSpecifiedSSIDList(String prefix) {
        return filterScanResults(prefix, false);
    }

    private List<ScanResult> filterScanResults(String prefix, boolean matching) {
        List<ScanResult> result = new ArrayList<>();
        // Remembers matched SSIDs, so only the first scan result per SSID is kept.
        List<String> seen = new ArrayList<>();
        List<ScanResult> scanResults = mWifiManager == null ? null : mWifiManager.getScanResults();
        if (scanResults == null) return result;
        for (ScanResult scanResult : scanResults) {
            String ssid = formatSSID(scanResult.SSID);
            // Hidden networks with an empty SSID are always skipped.
            if (TextUtils.isEmpty(ssid) || seen.contains(ssid)) continue;
            // The same test serves both lists: matching=true keeps prefix names, and false keeps
            // all others.
            if (ssid.startsWith(prefix) == matching) {
                seen.add(ssid);
                result.add(scanResult);
            }
        }
        return result;
    }

    /** Forgets every saved network whose SSID starts with the prefix. */
    public void removeAllDeviceWifi(String prefix) {
        List<WifiConfiguration> configs = mWifiManager == null ? null : mWifiManager.getConfiguredNetworks();
        if (configs == null) return;
        for (WifiConfiguration config : configs) {
            String ssid = formatSSID(config.SSID);
            // Saved names come quoted, so they are unquoted before the prefix test.
            if (ssid != null && ssid.startsWith(prefix)) {
                mWifiManager.removeNetwork(config.networkId);
            }
        }
    }

    public void removeSavedNetWork(String ssid) {
        List<WifiConfiguration> configs = mWifiManager == null ? null : mWifiManager.getConfiguredNetworks();
        if (configs == null || ssid == null) return;
        for (WifiConfiguration config : configs) {
            // Every saved entry with this exact SSID is removed, not only the first.
            if (ssid.equals(formatSSID(config.SSID))) {
                mWifiManager.removeNetwork(config.networkId);
            }
        }
    }

    /** Joins a saved network that does not start with the prefix. */
    public void connectOtherWifi(String prefix) {
        List<WifiConfiguration> configs = mWifiManager == null ? null : mWifiManager.getConfiguredNetworks();
        if (configs == null) return;
        for (WifiConfiguration config : configs) {
            String ssid = formatSSID(config.SSID);
            // Enables the first saved network, in platform order, whose name lacks the prefix,
            // then stops. If there is none, nothing happens.
            if (ssid != null && !ssid.startsWith(prefix)) {
                mWifiManager.enableNetwork(config.networkId, true);
                return;
            }
        }
    }

    /** Joins a WPA network and keeps its SSID and password for a later retry. */
    public void connectWifi(Context context, String ssid, String pwd) {
        if (mWifiManager == null || TextUtils.isEmpty(ssid)) return;
        WifiConfiguration config = new WifiConfiguration();
        // The platform expects the SSID in quotes. An empty password makes an open network;
        // otherwise it is stored as a quoted WPA key.
        config.SSID = "\"" + ssid + "\"";
        if (TextUtils.isEmpty(pwd)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + pwd + "\"";
        }
        int networkId = mWifiManager.addNetwork(config);
        // addNetwork returns -1 on failure. Only after a successful add is the network enabled and
        // the SSID and password cached.
        if (networkId != -1) {
            mWifiManager.enableNetwork(networkId, true);
            SystemHelper.getInstance().saveCacheWifiSSID(ssid, pwd);
        } else {
            JL_Log.e(TAG, "connectWifi: add network failed " + ssid);
        }
    }
}
