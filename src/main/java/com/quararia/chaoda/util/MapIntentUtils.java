/*
 * Checks whether a package is installed and builds VIEW intents whose URIs carry a destination
 * latitude and longitude in each of four map apps' navigation schemes. isInstallByread queries the
 * package manager of the app context held by UserContext. The intent builders share no state, so a
 * caller can check a package first and then start the matching intent.
 */
package com.quararia.chaoda.util;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.xh.baselibrary.model.UserContext;

/**
 * 工具类，判断本机是否安装了地图应用并生成导航Intent
 */
public class MapIntentUtils {

    /**
     * 判断是否安装目标应用
     *
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    public static boolean isInstallByread(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed;
            // other exceptions are not caught here and propagate. Flag 0 requests no extra package
            // details.
            UserContext.getInstance().getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 高德地图导航：终点纬度 lat、终点经度 lon
    public static Intent openGaoDeNavi(double latitude, double longitude) {
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append("yitu8_driver").append("&lat=").append(latitude)
                .append("&lon=").append(longitude).append("&dev=")
                .append(0).append("&style=").append(0);
        // Doubles are appended via Double.toString, so latitude 31.2 and longitude 121.5 give
        // lat=31.2&lon=121.5.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // setPackage limits resolution to this one package, so starting the intent fails with
        // ActivityNotFoundException when that app is absent.
        intent.setPackage("com.autonavi.minimap");
        return intent;
    }

    // 百度地图导航：终点纬度 latitude、经度 longitude，type=TIME 时间最短
    public static Intent openBaiduNavi(double latitude, double longitude) {
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/navi?location=").append(latitude).append(",").append(longitude).append("&type=TIME");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.baidu.BaiduMap");
        return intent;
    }

    // 谷歌地图导航：q=纬度+","+经度，mode=d 驾驶
    public static Intent openGoogleNavi(double latitude, double longitude) {
        StringBuffer stringBuffer = new StringBuffer("google.navigation:q=").append(latitude).append(",").append(longitude).append("&mode=d");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.google.android.apps.maps");
        return intent;
    }

    // 腾讯地图导航：type 导航类型，to 终点名称，tocoord 终点纬度+","+经度，referer 应用名称
    public static Intent openTencentNavi(double latitude, double longitude) {
        // The destination name and referer are appended as raw Chinese text, without
        // percent-encoding.
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/")
                .append("routeplan?").append("type=")
                .append("Drive").append("&to=").append("我的爱车").append("&tocoord=")
                .append(latitude + "," + longitude)
                .append("&referer=").append("掌上侍卫长");
        // No target package is set, so any app that handles the qqmap scheme can resolve this
        // intent.
        return new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
    }

}
