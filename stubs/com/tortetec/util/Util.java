// Stand-in for the dash-camera kit's Util (vendor kit, no registry serves it): the local folders,
// the camera's address and a word match. The camera's fixed default address is pointed at the
// address the system property "tortetec.camera.address" gives (host:port), by default this
// machine (127.0.0.1).
package com.tortetec.util;

import android.os.Environment;

import java.io.File;
import java.util.regex.Pattern;

public class Util {
    public static final String ADDRESS_PROPERTY = "tortetec.camera.address";
    private static final String DEFAULT_IP = "192.168.1.254";

    public enum WIFI_AP_STATE {
        WIFI_AP_STATE_DISABLED, WIFI_AP_STATE_ENABLED
    }

    public static String device_list_path;
    public static String local_photo_path;
    public static String local_movie_path;
    public static String gps_list_path;

    private static String deviceIP = DEFAULT_IP;

    static {
        setPaths();
    }

    private static void setPaths() {
        String root = Environment.getExternalStorageDirectory() + "/IPCAM";
        device_list_path = root + "/DEVICE";
        local_photo_path = root + "/PHOTO";
        local_movie_path = root + "/MOVIE";
        gps_list_path = root + "/GPS";
    }

    /** Sets the folder paths under the current external storage and creates the folders. */
    public static void checkLocalFolder() {
        setPaths();
        for (String path : new String[]{device_list_path, local_photo_path, local_movie_path, gps_list_path}) {
            new File(path).mkdirs();
        }
    }

    public static String getDeciceIP() {
        if (DEFAULT_IP.equals(deviceIP)) {
            return System.getProperty(ADDRESS_PROPERTY, "127.0.0.1");
        }
        return deviceIP;
    }

    public static void setDeciceIP(String ip) {
        deviceIP = ip;
    }

    /** True when word stands in text as a whole word, e.g. "JPG" in "IMG_01.JPG" but not in "JPGX". */
    public static boolean isContainExactWord(String text, String word) {
        return text != null && Pattern.compile("\\b" + Pattern.quote(word) + "\\b").matcher(text).find();
    }
}
