/*
 * Runs an unbound, sticky Android service that owns the connection to the device. Start commands
 * open or close a ClientManager client. Each notification from that client is parsed by topic into
 * the DeviceInfo and DeviceSettingInfo records that DeviceInfoManager keeps for the connected IP.
 * A successful access syncs the date, clears thumbnails, downloads the device description and
 * broadcasts the result. Keep-alive topics drive a HeartbeatTask that is handed this service's
 * Handler, and the first video parameter message starts an SDPServer with the reported rates.
 * Background helpers are created lazily, one at a time, and release stops them when the service is
 * destroyed or its task is removed.
 */
package com.jieli.camera168.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.DeviceInfo;
import com.jieli.camera168.model.DeviceSettingInfo;
import com.jieli.camera168.thread.ClearThumbTask;
import com.jieli.camera168.thread.DeviceDescription;
import com.jieli.camera168.thread.FileScanner;
import com.jieli.camera168.thread.HeartbeatTask;
import com.jieli.camera168.thread.IThreadActivityListener;
import com.jieli.camera168.thread.SDPServer;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.tool.EventCallback;
import com.jieli.camera168.tool.SystemHelper;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.util.ActivityManager;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.FileUtil;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.PreferencesHelper;
import com.jieli.camera168.util.TimeFormat;
import com.jieli.camera168.util.ToastUtil;
import com.jieli.camera168.util.WifiHelper;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;
import com.jieli.lib.dv.control.utils.Code;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CommunicationService extends Service {
    private static final String tag = CommunicationService.class.getSimpleName();

    /**
     * Public, unlike the two codes below. MyHandler reacts to it by closing the client, returning
     * to the main activity and showing a timeout toast.
     */
    public static final int MSG_HEARTBEAT_CONNECTION_TIMEOUT = 0x10;

    // msg what
    private static final int MSG_CONNECT_CTP = 0x11;
    private static final int MSG_DISCONNECT_CTP = 0x12;

    /**
     * These are static because MyHandler is a static nested class and can reach the application
     * and managers only through them. They are assigned in onCreate, so the handler relies on the
     * service having been created first.
     */
    private static MainApplication mApplication;
    private static ClientManager mClientManager;
    private static DeviceInfoManager mDeviceInfoManager;

    /**
     * Built with the no-argument Handler constructor while the service object is constructed, so
     * it binds to that thread's looper, which is the main thread for a service. release clears
     * every pending message on it.
     */
    private final Handler mHandler = new MyHandler();

    /**
     * Created by startHeartBeatTask on the first KEEP_ALIVE_INTERVAL and cleared by
     * stopHearBeatTask. While it is null, the reset and interval calls do nothing.
     */
    private HeartbeatTask mHeartbeatTask = null;
    /**
     * Built once by initSdpServer on the first VIDEO_PARAM or PULL_VIDEO_PARAM. Later parameter
     * messages do not rebuild it until stopSdpServer clears it.
     */
    private SDPServer mServer;
    private FileScanner mFileScanner;

    /**
     * Set when command 1 creates a client and cleared by the event callback on any state code
     * other than 2. It is volatile so a write made on the thread that delivers the callback is
     * visible to onStartCommand.
     */
    private volatile boolean isConnecting = false;
    /**
     * Defaults that initSdpServer uses when a parameter message lacks fps or rate. Both parameter
     * topics overwrite these same two fields, so the last value read from either topic wins.
     */
    private int mFrameRate = 30;
    private int mSampleRate = 8000;

    public static void sendServiceCmd(Context context, int cmd, String ip, int port) {
        if (null == context) {
            return;
        }
        context = context.getApplicationContext();
        Intent intent = new Intent(context, CommunicationService.class);
        intent.putExtra("service_command", cmd);
        if (!TextUtils.isEmpty(ip)) {
            intent.putExtra("connect_ip", ip);
        }
        if (port > 0) {
            intent.putExtra("connect_port", port);
        }
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The event callback is registered here, before any start command can create a client, so
        // every notification reaches handleCmdDataEvent. setupFileScanner(null) sends a first
        // media request with no suffix.
        super.onCreate();
        JL_Log.i(tag, "=====CommunicationService==onCreate=====");

        mClientManager = ClientManager.getInstance();
        mClientManager.registerEventCallback(mEventCallback);
        mApplication = MainApplication.getApplication();
        mDeviceInfoManager = DeviceInfoManager.getInstance();
        mFileScanner = FileScanner.getInstance();
        setupFileScanner(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent arrives when the system restarts this sticky service. It is ignored, and
        // the service stays sticky.
        if (null == intent) {
            return START_STICKY;
        }
        // A missing extra gives -1, which falls to the default branch and does nothing.
        int cmd = intent.getIntExtra("service_command", -1);
        JL_Log.i(tag, "onStartCommand==========cmd=" + cmd);
        switch (cmd) {
            case 1: {
                // Command 1 skips a second connect while one is pending. For example, after a
                // state callback with code 2 the flag stays set, and a repeated command 1 is
                // ignored.
                if (!isConnecting) {
                    String ip = "192.168.1.1";
                    String ipExtra = intent.getStringExtra("connect_ip");
                    if (!TextUtils.isEmpty(ipExtra)) {
                        ip = ipExtra;
                    }
                    int port = 3333;
                    int portExtra = intent.getIntExtra("connect_port", 0);
                    if (portExtra > 0) {
                        port = portExtra;
                    }
                    mClientManager.createClient(ip, port);
                    isConnecting = true;
                }
            }
            break;
            case 2:
                // Command 2 closes the client first and then calls switchOtherWifi.
                mClientManager.closeClient();
                switchOtherWifi();
                break;
            case 6:
                // Command 6 pops all activities through ActivityManager, stops this service and
                // then ends the process with System.exit(0).
                ActivityManager.getInstance().popAllActivity();
                Intent stopIntent = new Intent(getApplicationContext(), CommunicationService.class);
                stopService(stopIntent);
                stopSelf();
                System.exit(0);
                break;
            default:
                break;
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removing the task releases everything and stops the service, and release may run again
        // from onDestroy. A second call skips the helper threads, because each stop method checks
        // for null and then nulls its field.
        release();
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    private void release() {
        JL_Log.e(tag, "======= (( release )) =====");
        // The callback is unregistered first so no notification can start a new helper while the
        // others are being stopped. The handler is then cleared of pending messages, including a
        // heartbeat timeout.
        mClientManager.unregisterEventCallback(mEventCallback);
        mHandler.removeCallbacksAndMessages(null);
        stopClearThumbTask();
        stopDownloadDeviceDesc();
        stopHearBeatTask();
        stopSdpServer();
        if (null != mFileScanner) {
            mFileScanner.quit();
            mFileScanner = null;
        }
    }

    /**
     * Forwards every notification to handleCmdDataEvent, and uses state changes only to maintain
     * the isConnecting guard.
     */
    private final EventCallback mEventCallback = new EventCallback() {
        @Override
        public void onStateChanged(Integer code) {
            super.onStateChanged(code);
            if (code != 2) {
                isConnecting = false;
            }
        }

        @Override
        public void onNotify(NotifyInfo info) {
            super.onNotify(info);
            handleCmdDataEvent(info);
        }
    };

    /**
     * 处理数据
     */
    private void handleCmdDataEvent(NotifyInfo info) {
        // Notifications without a topic are dropped, because every branch below keys on the topic
        // string.
        if (null == info) return;
        String topic = info.getTopic();
        if (TextUtils.isEmpty(topic)) return;
        // The connected IP is the key for all device lookups below; if no record exists, a fresh
        // record is stored for this IP, so the first notifications (SSID, UUID, card) are kept.
        String ip = ClientManager.getInstance().getClientConnectedIpAddress();
        DeviceInfo deviceInfo = mDeviceInfoManager.getDeviceInfo(ip);
        if (null == deviceInfo) {
            deviceInfo = new DeviceInfo();
            mDeviceInfoManager.putDeviceInfo(ip, deviceInfo);
        }
        // Unlike DeviceInfo, a missing settings record is not stored here. A new one reaches
        // DeviceInfoManager only through updateDeviceSettingInfo at the end of the success path.
        DeviceSettingInfo deviceSettingInfo = mDeviceInfoManager.getDeviceSettingInfo(ip);
        if (deviceSettingInfo == null) {
            deviceSettingInfo = new DeviceSettingInfo();
        }
        int errorType = info.getErrorType();
        Map<String, String> data = info.getParams();
        // A null params map is replaced by an empty one so the lookups below return null instead
        // of throwing.
        if (null == data) {
            data = new HashMap<>();
        }
        // A non-zero error type is handled for only three topics and then returns, which skips the
        // final updateDeviceSettingInfo.
        if (errorType != 0) {
            JL_Log.e(tag, "Topic " + topic + ", error msg: " + Code.getCodeDescription(errorType));
            switch (topic) {
                case "APP_ACCESS": {
                    // A failed access closes the client and broadcasts allow_access=false.
                    accessDeviceFailed();
                }
                break;
                case "TF_CAP": {
                    // A failed capacity query records card status 0 for this IP.
                    mDeviceInfoManager.updateCardStatus(ip, 0);
                }
                break;
                case "CLOSE_PULL_RT_STREAM": {
                    deviceSettingInfo.setExistRearView(false);
                    // Only error 15 changes the camera type. If type 2, set by
                    // OPEN_PULL_RT_STREAM, was active, a true preference is saved under a key
                    // built from the device UUID. The type is then set back to 1.
                    if (15 == errorType) {
                        if (deviceSettingInfo.getCameraType() == 2) {
                            PreferencesHelper.putBooleanValue(getApplicationContext(), CommonUtil.getAutoRearCameraKey(mDeviceInfoManager.getUUID(ip)), true);
                        }
                        //将预览 摄像头设置为前摄像头
                        deviceSettingInfo.setCameraType(1);
                    }
                }
                break;
            }
            return;
        }
        switch (topic) {
            case "APP_ACCESS": {
                handleAccessEvent();
            }
            break;
            case "CTP_KEEP_ALIVE": {
                // Each device keep-alive resets the heartbeat task's timeout count. Before
                // KEEP_ALIVE_INTERVAL has created the task, this does nothing.
                resetHeartBeatTask();
            }
            break;
            case "STA_SSID_INFO": {
                String ssid = data.get("ssid");
                String psw = data.get("pwd");
                // Station credentials are stored only in search mode 1, and AP credentials below
                // only in mode 0, so only the pair that matches the current mode is written. Both
                // set the device name to the SSID.
                if (SystemHelper.getInstance().getDeviceSearchMode() == 1) {
                    deviceInfo.setSSID(ssid);
                    deviceInfo.setStaPwd(psw);
                    deviceInfo.setIP(ip);
                    deviceInfo.setName(ssid);
                }
            }
            break;
            case "AP_SSID_INFO": {
                String ssid = data.get("ssid");
                String psw = data.get("pwd");
                if (SystemHelper.getInstance().getDeviceSearchMode() == 0) {
                    deviceInfo.setApSSID(ssid);
                    deviceInfo.setApPwd(psw);
                    deviceInfo.setIP(ip);
                    deviceInfo.setName(ssid);
                }
            }
            break;
            case "UUID": {
                String uuid = data.get("uuid");
                // An empty or missing uuid leaves the stored one unchanged.
                if (!TextUtils.isEmpty(uuid)) {
                    JL_Log.i(tag, "device uuid :" + uuid);
                    mDeviceInfoManager.updateUUID(ip, uuid);
                }
            }
            break;
            case "TF_CAP": {
                int left = CommonUtil.convertToInt(data.get("left"));
                int total = CommonUtil.convertToInt(data.get("total"));
                // If either value is -1, neither is stored, so left and total are only ever
                // updated as a pair.
                if (-1 != left && -1 != total) {
                    deviceSettingInfo.setLeftStorage(left);
                    deviceSettingInfo.setTotalStorage(total);
                }
            }
            break;
            case "SD_STATUS": {
                JL_Log.i(tag, "TF Card state:" + data.get("online"));
                // Only the exact string "1" counts as online. A missing key or any other value
                // records status 0.
                if ("1".equals(data.get("online"))) {
                    mDeviceInfoManager.updateCardStatus(ip, 1);
                } else {
                    mDeviceInfoManager.updateCardStatus(ip, 0);
                }
            }
            break;
            case "FORMAT": {
                // Only rebroadcasts the event; the params are not read.
                sendBroadcast(new Intent("com.jieli.camera168_plus_format_sdcard"));
            }
            break;
            case "GEN_CHK": {
                String status = data.get("status");
                // Status "1" triggers collisionVideo, and its response is ignored.
                if ("1".equals(status)) {
                    mClientManager.collisionVideo(new SendResponse() {
                        @Override
                        public void onResponse(Integer code) {
                        }
                    });
                }
            }
            break;
            case "VIDEO_CTRL": {
                String status = data.get("status");
                if (!TextUtils.isEmpty(status)) {
                    // VIDEO_CTRL and VIDEO_FINISH map the same way: "1" gives record state 1, any
                    // other non-empty status gives 2, and an empty or missing status leaves the
                    // state unchanged.
                    if ("1".equals(status)) {
                        deviceSettingInfo.setRecordState(1);
                    } else {
                        deviceSettingInfo.setRecordState(2);
                    }
                }
            }
            break;
            case "VIDEO_FINISH": {
                String status = data.get("status");
                if (!TextUtils.isEmpty(status)) {
                    if ("1".equals(status)) {
                        deviceSettingInfo.setRecordState(1);
                    } else {
                        deviceSettingInfo.setRecordState(2);
                    }
                }
            }
            break;
            case "VIDEO_EXP": {
                // No range check is made here, so whatever convertToInt returns for a missing or
                // bad key is stored as is. The same holds for every integer topic below.
                int result = CommonUtil.convertToInt(data.get("exp"));
                deviceSettingInfo.setVideoExp(result);
            }
            break;
            case "VIDEO_WDR": {
                // Flag topics treat only "1" as true. A missing key sets the flag to false instead
                // of leaving it unchanged, which differs from VIDEO_CTRL above.
                boolean result = "1".equals(data.get("wdr"));
                deviceSettingInfo.setVideoWdr(result);
            }
            break;
            case "VIDEO_DATE": {
                boolean result = "1".equals(data.get("dat"));
                deviceSettingInfo.setVideoDate(result);
            }
            break;
            case "VIDEO_MIC": {
                boolean opened = "1".equals(data.get("mic"));
                deviceSettingInfo.setVideoMic(opened);
            }
            break;
            case "VIDEO_LOOP": {
                int result = CommonUtil.convertToInt(data.get("cyc"));
                deviceSettingInfo.setVideoLoop(result);
            }
            break;
            case "VIDEO_PAR_CAR": {
                boolean opened = "1".equals(data.get("par"));
                deviceSettingInfo.setVideoParCar(opened);
            }
            break;
            case "VIDEO_INV": {
                int result = CommonUtil.convertToInt(data.get("gap"));
                deviceSettingInfo.setVideoInv(result);
            }
            break;
            case "PHOTO_SHARPNESS": {
                int result = CommonUtil.convertToInt(data.get("acu"));
                deviceSettingInfo.setPhotoSharpness(result);
            }
            break;
            case "PHOTO_DATE": {
                boolean opened = "1".equals(data.get("dat"));
                deviceSettingInfo.setPhotoDate(opened);
            }
            break;
            case "PHOTO_EXP": {
                int result = CommonUtil.convertToInt(data.get("exp"));
                deviceSettingInfo.setPhotoExp(result);
            }
            break;
            case "TV_MODE": {
                int result = CommonUtil.convertToInt(data.get("tvm"));
                deviceSettingInfo.setTvMode(result);
            }
            break;
            case "MOVE_CHECK":
                deviceSettingInfo.setMoveCheck("1".equals(data.get("mot")));
                break;
            case "RT_TALK_CTL":
                deviceSettingInfo.setRTVoice("1".equals(data.get("status")));
                break;
            case "PHOTO_ISO": {
                int result = CommonUtil.convertToInt(data.get("iso"));
                deviceSettingInfo.setPhotoIso(result);
            }
            break;
            case "PHOTO_RESO": {
                int result = CommonUtil.convertToInt(data.get("res"));
                deviceSettingInfo.setPhotoReso(result);
            }
            break;
            case "SELF_TIMER": {
                int result = CommonUtil.convertToInt(data.get("phm"));
                deviceSettingInfo.setSelfTime(result);
            }
            break;
            case "BURST_SHOT": {
                boolean opened = "1".equals(data.get("cyt"));
                deviceSettingInfo.setBurstShot(opened);
            }
            break;
            case "LIGHT_FRE": {
                int result = CommonUtil.convertToInt(data.get("fre"));
                deviceSettingInfo.setLightFrequece(result);
            }
            break;
            case "BAT_STATUS": {
                int result = CommonUtil.convertToInt(data.get("level"));
                deviceSettingInfo.setBatStatus(result);
            }
            break;
            case "PHOTO_QUALITY": {
                int result = CommonUtil.convertToInt(data.get("qua"));
                deviceSettingInfo.setPhotoQualityIndex(result);
            }
            break;
            case "SCREEN_PRO": {
                int result = CommonUtil.convertToInt(data.get("pro"));
                deviceSettingInfo.setScreenOn(result);
            }
            break;
            case "BOARD_VOICE":
                deviceSettingInfo.setOpenBootSound("1".equals(data.get("bvo")));
                break;
            case "KEY_VOICE":
                deviceSettingInfo.setKeyVoice("1".equals(data.get("kvo")));
                break;
            case "ANTI_TREMOR":
                deviceSettingInfo.setAntiTremor("1".equals(data.get("sok")));
                break;
            case "GRA_SEN": {
                int result = CommonUtil.convertToInt(data.get("gra"));
                deviceSettingInfo.setGravitySensor(result);
            }
            break;
            case "PULL_VIDEO_STATUS": {
                JL_Log.w(tag, " PULL_VIDEO_STATUS >>>> data : " + data.toString());
                // A status other than "1" records that no rear view exists. In that case the
                // stored rear level, format and rate are left as they were.
                boolean isExistRearCamera = "1".equals(data.get("status"));
                JL_Log.w(tag, "isExistRearCamera : " + isExistRearCamera);
                deviceSettingInfo.setExistRearView(isExistRearCamera);
                if (isExistRearCamera) {
                    String wStr = data.get("w");
                    String hStr = data.get("h");
                    String formatStr = data.get("format");
                    String fpsStr = data.get("fps");
                    // Width and height must both be non-empty digit strings before
                    // adjustRtsResolution turns them into a level. For example, a missing h skips
                    // the level, but format and fps are still read.
                    if (!TextUtils.isEmpty(wStr) && TextUtils.isDigitsOnly(wStr) &&
                            !TextUtils.isEmpty(hStr) && TextUtils.isDigitsOnly(hStr)) {
                        int level = CommonUtil.adjustRtsResolution(Integer.valueOf(wStr), Integer.valueOf(hStr));
                        deviceSettingInfo.setRearLevel(level);
                    }
                    // Format "0" stays 0 and any other digit string becomes 1, so "2" gives 1. A
                    // non-digit format leaves the stored value unchanged.
                    if (!TextUtils.isEmpty(formatStr) && TextUtils.isDigitsOnly(formatStr)) {
                        if (Integer.valueOf(formatStr) == 0) {
                            deviceSettingInfo.setRearFormat(0);
                        } else {
                            deviceSettingInfo.setRearFormat(1);
                        }
                    }
                    if (!TextUtils.isEmpty(fpsStr) && TextUtils.isDigitsOnly(fpsStr)) {
                        deviceSettingInfo.setRearRate(Integer.valueOf(fpsStr));
                    }
                }
            }
            break;
            case "VIDEO_PARAM": {
                JL_Log.w(tag, "VIDEO_PARAM :: data : " + data.toString());
                String wStr = data.get("w");
                String hStr = data.get("h");
                String formatStr = data.get("format");
                String fpsStr = data.get("fps");
                String rateStr = data.get("rate");
                if (!TextUtils.isEmpty(wStr) && TextUtils.isDigitsOnly(wStr) &&
                        !TextUtils.isEmpty(hStr) && TextUtils.isDigitsOnly(hStr)) {
                    // The same level feeds both the front record level and the front preview
                    // level.
                    int level = CommonUtil.adjustRtsResolution(Integer.valueOf(wStr), Integer.valueOf(hStr));
                    deviceSettingInfo.setFrontRecordLevel(level);
                    deviceSettingInfo.setFrontLevel(level);
                }
                if (!TextUtils.isEmpty(formatStr) && TextUtils.isDigitsOnly(formatStr)) {
                    if (Integer.valueOf(formatStr) == 0) {
                        deviceSettingInfo.setFrontFormat(0);
                    } else {
                        deviceSettingInfo.setFrontFormat(1);
                    }
                }
                if (!TextUtils.isEmpty(fpsStr) && TextUtils.isDigitsOnly(fpsStr)) {
                    // fps and rate are written into the shared mFrameRate and mSampleRate fields.
                    // A message that lacks one of them keeps the last value seen from either
                    // parameter topic.
                    mFrameRate = Integer.valueOf(fpsStr);
                    deviceSettingInfo.setFrontRate(mFrameRate);
                }
                if (!TextUtils.isEmpty(rateStr) && TextUtils.isDigitsOnly(rateStr)) {
                    mSampleRate = Integer.valueOf(rateStr);
                    deviceSettingInfo.setFrontSampleRate(mSampleRate);
                }
                // initSdpServer builds a server only when none exists. These rates therefore take
                // effect only on the first parameter message after start, or after the server has
                // been stopped.
                initSdpServer(mFrameRate, mSampleRate);
            }
            break;
            case "PULL_VIDEO_PARAM": {
                String wStr = data.get("w");
                String hStr = data.get("h");
                String formatStr = data.get("format");
                String fpsStr = data.get("fps");
                String rateStr = data.get("rate");
                if (!TextUtils.isEmpty(wStr) && TextUtils.isDigitsOnly(wStr) &&
                        !TextUtils.isEmpty(hStr) && TextUtils.isDigitsOnly(hStr)) {
                    int level = CommonUtil.adjustRtsResolution(Integer.valueOf(wStr), Integer.valueOf(hStr));
                    // Mirrors VIDEO_PARAM for the pulled stream: the level, format, fps and sample
                    // rate go to the rear fields instead of the front ones.
                    deviceSettingInfo.setRearRecordLevel(level);
                    deviceSettingInfo.setRearLevel(level);
                }
                if (!TextUtils.isEmpty(formatStr) && TextUtils.isDigitsOnly(formatStr)) {
                    if (Integer.valueOf(formatStr) == 0) {
                        deviceSettingInfo.setRearFormat(0);
                    } else {
                        deviceSettingInfo.setRearFormat(1);
                    }
                }
                if (!TextUtils.isEmpty(fpsStr) && TextUtils.isDigitsOnly(fpsStr)) {
                    mFrameRate = Integer.valueOf(fpsStr);
                    deviceSettingInfo.setRearRate(mFrameRate);
                }
                if (!TextUtils.isEmpty(rateStr) && TextUtils.isDigitsOnly(rateStr)) {
                    mSampleRate = Integer.valueOf(rateStr);
                    deviceSettingInfo.setRearSampleRate(mSampleRate);
                }
                initSdpServer(mFrameRate, mSampleRate);
            }
            break;
            case "AUTO_SHUTDOWN": {
                int val = CommonUtil.convertToInt(data.get("aff"));
                deviceSettingInfo.setAutoShutdown(val);
            }
            break;
            case "OPEN_PULL_RT_STREAM":
                // OPEN_PULL_RT_STREAM selects camera type 2 and OPEN_RT_STREAM selects type 1. The
                // CLOSE_PULL_RT_STREAM error branch above reads this value.
                deviceSettingInfo.setCameraType(2);
                break;
            case "OPEN_RT_STREAM":
                deviceSettingInfo.setCameraType(1);
                break;
            case "DOUBLE_VIDEO":
                deviceSettingInfo.setDoubleVideo("1".equals(data.get("two")));
                break;
            case "KEEP_ALIVE_INTERVAL": {
                // A missing or non-numeric "timeout" is ignored.
                int millis = CommonUtil.convertToInt(data.get("timeout"));
                if (millis < 0) break;
                // Starts the heartbeat task only if none exists, then applies the interval to
                // whichever task is current.
                startHeartBeatTask();
                JL_Log.i(tag, "Timeout interval:" + millis);
                setHeartBeatInterval(millis);
            }
            break;
            case "VIDEO_BUMPING": {
                // Parses the four VIDEO_BUMPING values only to validate and log them; nothing is
                // stored. A non-numeric value makes Integer.valueOf throw, and the catch absorbs
                // it.
                try {
                    String detectionWidthStr = data.get("w");
                    String detectionHeightStr = data.get("h");
                    String detectionFpsStr = data.get("fps");
                    String detectionVideoTimeStr = data.get("t");

                    if (TextUtils.isEmpty(detectionWidthStr) || TextUtils.isEmpty(detectionHeightStr) ||
                            TextUtils.isEmpty(detectionFpsStr) || TextUtils.isEmpty(detectionVideoTimeStr)) {
                        // This break leaves the switch, not just the try block, so the settings
                        // record is still written back below.
                        break;
                    }
                    int detectionWidth = Integer.valueOf(detectionWidthStr);
                    int detectionHeight = Integer.valueOf(detectionHeightStr);
                    int detectionFps = Integer.valueOf(detectionFpsStr);
                    int detectionVideoTime = Integer.valueOf(detectionVideoTimeStr);
                    if (detectionWidth <= 0 || detectionHeight <= 0 || detectionFps <= 0 || detectionVideoTime <= 0) {
                        break;
                    }
                    JL_Log.i(tag,
                            "-detection video- width : " + detectionWidth + ", height = " + detectionHeight
                                    + ", fps : " + detectionFps + ", duration : " + detectionVideoTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            default:
                break;
        }
        // Every successful topic writes the settings record back for this IP, including topics
        // that changed nothing. This is also how a newly created record is stored for the first
        // time.
        mDeviceInfoManager.updateDeviceSettingInfo(ip, deviceSettingInfo);
    }

    private void syncDeviceDate() {
        // Sends the phone's current local time as formatted by TimeFormat.formatYMD_HMS. A
        // response code other than 1 is only logged.
        String nowDate = TimeFormat.formatYMD_HMS(Calendar.getInstance().getTime());
        mClientManager.syncDevDate(nowDate, new SendResponse() {
            @Override
            public void onResponse(Integer integer) {
                if (integer != 1) {
                    JL_Log.e(tag, "Send failed");
                }
            }
        });
    }


    private void handleAccessEvent() {
        // Runs after a successful APP_ACCESS. The description download is skipped while the device
        // is upgrading. Success is broadcast here only when a description is already present, so
        // with no DeviceInfo the download starts but no broadcast is sent.
        syncDeviceDate();
        startClearThumbTask();
        DeviceInfo deviceInfo = mDeviceInfoManager.getDeviceInfo(mClientManager.getClientConnectedIpAddress());
        if (null == deviceInfo || !deviceInfo.isUpgrading()) {
            startDownLoadDeviceDesc();
        }
        if (null != deviceInfo && null != deviceInfo.getDeviceDesc()) {
            accessDeviceOk();
        }
    }

    public void accessDeviceOk() {
        // Broadcasts the access action with allow_access=true. accessDeviceFailed sends the same
        // action with false, so receivers tell the two apart only by that extra.
        Intent intent = new Intent("com.jieli.camera168_plus_dev_access");
        intent.putExtra("allow_access", true);
        sendBroadcast(intent);
    }

    public void accessDeviceFailed() {
        // Closes the client before broadcasting the refusal.
        mClientManager.closeClient();
        Intent intent = new Intent("com.jieli.camera168_plus_dev_access");
        intent.putExtra("allow_access", false);
        sendBroadcast(intent);
    }

    private void startHeartBeatTask() {
        // Creates and starts the heartbeat thread only when none exists, handing it this service's
        // handler.
        if (mHeartbeatTask == null) {
            mHeartbeatTask = new HeartbeatTask(mHandler);
            mHeartbeatTask.start();
        }
    }

    private void setHeartBeatInterval(int millis) {
        if (mHeartbeatTask != null) {
            // The timeout is split into six periods. For example, a timeout of 6000 gives a period
            // of 1000 with a count of 6, and a timeout below 6 gives a period of 0 by integer
            // division.
            mHeartbeatTask.setPeriodAndTimeout(millis / 6, 6);
        }
    }

    private void resetHeartBeatTask() {
        if (mHeartbeatTask != null) {
            // Called for each CTP_KEEP_ALIVE; ignored when no task exists.
            mHeartbeatTask.resetTimeoutCount();
        }
    }

    private void stopHearBeatTask() {
        if (mHeartbeatTask != null) {
            JL_Log.e(tag, "stop mHeartbeatTask");
            // The thread is stopped only if it reports running, but the reference is always
            // dropped, so the next KEEP_ALIVE_INTERVAL builds a new task.
            if (mHeartbeatTask.isHeartbeatTaskRunning()) {
                mHeartbeatTask.stopRunning();
            }
            mHeartbeatTask = null;
        }
    }

    private void initSdpServer(int fps, int sampleRate) {
        // Builds the server once, on port 6789 with the RTS type recorded for the connected IP. It
        // receives the given rates and RTP ports 6666 for video and 1234 for audio. While mServer
        // is set, later calls change nothing.
        if (mServer == null) {
            int rtsType = mDeviceInfoManager.getRtsType(mClientManager.getClientConnectedIpAddress());
            mServer = new SDPServer(6789, rtsType);
            mServer.setFrameRate(fps);
            mServer.setSampleRate(sampleRate);
            mServer.setRtpVideoPort(6666);
            mServer.setRtpAudioPort(1234);
            mServer.start();
        }
    }

    private void stopSdpServer() {
        if (null != mServer) {
            // Stops and forgets the server so a later parameter message can start a fresh one with
            // new rates.
            mServer.stopRunning();
            mServer = null;
        }
    }

    /**
     * Non-null from start until its listener reports status 4084 or stopDownloadDeviceDesc runs.
     * This field is the single-instance guard for the download.
     */
    private DeviceDescription loadDeviceDesTxt;

    private void startDownLoadDeviceDesc() {
        if (loadDeviceDesTxt == null) {
            loadDeviceDesTxt = new DeviceDescription(this, new IThreadActivityListener() {
                @Override
                public void onActivityStatus(int status) {
                    // Status 4084 clears the reference so the next access event can start another
                    // download. Any other status keeps the current one.
                    if (status == 4084) {
                        loadDeviceDesTxt = null;
                    }
                }
            });
            loadDeviceDesTxt.start();
        }
    }

    private void stopDownloadDeviceDesc() {
        if (loadDeviceDesTxt != null) {
            // Interrupts the thread rather than waiting for it, and drops the reference at once.
            loadDeviceDesTxt.interrupt();
            loadDeviceDesTxt = null;
        }
    }

    /**
     * Guard for the thumbnail clean-up thread. It works like loadDeviceDesTxt: status 4084 or
     * stopClearThumbTask clears it.
     */
    private ClearThumbTask clearThumbTask;

    private void startClearThumbTask() {
        if (null == clearThumbTask) {
            clearThumbTask = new ClearThumbTask(new IThreadActivityListener() {
                @Override
                public void onActivityStatus(int status) {
                    if (status == 4084) {
                        clearThumbTask = null;
                    }
                }
            });
            clearThumbTask.start();
        }
    }

    private void stopClearThumbTask() {
        if (clearThumbTask != null) {
            // stopClear is asked to end the task, and the reference is dropped so a later access
            // can start a new one.
            clearThumbTask.stopClear();
            clearThumbTask = null;
        }
    }

    /**
     * Declared static so it keeps no reference to the service instance. It reaches the client
     * manager and the application only through the static fields set in onCreate.
     */
    private static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JL_Log.w(tag, "-handleMessage- what : " + msg.what);
            switch (msg.what) {
                case MSG_CONNECT_CTP: {
                    String ip = (String) msg.obj;
                    if (TextUtils.isEmpty(ip)) {
                        ip = "192.168.1.1";
                    }
                    mClientManager.createClient(ip, 3333);
                }
                break;
                case MSG_DISCONNECT_CTP: {
                    mClientManager.closeClient();
                }
                break;
                case MSG_HEARTBEAT_CONNECTION_TIMEOUT: {
                    // A heartbeat timeout closes the client, pops every activity except the main
                    // one and shows a long toast with the connection-timeout string.
                    mClientManager.closeClient();
                    ActivityManager.getInstance().popActivityOnlyMain(MainActivity.class.getSimpleName());
                    ToastUtil.showToastLong(mApplication.getString(R.string.connection_timeout));
                }
                break;
            }
        }
    }

    public void setupFileScanner(String suffix) {
        // Builds the request path from the package name and the optional suffix with
        // FileUtil.splicingFilePath. It then asks the scanner for media under the Download folder.
        // After release has nulled the scanner, the call does nothing.
        String rootDir = MainApplication.getApplication().getPackageName();
        String folderName = "Download";
        String requestPath = FileUtil.splicingFilePath(rootDir, suffix, null, null);
        if (mFileScanner != null) {
            mFileScanner.requestMediaFiles(requestPath, folderName, null);
        }
    }

    private void switchOtherWifi() {
        // Used by command 2 after the client is closed. It calls removeAllDeviceWifi and then
        // connectOtherWifi, both with WifiHelper.WIFI_PREFIX.
        WifiHelper wifiHelper = WifiHelper.getInstance();
        wifiHelper.removeAllDeviceWifi(WifiHelper.WIFI_PREFIX);
        wifiHelper.connectOtherWifi(WifiHelper.WIFI_PREFIX);
    }

}
