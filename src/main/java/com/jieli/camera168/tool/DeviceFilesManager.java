/*
 * Manages media files on a connected camera device: it fetches and caches the device's file-list
 * JSON, turns device notifications into local list updates, receives cover and thumbnail frames,
 * and downloads single files over HTTP. Requests go out through ClientManager, and results come
 * back later through the registered EventCallback, OkHttp callbacks, VideoThumbnail frame
 * listeners and FrameCodec listeners. Three volatile flags allow one file-list, one cover and one
 * thumbnail request at a time, and the completion and error helpers clear them. Listener callbacks
 * are posted to a Handler on the main looper. Parsed lists live in the shared JSonManager, while
 * the raw JSON is cached per device IP in DeviceInfoManager.
 */
package com.jieli.camera168.tool;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArraySet;

import com.jieli.camera168.MainApplication;
import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.model.JL_Error;
import com.jieli.camera168.model.MediaTaskInfo;
import com.jieli.camera168.model.ThumbnailInfo;
import com.jieli.camera168.ui.widget.scaleTimeBar.RecordDataExistTimeSegment;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.FileUtil;
import com.jieli.camera168.util.JL_Log;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;
import com.jieli.lib.dv.control.model.MediaInfo;
import com.jieli.lib.dv.control.model.PictureInfo;
import com.jieli.lib.dv.control.player.OnFrameListener;
import com.jieli.lib.dv.control.player.VideoThumbnail;
import com.jieli.lib.dv.control.utils.Code;
import com.jieli.media.codec.FrameCodec;
import com.jieli.media.codec.bean.MediaMeta;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 设备文件操作器
 */
public class DeviceFilesManager implements IDeviceFileOperation {

    /**
     * List selectors for callbackFileList. The handler also reuses them as arg1 of
     * MSG_RESULT_THUMB, where CALLBACK_TYPE_ALL means a transfer started and CALLBACK_TYPE_VIDEO
     * means it stopped.
     */
    private static final int CALLBACK_TYPE_ALL = 0;
    private static final int CALLBACK_TYPE_VIDEO = 1;
    private static final int CALLBACK_TYPE_PIC = 2;
    /**
     * Size of the fixed pool that startRunnable creates for saving thumbnails away from the
     * calling thread.
     */
    private static final int DEFAULT_THREAD_POOL_NUM = 5;
    /**
     * What code of the one message the handler reacts to; arg1 picks start or stop, and arg2
     * carries the request type, 11 for covers or 12 for thumbnails.
     */
    private static final int MSG_RESULT_THUMB = 25688;

    /**
     * These static collaborators are assigned only in the constructor. The static helpers below
     * that read mJSonManager (findSelectedFile, findFindInfo, findNextFileInfo and
     * gainThumbTimestampList) therefore need getInstance to have run first.
     */
    private static ClientManager mClientManager;
    private static JSonManager mJSonManager;
    private static DeviceInfoManager mDeviceInfoManager;
    private static String TAG = "DeviceFilesManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object;
     * release sets it back to null, so the next getInstance constructs a fresh manager.
     */
    private static volatile DeviceFilesManager instance = null;

    public static DeviceFilesManager getInstance(){
        if(instance == null){
            synchronized (DeviceFilesManager.class){
                if(instance == null){
                    instance = new DeviceFilesManager();
                }
            }
        }
        return instance;
    }

    private Handler mHandler;
    private Set<OnDeviceFileChangeListener> mOnDeviceFileChangeListeners;
    /**
     * Busy flags, one per request kind, set when a request starts and cleared by the callback
     * helpers. While one is set, a second request of that kind is rejected with error 8200. They
     * are volatile because network and frame callbacks read and write them from other threads.
     */
    private volatile boolean isRequestFileList = false;
    private volatile boolean isRequestCovers = false;
    private volatile boolean isRequestThumb = false;
    private ExecutorService mExecutorService;
    /**
     * Frame info of the picture now being converted to JPEG. Only one is held, so a frame that
     * arrives before the previous conversion completes replaces it.
     */
    private PictureInfo mPictureInfo;
    private FrameCodec mFrameCodec;
    private VideoThumbnail mVideoThumbnail;
    /**
     * Shared by cover and thumbnail requests, so the request that started last receives the frames
     * and errors of both kinds.
     */
    private OnCoverListener mOnCoverListener;
    /**
     * Listener of the current file-list request. Results and errors that arrive later go to this
     * field, not to the argument of some newer call.
     */
    private IDeviceFileListListener mFileListListener;

    private DeviceFilesManager(){
        mClientManager = ClientManager.getInstance();
        mDeviceInfoManager = DeviceInfoManager.getInstance();
        mJSonManager = JSonManager.getInstance();
        // Every listener callback in this class is posted to this handler, so all of them run on
        // the main thread.
        mHandler = new Handler(Looper.getMainLooper(), mHandlerCallback);
        // Registering here lets the singleton receive device state and notify events from the
        // moment it is created until release unregisters it.
        mClientManager.registerEventCallback(mEventCallback);
    }

    /**
     * 设置设备文件改变监听器
     *
     * @param listener 监听器
     */
    public void registerOnDeviceFileChangeListener(OnDeviceFileChangeListener listener) {
        if (null == listener) return;
        // The set is created on first registration, as an ArraySet on API 23 and later or a
        // HashSet before that; since it is a set, registering the same listener twice keeps one
        // entry.
        if (mOnDeviceFileChangeListeners == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mOnDeviceFileChangeListeners = new ArraySet<>();
            } else {
                mOnDeviceFileChangeListeners = new HashSet<>();
            }
        }
        mOnDeviceFileChangeListeners.add(listener);
    }

    /**
     * 取消注册设备文件改变监听器
     *
     * @param listener 监听器
     */
    public void unregisterOnDeviceFileChangeListener(OnDeviceFileChangeListener listener) {
        if (null == listener || null == mOnDeviceFileChangeListeners) return;
        // Removing a listener that was never registered leaves the set unchanged.
        mOnDeviceFileChangeListeners.remove(listener);
    }

    private Handler.Callback mHandlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (null == msg) return false;
            switch (msg.what) {
                case MSG_RESULT_THUMB: {
                    // arg1 selects start or stop, and arg2 is the request type passed on to the
                    // cover listener; any other arg1 value is ignored.
                    int type = msg.arg1;
                    int op = msg.arg2;
                    switch (type) {
                        case CALLBACK_TYPE_ALL: {
                            callbackCoverStart(mOnCoverListener, op);
                            break;
                        }
                        case CALLBACK_TYPE_VIDEO: {
                            callbackCoverStop(mOnCoverListener, op);
                            // After the stop callback the frame receiver and JPEG converter are
                            // torn down, so the next start notification builds new ones.
                            closeReceiveThumb();
                            closeConverter();
                            break;
                        }
                    }
                    break;
                }
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing for this
            // plain Handler.
            return false;
        }
    };

    /**
     * 设备事件回调
     */
    private EventCallback mEventCallback = new EventCallback() {
        @Override
        public void onStateChanged(Integer status) {
            // Any status other than 0, 2 and -1 is treated as a disconnect: each request still
            // pending gets error 4097, and the error helpers clear its busy flag.
            if (status != 0 && status != 2 && status != -1) {
                if (isRequestFileList) {
                    callbackErrorEvent(mFileListListener, new JL_Error(4097, "device is disconnected."));
                }
                if (isRequestCovers) {
                    callbackCoverErrorEvent(mOnCoverListener, 11, new JL_Error(4097, "device is disconnected."));
                }
                if (isRequestThumb) {
                    callbackCoverErrorEvent(mOnCoverListener, 12, new JL_Error(4097, "device is disconnected."));
                }
            }
        }

        @Override
        public void onNotify(NotifyInfo notifyInfo) {
            if (null == notifyInfo) return;
            // Notifications without a topic are dropped before any params are read.
            String topic = notifyInfo.getTopic();
            if (TextUtils.isEmpty(topic)) return;
            String connectedIP = ClientManager.getInstance().getClientConnectedIpAddress();
            int errorType = notifyInfo.getErrorType();
            Map paramsMap = notifyInfo.getParams();
            // A missing params map becomes an empty one, so the lookups below return null instead
            // of failing on the map.
            if (paramsMap == null) paramsMap = new HashMap();
            // A non-zero error type sends the whole notification to handleErrorCmd, and none of
            // the normal topic handling below runs.
            if (errorType != 0) {//Notify error
                handleErrorCmd(connectedIP, notifyInfo);
            } else {
                switch (topic) {
                    case "FORWARD_MEDIA_FILES_LIST":
                    case "BEHIND_MEDIA_FILES_LIST": {
                        mDeviceInfoManager.getCameraType(connectedIP);
                        String type = (String) paramsMap.get("type");
                        // A type of "0" ends the request with error 8193. Otherwise the path in
                        // the params names the list JSON on the device, which downloadFileListJson
                        // fetches over HTTP.
                        if ("0".equals(type)) {
                            callbackErrorEvent(mFileListListener, new JL_Error(8193, "not found media files."));
                            return;
                        }
                        String path = (String) paramsMap.get("path");
                        if (!TextUtils.isEmpty(path)) {
                            downloadFileListJson(connectedIP, path);
                        } else {
                            callbackErrorEvent(mFileListListener, new JL_Error(8197, "download url is error."));
                        }
                        break;
                    }
                    case "SD_STATUS": { //SD卡掉线，需要清空列表数据
                        // Any online value other than "1", including a missing one, drops both the
                        // cached JSON for this device and the parsed lists in JSonManager.
                        if (!"1".equals(paramsMap.get("online"))) {
                            mDeviceInfoManager.updateDeviceFileListJson(connectedIP, null);
                            mJSonManager.clearData();
                        }
                        break;
                    }
                    case "MULTI_COVER_FIGURE": {
                        String status = (String) paramsMap.get("status");
                        switch (status) {
                            case "0": {//传输开始
                                // On start, the onStart callback is posted at once and the frame
                                // receiver is opened with the cover frame listener.
                                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_THUMB, CALLBACK_TYPE_ALL, 11));
                                startReceiveThumb(11);
                                break;
                            }
                            case "1": {//传输结束
                                // The stop message is delayed 1000 ms. The receiver and converter
                                // stay open for one more second after the end status, so frames
                                // still arriving can be handled before the handler closes them.
                                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_RESULT_THUMB, CALLBACK_TYPE_VIDEO, 11), 1000);
                                break;
                            }
                        }
                        break;
                    }
                    case "THUMBNAILS": {
                        String status = (String) paramsMap.get("status");
                        switch (status) {
                            case "0": {//传输开始
                                // Same start and stop sequence as the cover topic, but with type
                                // 12, so frames go to mThumbListener and then to the thumbnail
                                // codec listener.
                                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_THUMB, CALLBACK_TYPE_ALL, 12));
                                startReceiveThumb(12);
                                break;
                            }
                            case "1": {//传输结束
                                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_RESULT_THUMB, CALLBACK_TYPE_VIDEO, 12), 1000);
                                break;
                            }
                        }
                        break;
                    }
                    case "FILES_DELETE": {
                        String path = (String) paramsMap.get("path");
                        if (!TextUtils.isEmpty(path)) {
                            JL_Log.d(TAG, "handleCmdEvent::delPath : " + path);
                            // removeFileInfo ignores paths that are not in the current list.
                            removeFileInfo(connectedIP, path);
                        }
                        break;
                    }
                    case "PHOTO_CTRL": {
                        String desc = (String) paramsMap.get("desc");
                        if (!TextUtils.isEmpty(desc)) {
                            // Every backslash is removed before the description is parsed as file
                            // JSON; for example, {\"path\":\"a\"} becomes {"path":"a"}.
                            String transDesc = desc.replaceAll("\\\\", "");
                            JL_Log.d(TAG, "handleCmdEvent::take photo : " + transDesc);
                            FileInfo cacheInfo = JSonManager.parseFileInfo(transDesc);
                            if (cacheInfo != null) {
                                addNewFileInfo(connectedIP, cacheInfo);
                                // Photos also get a media task with op 163 started through
                                // MediaTaskManager. Videos stop after being added to the list.
                                if (cacheInfo.isVideo()) return;
                                MediaTaskInfo task = new MediaTaskInfo();
                                task.setInfo(cacheInfo);
                                task.setOp(163);
                                MediaTaskManager.getInstance().tryToStartTask(task);
                            }
                        }
                        break;
                    }
                    case "VIDEO_FINISH": {
                        String desc = (String) paramsMap.get("desc");
                        if (!TextUtils.isEmpty(desc)) {
                            String transDesc = desc.replaceAll("\\\\", "");
                            JL_Log.d(TAG, "handleCmdEvent::video : " + transDesc);
                            FileInfo cacheInfo = JSonManager.parseFileInfo(transDesc);
                            if (cacheInfo != null) {
                                // Only finished videos whose camera type is "1" are added here,
                                // the type that checkCameraDir stores under RMedia.
                                if ("1".equals(cacheInfo.getCameraType())) {//后视视频
                                    addNewFileInfo(connectedIP, cacheInfo);
                                }
                            }
                        }
                        break;
                    }
                    case "FORMAT": {
                        // Formatting replaces the cached list with the JSON of an empty list and
                        // clears the parsed data. Listeners are then notified with op 3 and no
                        // file info.
                        String json = JSonManager.convertJson(new ArrayList<>());
                        mDeviceInfoManager.updateDeviceFileListJson(connectedIP, json);
                        mJSonManager.clearData();
                        notifyDeviceFileChange(json, 3, null);
                        break;
                    }
                }
            }
        }
    };

    /**
     * 视频帧数据回调
     */
    private OnFrameListener mOnFrameListener = new OnFrameListener() {
        @Override
        public void onFrame(byte[] data, PictureInfo info) {
            // Frames from the receiver opened for a MULTI_COVER_FIGURE transfer are handled as
            // type 11.
            handleOnFrameEvent(11, data, info);
        }
    };
    /**
     * 缩略图帧数据回调
     */
    private OnFrameListener mThumbListener = new OnFrameListener() {
        @Override
        public void onFrame(byte[] data, PictureInfo info) {
            // Frames from the receiver opened for a THUMBNAILS transfer are handled as type 12.
            handleOnFrameEvent(12, data, info);
        }
    };

    /**
     * 缩略图转换监听器
     */
    private FrameCodec.OnFrameCodecListener mThumbCodecListener = new FrameCodec.OnFrameCodecListener() {
        @Override
        public void onCompleted(byte[] data, MediaMeta info) {
            JL_Log.d(TAG, "mThumbCodecListener::onCompleted >> mPictureInfo : " + mPictureInfo);
            // When a picture info is pending, the listener gets a clone of it, so the field can be
            // cleared below without changing what was delivered. When none is pending, a MediaInfo
            // is built from the codec metadata instead.
            MediaInfo pictureInfo = (mPictureInfo == null ? convertByMediaMeta(info) : (PictureInfo) mPictureInfo.clone());
            callbackCoverSuccess(mOnCoverListener, 12, data, pictureInfo);
            if (mPictureInfo != null) {
                // The JPEG is cached in ThumbLoader under the frame's time, and the pending info
                // is released for the next frame.
                startRunnable(new CacheThumb(data, mPictureInfo.getTime()));
                mPictureInfo = null;
            }
            if (mPictureInfo != null && mPictureInfo.isLast()) {
                mHandler.removeMessages(MSG_RESULT_THUMB);
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_THUMB, CALLBACK_TYPE_VIDEO, 12));
            }
        }

        @Override
        public void onError(String msg) {
            JL_Log.w(TAG, "mThumbCodecListener::onError >> message : " + msg);
            // Clearing the pending info and reporting error 8198 through callbackCoverErrorEvent
            // also clears the thumbnail busy flag.
            mPictureInfo = null;
            callbackCoverErrorEvent(mOnCoverListener, 12, new JL_Error(8198, msg));
        }
    };
    /**
     * 帧数据转换监听器
     */
    private FrameCodec.OnFrameCodecListener mOnFrameCodecListener = new FrameCodec.OnFrameCodecListener() {
        @Override
        public void onCompleted(byte[] data, MediaMeta mediaMeta) {
            JL_Log.d(TAG, "OnFrameCodecListener::onCompleted >> path : " + mediaMeta.getPath());
            // Cover results are keyed by the metadata path: the listener gets the JPEG first, then
            // a pool thread writes the same bytes to the thumbnail cache file for that path.
            callbackCoverSuccess(mOnCoverListener, 11, data, convertByMediaMeta(mediaMeta));
            startRunnable(new SaveCacheThumb(data, mediaMeta.getPath(), mSaveCacheThumbListener));
        }

        @Override
        public void onError(String msg) {
            JL_Log.w(TAG, "OnFrameCodecListener::onError >> message : " + msg);
            callbackCoverErrorEvent(mOnCoverListener, 11, new JL_Error(8198, msg));
        }
    };

    /**
     * Both outcomes of saving a cover to the cache are ignored, because the cover listener has
     * already been told of success.
     */
    private IActionListener<String> mSaveCacheThumbListener = new IActionListener<String>() {
        @Override
        public void onSuccess(String path) {
        }

        @Override
        public void onError(JL_Error error) {
        }
    };

    /**
     * 转换为RecordDataExistTimeSegment列表
     *
     * @param fileInfoList 文件信息列表
     * @return RecordDataExistTimeSegment列表
     */
    public static List<RecordDataExistTimeSegment> convertByFileInfoList(List<FileInfo> fileInfoList) {
        // Returns null, not an empty list, for null or empty input. Entries that
        // RecordDataExistTimeSegment cannot convert are skipped, so the result can be shorter than
        // the input.
        if (fileInfoList == null || fileInfoList.size() <= 0)
            return null;
        List<RecordDataExistTimeSegment> result = new ArrayList<>();
        RecordDataExistTimeSegment mRecordDataExistTimeSegment;
        for (FileInfo info : fileInfoList) {
            mRecordDataExistTimeSegment = RecordDataExistTimeSegment.convertByFileInfo(info);
            if (mRecordDataExistTimeSegment != null)
                result.add(mRecordDataExistTimeSegment);
        }
        return result;
    }

    /**
     * 转换为 ThumbnailInfo
     *
     * @param info FileInfo
     * @return ThumbnailInfo
     */
    public static ThumbnailInfo convertByFileInfo(FileInfo info) {
        if (null == info) return null;
        ThumbnailInfo result = new ThumbnailInfo();
        // Videos point at their cached thumbnail image and pictures at their downloaded file. Both
        // paths are null while no device is connected.
        if (info.isVideo()) {
            String thumbPath = getCacheThumbPath(info);
            result.setSaveUrl(thumbPath);
        } else {
            String fullPath = getDownloadPath(info);
            result.setSaveUrl(fullPath);
        }
        result.setPath(info.getPath());
        result.setName(info.getName());
        result.setCameraType(info.getCameraType());
        result.setCreateTime(info.getCreateTime());
        result.setDuration(info.getDuration());
        result.setVideo(info.isVideo());
        result.setType(info.getType());
        result.setStartTime(info.getStartTime());
        result.setEndTime(info.getEndTime());
        result.setSize(info.getSize());
        result.setRate(info.getRate());
        result.setWidth(info.getWidth());
        result.setHeight(info.getHeight());
        result.setSource(info.getSource());
        result.setFileEndTime(info.getFileEndTime());
        return result;
    }

    /**
     * 转换为 List<ThumbnailInfo>
     *
     * @param infoList FileInfo列表
     * @return List<ThumbnailInfo>
     */
    public static List<ThumbnailInfo> convertThumbByFileInfo(List<FileInfo> infoList) {
        // Null or empty input gives null, and a null element gives a null entry because
        // convertByFileInfo returns null for it.
        if (null == infoList || infoList.size() <= 0) return null;
        List<ThumbnailInfo> result = new ArrayList<>();
        for (FileInfo info : infoList) {
            ThumbnailInfo temp = convertByFileInfo(info);
            result.add(temp);
        }
        return result;
    }

    /**
     * 查找选择的视频文件
     *
     * @param time 时间戳
     * @return FileInfo
     */
    public static FileInfo findSelectedFile(long time) {
        List<FileInfo> list = mJSonManager.getVideoInfoList();
        // Finds the first video whose start and end times enclose the given time, counting both
        // ends as inside. Null is returned for a non-positive time, an empty list or no match.
        if (time <= 0 || null == list || list.size() <= 0) return null;
        for (FileInfo info : list) {
            long startTime = info.getStartTime().getTimeInMillis();
            long endTime = info.getEndTime().getTimeInMillis();
            if (time >= startTime && time <= endTime) {
                // The offset is the millisecond difference cast to int and then rounded down to
                // whole seconds; for example, 12345 ms after the start stores 12000. It is written
                // into the FileInfo held in JSonManager's list.
                int offset = (int) (time - startTime);
                offset /= 1000;
                offset *= 1000;
                info.setOffset(offset);
                return info;
            }
        }
        return null;
    }

    /**
     * 计算缩略图时间戳
     *
     * @param path       文件路径
     * @param offsetTime 在该文件的偏移时间(ms)
     * @param needNumber 需要的缩略图数量
     * @return 时间戳列表
     */
    public static List<Long> gainThumbTimestampList(String path, int offsetTime, int needNumber) {
        JL_Log.i(TAG, "gainThumbTimestampList :: videoPath = " + path + ", offset : " + offsetTime + ", number : " + needNumber);
        List<Long> result = null;
        // A list is built only for a non-empty path, a non-negative offset and a count from 1 to
        // 29; any other input returns null.
        if (!TextUtils.isEmpty(path) && offsetTime >= 0 && needNumber > 0 && needNumber < 30) {
            FileInfo cInfo = findFindInfo(path);
            JL_Log.w(TAG, "gainThumbTimestampList :: cInfo = " + cInfo);
            if (cInfo != null) {
                int duration = cInfo.getDuration();
                long startTimestamp = cInfo.getStartTime().getTimeInMillis();
                // The duration is compared with the offset in whole seconds, so needTime is the
                // number of seconds left in the file after the offset.
                int needTime = duration - offsetTime / 1000;
                JL_Log.w(TAG, "gainThumbTimestampList :: offset = " + offsetTime + ", duration = " + duration);
                if (needTime >= 0) {
                    result = new ArrayList<>();
                    startTimestamp += offsetTime;
                    // One timestamp per second from the offset, capped at needNumber. For example,
                    // duration 10 s, offset 7000 ms and needNumber 5 give needTime 3 and the
                    // timestamps start+7000, start+8000 and start+9000, each passed through
                    // ThumbLoader.formatTimestamp.
                    needTime = needTime > needNumber ? needNumber : needTime;
                    for (int index = 0; index < needTime; index++) {
                        long newTimestamp = (startTimestamp + 1000 * index);
                        newTimestamp = ThumbLoader.formatTimestamp(newTimestamp);
                        result.add(newTimestamp);
                    }
                    //加载下一个视频
                    if (needTime < needNumber) {
                        // When the file runs out early, the rest come from the next video in the
                        // list starting at offset 0; in the example above, the next video supplies
                        // 2 more. The recursion continues through later videos until the count is
                        // met or none are left.
                        FileInfo nextInfo = findNextFileInfo(path);
                        if (nextInfo != null) {
                            List<Long> nextList = gainThumbTimestampList(nextInfo.getPath(), 0, needNumber - needTime);
                            if (nextList != null && nextList.size() > 0) {
                                JL_Log.w(TAG, "gainThumbTimestampList :: nextList = " + nextList);
                                result.addAll(nextList);
                            }
                        }
                    }
                }
            }
        }
        JL_Log.e(TAG, "gainThumbTimestampList :: timestampList = " + result);
        return result;
    }

    /**
     * 请求设备文件列表
     *
     * @param listener 监听器
     */
    @Override
    public void requestDeviceFileList(IDeviceFileListListener listener) {
        // Checks run in this order: connection, busy flag, then SD card. The listener is stored
        // before the card check, so later events still reach it when that check fails.
        if (!mClientManager.isClientConnected()) {
            callbackErrorEvent(listener, new JL_Error(4097, "device is disconnected."));
            return;
        }
        if (isRequestFileList) {
            callbackErrorEvent(listener, new JL_Error(8200, "Asking for device file list.Don't request again."));
            return;
        }
        mFileListListener = listener;
        String connectedIP = mClientManager.getClientConnectedIpAddress();
        if (!mDeviceInfoManager.isCardOnLine(connectedIP)) {
            callbackErrorEvent(listener, new JL_Error(4099, "please insert the card first."));
            return;
        }
        isRequestFileList = true;
        String json = mDeviceInfoManager.getDeviceFileListJson(connectedIP);
        // A cached JSON for this IP is parsed directly, without onFirstUpdate. Otherwise the
        // device is asked for its media list with argument 2, and the answer arrives as a FORWARD_
        // or BEHIND_MEDIA_FILES_LIST notification in onNotify.
        if (!TextUtils.isEmpty(json)) {
            parseFileListJson(json, mFileListListener);
        } else {
            mClientManager.requestMediaFiles(2, new SendResponse() {
                @Override
                public void onResponse(Integer resultCode) {
                    // Only result code 1 counts as sent; any other code ends the request with
                    // error 4098.
                    if (resultCode != 1) {
                        JL_Log.e(TAG, "requestDeviceFileList failed");
                        callbackErrorEvent(mFileListListener, new JL_Error(4098, "send command file."));
                    }
                }
            });
        }
    }

    @Override
    public void parseFileListJson(String json, IDeviceFileListListener listener) {
        parseFileListJson(false, json, listener);
    }

    /**
     * 解析文件列表json
     *
     * @param isFirstRequest 是否为首次请求
     * @param json           内容
     * @param listener       监听器
     */
    private void parseFileListJson(boolean isFirstRequest, String json, IDeviceFileListListener listener) {
        // JSonManager parses the JSON and reports a Boolean, and the busy flag is cleared for
        // either result.
        mJSonManager.parseJSonData(json, new OnCompletedListener<Boolean>() {
            @Override
            public void onCompleted(Boolean result) {
                isRequestFileList = false;
                if (result) {
                    if (isFirstRequest && null != listener) {
                        // onFirstUpdate is called directly on the thread where parsing completes,
                        // before the other callbacks, which are all posted to the main handler.
                        listener.onFirstUpdate();
                    }
                    String connectedIP = mClientManager.getClientConnectedIpAddress();
                    // The JSON is cached for the connected IP only after it parses, so a document
                    // that fails to parse never replaces the cache.
                    mDeviceInfoManager.updateDeviceFileListJson(connectedIP, json);
                    // These posts run in order on one handler: raw JSON, then all files, videos
                    // and pictures, each list read from JSonManager right after the parse.
                    callbackJsonData(listener, json);
                    callbackFileList(listener, CALLBACK_TYPE_ALL, mJSonManager.getInfoList());
                    callbackFileList(listener, CALLBACK_TYPE_VIDEO, mJSonManager.getVideoInfoList());
                    callbackFileList(listener, CALLBACK_TYPE_PIC, mJSonManager.getPictureInfoList());
                } else {
                    callbackErrorEvent(listener, new JL_Error(8199, "parse json failed,please check the file."));
                }
            }
        });
    }

    /**
     * 判断是否正在请求文件列表
     *
     * @return true 正在请求中
     */
    public boolean isRequestFileList() {
        return isRequestFileList;
    }

    public boolean isRequestCovers() {
        return isRequestCovers;
    }

    @Override
    public void requestMulitCover(List<String> paths, OnCoverListener listener) {
        // Checks run in this order: connection, busy flag, then a non-empty path list. Each
        // rejection goes to the argument listener with type 11 and leaves the stored listener
        // unchanged.
        if (!mClientManager.isClientConnected()) {
            callbackCoverErrorEvent(listener, 11, new JL_Error(4097, "device is disconnected."));
            return;
        }
        if (isRequestCovers) {
            callbackCoverErrorEvent(listener, 11, new JL_Error(8200, "Asking for device cover list.Don't request again."));
            return;
        }
        if (null == paths || paths.size() == 0) {
            callbackCoverErrorEvent(listener, 11, new JL_Error(8197, "param is error."));
            return;
        }
        // The listener is stored and the flag is set before sending, because the frames come back
        // later through MULTI_COVER_FIGURE notifications.
        mOnCoverListener = listener;
        isRequestCovers = true;
        mClientManager.requestVideoCover(paths, new SendResponse() {
            @Override
            public void onResponse(Integer resultCode) {
                if (resultCode != 1) {
                    callbackCoverErrorEvent(mOnCoverListener, 11, new JL_Error(4098, "send cmd failed.."));
                }
            }
        });
    }

    public void requestMulitThumb(String path, int startOffset, int thumbNumber, OnCoverListener listener) {
        if (!mClientManager.isClientConnected()) {
            callbackCoverErrorEvent(listener, 12, new JL_Error(4097, "device is disconnected."));
            return;
        }
        if (isRequestThumb) {
            callbackCoverErrorEvent(listener, 12, new JL_Error(8200, "Asking for device thumb list.Don't request again."));
            return;
        }
        // An empty path, a negative offset or a non-positive count returns without any callback
        // and without setting the busy flag.
        if (TextUtils.isEmpty(path) || startOffset < 0 || thumbNumber <= 0) {
            return;
        }
        mOnCoverListener = listener;
        isRequestThumb = true;
        // Asks for thumbNumber thumbnails of the file from startOffset. The frames arrive through
        // THUMBNAILS notifications and mThumbListener.
        mClientManager.requestVideoContentThumbnail(path, startOffset, 1000, thumbNumber, new SendResponse() {
            @Override
            public void onResponse(Integer resultCode) {
                if (resultCode != 1) {
                    callbackCoverErrorEvent(mOnCoverListener, 12, new JL_Error(4098, "send cmd failed.."));
                }
            }
        });
    }

    public void downloadDeviceFile(final FileInfo info, final IProgressListener listener) {
        if (null == info) {
            notifyDownloadError(listener, 8197, "param is error.");
            return;
        }
        int source = info.getSource();
        final String path = info.getPath();  //根据path判断文件是否下载过
        final String saveFilePath = getDownloadPath(info);
        JL_Log.i(TAG, "downloadDeviceFile :: saveFilePath = " + saveFilePath);
        // A file counts as already downloaded when either its device path or its local save path
        // exists locally. In that case the listener gets error 8202 and nothing is fetched.
        if (FileUtil.checkFileExist(path) || FileUtil.checkFileExist(saveFilePath)) {
            notifyDownloadError(listener, 8202, "file is exist.");
            return;
        }
        // Only source 0, from the device, is fetched; any other source gets error 8201.
        if (source == 0) { //来自设备
            if (!mClientManager.isClientConnected()) {
                notifyDownloadError(listener, 4097, "device is not connected.");
                return;
            }
            String connectedIP = mClientManager.getClientConnectedIpAddress();
            // The device serves the file over HTTP on port 8080 at its device path.
            final String fileUrl = CommonUtil.formatUrl(connectedIP, 8080, path);
            JL_Log.i(TAG, "downloadDeviceFile :: fileUrl = " + fileUrl);
            notifyDownloadStart(listener, fileUrl);
            HttpManager.downloadFile(fileUrl, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    JL_Log.e(TAG, "downloadDeviceFile:: exception : " + e.getMessage());
                    notifyDownloadError(listener, 12289, "network ec :: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    JL_Log.w(TAG, "downloadDeviceFile:: onResponse : " + response.toString());
                    int code = response.code();
                    // A 2xx response is read fully into memory and written to the save path in one
                    // step. The listener gets start and then stop or error, with no progress in
                    // between.
                    if (code >= 200 && code < 300) {
                        ResponseBody responseBody = response.body();
                        if (responseBody != null) {
                            byte[] data;
                            try {
                                data = responseBody.bytes();
                            } catch (IOException e) {
                                // The response is closed here because returning skips the close at
                                // the end of onResponse.
                                response.close();
                                notifyDownloadError(listener, 12289, "network ec :: " + e.getMessage());
                                return;
                            }
                            JL_Log.i(TAG, "downloadDeviceFile:: data : " + data.length);
                            boolean isCompleted = FileUtil.bytesToFile(data, saveFilePath);
                            if (isCompleted) {
                                notifyDownloadStop(listener, saveFilePath);
                            } else {
                                notifyDownloadError(listener, 8194, "write data error");
                            }
                        } else {
                            notifyDownloadError(listener, 12289, "server response is error.");
                        }
                    } else {
                        notifyDownloadError(listener, 12289, "server response code is error.");
                    }
                    response.close();
                }
            });
        } else {
            notifyDownloadError(listener, 8201, "un-support function : source = " + source);
        }
    }

    public void release() {
        // Drops pending messages, including a delayed stop, and detaches from device events.
        // Clearing instance lets getInstance build a new manager, while the static collaborators
        // keep their values.
        mHandler.removeCallbacksAndMessages(null);
        mClientManager.unregisterEventCallback(mEventCallback);
        instance = null;
    }

    private void callbackJsonData(IDeviceFileListListener listener, String json) {
        callbackEvent(listener, new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onJsonData(json);
                }
            }
        });
    }

    private void callbackFileList(IDeviceFileListListener listener, int type, List<FileInfo> data) {
        callbackEvent(listener, new Runnable() {
            @Override
            public void run() {
                if (null == listener) return;
                switch (type) {
                    case CALLBACK_TYPE_ALL:
                        listener.onAllFileList(data);
                        break;
                    case CALLBACK_TYPE_VIDEO:
                        listener.onVideoFileList(data);
                        break;
                    case CALLBACK_TYPE_PIC:
                        listener.onPictureFileList(data);
                        break;
                }
            }
        });
    }

    private void callbackErrorEvent(IDeviceFileListListener listener, JL_Error error) {
        callbackEvent(listener, new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onError(error);
                }
            }
        });
    }

    /**
     * Every file-list callback passes through here and clears isRequestFileList, even when the
     * listener or runnable is null, so any result or error ends the request.
     */
    private void callbackEvent(IDeviceFileListListener listener, Runnable runnable) {
        if (null != listener && null != runnable) {
            mHandler.post(runnable);
        }
        isRequestFileList = false;
    }

    private void callbackCoverStart(OnCoverListener listener, int type) {
        callbackEvent(listener, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(type);
                }
            }
        });
    }

    private void callbackCoverSuccess(OnCoverListener listener, int type, byte[] data, MediaInfo info) {
        callbackEvent(listener, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCoverSuccess(data, type, info);
                }
            }
        });
    }

    private void callbackCoverStop(OnCoverListener listener, int type) {
        callbackEvent(listener, new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onStop(type);
                }
            }
        });
        // Type 11 clears the cover flag, and every other type clears the thumbnail flag.
        if (type == 11) {
            isRequestCovers = false;
        } else {
            isRequestThumb = false;
        }
    }

    private void callbackCoverErrorEvent(OnCoverListener listener, int type, JL_Error error) {
        JL_Log.w(TAG, "callbackCoverErrorEvent :: error : " + error);
        callbackEvent(listener, new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onError(type, error);
                }
            }
        });
        // Same flag rule as callbackCoverStop: 11 ends the cover request and anything else ends
        // the thumbnail request.
        if (type == 11) {
            isRequestCovers = false;
        } else {
            isRequestThumb = false;
        }
    }

    /**
     * Unlike the file-list overload, this one leaves the busy flags alone, because
     * callbackCoverStop and callbackCoverErrorEvent clear them themselves.
     */
    private void callbackEvent(OnCoverListener listener, Runnable runnable) {
        if (null != listener && null != runnable) {
            mHandler.post(runnable);
        }
    }

    private void notifyDeviceFileChange(final String json, final int op, final FileInfo info) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == mOnDeviceFileChangeListeners) return;
                // The loop runs over a copy of the listener set, so a listener can register or
                // unregister from inside onFileChange without disturbing the iteration.
                Set<OnDeviceFileChangeListener> changeListeners;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    changeListeners = new ArraySet<>();
                    changeListeners.addAll(mOnDeviceFileChangeListeners);
                } else {
                    changeListeners = new HashSet<>(mOnDeviceFileChangeListeners);
                }

                for (OnDeviceFileChangeListener listener : changeListeners) {
                    listener.onFileChange(json, op, info);
                }
            }
        });
    }

    /**
     * 处理错误通知命令
     *
     * @param ip         设备ip地址
     * @param notifyInfo 通知响应
     */
    private void handleErrorCmd(String ip, NotifyInfo notifyInfo) {
        if (null == notifyInfo) return;
        String topic = notifyInfo.getTopic();
        if (TextUtils.isEmpty(topic)) return;
        int errorType = notifyInfo.getErrorType();
        switch (topic) {
            case "MULTI_COVER_FIGURE": {
                // Cover and thumbnail errors are reported only while that request is pending, and
                // reporting one clears its busy flag.
                if (isRequestCovers) {
                    callbackCoverErrorEvent(mOnCoverListener, 11,
                            new JL_Error(errorType, Code.getCodeDescription(errorType)));
                }
                break;
            }
            case "THUMBNAILS": {
                if (isRequestThumb) {
                    callbackCoverErrorEvent(mOnCoverListener, 12,
                            new JL_Error(errorType, Code.getCodeDescription(errorType)));
                }
                break;
            }
            // FORWARD falls through to BEHIND. The cache is dropped only when the error concerns
            // the camera side now connected: type 1 for FORWARD and type 2 for BEHIND. For
            // example, a BEHIND error while getCameraType returns 1 is ignored.
            case "FORWARD_MEDIA_FILES_LIST": {
            }
            case "BEHIND_MEDIA_FILES_LIST": {
                int connectedType = mDeviceInfoManager.getCameraType(ip);
                if (connectedType == ("FORWARD_MEDIA_FILES_LIST".equals(topic) ? 1 : 2)) {
                    mDeviceInfoManager.updateDeviceFileListJson(ip, null);
                    mJSonManager.clearData();
                    if (isRequestFileList) {
                        callbackErrorEvent(mFileListListener, new JL_Error(errorType, Code.getCodeDescription(errorType)));
                    }
                }
                break;
            }
        }
    }

    /**
     * 下载文件列表json
     *
     * @param ip   设备ip地址
     * @param path 路径
     */
    private void downloadFileListJson(String ip, String path) {
        // An empty IP or path returns with no callback.
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(path)) return;
        final String url = CommonUtil.formatUrl(ip, 8080, path);
        JL_Log.i(TAG, "downloadFileListJson :: url = " + url);
        HttpManager.downloadFile(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callbackErrorEvent(mFileListListener, new JL_Error(12289, "network exception."));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                if (code >= 200 && code < 300) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        String json;
                        try {
                            // The body bytes are decoded with the platform default charset. On
                            // success the JSON goes to parseFileListJson with isFirstRequest true,
                            // so the listener also gets onFirstUpdate.
                            json = new String(responseBody.bytes());
                        } catch (IOException e) {
                            response.close();
                            callbackErrorEvent(mFileListListener, new JL_Error(12289, "network exception."));
                            return;
                        }
                        JL_Log.d(TAG, "content length : " + json.length());
                        parseFileListJson(true, json, mFileListListener);
                    }
                } else {
                    callbackErrorEvent(mFileListListener, new JL_Error(12289, "network exception : response code is error."));
                }
                response.close();
            }
        });
    }

    /**
     * Returns the entry at the index JSonManager finds for the path, or null for an empty or
     * unknown path.
     */
    public static FileInfo findFindInfo(String path) {
        if (!TextUtils.isEmpty(path)) {
            int index = mJSonManager.findFileInfo(path);
            if (index > -1) {
                return mJSonManager.getInfoList().get(index);
            }
        }
        return null;
    }

    public static FileInfo findNextFileInfo(String path) {
        if (!TextUtils.isEmpty(path)) {
            // An unknown path makes findFileInfo return -1, so startIndex is 0 and the range check
            // fails. Otherwise the scan returns the first later entry that is a video, skipping
            // pictures and null entries.
            int startIndex = mJSonManager.findFileInfo(path) + 1;
            if (startIndex > 0 && startIndex <= mJSonManager.getInfoList().size()) {
                for (int index = startIndex; index < mJSonManager.getInfoList().size(); index++) {
                    FileInfo info = mJSonManager.getInfoList().get(index);
                    if (info != null && info.isVideo())
                        return info;
                }
            }
        }
        return null;
    }

    private void addNewFileInfo(String ip, FileInfo info) {
        if (TextUtils.isEmpty(ip) || null == info) return;
        // A file already in the list leaves the cache as it is, and listeners get the current
        // videos description. A new file is added and the updated JSON is cached. Either way,
        // listeners are notified with op 1.
        int index = mJSonManager.findFileInfo(info);
        String json = mJSonManager.getVideosDescription();
        if (index == -1) {
            json = mJSonManager.putFileInfo(info);
            mDeviceInfoManager.updateDeviceFileListJson(ip, json);
        }
        notifyDeviceFileChange(json, 1, info);
    }

    private void removeFileInfo(String ip, String path) {
        if (TextUtils.isEmpty(ip)) return;
        FileInfo info = findFindInfo(path);
        if (null == info) return;
        // Removal updates the parsed data and the cached JSON, then notifies op 2 with the removed
        // entry.
        String json = mJSonManager.removeFileInfo(path);
        mDeviceInfoManager.updateDeviceFileListJson(ip, json);
        notifyDeviceFileChange(json, 2, info);
    }

    /**
     * 检查类型目录
     *
     * @param cameraType 相机类型
     * @return 文件夹名称
     */
    private static String checkCameraDir(String cameraType) {
        // Camera type "1" maps to RMedia, and any other value, null included, maps to FMedia.
        return "1".equals(cameraType) ? "RMedia" : "FMedia";
    }

    /**
     * 获取缓存的缩略图路径
     *
     * @param info 文件信息对象
     * @return 文件路径
     */
    public static String getCacheThumbPath(FileInfo info) {
        String result = null;
        // Null info or no connected device gives null. Otherwise the path joins the package name,
        // the UUID of the connected IP, the camera folder and .thumbnail, followed by FileUtil's
        // thumbnail file name.
        if (info != null && ClientManager.getInstance().isClientConnected()) {
            String packageName = MainApplication.getApplication().getPackageName();
            String connectedName = DeviceInfoManager.getInstance().getUUID(ClientManager.getInstance().getClientConnectedIpAddress());
            String cameraType = checkCameraDir(info.getCameraType());
            result = FileUtil.splicingFilePath(packageName, connectedName, cameraType, ".thumbnail");
            result += File.separator + FileUtil.getVideoThumbName(info);
        }
        return result;
    }

    /**
     * 获取下载路径
     *
     * @param info 文件信息
     * @return 下载保存路径
     */
    public static String getDownloadPath(FileInfo info) {
        String result = null;
        // Built like getCacheThumbPath but under a Download folder with FileUtil's download file
        // name, and null under the same conditions.
        if (info != null && ClientManager.getInstance().isClientConnected()) {
            String packageName = MainApplication.getApplication().getPackageName();
            String connectedName = DeviceInfoManager.getInstance().getUUID(ClientManager.getInstance().getClientConnectedIpAddress());
            String cameraType = checkCameraDir(info.getCameraType());
            result = FileUtil.splicingFilePath(packageName, connectedName, cameraType, "Download");
            result += File.separator + FileUtil.getDownloadFilename(info);
        }
        return result;
    }

    /**
     * 开启任务
     *
     * @param runnable 执行任务
     */
    private void startRunnable(Runnable runnable) {
        // A pool that was never created, or was shut down by stopRunnables, is replaced before
        // submitting, so a task is not dropped for lack of a pool.
        if (mExecutorService == null || mExecutorService.isShutdown()) {
            mExecutorService = Executors.newFixedThreadPool(DEFAULT_THREAD_POOL_NUM);
        }
        if (runnable != null && mExecutorService != null && !mExecutorService.isShutdown()) {
            mExecutorService.submit(runnable);
        }
    }

    /**
     * 关闭所有任务
     */
    private void stopRunnables() {
        if (mExecutorService != null && !mExecutorService.isShutdown()) {
            // shutdown lets tasks already submitted finish, and nulling the field makes the next
            // startRunnable build a new pool.
            mExecutorService.shutdown();
            mExecutorService = null;
        }
    }

    /**
     * 开启接收缩略图
     *
     * @param callbackType 回调类型
     */
    private void startReceiveThumb(int callbackType) {
        // The receiver object is reused between transfers until closeReceiveThumb releases it.
        if (mVideoThumbnail == null) {
            mVideoThumbnail = new VideoThumbnail();
        }
        String connectedName = mClientManager.getClientConnectedIpAddress();
        JL_Log.i(TAG, "startReceiveThumb:: isReceiving : " + mVideoThumbnail.isReceiving() + ", connectedIP : " + connectedName);
        // create is called with 2226 and the connected IP. The frame listener is then chosen by
        // type: 12 goes to mThumbListener and anything else to mOnFrameListener.
        mVideoThumbnail.create(2226, connectedName);
        if (callbackType == 12) {
            mVideoThumbnail.setOnFrameListener(mThumbListener);
        } else {
            mVideoThumbnail.setOnFrameListener(mOnFrameListener);
        }
    }

    /**
     * 关闭接收缩略图
     */
    private void closeReceiveThumb() {
        if (mVideoThumbnail != null) {
            // close runs only while receiving, but release always runs and the field is nulled, so
            // the next start builds a new receiver.
            if (mVideoThumbnail.isReceiving()) {
                mVideoThumbnail.close();
            }
            mVideoThumbnail.release();
            mVideoThumbnail = null;
        }
    }

    /**
     * 保存帧数据为JPEG文件
     *
     * @param data 帧数据
     * @param info 文件信息
     */
    private void startConvertJpeg(byte[] data, int callbackType, PictureInfo info) {
        if (mFrameCodec == null)
            mFrameCodec = new FrameCodec();
        if (info != null) {
            // The listener of the shared codec follows the frame type: 12 goes to the thumbnail
            // listener and anything else to the cover listener.
            if (callbackType == 12) {
                mFrameCodec.setOnFrameCodecListener(mThumbCodecListener);
            } else {
                mFrameCodec.setOnFrameCodecListener(mOnFrameCodecListener);
            }
            mPictureInfo = info;
            // A width or height of zero falls back to 640 by 480.
            int width = info.getWidth() == 0 ? 640 : info.getWidth();
            int height = info.getHeight() == 0 ? 480 : info.getHeight();
            boolean ret = mFrameCodec.convertToJPG(data, width, height, info.getPath());
            JL_Log.i(TAG, "startConvertJpeg:: convertToJPG >> ret = " + ret);
            // If convertToJPG reports failure, the pending info is cleared so it is not paired
            // with a later result.
            if (!ret) {
                mPictureInfo = null;
            }
        } else {
            // A null info reports error 8197 under the given type, which also clears that type's
            // busy flag.
            callbackCoverErrorEvent(mOnCoverListener, callbackType, new JL_Error(8197, "param is error...."));
        }
    }

    /**
     * 关闭转换器
     */
    private void closeConverter() {
        if (mFrameCodec != null) {
            mFrameCodec.setOnFrameCodecListener(null);
            // Detaches the listener, destroys the codec and nulls the field, so startConvertJpeg
            // creates a new codec next time.
            mFrameCodec.destroy();
            mFrameCodec = null;
        }
    }

    /**
     * 处理帧数据回调事件
     *
     * @param type 回调类型
     * @param data 帧数据
     * @param info 帧数据信息
     */
    private void handleOnFrameEvent(int type, byte[] data, PictureInfo info) {
        // Missing data or info ends the request of that type with error 8197.
        if (data == null || info == null) {
            callbackCoverErrorEvent(mOnCoverListener, type, new JL_Error(8197, "response arg is error."));
            return;
        }
        JL_Log.i(TAG, "mOnFrameListener:: onFrame >> type = " + type + ", info = " + info);
        String path = info.getPath();
        // Paths ending in .AVI or .avi go to the listener unconverted and are cached at once.
        // Other frames go through startConvertJpeg and reach the listener from the codec callback.
        boolean isAvi = !TextUtils.isEmpty(path) && (path.endsWith(".AVI") || path.endsWith(".avi"));
        if (!isAvi) {
            startConvertJpeg(data, type, info);
        } else {
            callbackCoverSuccess(mOnCoverListener, type, data, info);
            // Type 11 frames are saved as the file's cached thumbnail by path, and type 12 frames
            // are cached in ThumbLoader by frame time.
            if (type == 11) {
                startRunnable(new SaveCacheThumb(data, path, mSaveCacheThumbListener));
            } else {
                startRunnable(new CacheThumb(data, info.getTime()));
            }
        }
    }

    /**
     * 保存缩略图的runnable
     */
    private class SaveCacheThumb implements Runnable {
        /**
         * Writes one frame to the thumbnail cache file of the listed file at path on a pool
         * thread, and posts the outcome to the main handler.
         */
        private byte[] data;
        private String path;
        private IActionListener<String> mListener;

        private SaveCacheThumb(byte[] data, String path, IActionListener<String> listener) {
            this.data = data;
            this.path = path;
            this.mListener = listener;
        }

        @Override
        public void run() {
            boolean result = false;
            if (data != null && !TextUtils.isEmpty(path)) {
                FileInfo cInfo = findFindInfo(path);
                if (cInfo != null) {
                    // result marks that the file was found in the list. A failed write then
                    // reports 8194, and only missing data, a missing path or a missing list entry
                    // reports 8197.
                    result = true;
                    String outPath = getCacheThumbPath(cInfo);
                    boolean isOk = FileUtil.bytesToFile(data, outPath);
                    if (isOk)
                        callbackOnSuccess(outPath);
                    else
                        callbackOnError(new JL_Error(8194, "write data failed."));
                }
            }
            if (!result) {
                callbackOnError(new JL_Error(8197, "param is error."));
            }
        }

        private void callbackOnSuccess(final String outPath) {
            // Both helpers post to the main handler, so the listener runs on the main thread even
            // though run executes on a pool thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null)
                        mListener.onSuccess(outPath);
                }
            });
        }

        private void callbackOnError(final JL_Error error) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null)
                        mListener.onError(error);
                }
            });
        }
    }

    /**
     * 保存帧数据到本地
     */
    private class CacheThumb implements Runnable {
        /**
         * Holds one frame and its timestamp, and on a pool thread hands them to ThumbLoader's
         * bitmap cache.
         */
        private byte[] data;
        private long timestamp;

        private CacheThumb(byte[] data, long timestamp) {
            this.data = data;
            this.timestamp = timestamp;
        }

        @Override
        public void run() {
            ThumbLoader.getInstance().saveCacheBitmap(timestamp, data);
        }
    }

    /**
     * 暂时没有用到
     */
    private class SaveDownloadFile implements Runnable {
        /**
         * Copies an input stream to the download path of a file, then reports stop with that path,
         * or an error, to the progress listener.
         */
        private InputStream mInputStream;
        private FileInfo mFileInfo;
        private IProgressListener mIProgressListener;

        private SaveDownloadFile(InputStream is, FileInfo info, IProgressListener listener) {
            this.mInputStream = is;
            this.mFileInfo = info;
            this.mIProgressListener = listener;
        }

        @Override
        public void run() {
            JL_Log.i(TAG, "SaveDownloadFile start.");
            if (null == mInputStream || null == mFileInfo) {
                notifyDownloadError(mIProgressListener, 8197, "invalid args.");
                return;
            }
            String filepath = getDownloadPath(mFileInfo);
            FileOutputStream fos = null;
            try {
                // If the file cannot be opened, error 8193 is sent and the null check below ends
                // the run.
                fos = new FileOutputStream(filepath);
            } catch (FileNotFoundException e) {
                notifyDownloadError(mIProgressListener, 8193, "save file is not found.");
                e.printStackTrace();
            }
            if (null == fos) return;
            byte[] buffer = new byte[1024 * 4];
            int cur;
            try {
                // read returns -1 at end of stream, and each chunk of up to 4 KiB is written with
                // the length actually read.
                while ((cur = mInputStream.read(buffer)) > -1) {
                    fos.write(buffer, 0, cur);
                }
                fos.flush();
                notifyDownloadStop(mIProgressListener, filepath);
            } catch (IOException e) {
                e.printStackTrace();
                notifyDownloadError(mIProgressListener, 8194, "write data exception : " + e.getMessage());
            } finally {
                try {
                    mInputStream.close();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies only duration, path, width and height; null metadata gives null.
     */
    private MediaInfo convertByMediaMeta(MediaMeta info) {
        MediaInfo result = null;
        if (null != info) {
            result = new MediaInfo();
            result.setDuration(info.getDuration());
            result.setPath(info.getPath());
            result.setWidth(info.getWidth());
            result.setHeight(info.getHeight());
        }
        return result;
    }

    private void notifyDownloadStart(final IProgressListener listener, final String url) {
        // Each download notifier posts to the main handler and skips the call when the listener is
        // null, so the order of posting is the order the listener sees.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onStart(url);
                }
            }
        });
    }

    private void notifyDownloadProgress(final IProgressListener listener, final float progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onProgress(progress);
                }
            }
        });
    }

    private void notifyDownloadStop(final IProgressListener listener, final String path) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onStop(path);
                }
            }
        });
    }

    private void notifyDownloadError(final IProgressListener listener, final int ec, final String msg) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != listener) {
                    listener.onError(ec, msg);
                }
            }
        });
    }
}
