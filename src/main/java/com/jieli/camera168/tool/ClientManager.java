/*
 * Keeps a single DeviceClient for the app, turns each command into a topic plus a string map, and
 * sends it. Connection states and device notifications go to the registered EventCallbacks on the
 * main thread. createClient replaces any previous client, and events from a replaced client are
 * dropped by comparing the sending client with the current one. A command is not sent while no
 * client is current or the connected flag is false; its response hears 0 at once, on the caller's
 * thread.
 */
package com.jieli.camera168.tool;

import android.os.Handler;
import android.os.Looper;

import com.jieli.lib.dv.control.DeviceClient;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's one control connection to a camera (over the SDK's client): each command is a topic
 * with parameters; states and notifications go to the registered callbacks on the main thread.
 */
public class ClientManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile ClientManager instance;
    /**
     * Every listener event is posted here, so the current-client checks and the callback dispatch
     * run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<EventCallback> mCallbacks = new ArrayList<>();
    private DeviceClient mClient;
    /**
     * True only after the current client reports STATE_CONNECTED; closeClient clears it, and so
     * does any other state from the current client.
     */
    private volatile boolean isConnected;

    public static ClientManager getInstance() {
        if (instance == null) {
            synchronized (ClientManager.class) {
                if (instance == null) {
                    instance = new ClientManager();
                }
            }
        }
        return instance;
    }

    public synchronized void registerEventCallback(EventCallback callback) {
        // Null and duplicate registrations are ignored, so a callback hears each event once.
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public synchronized void unregisterEventCallback(EventCallback callback) {
        mCallbacks.remove(callback);
    }

    /**
     * Dispatch iterates over this copy outside the lock, so callbacks may register or unregister
     * while an event is being delivered.
     */
    private synchronized List<EventCallback> callbacks() {
        return new ArrayList<>(mCallbacks);
    }

    public synchronized void createClient(String ip, int port) {
        // The previous client is disconnected before it is replaced; its later events then fail
        // the current-client check and are dropped.
        if (mClient != null) {
            mClient.disconnect();
        }
        // A one-element array, because the listener is built before the client exists and must
        // still refer to that client from the anonymous class once it is assigned.
        final DeviceClient[] self = new DeviceClient[1];
        self[0] = new DeviceClient(new DeviceClient.Listener() {
            @Override
            public void onStateChanged(final int state) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Events not from the current client are dropped. The exception is a
                        // disconnect that arrives after closeClient set mClient to null; it still
                        // passes, so callbacks hear the closed connection go down.
                        if (self[0] != mClient && !(state == DeviceClient.STATE_DISCONNECTED && mClient == null)) return;
                        isConnected = state == DeviceClient.STATE_CONNECTED && self[0] == mClient;
                        for (EventCallback callback : callbacks()) {
                            callback.onStateChanged(state);
                        }
                    }
                });
            }

            @Override
            public void onNotify(final NotifyInfo info) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (self[0] != mClient) return;
                        for (EventCallback callback : callbacks()) {
                            callback.onNotify(info);
                        }
                    }
                });
            }
        });
        // Assigned before connect, so the posted checks for events caused by the connect find this
        // client current.
        mClient = self[0];
        mClient.connect(ip, port);
    }

    public synchronized void closeClient() {
        if (mClient != null) {
            DeviceClient client = mClient;
            // Cleared before disconnect, so the disconnect state this client then reports passes
            // through the null-client branch of the filter.
            mClient = null;
            isConnected = false;
            client.disconnect();
        }
    }

    public boolean isClientConnected() {
        // Requires both the flag from the state events and the SDK client's own connected report.
        return isConnected && mClient != null && mClient.isConnected();
    }

    public String getClientConnectedIpAddress() {
        DeviceClient client = mClient;
        return client == null ? null : client.getAddress();
    }

    private void send(String topic, SendResponse response, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        // Pairs each key with the value after it. An odd trailing key is dropped, and a repeated
        // key keeps its last value; for example ("type","1","ver","2.0","x") gives {type=1,
        // ver=2.0}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        DeviceClient client = mClient;
        // Nothing is sent without a current, connected client; the response then hears 0
        // synchronously.
        if (client == null || !isConnected) {
            if (response != null) response.onResponse(0);
            return;
        }
        client.send(topic, params, response);
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    public void keepAlive(SendResponse response) { send("CTP_KEEP_ALIVE", response); }

    public void accessDevice(String appVersion, SendResponse response) {
        send("APP_ACCESS", response, "type", "1", "ver", appVersion);
    }

    public void syncDevDate(String date, SendResponse response) { send("DATE_TIME", response, "date", date); }

    public void collisionVideo(SendResponse response) { send("VIDEO_BUMPING", response); }

    /** Asks for the file list of the previewed camera (front, or rear for camera type 2). */
    public void requestMediaFiles(int type, SendResponse response) {
        // The camera type is looked up by the connected client's address, so with no client that
        // address is null.
        int cameraType = DeviceInfoManager.getInstance().getCameraType(getClientConnectedIpAddress());
        send(cameraType == 2 ? "BEHIND_MEDIA_FILES_LIST" : "FORWARD_MEDIA_FILES_LIST", response, "type", String.valueOf(type));
    }

    public void requestVideoCover(List<String> paths, SendResponse response) {
        // The paths are joined with commas into one parameter, so [a, b] becomes "a,b".
        send("MULTI_COVER_FIGURE", response, "path", android.text.TextUtils.join(",", paths));
    }

    public void requestVideoContentThumbnail(String path, int offsetMs, int stepMs, int count, SendResponse response) {
        send("THUMBNAILS", response, "path", path, "offset", String.valueOf(offsetMs),
                "timeinv", String.valueOf(stepMs), "num", String.valueOf(count));
    }

    public void openRTStream(int cameraType, int rtsType, int width, int height, int fps, SendResponse response) {
        // Camera type 2 opens the pull stream and any other value opens the normal one;
        // closeRTStream picks its topic the same way.
        send(cameraType == 2 ? "OPEN_PULL_RT_STREAM" : "OPEN_RT_STREAM", response, "format", String.valueOf(rtsType),
                "w", String.valueOf(width), "h", String.valueOf(height), "fps", String.valueOf(fps));
    }

    public void closeRTStream(int cameraType, SendResponse response) {
        send(cameraType == 2 ? "CLOSE_PULL_RT_STREAM" : "CLOSE_RT_STREAM", response, "status", "1");
    }

    public void takePhoto(SendResponse response) { send("PHOTO_CTRL", response); }

    public void recordVideo(boolean start, SendResponse response) { send("VIDEO_CTRL", response, "status", flag(start)); }

    public void startPlayback(String path, int offsetMs, SendResponse response) {
        send("TIME_AXIS_PLAY", response, "path", path, "offset", String.valueOf(offsetMs));
    }

    /** 0 pause, 1 play, 2 stop. */
    public void changePlaybackState(int state, SendResponse response) {
        send("TIME_AXIS_PLAY_CTRL", response, "status", String.valueOf(state));
    }

    public void fastForward(int level, SendResponse response) {
        send("TIME_AXIS_FAST_PLAY", response, "level", String.valueOf(level));
    }

    public void factoryReset(SendResponse response) { send("SYSTEM_DEFAULT", response); }

    public void setLanguage(int code, SendResponse response) { send("LANGUAGE", response, "lag", String.valueOf(code)); }

    public void setVideoParkCar(int on, SendResponse response) { send("VIDEO_PAR_CAR", response, "par", String.valueOf(on)); }

    public void setTimeWatermark(boolean on, SendResponse response) { send("VIDEO_DATE", response, "dat", flag(on)); }

    public void toggleBootSound(boolean on, SendResponse response) { send("BOARD_VOICE", response, "bvo", flag(on)); }

    public void setVideoMic(boolean on, SendResponse response) { send("VIDEO_MIC", response, "mic", flag(on)); }

    public void setPhotoQuality(int quality, SendResponse response) {
        send("PHOTO_QUALITY", response, "qua", String.valueOf(quality));
    }

    public void setSTAAccount(String ssid, String pwd, boolean save, SendResponse response) {
        send("STA_SSID_INFO", response, "ssid", ssid, "pwd", pwd, "status", flag(save));
    }

    /**
     * Uses the same topic as setApAccount but sends no parameters.
     */
    public void requestApInfo(SendResponse response) { send("AP_SSID_INFO", response); }

    public void setApAccount(String ssid, String pwd, boolean save, SendResponse response) {
        send("AP_SSID_INFO", response, "ssid", ssid, "pwd", pwd, "status", flag(save));
    }

    public void formatTFCard(SendResponse response) { send("FORMAT", response); }

    public void requestTFCardCapacity(SendResponse response) { send("TF_CAP", response); }

    public void setRearVideoParams(int width, int height, int format, SendResponse response) {
        send("PULL_VIDEO_PARAM", response, "w", String.valueOf(width), "h", String.valueOf(height), "format", String.valueOf(format));
    }

    public void setFrontVideoParams(int width, int height, int format, int fps, SendResponse response) {
        send("VIDEO_PARAM", response, "w", String.valueOf(width), "h", String.valueOf(height),
                "format", String.valueOf(format), "fps", String.valueOf(fps));
    }
}
