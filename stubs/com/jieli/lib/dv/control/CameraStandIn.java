// Stand-in for the camera device itself (a JieLi dash camera), reached through the DV SDK
// stand-in: not a rebuild of its firmware, only enough of it for the app to run. It lives in
// this process at the address the setting "camera168.device.host" gives (default loopback),
// keeps its state in memory (settings, SD card, recordings and photos), answers the control
// topics from that state, and serves the file list, its description and the files over HTTP
// on port 8080 of that address, as the app expects of the camera.
package com.jieli.lib.dv.control;

import com.google.gson.Gson;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;
import com.jieli.lib.dv.control.model.PictureInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** A camera: its state, its answers to the topics and its HTTP files. */
public class CameraStandIn {
    private static volatile CameraStandIn sRunning;

    /** A file on the camera's SD card (names as in the file list it serves). */
    public static class MediaFile {
        public String name;
        public String path;
        public long size;
        public boolean video;
        public int type;
        public String cameraType = "0";
        public String createTime;
        public int duration;
        public int rate = 30;
        public int width = 1280;
        public int height = 720;
    }

    private final String address;
    private final HttpServer http;
    private final List<DeviceClient> clients = new ArrayList<>();
    private final Map<String, Map<String, String>> settings = new LinkedHashMap<>();
    private final List<MediaFile> files = new ArrayList<>();
    private final List<PictureInfo> pendingFrames = new ArrayList<>();
    private String pendingFramesTopic;
    private String apSsid = "wifi_camera_168";
    private String apPwd = "12345678";
    private boolean cardOnline = true;
    private boolean recording;
    private long recordStart;
    private String playPath;
    private int playOffsetMs;
    private int playState;
    private int playLevel;

    private CameraStandIn(String address) throws IOException {
        this.address = address;
        put("UUID", "uuid", "cam168-0001");
        put("VIDEO_PARAM", "w", "1280", "h", "720", "fps", "30", "rate", "8000", "format", "1");
        put("KEEP_ALIVE_INTERVAL", "timeout", "12000");
        put("VIDEO_CTRL", "status", "0");
        put("VIDEO_PAR_CAR", "par", "0");
        put("VIDEO_DATE", "dat", "1");
        put("BOARD_VOICE", "bvo", "1");
        put("VIDEO_MIC", "mic", "1");
        put("PHOTO_QUALITY", "qua", "1");
        put("LANGUAGE", "lag", "1");
        http = HttpServer.create(new InetSocketAddress(address, 8080), 0);
        http.createContext("/", exchange -> {
            byte[] body = content(exchange.getRequestURI().getPath().substring(1));
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        http.start();
    }

    /** Powers the camera on at the address of the setting. */
    public static synchronized CameraStandIn start() throws IOException {
        if (sRunning == null) {
            sRunning = new CameraStandIn(DeviceClient.resolveHost(null));
        }
        return sRunning;
    }

    /** The powered camera, or null. */
    public static CameraStandIn running() {
        return sRunning;
    }

    /** Powers the camera off: its clients lose the connection. */
    public static synchronized void stop() {
        CameraStandIn camera = sRunning;
        sRunning = null;
        if (camera != null) {
            camera.http.stop(0);
            for (DeviceClient client : camera.clientList()) {
                client.lost();
            }
        }
    }

    public String getAddress() { return address; }
    public String getApSsid() { return apSsid; }
    public synchronized boolean isRecording() { return recording; }
    public synchronized List<MediaFile> getFiles() { return new ArrayList<>(files); }
    public synchronized String getSetting(String topic, String key) {
        Map<String, String> params = settings.get(topic);
        return params == null ? null : params.get(key);
    }

    /** Puts a file on the SD card; createTime yyyyMMddHHmmss, duration in seconds (0 for photos). */
    public synchronized MediaFile addFile(boolean video, String createTime, int duration) {
        MediaFile file = new MediaFile();
        file.video = video;
        file.createTime = createTime;
        file.duration = duration;
        file.name = (video ? "VID_" : "IMG_") + createTime + (video ? ".MOV" : ".JPG");
        file.path = "DCIM/" + (video ? "2/" : "P/") + file.name;
        // Sizes are a fixed amount per second of video or per photo, far below real recordings. A
        // 60-second video gets 4096 × 60 = 245760 bytes, and capacity() counts used space from
        // these sizes.
        file.size = video ? 4096L * Math.max(1, duration) : 2048;
        files.add(file);
        return file;
    }

    public synchronized void setCardOnline(boolean online) {
        cardOnline = online;
        notifyAll("SD_STATUS", 0, params("online", online ? "1" : "0"));
    }

    synchronized boolean attach(DeviceClient client) {
        return clients.add(client);
    }

    synchronized void detach(DeviceClient client) {
        clients.remove(client);
    }

    private synchronized List<DeviceClient> clientList() {
        return new ArrayList<>(clients);
    }

    /** A control topic from a client; false when the camera does not take it. */
    synchronized boolean onCommand(DeviceClient from, String topic, Map<String, String> in) {
        switch (topic) {
            case "APP_ACCESS":
                reply(from, topic, 0, in);
                for (String key : new String[]{"UUID", "KEEP_ALIVE_INTERVAL", "VIDEO_PARAM", "VIDEO_CTRL"}) {
                    reply(from, key, 0, settings.get(key));
                }
                reply(from, "AP_SSID_INFO", 0, params("ssid", apSsid, "pwd", apPwd));
                reply(from, "SD_STATUS", 0, params("online", cardOnline ? "1" : "0"));
                reply(from, "TF_CAP", 0, capacity());
                return true;
            case "CTP_KEEP_ALIVE":
            case "DATE_TIME":
            case "VIDEO_BUMPING":
                reply(from, topic, 0, in);
                return true;
            case "AP_SSID_INFO":
                if (in.containsKey("ssid")) {
                    apSsid = in.get("ssid");
                    apPwd = in.get("pwd");
                }
                reply(from, topic, 0, params("ssid", apSsid, "pwd", apPwd));
                return true;
            case "TF_CAP":
                reply(from, topic, cardOnline ? 0 : 2, capacity());
                return true;
            case "FORMAT":
                if (cardOnline) files.clear();
                notifyAll(topic, cardOnline ? 0 : 2, params());
                return true;
            case "OPEN_RT_STREAM":
                reply(from, topic, 0, in);
                return true;
            case "OPEN_PULL_RT_STREAM":
            case "CLOSE_PULL_RT_STREAM":
                reply(from, topic, 15, in); // no rear camera
                return true;
            case "CLOSE_RT_STREAM":
                reply(from, topic, 0, params("status", "1"));
                return true;
            case "PHOTO_CTRL": {
                if (!cardOnline) {
                    reply(from, topic, 2, params());
                    return true;
                }
                MediaFile photo = addFile(false, now(), 0);
                notifyAll(topic, 0, params("desc", new Gson().toJson(photo)));
                return true;
            }
            case "VIDEO_CTRL": {
                boolean start = "1".equals(in.get("status"));
                if (!cardOnline) {
                    reply(from, topic, 2, params());
                    return true;
                }
                if (start && !recording) {
                    recording = true;
                    recordStart = System.currentTimeMillis();
                } else if (!start && recording) {
                    recording = false;
                    int seconds = (int) Math.max(1, (System.currentTimeMillis() - recordStart) / 1000);
                    MediaFile video = addFile(true, format(recordStart), seconds);
                    notifyAll("VIDEO_FINISH", 0, params("status", "0", "desc", new Gson().toJson(video)));
                }
                put("VIDEO_CTRL", "status", recording ? "1" : "0");
                notifyAll(topic, 0, settings.get("VIDEO_CTRL"));
                return true;
            }
            case "FORWARD_MEDIA_FILES_LIST":
            case "BEHIND_MEDIA_FILES_LIST":
                if (!cardOnline) {
                    reply(from, topic, 2, params());
                } else if (files.isEmpty()) {
                    reply(from, topic, 0, params("type", "0"));
                } else {
                    reply(from, topic, 0, params("type", "1", "path", "file_list.json"));
                }
                return true;
            case "MULTI_COVER_FIGURE":
            case "THUMBNAILS":
                return queueFrames(from, topic, in);
            case "TIME_AXIS_PLAY": {
                MediaFile file = find(in.get("path"));
                if (file == null || !file.video) {
                    reply(from, topic, 1, in);
                    return true;
                }
                playPath = file.path;
                playOffsetMs = toInt(in.get("offset"));
                playState = 1;
                playLevel = 0;
                reply(from, topic, 0, params("status", "0", "path", file.path));
                return true;
            }
            case "TIME_AXIS_PLAY_CTRL":
                playState = toInt(in.get("status"));
                if (playState == 2) playPath = null;
                reply(from, topic, 0, params("status", String.valueOf(playState)));
                return true;
            case "TIME_AXIS_FAST_PLAY":
                playLevel = toInt(in.get("level"));
                reply(from, topic, 0, params("level", String.valueOf(playLevel)));
                return true;
            case "SYSTEM_DEFAULT":
                reply(from, topic, 0, params());
                return true;
            default:
                // a setting: kept and echoed to every client
                if (!in.isEmpty()) {
                    settings.put(topic, new HashMap<>(in));
                }
                notifyAll(topic, 0, settings.get(topic));
                return true;
        }
    }

    /** The playing file and offset (ms) of the last TIME_AXIS_PLAY, or null. */
    public synchronized MediaFile playingFile() {
        return find(playPath);
    }

    public synchronized int playOffsetMs() { return playOffsetMs; }
    public synchronized int playLevel() { return playLevel; }
    public synchronized boolean isPlayPaused() { return playState == 0; }

    /** The frames of the last cover or thumbnail request; the camera then ends the transfer. */
    public List<PictureInfo> takeFrames() {
        List<PictureInfo> frames;
        String topic;
        synchronized (this) {
            frames = new ArrayList<>(pendingFrames);
            pendingFrames.clear();
            topic = pendingFramesTopic;
        }
        if (topic != null) {
            notifyAll(topic, 0, params("status", "1"));
        }
        return frames;
    }

    private boolean queueFrames(DeviceClient from, String topic, Map<String, String> in) {
        String[] paths = in.get("path") == null ? new String[0] : in.get("path").split(",");
        int count = "THUMBNAILS".equals(topic) ? Math.max(1, toInt(in.get("num"))) : 1;
        int offset = Math.max(0, toInt(in.get("offset")));
        pendingFrames.clear();
        for (String path : paths) {
            MediaFile file = find(path);
            if (file == null) continue;
            for (int i = 0; i < count; i++) {
                PictureInfo info = new PictureInfo();
                info.setPath(file.path);
                info.setWidth(file.width);
                info.setHeight(file.height);
                info.setDuration(file.duration);
                info.setTime(startMs(file) + offset + i * 1000L);
                info.setLast(i == count - 1);
                pendingFrames.add(info);
            }
        }
        if (pendingFrames.isEmpty()) {
            reply(from, topic, 1, in);
        } else {
            pendingFramesTopic = topic;
            reply(from, topic, 0, params("status", "0"));
        }
        return true;
    }

    /** What HTTP serves: the file list, the description or a file's bytes. */
    synchronized byte[] content(String path) {
        if ("file_list.json".equals(path)) {
            Map<String, Object> list = new HashMap<>();
            list.put("file_list", files);
            return new Gson().toJson(list).getBytes();
        }
        if ("dev_desc.txt".equals(path)) {
            Map<String, Object> desc = new LinkedHashMap<>();
            desc.put("rts_type", "1");
            desc.put("net_type", "0");
            desc.put("firmware_version", "1.0.0");
            List<String> levels = java.util.Arrays.asList("0", "1", "2");
            desc.put("forward_support", levels);
            desc.put("forward_record_support", levels);
            return new Gson().toJson(desc).getBytes();
        }
        MediaFile file = find(path);
        return file == null ? null : fileBytes(file);
    }

    /** A file's content: its path repeated to its size. */
    static byte[] fileBytes(MediaFile file) {
        byte[] seed = file.path.getBytes();
        // The bytes are the path text repeated, not a playable video or decodable JPEG as a real
        // camera's files would be. A reader that decodes them gets no picture.
        byte[] data = new byte[(int) file.size];
        for (int i = 0; i < data.length; i++) {
            data[i] = seed[i % seed.length];
        }
        return data;
    }

    private MediaFile find(String path) {
        if (path == null) return null;
        String wanted = path.startsWith("/") ? path.substring(1) : path;
        // folder 1 holds the low-quality copy of each video of folder 2
        wanted = wanted.replace("/1/", "/2/");
        for (MediaFile file : files) {
            if (file.path.equals(wanted)) return file;
        }
        return null;
    }

    static long startMs(MediaFile file) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(file.createTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private Map<String, String> capacity() {
        long used = 0;
        for (MediaFile file : files) used += file.size;
        // total is a fixed figure here, not read from a card. left drops by whole mebibytes of
        // file sizes, so 3 MiB of files lowers it by 3, and under 1 MiB of files leaves it equal
        // to total.
        int total = 32 * 1024;
        return params("left", String.valueOf(total - (int) (used / (1024 * 1024))), "total", String.valueOf(total));
    }

    private void put(String topic, String... keyValues) {
        settings.put(topic, params(keyValues));
    }

    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private void reply(DeviceClient to, String topic, int error, Map<String, String> params) {
        to.deliver(new NotifyInfo(topic, error, params == null ? null : new HashMap<>(params)));
    }

    private void notifyAll(String topic, int error, Map<String, String> params) {
        for (DeviceClient client : clientList()) {
            reply(client, topic, error, params);
        }
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(calendar.getTime());
    }
}
