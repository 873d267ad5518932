/*
 * Translates system Wi-Fi and connectivity broadcasts into calls on the WifiHelper singleton:
 * notifyWifiConnect with a WifiInfo when a Wi-Fi connection is confirmed, or notifyWifiError with
 * a numeric code when a check fails. NETWORK_STATE_CHANGED is judged from the extras the intent
 * carries, SUPPLICANT_STATE_CHANGED reacts only to an authentication failure on disconnect, and
 * CONNECTIVITY_ACTION queries current state from WifiHelper and ConnectivityManager. On that
 * authentication failure it also removes the saved network whose SSID SystemHelper cached, then
 * clears the cache. The receiver keeps no state of its own, so each broadcast is handled on its
 * own.
 */
package com.jieli.camera168.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.jieli.camera168.tool.SystemHelper;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.WifiHelper;

/**
 * Wifi Broadcast Receiver
 */
public class WifiBroadcastReceiver extends BroadcastReceiver {
    private static String TAG = "WifiBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if(context == null || intent == null){
            return;
        }
        WifiHelper wifiHelper = WifiHelper.getInstance();
        SystemHelper systemHelper = SystemHelper.getInstance();
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION: {
                    // Without network info nothing else can be judged, so the error is reported
                    // and handling stops.
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (null == networkInfo) {
                        JL_Log.w(TAG, "networkInfo is null");
                        wifiHelper.notifyWifiError(61168);
                        return;
                    }
                    WifiInfo wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
                    // Only the fully CONNECTED detailed state goes on; every other state falls
                    // through to break without any callback.
                    boolean isConnect = networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED;
                    if (isConnect) {
                        int networkType = networkInfo.getType();
                        // A connected network that is not Wi-Fi gets its own error code before the
                        // SSID is even checked.
                        if (networkType != ConnectivityManager.TYPE_WIFI) {
                            JL_Log.e(TAG, "networkType is not TYPE_WIFI");
                            wifiHelper.notifyWifiError(61169);
                            return;
                        }
                        // The WifiInfo extra may be absent, and a connection is only announced
                        // when it has a non-empty SSID.
                        if (null == wifiInfo || TextUtils.isEmpty(wifiInfo.getSSID())) {
                            JL_Log.e(TAG, "wifiInfo is  empty or ssid is null");
                            wifiHelper.notifyWifiError(61170);
                            return;
                        }
                        wifiHelper.notifyWifiConnect(wifiInfo);
                    }
                    break;
                }
                case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION: {
                    SupplicantState supplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
                    // -1 stands in for an absent error extra, so only an explicit
                    // ERROR_AUTHENTICATING below triggers the cleanup.
                    int errorCode = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
                    JL_Log.i(TAG, "supplicantError=" + errorCode + ", state=" + supplicantState);
                    // Example: state DISCONNECTED with error ERROR_AUTHENTICATING reports 61171,
                    // then, if SystemHelper holds a non-empty cached SSID, removes that saved
                    // network and the cache; DISCONNECTED with -1 does nothing.
                    if (SupplicantState.DISCONNECTED.equals(supplicantState)) {
                        if (errorCode == WifiManager.ERROR_AUTHENTICATING) {
                            wifiHelper.notifyWifiError(61171);
                            String ssid = systemHelper.getCacheWifiSSID();
                            if (!TextUtils.isEmpty(ssid)) {
                                wifiHelper.removeSavedNetWork(ssid);
                                systemHelper.removeCacheWifi();
                            }
                        }
                    }
                    break;
                }
                case ConnectivityManager.CONNECTIVITY_ACTION:{
                    //Network state change
                    if(!wifiHelper.isWifiOpen()){
                        // With Wi-Fi switched off the code depends on mobile data: 61169 if a
                        // mobile network is connected, otherwise 61172.
                        wifiHelper.notifyWifiError((WifiHelper.isNetWorkConnectedType(context, ConnectivityManager.TYPE_MOBILE) ? 61169 : 61172));
                        return;
                    }
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // A missing ConnectivityManager is treated like having no active network and
                    // leads to the warning branch.
                    NetworkInfo networkInfo = null != cm ? cm.getActiveNetworkInfo() : null;
                    if (null != networkInfo && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        // The info is read live from WifiHelper; if it has none the broadcast is
                        // dropped silently, unlike the NETWORK_STATE_CHANGED branch, which reports
                        // an error.
                        WifiInfo wifiInfo = wifiHelper.getWifiConnectionInfo();
                        if (null == wifiInfo) {
                            return;
                        }
                        JL_Log.i(TAG, "Have Wifi Connection:" + wifiInfo.getSSID());
                        wifiHelper.notifyWifiConnect(wifiInfo);
                    } else {
                        JL_Log.w(TAG, "Don't have Wifi Connection");
                    }
                    break;
                }
            }
        }
    }
}
