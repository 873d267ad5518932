// Stand-in for the dash-camera kit's NVTKitModel (vendor kit, no registry serves it): blocking
// commands to the camera over HTTP at Util.getDeciceIP() ("/?cmd=NAME&...", answered with
// "key=value" lines; see standin.tortetec.CameraStandIn), the phone's hotspot state, GPS files,
// and a video engine that keeps its play state but renders nothing.
package com.tortetec.nvtkit;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.os.Handler;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.tortetec.gps.NVTKitGPS;
import com.tortetec.gps.NVTKitGPSFile;
import com.tortetec.util.FinishScanListener;
import com.tortetec.util.ParseResult;
import com.tortetec.util.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every camera request goes through command, which opens one HTTP GET with 3-second connect and
 * read timeouts and collects the answer lines. It returns null on any IOException, so callers
 * treat null as no camera. As a side effect, each "card=" line in any answer sets isRecAble, and
 * the last such line wins. commandMap builds on command: it splits each line at its first '=' (so
 * "a=b=c" gives key "a" and value "b=c") and drops lines with no '=' or an empty key. Both GPS
 * readers share parseGps, which turns a malformed point into status "-5" with no points, while a
 * camera that does not answer gives "-256"; saveGPSFile writes the status, format and point lines
 * that parseGps reads and deletes the file if a write fails. The hotspot and video methods only
 * read and write static fields, so videoStop clears the URL and thereby keeps videoResumePlay from
 * playing again. checkDeviceConnect blocks its caller, polling about every 500 ms until a match,
 * the deadline or an interrupt.
 */
public class NVTKitModel {
    /** The camera has a card to record on; kept from the card state the camera reports. */
    public static boolean isRecAble = false;
    public static boolean isMacHotSpotAble = false;

    // the phone's own hotspot
    private static boolean wifiApEnabled = false;
    private static final String wifiApSsid = "AndroidAP";
    private static final String wifiApPwd = "androidap";

    // the video engine
    private static String videoUrl;
    private static boolean videoPlaying;
    private static long videoPosition;

    /** The camera's answer lines, or null when it does not answer. */
    private static List<String> command(String query) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + Util.getDeciceIP() + "/?cmd=" + query).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            List<String> lines = new ArrayList<>();
            try (InputStream in = connection.getInputStream()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            }
            for (String line : lines) {
                if (line.startsWith("card=")) {
                    isRecAble = line.equals("card=1");
                }
            }
            return lines;
        } catch (IOException e) {
            return null;
        }
    }

    private static Map<String, String> commandMap(String query) {
        List<String> lines = command(query);
        if (lines == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (String line : lines) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                map.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        return map;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The camera's state, or null when no camera answers. */
    public static Map devHeartBeat() {
        return commandMap("heartbeat");
    }

    public static void devAPPSessionOpen() {
        command("session&open=1");
    }

    public static void devAPPSessionClose() {
        command("session&open=0");
    }

    /** The capability value in decimal, or null. */
    public static String qryDeviceCapForTVOut() {
        Map<String, String> map = commandMap("capability");
        return map == null ? null : map.get("cap");
    }

    public static String getDeviceMac() {
        Map<String, String> map = commandMap("mac");
        return map == null ? null : map.get("mac");
    }

    /** The camera's own Wi-Fi: keys "ssid" and "passphrase". */
    public static Map qrySSID() {
        return commandMap("ssid");
    }

    public static void send_hotspot_ssid_pwd(String ssid, String pwd) {
        command("hotspot&ssid=" + encode(ssid) + "&pwd=" + encode(pwd));
    }

    public static void set_station_mode(boolean on) {
        command("station&on=" + (on ? 1 : 0));
    }

    public static void netReConnect() {
        command("reconnect");
    }

    public static void changeMode(int mode) {
        command("mode&par=" + mode);
    }

    public static ParseResult getFileList() {
        List<String> lines = command("filelist");
        if (lines == null || !lines.contains("status=0")) {
            return new ParseResult(null);
        }
        List<ParseResult.FileItem> items = new ArrayList<>();
        for (String line : lines) {
            if (line.startsWith("file=")) {
                String[] f = line.substring(5).split("\\|", -1);
                ParseResult.FileItem item = new ParseResult.FileItem();
                item.NAME = f[0];
                item.FPATH = f[1];
                item.TIME = f[2];
                items.add(item);
            }
        }
        return new ParseResult(items);
    }

    /** Deletes the card file at the camera path given URL-encoded. */
    public static void delFileFromUrl(String encodedPath) {
        command("delete&path=" + encodedPath);
    }

    /** The GPS track of the movie at url, read from the camera. */
    public static NVTKitGPSFile GetGpsFile(String url) {
        List<String> lines;
        try {
            lines = command("gps&path=" + encode(new URL(url).getPath()));
        } catch (IOException e) {
            lines = null;
        }
        if (lines == null) {
            return new NVTKitGPSFile("-256", null, new ArrayList<NVTKitGPS>());
        }
        return parseGps(lines);
    }

    private static NVTKitGPSFile parseGps(List<String> lines) {
        String status = "-5", format = null;
        ArrayList<NVTKitGPS> points = new ArrayList<>();
        try {
            for (String line : lines) {
                if (line.startsWith("status=")) {
                    status = line.substring(7);
                } else if (line.startsWith("format=")) {
                    format = line.substring(7);
                } else if (line.startsWith("point=")) {
                    String[] p = line.substring(6).split(",");
                    points.add(new NVTKitGPS(Double.parseDouble(p[0]), Double.parseDouble(p[1])));
                }
            }
        } catch (RuntimeException e) {
            return new NVTKitGPSFile("-5", format, new ArrayList<NVTKitGPS>());
        }
        return new NVTKitGPSFile(status, format, points);
    }

    public static void saveGPSFile(NVTKitGPSFile file, String path) {
        try (Writer out = new FileWriter(path)) {
            out.write("status=" + file.getStatus() + "\nformat=" + file.getGPSFormat() + "\n");
            for (NVTKitGPS point : file.getGPSDataList()) {
                out.write("point=" + point.lat + "," + point.lng + "\n");
            }
        } catch (IOException e) {
            new File(path).delete();
        }
    }

    public static NVTKitGPSFile loadGPSFile(String path) {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            return new NVTKitGPSFile("-5", null, new ArrayList<NVTKitGPS>());
        }
        return parseGps(lines);
    }

    // ---- the phone's hotspot ----

    public static Util.WIFI_AP_STATE getWifiApState() {
        return wifiApEnabled ? Util.WIFI_AP_STATE.WIFI_AP_STATE_ENABLED : Util.WIFI_AP_STATE.WIFI_AP_STATE_DISABLED;
    }

    public static boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
        wifiApEnabled = enabled;
        return true;
    }

    public static String getWifiApSSID() {
        return wifiApSsid;
    }

    public static String getWifiApPWD() {
        return wifiApPwd;
    }

    /** The kit's Wi-Fi event listener: the stand-in registers none. */
    public static void removeWifiEventListener() {
    }

    /**
     * Waits up to timeoutMs for the camera with this MAC to join the phone's hotspot (it must be
     * on and the camera must hold its name and password), then reports the camera's address, or
     * null on timeout.
     */
    public static void checkDeviceConnect(String mac, int timeoutMs, FinishScanListener listener) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            Map<String, String> net = wifiApEnabled ? commandMap("network") : null;
            if (net != null && mac != null && mac.equals(net.get("mac"))
                    && wifiApSsid.equals(net.get("ssid")) && wifiApPwd.equals(net.get("pwd"))) {
                listener.onDeviceConnect(Util.getDeciceIP());
                return;
            }
            if (System.currentTimeMillis() >= end) {
                listener.onDeviceConnect(null);
                return;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                listener.onDeviceConnect(null);
                return;
            }
        }
    }

    // ---- the video engine ----

    public static boolean isVideoEngineNull() {
        return videoUrl == null;
    }

    public static void videoPlayForFile(String url, Context context, FrameLayout layout, Handler handler,
                                        SurfaceView surface, Activity activity) {
        videoUrl = url;
        videoPlaying = true;
        videoPosition = 0;
    }

    public static boolean videoQryisPlaying() {
        return videoPlaying;
    }

    public static void videoPause() {
        videoPlaying = false;
    }

    public static void videoResumePlay() {
        videoPlaying = videoUrl != null;
    }

    /** The length in ms: the engine decodes nothing, so 0. */
    public static long videoQryLenth() {
        return 0;
    }

    public static long videoQryCurtime() {
        return videoPosition;
    }

    public static void videoSetPosition(long position) {
        videoPosition = position;
    }

    public static void videoStopPlay() {
        videoPlaying = false;
        videoPosition = 0;
    }

    public static void videoStop() {
        videoStopPlay();
        videoUrl = null;
    }

    public static void updateVideoSurfaces() {
    }
}
