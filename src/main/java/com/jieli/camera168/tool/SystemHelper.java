/*
 * Reads and writes app settings in the shared preferences reached through PreferencesHelper and
 * the application context: device search mode, the last Wi-Fi network and its password, RTSP on or
 * off, language code, hardware codec use and download quality. Each getter supplies its own
 * default when the key is missing. One lazily created instance serves the app, and besides
 * preferences it holds only an in-memory language-change flag.
 */
package com.jieli.camera168.tool;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jieli.camera168.MainApplication;
import com.jieli.camera168.util.PreferencesHelper;

public class SystemHelper {
    private static final String TAG = "SystemHelper";
    private static volatile SystemHelper instance = null;
    private MainApplication mApplication;

    private static final String KEY_DEVICE_SEARCH_MODE = "device_search_mode";

    private static final String KEY_CACHE_WIFI_SSID = "cache_wifi_ssid";

    private static final String KEY_CACHE_LANGUAGE_CODE = "cache_language_code";

    private static final String KEY_DOWNLOAD_QUALITY = "download_quality";


    public static final String KEY_HARD_CODEC = "hard_codec";

    private boolean isChangeLanguage = false;

    private SystemHelper() {
        this.mApplication = MainApplication.getApplication();
    }

    public static SystemHelper getInstance() {
        if (null == instance) {
            synchronized (SystemHelper.class) {
                if (null == instance) {
                    instance = new SystemHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Defaults to 0 when never set. getDeviceSearchModeName maps 1 to "STA" and every other value,
     * including the default, to "AP".
     */
    public int getDeviceSearchMode() {
        SharedPreferences sp = PreferencesHelper.getSharedPreferences(mApplication);
        return sp.getInt(KEY_DEVICE_SEARCH_MODE, 0);
    }

    public void setDeviceSearchMode(int mode) {
        PreferencesHelper.putIntValue(mApplication, KEY_DEVICE_SEARCH_MODE, mode);
    }

    public String getDeviceSearchModeName() {
        return getDeviceSearchMode() == 1 ? "STA" : "AP";
    }

    public String getCacheWifiSSID() {
        SharedPreferences sp = PreferencesHelper.getSharedPreferences(mApplication);
        return sp.getString(KEY_CACHE_WIFI_SSID, "");
    }

    /**
     * The password is stored under the SSID string itself as the key, so it is found by first
     * reading the cached SSID. With no SSID cached the result is an empty string.
     */
    public String getCacheWifiPwd() {
        String ssid = getCacheWifiSSID();
        if (!TextUtils.isEmpty(ssid)) {
            SharedPreferences sp = PreferencesHelper.getSharedPreferences(mApplication);
            return sp.getString(ssid, "");
        } else {
            return "";
        }
    }

    /**
     * An empty SSID is ignored. An empty password leaves any password already stored under that
     * SSID in place, while the cached SSID is still replaced.
     */
    public void saveCacheWifiSSID(String ssid, String pwd) {
        if (TextUtils.isEmpty(ssid)) {
            return;
        }
        PreferencesHelper.putStringValue(mApplication, KEY_CACHE_WIFI_SSID, ssid);
        if (!TextUtils.isEmpty(pwd)) {
            PreferencesHelper.putStringValue(mApplication, ssid, pwd);
        }
    }

    /**
     * Removes the password entry keyed by the SSID and then the SSID entry; nothing happens when
     * no SSID is cached.
     */
    public void removeCacheWifi() {
        String ssid = getCacheWifiSSID();
        if (!TextUtils.isEmpty(ssid)) {
            PreferencesHelper.remove(mApplication, ssid);
            PreferencesHelper.remove(mApplication, KEY_CACHE_WIFI_SSID);
        }
    }

    /**
     * Uses the literal key "rtsp_state", shared with saveRTSPSettings; off by default.
     */
    public boolean isOpenRTSP() {
        SharedPreferences sp = PreferencesHelper.getSharedPreferences(mApplication);
        return sp.getBoolean("rtsp_state", false);
    }

    public void saveRTSPSettings(boolean isOpen) {
        PreferencesHelper.putBooleanValue(mApplication, "rtsp_state", isOpen);
    }

    /**
     * Defaults to 1 when no language code has been saved.
     */
    public int getCacheLanguageCode() {
        SharedPreferences sp = PreferencesHelper.getSharedPreferences(mApplication);
        return sp.getInt(KEY_CACHE_LANGUAGE_CODE, 1);
    }

    /**
     * Held in memory only and never written to preferences.
     */
    public void setChangeLanguage(boolean isChange) {
        this.isChangeLanguage = isChange;
    }

    public boolean isChangeLanguage() {
        return this.isChangeLanguage;
    }

    public void saveCacheLanguageCode(int languageCode) {
        PreferencesHelper.putIntValue(mApplication, KEY_CACHE_LANGUAGE_CODE, languageCode);
    }

    /**
     * Hardware decoding is on unless it was turned off. The key is public so other code can refer
     * to the same preference.
     */
    public boolean isUseHardCodec() {
        SharedPreferences sp = PreferencesHelper.getSharedPreferences(mApplication);
        return sp.getBoolean(KEY_HARD_CODEC, true);
    }

    public void setUseHardCodec(boolean useHardCodec) {
        PreferencesHelper.putBooleanValue(mApplication, KEY_HARD_CODEC, useHardCodec);
    }

    public void setDownloadQuality(int quality) {
        PreferencesHelper.putIntValue(mApplication, KEY_DOWNLOAD_QUALITY, quality);
    }

    /**
     * Defaults to 0 when no quality was saved.
     */
    public int getDownloadQuality(){
        SharedPreferences sp = PreferencesHelper.getSharedPreferences(mApplication);
        return sp.getInt(KEY_DOWNLOAD_QUALITY,0);
    }
}
