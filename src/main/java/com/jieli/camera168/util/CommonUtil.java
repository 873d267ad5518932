/*
 * Static helpers shared across the app: unit conversion, turning Wi-Fi scan results into device
 * entries, building URLs and file names, switching the locale, and choosing live-stream resolution
 * levels and URLs. The stream helpers look up the cached settings and description for a uuid in
 * DeviceInfoManager and combine them with levels stored in shared preferences. getRtspUrl calls
 * getRtspResolutionLevel and uses the result as an index into a string array resource. Locale
 * changes go through LangUtil, and attachBaseContext wraps a base context with the cached language
 * on Android N and later.
 */
package com.jieli.camera168.util;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.jieli.camera168.R;
import com.jieli.camera168.model.DeviceDesc;
import com.jieli.camera168.model.DeviceInfo;
import com.jieli.camera168.model.DeviceSettingInfo;
import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.tool.SystemHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 常用工具类
 */
public class CommonUtil {
    private static String TAG = CommonUtil.class.getSimpleName();

    /**
     * dp 转换 px
     *
     * @param context 上下文
     * @param dp dp
     * @return px
     */
    public static int dp2px(Context context, int dp) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        // applyDimension multiplies by the display density and the cast truncates: 10dp at density
        // 2.75 gives 27.5, returned as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     *
     * @param context 上下文
     * @param sp sp
     * @return px
     */
    public static int sp2px(Context context, float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Unlike dp2px, this rounds to the nearest pixel by adding 0.5 before truncating: 10sp at
        // scale 2.75 gives 27.5 + 0.5 = 28. A null context fails here with NullPointerException
        // rather than the explicit exception dp2px throws.
        return (int) (sp * scale + 0.5f);
    }

    /**
     * 把扫描热点列表转换成设备列表
     *
     * @param scanResultList 热点列表
     * @return 设备列表
     */
    public static List<DeviceInfo> convertToDeviceInfoList(List<ScanResult> scanResultList) {
        // Null or empty input yields null, not an empty list, so callers must check for null. Null
        // entries inside a non-empty list are skipped.
        List<DeviceInfo> deviceInfoList = null;
        if (scanResultList != null && scanResultList.size() > 0) {
            deviceInfoList = new ArrayList<>();
            for (ScanResult scanResult : scanResultList) {
                if (scanResult != null) {
                    // The formatted SSID is used as both the AP SSID and the display name. The
                    // capabilities string is stored as the Wi-Fi type, and each entry starts with
                    // work status 0.
                    String ssid = WifiHelper.formatSSID(scanResult.SSID);
                    DeviceInfo device = new DeviceInfo()
                            .setApSSID(ssid)
                            .setName(ssid) //设置设备名称。默认是ssid
                            .setWifiType(scanResult.capabilities)
                            .setWorkStatus(0);
                    deviceInfoList.add(device);
                }
            }
        }
        return deviceInfoList;
    }

    public static String getAppVersionName(Application application) {
        // Returned unchanged when the application or its package manager is null, or when the
        // package lookup fails.
        String appVersion = "0.0.0";
        if (null != application) {
            PackageManager manager = application.getPackageManager();
            if (manager != null) {
                try {
                    appVersion = manager.getPackageInfo(application.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return appVersion;
    }

    /**
     * 检查URL
     *
     * @param host     主机地址
     * @param port     端口号
     * @param extra    附加路径
     * @return "http://host:port/" 返回空的情况：host为空或port不大于0
     */
    public static String formatUrl(String host, int port, String extra) {
        String url = null;
        if (TextUtils.isEmpty(host) || port <= 0) return null;
        url = "http://" + host + ":" + port + "/";
        if (!TextUtils.isEmpty(extra)) {
            url += extra;
        }
        return url;
    }

    public static int convertToInt(String num) {
        // Returns -1 for null, empty or non-digit strings, so a leading minus sign also gives -1.
        // A digit string beyond the int range makes Integer.valueOf throw NumberFormatException.
        return (TextUtils.isEmpty(num) || !TextUtils.isDigitsOnly(num)) ? -1 : Integer.valueOf(num);
    }

    public static String getAutoRearCameraKey(String deviceName) {
        // Builds a per-device key by adding a suffix, e.g. "cam" becomes "cam_rear_camera". A null
        // or empty name gives null.
        return TextUtils.isEmpty(deviceName) ? null : (deviceName + "_rear_camera");
    }

    public static void changeAppLanguage(Context context, String language) {
        if (context == null) {
            return;
        }
        //获取应用的Application Context
        Resources res = context.getApplicationContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The locale is resolved by LangUtil. When it returns null, nothing changes and only the
        // miss is logged.
        Locale locale = LangUtil.getLanguage(language);
        if (locale != null) {
            Locale cur;
            // From Android N the current locale is the first entry of the locale list, falling
            // back to the JVM default when the list is empty. Earlier versions read the single
            // locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = conf.getLocales();
                cur = localeList.size() > 0 ? localeList.get(0) : Locale.getDefault();
            } else {
                cur = conf.locale;
            }
            // The configuration is rewritten only when the requested locale differs, so repeated
            // calls with the same language leave the resources untouched.
            if (!locale.equals(cur)) {
                conf.setLocale(locale);
                res.updateConfiguration(conf, dm);
            }
            JL_Log.e(TAG, "changeAppLanguage:" + locale);
        } else {
            JL_Log.e(TAG, "No language match:" + language);
        }
    }

    public static Context attachBaseContext(Context context) {
        // Before Android N the context is returned as-is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context);
        }
        return context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context updateResources(Context context) {
        Resources resources = context.getResources();
        // The cached language code is turned into a string by concatenation before the lookup. If
        // no locale matches, the original context is returned.
        Locale locale = LangUtil.getLanguage("" + SystemHelper.getInstance().getCacheLanguageCode());
        if (locale == null) return context;
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Both the primary locale and a one-entry locale list are set. createConfigurationContext
        // returns a new context carrying this configuration, which the caller must use in place of
        // the one passed in.
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    public static int getRtspResolutionLevel(Context context, String uuid) {
        DeviceSettingInfo settingInfo = DeviceInfoManager.getInstance().getDeviceSettingInfo(uuid);
        DeviceDesc deviceDesc = DeviceInfoManager.getInstance().getDeviceDesc(uuid);
        // Returns -1 when either the settings or the description for the uuid is missing.
        if (settingInfo == null || deviceDesc == null)
            return -1;
        int cameraType = settingInfo.getCameraType();
        int level = 0;
        List<String> resolution;
        // Camera type 1 reads the front preference and the forward support list. Every other type
        // uses the rear ones.
        if (cameraType == 1) {
            level = PreferencesHelper.getSharedPreferences(context)
                    .getInt("rtsp_front_res_level", 0);
            resolution = deviceDesc.getForward_support();
        } else {
            level = PreferencesHelper.getSharedPreferences(context)
                    .getInt("rtsp_rear_res_level", 0);
            resolution = deviceDesc.getBehind_support();
        }
        // A stored level that is not in the supported list falls back to the list's first entry:
        // stored 2 with support ["0","1"] returns 0. A null or empty list returns the stored level
        // unchecked. Entries are parsed with Integer.parseInt, so a non-numeric entry throws
        // NumberFormatException.
        if (resolution != null && resolution.size() > 0) {
            boolean isContain = false;
            for (String v : resolution) {
                if (level == Integer.parseInt(v)) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                level = Integer.parseInt(resolution.get(0));
            }
        }
        return level;
    }

    public static String getRtspUrl(Context context, String uuid) {
        String url = null;
        DeviceSettingInfo settingInfo = DeviceInfoManager.getInstance().getDeviceSettingInfo(uuid);
        DeviceDesc deviceDesc = DeviceInfoManager.getInstance().getDeviceDesc(uuid);
        if (settingInfo == null || deviceDesc == null) return null;
        // The level is used directly as the index into the chosen URL array, so each array
        // resource needs an entry for every level a device can report.
        int level = getRtspResolutionLevel(context, uuid);
        // An rts_type of "1" selects the H.264 URL arrays. Any other value, including a missing or
        // non-numeric one (converted to -1), selects the JPEG arrays.
        int preView = convertToInt(deviceDesc.getRts_type());
        int cameraType = settingInfo.getCameraType();
        String[] strings;
        if (1 == preView) {
            if (cameraType == 1) {
                strings = context.getResources().getStringArray(R.array.rtsp_h264_front_url);
            } else {
                strings = context.getResources().getStringArray(R.array.rtsp_h264_rear_url);
            }
        } else {
            if (cameraType == 1) {
                strings = context.getResources().getStringArray(R.array.rtsp_jpeg_front_url);
            } else {
                strings = context.getResources().getStringArray(R.array.rtsp_jpeg_rear_url);
            }
        }
        // Each array entry is a format pattern. The value from
        // ClientManager.getClientConnectedIpAddress() is substituted into it.
        url = String.format(strings[level], ClientManager.getInstance().getClientConnectedIpAddress());
        return url;
    }

    public static int getStreamResolutionLevel(Context context, String uuid) {
        DeviceSettingInfo settingInfo = DeviceInfoManager.getInstance().getDeviceSettingInfo(uuid);
        DeviceDesc deviceDesc = DeviceInfoManager.getInstance().getDeviceDesc(uuid);
        if (settingInfo == null || deviceDesc == null)
            return -1;
        int cameraType = settingInfo.getCameraType();
        int level = 0;
        // Same selection as getRtspResolutionLevel, but with separate preference keys and a
        // default level of 1 instead of 0.
        int defLevel = 1;
        List<String> resolution;
        if (cameraType == 1) {
            level = PreferencesHelper.getSharedPreferences(context)
                    .getInt("rt_front_res_level", defLevel);
            resolution = deviceDesc.getForward_support();
        } else {
            level = PreferencesHelper.getSharedPreferences(context)
                    .getInt("rt_rear_res_level", defLevel);
            resolution = deviceDesc.getBehind_support();
        }
        if (resolution != null && resolution.size() > 0) {
            boolean isContain = false;
            for (String v : resolution) {
                // Non-digit entries are skipped during the search, but the fallback below still
                // parses the first entry directly.
                if (TextUtils.isDigitsOnly(v) && level == Integer.parseInt(v)) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                level = Integer.parseInt(resolution.get(0));
            }
        }
        return level;
    }

    public static int getVideoRate(String uuid, int cameraType) {
        DeviceSettingInfo settingInfo = DeviceInfoManager.getInstance().getDeviceSettingInfo(uuid);
        // Returns 30 when no settings are cached. Camera type 2 reads the rear rate and any other
        // type reads the front rate.
        return settingInfo == null ? 30 : cameraType == 2 ? settingInfo.getRearRate() : settingInfo.getFrontRate();
    }

    public static String checkCameraDir(FileInfo info){
        if(info!=null){
            String cameraType = info.getCameraType();
            // Camera type "1" maps to the "RMedia" folder. Any other value, a null type or a null
            // info maps to "FMedia".
            return "1".equals(cameraType)? "RMedia" : "FMedia";
        }
        return "FMedia";
    }

    public static int checkFrameType(byte[] data){
        int frameType = 0;
        // At least six bytes are required, even though only the first five are inspected.
        if (data != null && data.length > 5){
            byte[] header = new byte[5];
            System.arraycopy(data, 0, header, 0, 5);
            // Two byte prefixes are accepted: 00 00 01 with the marker in byte 3, or 00 00 00 01
            // with the marker in byte 4. Marker 0x67 yields 0xA1A1, 0x41 yields 0xC2C2, and
            // anything else returns 0. For example, {00,00,00,01,67,...} gives 0xA1A1.
            if (header[0] == 0x00 && header[1] == 0x00){
                if (header[2] == 0x01){
                    if (header[3] == 0x67){
                        frameType = 0xA1A1;
                    } else if (header[3] == 0x41){
                        frameType = 0xC2C2;
                    }
                } else if (header[2] == 0x00 && header[3] == 0x01){
                    if (header[4] == 0x67){
                        frameType = 0xA1A1;
                    } else if (header[4] == 0x41){
                        frameType = 0xC2C2;
                    }
                }
            }
        }

        return frameType;
    }

    /**
     * 创建文件名
     *
     * @param type    文件类型
     *                <p>
     *                1、3 前缀为 REC
     *                2 前缀为 EME
     *                </p>
     * @param endWith 文件后缀
     * @return 文件名
     */
    public static String createFilenameWidthTime(int type, String endWith) {
        // The millisecond timestamp keeps names distinct for calls at least a millisecond apart.
        // Type 2 with ".mp4" gives "EME_", then the millisecond count, then ".mp4". A null endWith
        // is appended as the text "null".
        long time = Calendar.getInstance().getTimeInMillis();
        String prefix;
        switch (type) {
            case 1:
            case 3:
                prefix = "REC_";
                break;
            case 2:
                prefix = "EME_";
                break;
            default:
                // Any type other than 1, 2 or 3 is logged and rejected with
                // IllegalArgumentException.
                JL_Log.e(TAG, "Invalid type=" + type);
                throw new IllegalArgumentException("Invalid type:" + type);
        }
        String filename = prefix;
        filename += time;
        filename += endWith;
        return filename;
    }

    /**根据视频宽高获取分辨率等级
     * @param width         视频的宽度
     * @param height        视频的高度
     * @return 视频分辨率等级
     */
    public static int adjustRtsResolution(int width, int height){
        int level = 2;
        // Both dimensions must fit a tier. For example, 1280x800 exceeds 720 in height and lands
        // in level 2. Sizes larger than 1920x1080 also return 2 through the initial value.
        if (width <= 640 && height <= 480){
            level = 0;
        } else if (width <= 1280 && height <= 720){
            level = 1;
        } else if (width <= 1920 && height <= 1080){
            level = 2;
        }
        return level;
    }

    /**获取分辨率对应设置
     * @param level       分辨率等级
     * @return 0 width     1 height
     */
    public static int[] getRtsResolution(int level){
        int[] res = new int[2];//res[0] == width， res[1] == height
        // Inverse of adjustRtsResolution: level 0 gives 640x480 and level 2 gives 1920x1080. Any
        // other value, including negatives, gets the 1280x720 default.
        int width = 1280, height = 720;
        if (2 == level){
            width = 1920; height = 1080;
        } else if (0 == level){
            width = 640; height = 480;
        }
        res[0] = width;
        res[1] = height;
        return res;
    }
}
