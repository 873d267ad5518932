/*
 * Drives a full-screen landscape screen for a connected camera: live preview, recording, photos,
 * timeline playback, clip preview and clip download. Clicks, device notifications and stream
 * callbacks are not handled in place; they post message codes to the shared main handler, and
 * mOnMessageCallback does the work on the main thread. mWorkMode picks the screen state (0 live, 1
 * playback, 2 clipping), and changeWorkMode tears down the active stream before building the next
 * one. A clip download runs in this order: startDownloadClippingVideo asks the device to play, a
 * TIME_AXIS_PLAY notification opens the playback stream in download mode, OnDownloadListener feeds
 * the frames to a VideoRecord, and finally the saved file is converted to MP4. Leaving through
 * backToDeviceList returns the ruler state as a UserOpConfigure, and onResume reads it back to
 * restore mode and position.
 */
package com.jieli.camera168.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.DeviceDesc;
import com.jieli.camera168.model.DeviceSettingInfo;
import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.model.JL_Error;
import com.jieli.camera168.model.UserOpConfigure;
import com.jieli.camera168.thread.RequestVideoThumb;
import com.jieli.camera168.thread.SDPServer;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.DeviceFileListCallback;
import com.jieli.camera168.tool.DeviceFilesManager;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.tool.EventCallback;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.tool.IProgressListener;
import com.jieli.camera168.tool.MovConvertMp4Helper;
import com.jieli.camera168.tool.OnDeviceFileChangeListener;
import com.jieli.camera168.tool.OnRecordStateListener;
import com.jieli.camera168.tool.OnVideoCaptureListener;
import com.jieli.camera168.tool.SystemHelper;
import com.jieli.camera168.tool.ThumbLoader;
import com.jieli.camera168.tool.VideoCapture;
import com.jieli.camera168.tool.VideoRecord;
import com.jieli.camera168.ui.base.BaseActivity;
import com.jieli.camera168.ui.service.CommunicationService;
import com.jieli.camera168.ui.widget.dialog.DownloadDialog;
import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.jieli.camera168.ui.widget.timeRuler.TimeRuler;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.DeviceUtil;
import com.jieli.camera168.util.FileUtil;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.PreferencesHelper;
import com.jieli.camera168.util.ScanFilesHelper;
import com.jieli.camera168.util.TimeFormat;
import com.jieli.camera168.util.ToastUtil;
import com.jieli.camera168.util.VideoManager;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;
import com.jieli.lib.dv.control.model.MediaInfo;
import com.jieli.lib.dv.control.player.OnBufferingListener;
import com.jieli.lib.dv.control.player.OnDownloadListener;
import com.jieli.lib.dv.control.player.OnPlaybackListener;
import com.jieli.lib.dv.control.player.OnProgressListener;
import com.jieli.lib.dv.control.player.OnRealTimeListener;
import com.jieli.lib.dv.control.player.PlaybackStream;
import com.jieli.lib.dv.control.player.RealtimeStream;
import com.jieli.lib.dv.control.utils.Code;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DeviceControlLandscapeActivity extends BaseActivity {

    /**
     * Codes come from HandlerManage at class load instead of being fixed numbers. initHandler adds
     * every one of them to mHandlerFilter, so a new code must be registered there as well, or
     * mOnMessageCallback never receives it.
     */
    private static final int MSG_CONTROL_RTS_OPEN = HandlerManage.getFreeMessageCode();
    private static final int MSG_CONTROL_RTS_CLOSE = HandlerManage.getFreeMessageCode();
    private static final int MSG_CONTROL_VIDEO = HandlerManage.getFreeMessageCode();
    private static final int MSG_CONTROL_TAKE_PHOTO = HandlerManage.getFreeMessageCode();
    private static final int MSG_UPDATE_TIME_BAR = HandlerManage.getFreeMessageCode();
    private static final int MSG_SYNC_DEVICE_STATUS = HandlerManage.getFreeMessageCode();
    private static final int MSG_PLAYBACK_STATE = HandlerManage.getFreeMessageCode();
    private static final int MSG_UPDATE_PLAYER_TIME = HandlerManage.getFreeMessageCode();
    private static final int MSG_DOWNLOAD_STATUS = HandlerManage.getFreeMessageCode();
    private static final int MSG_PLAYBACK_CTRL = HandlerManage.getFreeMessageCode();
    private static final int MSG_UPDATE_PLAYBACK_UI = HandlerManage.getFreeMessageCode();

    /**
     * Result codes carry the outcome of device or local operations back onto the main thread. arg1
     * holds success (1) or failure, and obj carries an Integer error code or a String message.
     */
    private static final int MSG_RESULT_VIDEO = HandlerManage.getFreeMessageCode();
    private static final int MSG_RESULT_TAKE_PHOTO = HandlerManage.getFreeMessageCode();
    private static final int MSG_RESULT_PLAYBACK = HandlerManage.getFreeMessageCode();
    private static final int MSG_RESULT_FAST_FORWARD = HandlerManage.getFreeMessageCode();
    private static final int MSG_CHANGE_DEVICE_CARD_STATUS = HandlerManage.getFreeMessageCode();

    private MainApplication mApplication;
    private ClientManager mClientManager;
    private DeviceInfoManager mDeviceInfoManager;
    private DeviceFilesManager mDeviceFilesManager;
    private SystemHelper mSystemHelper;
    private HandlerManage mHandlerManage;
    /**
     * The main handler shared through HandlerManage. Callbacks from streams, recorders and
     * SendResponse post here rather than touching views directly.
     */
    private Handler mHandler;
    private RealtimeStream mRealtimeStream;
    private PlaybackStream mPlaybackStream;
    private SDPServer mServer;
    private VideoCapture mVideoCapture;
    private PowerManager.WakeLock wakeLock;
    private BitmapFactory.Options mOptions;
    private DownloadDialog mDownloadDialog;
    private HandlerManage.HandlerFilter mHandlerFilter;
    /**
     * mVideoRecord writes downloaded clips and mRecordVideo writes phone-side recordings of the
     * live stream. Both write paths check the single isRecordPrepared flag, which is why starting
     * one recorder first stops the other.
     */
    private VideoRecord mVideoRecord, mRecordVideo;
    private GestureDetector gestureDetector;
    /**
     * True while the user drags the ruler. The once-a-second clock update then leaves the ruler
     * where the finger put it.
     */
    private boolean isTimeBarMoving = false;
    /**
     * Set once the device accepts the open-stream command. handleCmdEvent acts on one
     * OPEN_RT_STREAM notification per set and clears the flag, so repeated notifications are
     * ignored.
     */
    private boolean isSentOpenRtsCmd = false;
    /**
     * Volatile because these flags are also written from SendResponse and capture callbacks, not
     * only from handler code. isTakingPhoto blocks a second shot until a photo result arrives.
     */
    private volatile boolean isIJKPlayerOpen = false, isTakingPhoto = false;
    /**
     * Set only after the device accepts a record command. While it is set, further record clicks
     * are ignored until MSG_RESULT_VIDEO clears it.
     */
    private boolean isVideoWaiting = false;
    /**
     * True once a VideoRecord has reported onPrepared. When no card is present, isVideoRecording
     * uses it as the recording state.
     */
    public boolean isRecordPrepared = false;
    private boolean isCapturePrepared = false;
    private int mWorkMode = 0; //当前模式 (0: real time, 1: playback, 2: clipping)
    /**
     * The device file currently being played back. A non-null value means a device playback
     * session is active, so ruler moves, mode changes and onStop send stopDownloadTask to end it.
     */
    private FileInfo mPlayInfo;
    /**
     * Auto-stop for clip preview: mDownloadDuration is set to the clip's duration and
     * mDurationCount counts progress callbacks. With a duration of 30, the 30th onProgress call
     * stops the preview. A duration of 0 disables the limit.
     */
    private int mDownloadDuration = 0, mDurationCount = 0;
    /**
     * The file being downloaded. While it is non-null, TIME_AXIS_PLAY results are treated as
     * download mode and playback-control errors are reported as download failures.
     */
    private FileInfo mDownloadInfo;
    /**
     * Ruler state handed in through the intent on return to this screen, consumed once in
     * onResume.
     */
    private UserOpConfigure configure;
    private RequestVideoThumb mRequestVideoThumb;


    //view
    private IjkVideoView mIjkVideoView;
    private TimeRuler mTimeRuler;
    private TextView mTimeRulerDateTv, mTimeRulerTimeTv;
    private RelativeLayout mPreviewLayout;
    private ImageView mCenterPreview, mLeftPreview, mRightPreview, mPreviewPlay, mRecordFlagIcon;
    private ImageView mSoundControl, mCutVideo, mDownloadFile, mVideoControl, mTakePhoto, mPreviousStep, mExitFullScreen, mPlaySpeed;
    private ImageButton ibReplay;
    private ProgressBar pbLoadingStream;
    private LinearLayout mLeftControlLayout, mRightControlLayout;
    /**
     * Fast-forward icons, one per speed index 0 to 4. fastForwardDeviceVideo wraps the index
     * modulo this length, so the array size sets the number of speed steps.
     */
    private int[] mFastForwardRes = new int[]{
            R.mipmap.ic_fast_forward_landscape_1,
            R.mipmap.ic_fast_forward_landscape_2,
            R.mipmap.ic_fast_forward_landscape_4,
            R.mipmap.ic_fast_forward_landscape_8,
            R.mipmap.ic_fast_forward_landscape_16
    };
    /**
     * Index into mFastForwardRes for the current playback speed, changed only by updateSpeedLevel
     * in playback mode.
     */
    private int mFastForwardLevel = 0;
    /**
     * Set when download is pressed while a clip preview is playing. When the playback stream
     * reports state 5, handlePlayerState clears it and starts downloadCutVideo.
     */
    private boolean isTryToDownload = false;

    /**
     * Central dispatcher for every registered message code. Each branch runs on the main thread,
     * so view updates are made here or in methods called from here.
     */
    private final HandlerManage.OnMessageCallback mOnMessageCallback = new HandlerManage.OnMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Every message is dropped while the client is disconnected, including result
            // messages. Pending flags are reset instead by mEventCallback, which also leaves the
            // screen.
            if (isFinishing() || msg == null) return;
            if(!mClientManager.isClientConnected()){
                return;
            }
            if (msg.what == MSG_CONTROL_RTS_OPEN) {
                openRTS();
            } else if (msg.what == MSG_CONTROL_RTS_CLOSE) {
                closeRTS();
            } else if (msg.what == MSG_CONTROL_VIDEO) {
                video();
            } else if (msg.what == MSG_CONTROL_TAKE_PHOTO) {
                takePhoto();
            } else if (msg.what == MSG_UPDATE_TIME_BAR) {
                // In live mode the ruler follows the wall clock once per second, unless the user
                // is dragging it.
                if (mTimeRuler != null && !isTimeBarMoving) {
                    mTimeRuler.setCurrentTimeMs(System.currentTimeMillis());
                    updateTimeRulerTime(mTimeRuler.getCurrentTimeMs());
                }
                // Removing queued copies before rescheduling keeps a single one-second loop, even
                // though onResume and changeWorkMode also send this code.
                mHandler.removeMessages(MSG_UPDATE_TIME_BAR);
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME_BAR, 1000);
            } else if (msg.what == MSG_SYNC_DEVICE_STATUS) {
                syncDeviceStatus();
            } else if (msg.what == MSG_RESULT_VIDEO) {
                isVideoWaiting = false;
                if (msg.arg1 == 1) {
                    showVideoRecordingUI();
                } else {
                    // A toast appears only when arg2 is 1. Local recorder errors post that value;
                    // device results and closeRTS post arg2 0 and only reset the UI.
                    String errorText = "";
                    if (msg.arg2 == 1) {
                        if (msg.obj instanceof Integer) {
                            final int errorCode = (int) msg.obj;
                            errorText = Code.getCodeDescription(errorCode);
                        } else if (msg.obj instanceof String) {
                            errorText = (String) msg.obj;
                        }
                        videoFailed(errorText);
                    }
                    hideVideoRecordingUI();
                    stopLocalRecording();
                }
            } else if (msg.what == MSG_RESULT_TAKE_PHOTO) {
                isTakingPhoto = false;
                if (msg.arg1 == 1) {
                    shootSound();
                } else {
                    String errorText = "";
                    if (msg.obj instanceof Integer) {
                        final int errorCode = (int) msg.obj;
                        errorText = Code.getCodeDescription(errorCode);
                    } else if (msg.obj instanceof String) {
                        errorText = (String) msg.obj;
                    }
                    takePhotoFailed(errorText);
                }
            } else if (msg.what == MSG_PLAYBACK_STATE) {
                // arg1 carries the playback stream state from mOnPlaybackListener.onStateChanged.
                int state = msg.arg1;
                handlePlayerState(state);
            } else if (msg.what == MSG_UPDATE_PLAYER_TIME) {
                // Loop that keeps the ruler on the playback position. It ends once the stream or
                // mPlayInfo is gone; handlePlayerState also removes it on states 4 and 5.
                if (null == mPlaybackStream || mPlayInfo == null) return;
                long currentPosition = mPlaybackStream.getCurrentPosition();
                // The position is used as a timestamp on the ruler, so a non-positive value is
                // skipped rather than moving the ruler to the epoch.
                if (currentPosition > 0) {
                    mTimeRuler.setCurrentTimeMs(currentPosition);
                    updateTimeRulerTime(currentPosition);
                }
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PLAYER_TIME, 1000);
            } else if (msg.what == MSG_DOWNLOAD_STATUS) {
                // arg1 selects the download step: 1 shows the dialog with the file name in obj, 2
                // sets the percent in arg2, 3 ends with the saved path in obj, 4 fails with a
                // message in obj.
                switch (msg.arg1) {
                    case 1:
                        String filePath = (String) msg.obj;
                        showDownloadDialog(filePath);
                        break;
                    case 2:
                        int progress = msg.arg2;
                        updateDownloadProgress(progress);
                        break;
                    case 3:
                        String outPath = (String) msg.obj;
                        JL_Log.d(tag, "stopDownloadTask >>>> 000, outPath : " + outPath);
                        // The device playback and the local writer are both stopped before the
                        // file is used, so the recorder has closed its output before conversion
                        // reads it.
                        stopDownloadTask();
                        stopDownloadVideo();
                        if (!TextUtils.isEmpty(outPath)) {
                            ScanFilesHelper.getInstance().scanFiles(outPath);
                            // Swaps the extension, for example /d/clip.MOV becomes /d/clip.mp4.
                            // mDownloadInfo is still set here, so its duration is passed to the
                            // converter.
                            String mp4Path = outPath.substring(0, outPath.lastIndexOf(".")) + ".mp4";
                            JL_Log.d(tag, "mp4OutPath >>>> " + mp4Path);
                            // The dialog stays open to show conversion progress. mConvertListener
                            // dismisses it on stop or error.
                            MovConvertMp4Helper.getInstance().movConvertMp4(outPath, mDownloadInfo.getDuration(), mp4Path, mConvertListener);
                        } else {
                            dismissDownloadDialog();
                        }
                        // The playback stream is closed after both success and failure, so the
                        // next preview or download starts from a fresh create.
                        closePlaybackStream();
                        break;
                    case 4:
                        String obj = (String) msg.obj;
                        if (!TextUtils.isEmpty(obj)) {
                            ToastUtil.showToastShort(obj);
                        }
                        dismissDownloadDialog();
                        stopDownloadVideo();
                        closePlaybackStream();
                        break;
                }
            } else if (msg.what == MSG_RESULT_PLAYBACK) {
                // obj is the status string from a TIME_AXIS_PLAY notification and arg1 marks
                // download mode. "0" opens the playback stream. "1" closes the preview stream, or
                // in download mode reports failure when arg2 is 1.
                boolean isDownloadMode = msg.arg1 == 1;
                String status = (String) msg.obj;
                if (!TextUtils.isEmpty(status)) {
                    switch (status) {
                        case "0":
                            JL_Log.w(tag, "msg isDownloadMode=" + isDownloadMode + ", status=" + status + ", arg1=" + msg.arg1 + ", " + msg.arg2);
                            startPlaybackStream(isDownloadMode);
                            break;
                        case "1":
                            if (isDownloadMode) {
                                if (msg.arg2 == 1) {
                                    callDownloadFailed(4100, "response error.");
                                }
                            } else {
                                closePlaybackStream();
                            }
                            break;
                    }
                }
            } else if (msg.what == MSG_RESULT_FAST_FORWARD) {
                // arg1 1 is a device confirmation carrying the new level in arg2, and only then
                // does the icon move. On failure a non-zero arg2 is a device error code; with arg2
                // 0 a String obj is appended to the generic text, and the icon is reset to the
                // unchanged current level.
                boolean isDownloadMode = msg.arg1 == 1;
                if (isDownloadMode) {
                    updateSpeedLevel(msg.arg2);
                } else {
                    int errorCode = msg.arg2;
                    String errorText = getString(R.string.set_failed);
                    if (errorCode != 0) {
                        errorText = Code.getCodeDescription(errorCode);
                    } else {
                        if (msg.obj instanceof String) {
                            errorText += ":" + msg.obj;
                        }
                    }
                    ToastUtil.showToastShort(errorText);
                    updateSpeedLevel(mFastForwardLevel);
                }
            } else if (msg.what == MSG_PLAYBACK_CTRL) {
                int status = msg.arg1;
            } else if (msg.what == MSG_CHANGE_DEVICE_CARD_STATUS) {
                // arg1 0 means the card is gone, so the screen returns to live mode and the ruler
                // is cleared. arg1 1 means a card is present: a phone-side recording is closed and
                // the device file list is reloaded.
                int state = msg.arg1;
                switch (state) {
                    case 0:
                        changeWorkMode(0);
                        updateVideoFileListView(null);
                        break;
                    case 1:
                        if (isVideoRecording()) {
                            stopLocalRecording();
                        }
                        mDeviceFilesManager.requestDeviceFileList(mDeviceFileListCallback);
                        break;
                }
                // Buttons are refreshed 200 ms later from the card state read at that time.
                // updateFunctionView shows the cut button in live mode only when a card is online.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateFunctionView(mWorkMode);
                    }
                }, 200);
            } else if (msg.what == MSG_UPDATE_PLAYBACK_UI) {
                // Delayed follow-up of a tap on the video, posted by onSingleTapUp. It applies
                // only when obj is the preview play button; arg1 1 shows the overlay and 0 hides
                // it.
                View obj = (View) msg.obj;
                if (obj != null && obj == mPreviewPlay) {
                    boolean isPlaying = msg.arg1 == 1;
                    enableViewUI(mPreviewLayout, isPlaying);
                    enableViewUI(mPreviewPlay, isPlaying);
                }
            }
        }
    };
    /**
     * Connection and notification feed from ClientManager. Any non-zero connection state clears
     * the waiting flags and leaves the screen, because the message dispatcher ignores everything
     * while disconnected.
     */
    private EventCallback mEventCallback = new EventCallback() {

        @Override
        public void onStateChanged(Integer state) {
            if (state != 0) {
                isTakingPhoto = false;
                isVideoWaiting = false;
                backToDeviceList();
            }
        }

        @Override
        public void onNotify(NotifyInfo notifyInfo) {
            handleCmdEvent(notifyInfo);
        }
    };

    /**
     * @see com.jieli.camera168.ui.base.BaseActivity#onCreate(Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the window feature to be requested before setContentView, so the
        // full-screen setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_device_control_landscape);
        // initTools must run before initView, because initHandler inside initView reads
        // mHandlerManage.
        initTools();
        initView();
    }

    /**
     * @see com.jieli.camera168.ui.base.BaseActivity#onStart()
     */
    @Override
    protected void onStart() {
        super.onStart();
        // File-change events are only wanted while visible, so this listener is paired with
        // unregistering in onStop.
        mDeviceFilesManager.registerOnDeviceFileChangeListener(mOnDeviceFileChangeListener);
    }


    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            // The saved configuration is read once and then removed from the intent, so later
            // resumes keep the current timeline mode and position.
            configure = (UserOpConfigure) intent.getSerializableExtra("user_op_config");
            intent.removeExtra("user_op_config");
        }
        JL_Log.i(tag, "onResume:: configure = " + configure);

        // A saved non-live mode is restored after 1000 ms. Mode 2 restores the three cut marks and
        // loads all three thumbnails; mode 1 loads only the center thumbnail at the saved time.
        if (configure != null && configure.getTimerMode() != 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The field is read again when the runnable runs rather than captured, so the
                    // restore is skipped if configure has been cleared by then.
                    if (configure == null) return;
                    int mode = configure.getTimerMode();
                    long currentTime = configure.getCurrentTimeMs();
                    JL_Log.w(tag, "onResume :: currentTimeMs : " + TimeFormat.formatYMDHMS(currentTime));
                    mTimeRuler.setCurrentTimeMs(currentTime);
                    updateTimeRulerTime(currentTime);
                    // changeWorkMode can fall back to 0 when no card is online, while the ruler is
                    // still told the requested mode.
                    changeWorkMode(mode);
                    mTimeRuler.changeWorkMode(mode);
                    if (mode == 2) {
                        mTimeRuler.updateCutVideoRange(configure.getCutLeftTimeMs(), configure.getCutCenterTimeMS(), configure.getCutRightTimeMs());
                        updatePreview(0, mTimeRuler.getCutCenterTimeMs());
                        updatePreview(1, mTimeRuler.getCutLeftTimeMs());
                        updatePreview(2, mTimeRuler.getCutRightTimeMs());
                    } else {
                        updatePreview(0, currentTime);
                    }
                }
            }, 1000);
        } else if (mWorkMode == 0) {
            mTimeRuler.resetToStandardWidth();
            //更新时间碰
            mHandler.sendEmptyMessage(MSG_UPDATE_TIME_BAR);
            mHandler.removeMessages(MSG_CONTROL_RTS_OPEN);
            mHandler.sendEmptyMessage(MSG_CONTROL_RTS_OPEN);
        }
        // Record icon and file list are re-synced with the device 300 ms after every resume,
        // whatever the mode.
        mHandler.removeMessages(MSG_SYNC_DEVICE_STATUS);
        mHandler.sendEmptyMessageDelayed(MSG_SYNC_DEVICE_STATUS, 300);
    }

    /**
     * @see com.jieli.camera168.ui.base.BaseActivity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        // closeRTS also stops local recording, frame capture and the wake lock, so the live view
        // is rebuilt from scratch in onResume.
        closeRTS();
    }

    /**
     * @see com.jieli.camera168.ui.base.BaseActivity#onStop()
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Device playback is stopped only while a playback session exists. The stream object is
        // kept for release in onDestroy.
        if (mPlayInfo != null && mPlaybackStream != null) {
            JL_Log.d(tag, "stopDownloadTask >>>> 7777");
            stopDownloadTask();
        }
        mDeviceFilesManager.unregisterOnDeviceFileChangeListener(mOnDeviceFileChangeListener);
    }

    /**
     * @see com.jieli.camera168.ui.base.BaseActivity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every registration made in initTools and initHandler is undone here. Without removing
        // the filter, the shared main handler would keep calling into this destroyed activity.
        mClientManager.unregisterEventCallback(mEventCallback);
        mDeviceFilesManager.unregisterOnDeviceFileChangeListener(mOnDeviceFileChangeListener);
        if (mHandlerFilter != null) {
            mHandlerManage.unregisterHandlerFilter(mHandlerFilter);
            mHandlerFilter = null;
        }
        stopRequestVideoThumb();
        releasePlaybackStream();
    }

    private void initTools() {
        // The managers are process-wide singletons. This activity only registers callbacks on them
        // and removes those callbacks in onDestroy.
        mApplication = MainApplication.getApplication();
        mClientManager = ClientManager.getInstance();
        mDeviceFilesManager = DeviceFilesManager.getInstance();
        mDeviceInfoManager = DeviceInfoManager.getInstance();
        mSystemHelper = SystemHelper.getInstance();
        mHandlerManage = HandlerManage.getInstance();
        initWakeLock();
        mClientManager.registerEventCallback(mEventCallback);
    }

    private void initView() {
        mIjkVideoView = findViewById(R.id.player_view);
        mTimeRuler = findViewById(R.id.landscape_time_ruler);
        mRecordFlagIcon = findViewById(R.id.landscape_record_flag);
        mTimeRulerDateTv = findViewById(R.id.time_ruler_date);
        mTimeRulerTimeTv = findViewById(R.id.time_ruler_time);

        mPreviewLayout = findViewById(R.id.landscape_preview_layout);
        mCenterPreview = findViewById(R.id.landscape_center_thumb);
        mLeftPreview = findViewById(R.id.landscape_left_thumb);
        mRightPreview = findViewById(R.id.landscape_right_thumb);
        mPreviewPlay = findViewById(R.id.landscape_play);

        mLeftControlLayout = findViewById(R.id.landscape_left_control_bar);
        mPreviousStep = findViewById(R.id.landscape_previous_step);
        mTakePhoto = findViewById(R.id.landscape_take_photo);
        mSoundControl = findViewById(R.id.landscape_sound_control);
        // Hidden from the start; updateFunctionView makes it visible only in playback mode.
        mSoundControl.setVisibility(View.GONE);
        mRightControlLayout = findViewById(R.id.landscape_right_control_bar);
        mCutVideo = findViewById(R.id.landscape_cut_video);
        mDownloadFile = findViewById(R.id.landscape_download);
        mVideoControl = findViewById(R.id.landscape_video_control);
        mExitFullScreen = findViewById(R.id.landscape_exit_full_screen);
        mPlaySpeed = findViewById(R.id.landscape_play_speed);

        ibReplay = findViewById(R.id.rts_play_ibtn);
        pbLoadingStream = findViewById(R.id.rts_loading_pbar);

        // The handler is set up before the player and ruler so their listeners can post messages
        // as soon as they fire.
        initHandler();
        initIjkPlayerView();
        initTimeRuler(System.currentTimeMillis());
        initListener();
    }

    private void initHandler() {
        // Guarded so the filter is registered only once per activity, since the handler itself is
        // shared.
        if (mHandler == null) {
            mHandler = mHandlerManage.getMainHandler();
            mHandlerFilter = new HandlerManage.HandlerFilter();
            mHandlerFilter.addMessageCode(MSG_CONTROL_RTS_OPEN);
            mHandlerFilter.addMessageCode(MSG_CONTROL_RTS_CLOSE);
            mHandlerFilter.addMessageCode(MSG_CONTROL_VIDEO);
            mHandlerFilter.addMessageCode(MSG_CONTROL_TAKE_PHOTO);
            mHandlerFilter.addMessageCode(MSG_UPDATE_TIME_BAR);
            mHandlerFilter.addMessageCode(MSG_SYNC_DEVICE_STATUS);
            mHandlerFilter.addMessageCode(MSG_RESULT_VIDEO);
            mHandlerFilter.addMessageCode(MSG_RESULT_TAKE_PHOTO);
            mHandlerFilter.addMessageCode(MSG_PLAYBACK_STATE);
            mHandlerFilter.addMessageCode(MSG_UPDATE_PLAYER_TIME);
            mHandlerFilter.addMessageCode(MSG_DOWNLOAD_STATUS);
            mHandlerFilter.addMessageCode(MSG_RESULT_PLAYBACK);
            mHandlerFilter.addMessageCode(MSG_RESULT_FAST_FORWARD);
            mHandlerFilter.addMessageCode(MSG_PLAYBACK_CTRL);
            mHandlerFilter.addMessageCode(MSG_CHANGE_DEVICE_CARD_STATUS);
            mHandlerFilter.addMessageCode(MSG_UPDATE_PLAYBACK_UI);
            mHandlerFilter.setOnMessageCallback(mOnMessageCallback);
            mHandlerManage.registerHandlerFilter(mHandlerFilter);
        }
    }


    private void initIjkPlayerView() {
        mIjkVideoView.setAspectRatio(3);
        mIjkVideoView.setOnPreparedListener(onPreparedListener);
        mIjkVideoView.setOnErrorListener(mOnErrorListener);
        mIjkVideoView.setOnCompletionListener(onCompletionListener);
        mIjkVideoView.setOnTouchListener(mOnTouchListener);
    }

    private void initTimeRuler(long currentMs) {
        // range: from 14 days before the end up to 3 hours after now
        long endTime = currentMs + 3 * 60 * 60 * 1000L;
        // Example: currentMs 1,000,000,000,000 gives endTime 1,000,010,800,000 and startTime
        // 998,801,200,000, a span of 1,209,600,000 ms.
        long startTime = endTime - 14 * 24 * 60 * 60 * 1000L;
        mTimeRuler.initTimeRulerRange(startTime, endTime, currentMs);
        mTimeRuler.setOnTimeRulerMoveListener(mOnTimeRulerMoveListener);
        mTimeRuler.setOnTimeRulerScaleListener(mOnTimeRulerScaleListener);
        mTimeRuler.setOnCutValueListener(mOnCutValueListener);
        updateTimeRulerTime(currentMs);
    }

    private void initListener() {
        mPreviewPlay.setOnClickListener(mOnClickListener);
        mPreviousStep.setOnClickListener(mOnClickListener);
        mTakePhoto.setOnClickListener(mOnClickListener);
        mSoundControl.setOnClickListener(mOnClickListener);
        mCutVideo.setOnClickListener(mOnClickListener);
        mDownloadFile.setOnClickListener(mOnClickListener);
        mVideoControl.setOnClickListener(mOnClickListener);
        mExitFullScreen.setOnClickListener(mOnClickListener);
        ibReplay.setOnClickListener(mOnClickListener);
        mPlaySpeed.setOnClickListener(mOnClickListener);
    }

    /**
     * Creates a dim-screen wake lock that is not reference-counted, so a single release drops it
     * however many times acquire was called.
     */
    private void initWakeLock() { //初始化电源锁
        PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        if (null != powerManager) {
            /*
             * PowerManager.PARTIAL_WAKE_LOCK :保持CPU 运转，屏幕和键盘灯有可能是关闭的。
             * PowerManager.SCREEN_DIM_WAKE_LOCK ：保持CPU 运转，允许保持屏幕显示但有可能是灰的，允许关闭键盘灯
             * PowerManager.SCREEN_BRIGHT_WAKE_LOCK ：保持CPU 运转，允许保持屏幕高亮显示，允许关闭键盘灯
             * PowerManager.FULL_WAKE_LOCK ：保持CPU 运转，保持屏幕高亮显示，键盘灯也保持亮度
             * PowerManager.ACQUIRE_CAUSES_WAKEUP ：强制使屏幕亮起，这种锁主要针对一些必须通知用户的操作.
             * PowerManager.ON_AFTER_RELEASE ：当锁被释放时，保持屏幕亮起一段时间
             */
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, tag);
        }
        wakeLock.setReferenceCounted(false);
    }

    /**
     * Acquires only when not already held. The timeout makes the lock expire on its own, 1 hour in
     * the recording UI.
     */
    private void startWakeLock(long timeout) {
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire(timeout);
        }
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    /**
     * A null list clears the ruler with an empty list in live style. Otherwise the boolean tells
     * the ruler whether the screen is in live mode.
     */
    private void updateVideoFileListView(List<FileInfo> fileInfoList) {
        if (fileInfoList != null) {
            boolean isRealTime = mWorkMode == 0;
            mTimeRuler.setFileInfoList(fileInfoList, isRealTime);
        } else {
            mTimeRuler.setFileInfoList(new ArrayList<FileInfo>(), true);
        }
    }

    private void updateTimeRulerTime(long timeMs) {
        if (mTimeRulerDateTv != null) {
            mTimeRulerDateTv.setText(TimeFormat.formatYMD(timeMs));
        }
        if (mTimeRulerTimeTv != null) {
            mTimeRulerTimeTv.setText(TimeFormat.formatHMS(timeMs));
        }
    }

    /**
     * The alpha animation runs from 1 to 0 over 500 ms and reverses forever, so the record flag
     * blinks with a one-second period. The wake lock keeps the screen on for up to an hour of
     * recording.
     */
    private void showVideoRecordingUI() {
        startWakeLock(60 * 60 * 1000);
        mRecordFlagIcon.setVisibility(View.VISIBLE);
        //渐变展示启动效果
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);//闪烁时间间隔
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        mRecordFlagIcon.startAnimation(alphaAnimation);

        if (mVideoControl != null) {
            mVideoControl.setImageResource(R.mipmap.ic_pause_landscape);
        }
    }

    private void hideVideoRecordingUI() {
        releaseWakeLock();
        mRecordFlagIcon.clearAnimation();
        mRecordFlagIcon.setVisibility(View.GONE);
        if (mVideoControl != null) {
            mVideoControl.setImageResource(R.mipmap.ic_play_landscape);
        }
    }

    /**
     * Reconciles the screen with device state: the record UI follows isVideoRecording, and the
     * file list is requested only when a card is online.
     */
    private void syncDeviceStatus() {
        if (!mClientManager.isClientConnected()) {
            backToDeviceList();
            return;
        }
        String devKey = mClientManager.getClientConnectedIpAddress();
        if (isVideoRecording()) {
            showVideoRecordingUI();
        } else {
            hideVideoRecordingUI();
        }

        if (mDeviceInfoManager.isCardOnLine(devKey)) {
            mDeviceFilesManager.requestDeviceFileList(mDeviceFileListCallback);
        }
    }

    /**
     * The shutter sound plays only when the alarm stream volume is non-zero. Each click creates
     * its own MediaPlayer, released in its completion callback.
     */
    private void shootSound() {
        AudioManager audioManager = (AudioManager) this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int volumeValue = 0;
        if (audioManager != null) {
            volumeValue = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        }
        JL_Log.i(tag, "volume=:" + volumeValue);
        if (volumeValue != 0) {
            MediaPlayer shootMP = MediaPlayer.create(getApplicationContext(), R.raw.camera_click);
            shootMP.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    if (null != player) {
                        player.stop();
                        player.release();
                    }
                }
            });
            shootMP.start();
        }
    }

    /**
     * The dialog is created on first use and kept while shown. A later call only renames it, and
     * it is shown only if not already visible and the activity is not finishing.
     */
    private void showDownloadDialog(String fileName) {
        if (mDownloadDialog == null) {
            mDownloadDialog = new DownloadDialog();
            mDownloadDialog.resetDownloadUI();
            mDownloadDialog.setLayoutEnable(true, false);
        }
        mDownloadDialog.updateFileName(fileName);
        if (!mDownloadDialog.isShow() && !isFinishing()) {
            mDownloadDialog.show(getSupportFragmentManager(), "download_Dialog");
        }
    }

    private void updateDownloadProgress(int progress) {
        if (mDownloadDialog != null && mDownloadDialog.isShow()) {
            mDownloadDialog.updateDownloadProgress(progress);
        }
    }

    private void updateConvertProgress(int progress) {
        if (mDownloadDialog != null && mDownloadDialog.isShow()) {
            mDownloadDialog.updateConvertProgress(progress);
        }
    }


    /**
     * Also clears mDownloadInfo, which ends download mode for later TIME_AXIS_PLAY results even if
     * the dialog was not showing.
     */
    private void dismissDownloadDialog() {
        if (mDownloadDialog != null && mDownloadDialog.isShow()) {
            mDownloadDialog.dismiss();
            mDownloadDialog = null;
        }
        mDownloadInfo = null;
    }


    /**
     * Thumb types: 0 center, 1 left, 2 right.
     */
    private void updatePreview(int thumbType, long timeMs) {
        // A cached bitmap keyed by the formatted timestamp is shown at once. On a miss, the file
        // covering timeMs is queued for a thumbnail that comes back through
        // mOnRequestThumbListener. With no file, the play button is hidden and the slot is
        // cleared.
        Bitmap bitmap = ThumbLoader.getInstance().getCacheBitmap(ThumbLoader.formatTimestamp(timeMs));
        JL_Log.e(tag, "updatePreview :: thumbType = " + thumbType + ",bitmap = " + bitmap);
        if (bitmap != null) {
            updatePreview(thumbType, bitmap);
        } else {
            final FileInfo fileInfo = DeviceFilesManager.findSelectedFile(timeMs);
            if (fileInfo != null) {
                addRequestThumbTask(fileInfo, thumbType);
            } else {
                JL_Log.e(tag, "cut time can not find file. thumbType : " + thumbType + ", timestamp : " + timeMs);
                enableViewUI(mPreviewPlay, false);
                updatePreview(thumbType, null);
            }
        }
    }

    /**
     * Type 0 is the center thumbnail: in live mode it hides the whole preview layout, a null
     * bitmap hides the image, and a real bitmap also shows the play button. Types 1 and 2 apply
     * only in clipping mode, and null shows the default image.
     */
    private void updatePreview(int type, Bitmap bitmap) {
        switch (type) {
            case 0:
                if (mCenterPreview != null) {
                    if (mWorkMode == 0) {
                        mPreviewLayout.setVisibility(View.GONE);
                    } else {
                        if (mCenterPreview.getVisibility() != View.VISIBLE) {
                            mCenterPreview.setVisibility(View.VISIBLE);
                        }
                        // Any drawing-cache bitmap the view holds is recycled before the new image
                        // replaces it.
                        Bitmap beer = mCenterPreview.getDrawingCache();
                        if (beer != null && !beer.isRecycled()) {
                            beer.recycle();
                        }
                        if (bitmap == null) {
                            mCenterPreview.setVisibility(View.GONE);
                        } else {
                            mCenterPreview.setImageBitmap(bitmap);
                        }
                        if (bitmap != null) {
                            enableViewUI(mPreviewPlay, true);
                        }
                    }
                }
                break;
            case 1:
                if (mLeftPreview != null) {
                    if (mWorkMode != 2) return;
                    if (mLeftPreview.getVisibility() != View.VISIBLE) {
                        mLeftPreview.setVisibility(View.VISIBLE);
                    }
                    Bitmap beer = mLeftPreview.getDrawingCache();
                    if (beer != null && !beer.isRecycled()) {
                        beer.recycle();
                    }
                    if (bitmap == null) {
                        mLeftPreview.setImageResource(R.mipmap.bg_thumbnail_default);
                    } else {
                        mLeftPreview.setImageBitmap(bitmap);
                    }
                }
                break;
            case 2:
                if (mRightPreview != null) {
                    if (mWorkMode != 2) return;
                    if (mRightPreview.getVisibility() != View.VISIBLE) {
                        mRightPreview.setVisibility(View.VISIBLE);
                    }
                    Bitmap beer = mRightPreview.getDrawingCache();
                    if (beer != null && !beer.isRecycled()) {
                        beer.recycle();
                    }
                    if (bitmap == null) {
                        mRightPreview.setImageResource(R.mipmap.bg_thumbnail_default);
                    } else {
                        mRightPreview.setImageBitmap(bitmap);
                    }
                }
                break;
        }
    }

    /**
     * Clears all three slots through updatePreview's null handling.
     */
    private void releasePreview() {
        updatePreview(0, null);
        updatePreview(1, null);
        updatePreview(2, null);
    }

    /**
     * Visibility is changed only on a real change. Hiding clears the thumbnails; showing starts
     * with every piece hidden until updatePreview reveals it.
     */
    private void changePreviewLayout(boolean isShow) {
        int state = isShow ? View.VISIBLE : View.GONE;
        if (mPreviewLayout != null && mPreviewLayout.getVisibility() != state) {
            mPreviewLayout.setVisibility(state);
            if (!isShow) {
                releasePreview();
                mLeftPreview.setImageResource(R.mipmap.bg_thumbnail_default);
                mRightPreview.setImageResource(R.mipmap.bg_thumbnail_default);
            } else {
                mCenterPreview.setVisibility(View.GONE);
                mLeftPreview.setVisibility(View.GONE);
                mRightPreview.setVisibility(View.GONE);
                mPreviewPlay.setVisibility(View.GONE);
            }
        }
        // In playback mode the side thumbnails belong to clipping only, so on every show they are
        // cleared and hidden, even if the layout was already visible.
        if (isShow && mWorkMode == 1) {
            updatePreview(1, null);
            updatePreview(2, null);
            mLeftPreview.setVisibility(View.GONE);
            mRightPreview.setVisibility(View.GONE);
        }
    }

    /**
     * Skips setVisibility when the state already matches, which avoids needless layout passes on
     * repeated mode refreshes.
     */
    private void changeViewVisibility(View view, int state) {
        if (view == null) return;
        if (view.getVisibility() != state) {
            view.setVisibility(state);
        }
    }

    /**
     * Button table per mode. Live shows photo, and cut only with a card online. Playback shows
     * back, sound, cut and speed. Clipping shows back and download. Exit full screen is always
     * shown.
     */
    private void updateFunctionView(int workMode) {
        changeViewVisibility(mExitFullScreen, View.VISIBLE);
        String devKey = mClientManager.getClientConnectedIpAddress();
        boolean isOnLine = mDeviceInfoManager.isCardOnLine(devKey);
        switch (workMode) {
            case 0:
                changeViewVisibility(mPreviousStep, View.GONE);
                changeViewVisibility(mTakePhoto, View.VISIBLE);
                changeViewVisibility(mSoundControl, View.GONE);

                changeViewVisibility(mCutVideo, isOnLine ? View.VISIBLE : View.GONE);
                changeViewVisibility(mDownloadFile, View.GONE);
                changeViewVisibility(mPlaySpeed, View.GONE);
                break;
            case 1:
                changeViewVisibility(mPreviousStep, View.VISIBLE);
                changeViewVisibility(mTakePhoto, View.GONE);
                changeViewVisibility(mSoundControl, View.VISIBLE);

                changeViewVisibility(mCutVideo, View.VISIBLE);
                changeViewVisibility(mDownloadFile, View.GONE);
                changeViewVisibility(mPlaySpeed, View.VISIBLE);
                break;
            case 2:
                changeViewVisibility(mPreviousStep, View.VISIBLE);
                changeViewVisibility(mTakePhoto, View.GONE);
                changeViewVisibility(mSoundControl, View.GONE);
                changeViewVisibility(mCutVideo, View.GONE);
                changeViewVisibility(mDownloadFile, View.VISIBLE);
                changeViewVisibility(mPlaySpeed, View.GONE);
                break;
        }
    }

    /**
     * Without an online card the mode is forced to 0; for example, requesting 2 with no card gives
     * mWorkMode 0. Any device playback and the playback stream are stopped before the new mode is
     * set up.
     */
    private void changeWorkMode(int mode) {
        JL_Log.w(tag, "changeWorkMode::" + mode);
        final String devKey = mClientManager.getClientConnectedIpAddress();
        this.mWorkMode = mDeviceInfoManager.isCardOnLine(devKey) ? mode : 0;
        // Stops the ruler following the wall clock. Only the live branch below starts the clock
        // loop again.
        mHandler.removeMessages(MSG_UPDATE_TIME_BAR);
        if (mPlayInfo != null) {
            JL_Log.d(tag, "stopDownloadTask >>>> 6666");
            stopDownloadTask();
        }
        closePlaybackStream();
        switch (mWorkMode) {
            // Live mode drops thumbnail work and the preview, then restarts the clock, a status
            // sync, and after 100 ms the live stream.
            case 0:
                stopRequestVideoThumb();
                changePreviewLayout(false);
                updateFunctionView(mWorkMode);
                if (pbLoadingStream.getVisibility() != View.GONE) {
                    pbLoadingStream.setVisibility(View.GONE);
                }
                mHandler.sendEmptyMessage(MSG_UPDATE_TIME_BAR);
                mHandler.sendEmptyMessage(MSG_SYNC_DEVICE_STATUS);
                mHandler.sendEmptyMessageDelayed(MSG_CONTROL_RTS_OPEN, 100);
                break;
            case 1:
            case 2:
                // Playback and clipping first cancel any pending live-stream open and close the
                // live stream, then prepare thumbnails and the playback stream.
                mHandler.removeMessages(MSG_CONTROL_RTS_OPEN);
                mHandler.sendEmptyMessage(MSG_CONTROL_RTS_CLOSE);
                startRequestVideoThumb();
                initPlaybackStream();
                updateFunctionView(mWorkMode);
                changePreviewLayout(true);
                break;
        }
    }

    /**
     * Streams are shut down before finishing. The current ruler state goes back to the caller in
     * the result intent under result code 3344, so this screen can be restored later.
     */
    private void backToDeviceList() {
        closeRTS();
        closePlaybackStream();
        releasePlaybackStream();
        UserOpConfigure configure = saveUserOpConfigure();
        Intent intent = new Intent();
        intent.putExtra("user_op_config", configure);
        setResult(3344, intent);
        finish();
    }

    /**
     * Returns null when the ruler was never created; otherwise it snapshots the mode, position and
     * the three cut marks.
     */
    private UserOpConfigure saveUserOpConfigure() {
        UserOpConfigure tmp = null;
        if (mTimeRuler != null) {
            tmp = new UserOpConfigure();
            tmp.setTimerMode(mWorkMode);
            tmp.setCurrentTimeMs(mTimeRuler.getCurrentTimeMs());
            tmp.setCutLeftTimeMs(mTimeRuler.getCutLeftTimeMs());
            tmp.setCutRightTimeMs(mTimeRuler.getCutRightTimeMs());
            tmp.setCutCenterTimeMS(mTimeRuler.getCutCenterTimeMs());
        }
        return tmp;
    }

    /**
     * Out-of-range levels are ignored, for example 5 with 5 icons. Outside playback mode nothing
     * changes, so the level stays as it was.
     */
    private void updateSpeedLevel(int level) {
        if (level > -1 && level < mFastForwardRes.length) {
            if (mWorkMode == 1) {
                mFastForwardLevel = level;
                mPlaySpeed.setImageResource(mFastForwardRes[level]);
            }
        }
    }

    /**
     * In RTSP mode the answer comes from the video view; otherwise it comes from whether the
     * RealtimeStream is receiving.
     */
    private boolean isRTSPlaying() {
        if (mSystemHelper.isOpenRTSP()) {
            return !(mIjkVideoView == null || !mIjkVideoView.isPlaying());
        } else {
            return !(mRealtimeStream == null || !mRealtimeStream.isReceiving());
        }
    }

    /**
     * Built once per session and reused until stopSdpServer. Frame and sample rates come from the
     * playback media info when it is known, else from the device defaults. The RTP ports match
     * those passed to configure in startPlaybackStream.
     */
    private void startSdpServer(MediaInfo mediaInfo) {
        if (!mClientManager.isClientConnected()) {
            JL_Log.i(tag, "startSdpServer:: device not connect.");
            return;
        }
        if (mServer == null) {
            JL_Log.w(tag, "=========initSdpServer=========");
            String deviceKey = mClientManager.getClientConnectedIpAddress();
            int mRtsType = mDeviceInfoManager.getRtsType(deviceKey);
            mServer = new SDPServer(5678, mRtsType);
            if (mediaInfo != null) {
                mServer.setFrameRate(mediaInfo.getFrameRate());
                mServer.setSampleRate(mediaInfo.getSampleRate());
            } else {
                mServer.setFrameRate(DeviceUtil.getDeviceFrameRate(deviceKey));
                mServer.setSampleRate(DeviceUtil.getDeviceSimpleRate(deviceKey));
            }
            mServer.setRtpVideoPort(6666);
            mServer.setRtpAudioPort(1234);
            mServer.start();
        }
    }

    private void stopSdpServer() {
        if (mServer != null) {
            JL_Log.w(tag, "=========stopSdpServer=========");
            mServer.stopRunning();
            mServer = null;
        }
    }

    /**
     * The ijk native libraries are loaded once per open cycle, tracked by isIJKPlayerOpen. For
     * playback, the SDP server is started before the player is pointed at its URL.
     */
    private void initPlayer(String url, boolean isReal) {
        if (mIjkVideoView == null || TextUtils.isEmpty(url)) {
            JL_Log.e(tag, "init player failed");
            return;
        }
        mIjkVideoView.setVisibility(View.VISIBLE);
        final String ffmpegOption = "libijkplayer.so";
        JL_Log.i(tag, "Init Player. url=" + url + ", isIJKPlayerOpen = " + isIJKPlayerOpen + ", isRealTime : " + isReal);
        Uri mUri = Uri.parse(url);
        if (!isIJKPlayerOpen) {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin(ffmpegOption);
            isIJKPlayerOpen = true;
        }
        if (!isReal && mPlaybackStream != null) {
            startSdpServer(mPlaybackStream.getCurrentMediaInfo());
        }
        mIjkVideoView.setRealtime(isReal);
        mIjkVideoView.setVideoURI(mUri);
        mIjkVideoView.start();
    }

    /**
     * Also stops the SDP server and ends the native profile, so the next initPlayer starts a fresh
     * open cycle.
     */
    private void releasePlayer() {
        JL_Log.w(tag, "releasePlayer");
        if (mIjkVideoView != null) {
            mIjkVideoView.stopPlayback();
            mIjkVideoView.clearSurfaceCanvas();
            mIjkVideoView.release(true);
            mIjkVideoView.stopBackgroundPlay();
            mIjkVideoView.setVisibility(View.GONE);
        }
        stopSdpServer();

        if (isIJKPlayerOpen) {
            IjkMediaPlayer.native_profileEnd();
            isIJKPlayerOpen = false;
        }
    }

    /**
     * @param netMode   : 0 connects to the device address, 1 listens on the local port only
     * @param localPort : local port
     */
    private void createRTStream(int netMode, int localPort) {
        // The stream object is reused across calls and only created when not already receiving.
        // Received frames go to mOnRealTimeListener, and the 5000 ms socket timeout bounds how
        // long a silent stream waits.
        JL_Log.i(tag, "createRTStream==========mode=" + netMode);
        if (netMode != 0 && netMode != 1) {
            JL_Log.e(tag, "Create stream failed!!!");
            return;
        }
        if (mRealtimeStream == null) {
            mRealtimeStream = new RealtimeStream(netMode);
            mRealtimeStream.registerStreamListener(mOnRealTimeListener);
        }
        if (!mRealtimeStream.isReceiving()) {
            if (netMode == 0) {
                mRealtimeStream.create(localPort, mClientManager.getClientConnectedIpAddress());
            } else {
                mRealtimeStream.create(localPort);
            }
            mRealtimeStream.useDeviceTimestamp(true);
            mRealtimeStream.configure(6666, 1234);
            mRealtimeStream.setSoTimeout(5000);
        } else {
            JL_Log.w(tag, "stream not receiving");
        }
    }

    /**
     * The listener is removed before close so no frames reach the recorder or capture once the
     * stream is gone.
     */
    private void closeRTStream() {
        if (mRealtimeStream != null) {
            mRealtimeStream.unregisterStreamListener(mOnRealTimeListener);
            mRealtimeStream.close();
            mRealtimeStream = null;
        }
    }

    /**
     * In RTSP mode the player is pointed straight at the device URL. Otherwise an open-stream
     * command goes out with camera, stream type, resolution and rate, and the player starts later,
     * when handleCmdEvent receives the OPEN notification.
     */
    private void openRTS() {
        if (!mClientManager.isClientConnected()) {
            JL_Log.e(tag, "Device is disconnected.");
            ToastUtil.showToastShort(getString(R.string.device_not_connect));
            backToDeviceList();
            return;
        }
        // A second open while playing is refused, which keeps the replay button from stacking
        // streams.
        if (isRTSPlaying()) {
            JL_Log.e(tag, "It is playing, please stop it first.");
            return;
        }
        mIjkVideoView.setVisibility(View.VISIBLE);
        final String connectIp = mClientManager.getClientConnectedIpAddress();
        if (mSystemHelper.isOpenRTSP()) {// 使用RTSP模式
            String url = CommonUtil.getRtspUrl(mApplication, connectIp);
            initPlayer(url, true);
        } else {// 使用默认的RTS模式
            DeviceDesc deviceDesc = mDeviceInfoManager.getDeviceDesc(connectIp);
            if (deviceDesc == null) {
                // With no device description the stream settings cannot be built, so a service
                // command is sent and the screen is left.
                CommunicationService.sendServiceCmd(mApplication, 2, null, 0);
                backToDeviceList();
                return;
            }
            int rtsType = CommonUtil.convertToInt(deviceDesc.getRts_type());
            int cameraType = mDeviceInfoManager.getCameraType(connectIp);
            boolean isFrontCamera = cameraType == 1;
            int[] res = CommonUtil.getRtsResolution(CommonUtil.getStreamResolutionLevel(mApplication, connectIp));
            JL_Log.i(tag, "open rts........... front=" + isFrontCamera + ", h264 " + (rtsType == 1));
            int videoRate = CommonUtil.getVideoRate(connectIp, cameraType);
            mClientManager.openRTStream(cameraType, rtsType, res[0], res[1], videoRate, new SendResponse() {
                @Override
                public void onResponse(Integer result) {
                    if (result != 1) {
                        JL_Log.e(tag, "Send failed!!!");
                    } else {
                        // The flag is set before the notification can arrive, so handleCmdEvent
                        // accepts the next OPEN notification. It is cleared again if the
                        // description has disappeared.
                        isSentOpenRtsCmd = true;
                        DeviceDesc dd = mDeviceInfoManager.getDeviceDesc(connectIp);
                        if (dd == null) {
                            JL_Log.e(tag, "deviceDesc is lose.");
                            isSentOpenRtsCmd = false;
                            return;
                        }
                        int netMode = Integer.valueOf(dd.getNet_type());
                        JL_Log.i(tag, "open rts mode " + netMode);
                        // Net type 0 connects out to the device address right away. Net type 1
                        // waits for the notification, which creates a listening stream on the port
                        // it names.
                        if (netMode == 0) {
                            createRTStream(netMode, 2229);
                        }
                    }
                }
            });
        }
    }

    private void closeRTS() {
        JL_Log.i(tag, "close rts................");
        // A close command goes to the device only for the default stream mode and only while it
        // plays. The local teardown below runs in every case.
        if (!mSystemHelper.isOpenRTSP() && isRTSPlaying()) {
            int cameraType = mDeviceInfoManager.getCameraType(mClientManager.getClientConnectedIpAddress());
            JL_Log.i(tag, "cameraType = " + cameraType);
            mClientManager.closeRTStream(cameraType, new SendResponse() {
                @Override
                public void onResponse(Integer result) {
                    if (result != 1) {
                        JL_Log.e(tag, "Send failed!!!");
                    }
                }
            });
        }
        releasePlayer();
        closeRTStream();
        stopVideoCapture();
        stopLocalRecording();
        releaseWakeLock();
        // Posting a failed result with arg2 0 hides the recording UI without a toast.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, 0, 0));
    }

    /**
     * With a card the device takes the photo. Without one, a frame is grabbed from the live stream
     * on the phone.
     */
    private void takePhoto() {
        if (!mClientManager.isClientConnected()) {
            ToastUtil.showToastShort(getString(R.string.device_not_connect));
            backToDeviceList();
            return;
        }
        String devKey = mClientManager.getClientConnectedIpAddress();
        if (mDeviceInfoManager.isCardOnLine(devKey)) {// SD在线
            takePhotoWithCard();
        } else {//SD不在线
            takePhotoWithoutCard();
        }
    }

    private void takePhotoWithCard() {
        // The flag stays set until MSG_RESULT_TAKE_PHOTO arrives, from a PHOTO_CTRL notification
        // or a send failure.
        if (isTakingPhoto) {
            JL_Log.i(tag, "Please wait until the photo is finished.");
            return;
        }
        isTakingPhoto = true;
        mClientManager.takePhoto(new SendResponse() {
            @Override
            public void onResponse(Integer result) {
                if (result != 1) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_TAKE_PHOTO, 0, 0, getString(R.string.send_cmd_failed)));
                }
            }
        });
    }

    /**
     * RTSP mode is refused because frames reach writeCaptureData only through the RealtimeStream
     * listener, and the RTSP player bypasses it.
     */
    private void takePhotoWithoutCard() {
        if (isTakingPhoto) {
            JL_Log.i(tag, "Please wait until the photo is finished.");
            return;
        }
        if (isRTSPlaying()) {
            if (mSystemHelper.isOpenRTSP()) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_TAKE_PHOTO, 0, 0, getString(R.string.not_supported_in_rtsp_mode)));
                return;
            }
            isTakingPhoto = true;
            // Capture is only armed here; the next video frame from the live stream is saved, and
            // the listener then clears the flags.
            startVideoCapture();
            shootSound();
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_TAKE_PHOTO, 0, 0, getString(R.string.rts_not_open)));
        }
    }

    private void takePhotoFailed(String errorText) {
        JL_Log.d(tag, "take photo failed.");
        isTakingPhoto = false;
        ToastUtil.showToastShort(String.format(getString(R.string.photo_failed), errorText));
    }

    /**
     * Has a side effect: when disconnected it leaves the screen and returns false. With a card the
     * device record status 1 means recording; without one, isRecordPrepared decides.
     */
    private boolean isVideoRecording() {
        boolean isShowIcon = false;
        if (!mClientManager.isClientConnected()) {
            ToastUtil.showToastShort(getString(R.string.device_not_connect));
            backToDeviceList();
            return false;
        }

        final String devKey = mClientManager.getClientConnectedIpAddress();
        if (mDeviceInfoManager.isCardOnLine(devKey)) {
            int recordStats = mDeviceInfoManager.getRecordStatus(devKey);
            JL_Log.d(tag, "isVideoRecording :: recordStats = " + recordStats);
            if (recordStats == 1) {
                isShowIcon = true;
            }
        } else {
            isShowIcon = isRecordPrepared;
        }
        return isShowIcon;
    }

    /**
     * Toggles recording: the current state is read first and the opposite is requested.
     */
    private void video() {
        if (!mClientManager.isClientConnected()) {
            ToastUtil.showToastShort(getString(R.string.device_not_connect));
            backToDeviceList();
            return;
        }
        String devKey = mClientManager.getClientConnectedIpAddress();
        if (mDeviceInfoManager.isCardOnLine(devKey)) {// SD在线
            final int recordStatus = mDeviceInfoManager.getRecordStatus(devKey);
            videoWithCard(recordStatus == 1);
        } else {//SD不在线
            videoWithoutCard(isRecordPrepared);
        }
    }

    /**
     * isVideoWaiting is set only when the command is accepted, and MSG_RESULT_VIDEO clears it. The
     * device's VIDEO_CTRL notification then drives the UI.
     */
    private void videoWithCard(boolean isRecord) {
        if (isVideoWaiting) {
            JL_Log.i(tag, "Please wait a moment.");
            return;
        }
        mClientManager.recordVideo(!isRecord, new SendResponse() {
            @Override
            public void onResponse(Integer result) {
                if (result != 1) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, 0, 0, getString(R.string.send_cmd_failed)));
                } else {
                    isVideoWaiting = true;
                    JL_Log.i(tag, "isVideoWaiting set ok ");
                }
            }
        });
    }

    /**
     * Local recording needs the default live stream running, because recorded frames come only
     * from mOnRealTimeListener.
     */
    private void videoWithoutCard(boolean isRecord) {
        if (isRTSPlaying()) {
            if (mSystemHelper.isOpenRTSP()) {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, 0, 0, getString(R.string.not_supported_in_rtsp_mode)));
                return;
            }
            if (isRecord) {
                stopLocalRecording();
            } else {
                startLocalRecording();
            }
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, 0, 0, getString(R.string.rts_not_open)));
        }
    }

    private void videoFailed(String errorText) {
        JL_Log.d(tag, "video failed.");
        isVideoWaiting = false;
        ToastUtil.showToastShort(String.format(getString(R.string.video_failed), errorText));
    }

    /**
     * Starts a device playback for the preview button. Clipping plays the file covering the cut
     * range and arms the auto-stop with its duration; playback plays the file at the ruler
     * position with no limit.
     */
    private void playPreviewClipVideo() {
        if (!mClientManager.isClientConnected()) {
            ToastUtil.showToastShort(getString(R.string.device_not_connect));
            backToDeviceList();
            return;
        }
        if (mWorkMode == 0) {
            JL_Log.e(tag, "playPreviewClipVideo: MODE_REAL_TIME");
            return;
        }
        changePreviewLayout(false);
        if (mWorkMode == 2) {
            if (mRequestVideoThumb != null) {
                mRequestVideoThumb.clearTask();
            }
            long leftTimeMs = mTimeRuler.getCutLeftTimeMs();
            long rightTimeMs = mTimeRuler.getCutRightTimeMs();
            long centerTimeMs = mTimeRuler.getCutCenterTimeMs();
            // The cut marks must all be positive and left must be before right; otherwise nothing
            // is sent.
            if (leftTimeMs > 0 && rightTimeMs > 0 && centerTimeMs > 0 && leftTimeMs < rightTimeMs) {
                final FileInfo fileInfo = VideoManager.getDownloadFileInfo(leftTimeMs, rightTimeMs);
                if (fileInfo == null) {
                    JL_Log.e(tag, "Can not find the file!");
                    return;
                }
                mDownloadDuration = fileInfo.getDuration();
                mDurationCount = 0;
                mClientManager.startPlayback(fileInfo.getPath(), fileInfo.getOffset(), new SendResponse() {
                    @Override
                    public void onResponse(Integer result) {
                        if (result != 1) {
                            JL_Log.e(tag, "startPlayVideo failed.");
                            // mPlayInfo is set only once the device accepts. Until then, taps and
                            // ruler moves see no session.
                            mPlayInfo = null;
                        } else {
                            JL_Log.d(tag, "update mPlayInfo");
                            mPlayInfo = fileInfo;
                            if (fileInfo.getDuration() > 0) {
                                mPlayInfo.setDuration(fileInfo.getDuration());
                            }
                        }
                    }
                });
            }
        } else if (mWorkMode == 1) {
            long currentTimeMs = mTimeRuler.getCurrentTimeMs();
            long centerTimeMs = mTimeRuler.getCutCenterTimeMs();
            JL_Log.w(tag, "currentTimeMs=" + TimeFormat.formatYMDHMS(currentTimeMs)
                    + ", mCutCenterTimeMs=" + TimeFormat.formatYMDHMS(centerTimeMs));
            final FileInfo fileInfo = VideoManager.getSelectedMedia(currentTimeMs);
            if (fileInfo != null) {
                mClientManager.startPlayback(fileInfo.getPath(), fileInfo.getOffset(), new SendResponse() {
                    @Override
                    public void onResponse(Integer result) {
                        if (result != 1) {
                            callDownloadFailed(4098, "send cmd failed.");
                        } else {
                            mPlayInfo = fileInfo;
                        }
                    }
                });
                // Zero disables the progress-count auto-stop, so a plain playback runs until
                // stopped.
                mDownloadDuration = 0;
                mDurationCount = 0;
            }
        }
    }

    /**
     * Refuses when the ruler says the cut range is not editable. The file covering the range gets
     * a create time built from the left mark as 14 digits, year to second, and its download
     * begins.
     */
    private void downloadCutVideo() {
        if (!mTimeRuler.isVideoEditable()) {
            ToastUtil.showToastLong(getString(R.string.clip_time_position_error));
            return;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        long leftTimeMs = mTimeRuler.getCutLeftTimeMs();
        long rightTimeMs = mTimeRuler.getCutRightTimeMs();
        long centerTimeMs = mTimeRuler.getCutCenterTimeMs();
        if (leftTimeMs > 0 && rightTimeMs > 0 && centerTimeMs > 0 && leftTimeMs < rightTimeMs) {
            FileInfo mediaInfo = VideoManager.getDownloadFileInfo(leftTimeMs, rightTimeMs);
            if (mediaInfo == null) {
                JL_Log.e(tag, "Can not find the file!");
                return;
            }
            JL_Log.e(tag, "start name=" + mediaInfo.getName() + ", offset=" + mediaInfo.getOffset() + ", d=" + mediaInfo.getDuration());
            mediaInfo.setCreateTime(sdf.format(new Date(leftTimeMs)));
            mediaInfo.setDuration(mediaInfo.getDuration());
            startDownloadClippingVideo(mediaInfo);
        }
    }

    /**
     * The next level is (current + 1) mod 5, so from 4 it wraps to 0, back to normal speed.
     * Buffering is turned on only at level 0. The icon changes later, when the device confirms.
     */
    private void fastForwardDeviceVideo(int currentLevel) {
        JL_Log.d(tag, "fastForwardDeviceVideo :: mPlaybackStream : " + mPlaybackStream
                + ", isStreamReceiving : " + mPlaybackStream.isStreamReceiving()
                + "\n mPlayInfo = " + mPlayInfo + ", level = " + currentLevel);

        if (mPlaybackStream != null && mPlaybackStream.isStreamReceiving() && mPlayInfo != null) {
            int level = (currentLevel + 1) % mFastForwardRes.length;
            if (level == 0) {
                mPlaybackStream.toggleBuffering(true);
            } else {
                mPlaybackStream.toggleBuffering(false);
            }
            mClientManager.fastForward(level, new SendResponse() {
                @Override
                public void onResponse(Integer result) {
                    if (1 != result) {
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_FAST_FORWARD, 0, 0, getString(R.string.send_cmd_failed)));
                    }
                }
            });
        } else {
            ToastUtil.showToastShort(getString(R.string.need_to_play_first));
        }
    }

    /**
     * States from the playback stream: 1 points the player at the local SDP server, 2 is playing,
     * 4 is paused, 5 is stopped. State 5 resets auto-stop, player, preview and speed, then runs a
     * pending download.
     */
    private void handlePlayerState(int state) {
        JL_Log.i(tag, "handlePlayerState=" + state);
        switch (state) {
            case 1:
                initPlayer("tcp://127.0.0.1:5678", false);
                break;
            case 2:
                // While playing, the overlay is hidden and the button shows pause, ready for the
                // next tap. In playback mode the ruler starts tracking the position.
                mPreviewPlay.setImageResource(R.mipmap.ic_pause_big);
                enableViewUI(mPreviewPlay, false);
                enableViewUI(mPreviewLayout, false);
                if (mWorkMode == 1) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_PLAYER_TIME);
                }
                break;
            case 4:
                mPreviewPlay.setImageResource(R.mipmap.ic_play_big);
                mHandler.removeMessages(MSG_UPDATE_PLAYER_TIME);
                break;
            case 5:
                mDownloadDuration = 0;
                mDurationCount = 0;
                releasePlayer();
                mPlayInfo = null;
                mPreviewPlay.setImageResource(R.mipmap.ic_play_big);
                changePreviewLayout(true);
                if (mWorkMode == 2) {
                    updatePreview(0, mTimeRuler.getCutCenterTimeMs());
                }
                mHandler.removeMessages(MSG_UPDATE_PLAYER_TIME);
                updateSpeedLevel(0);
                // A download requested during preview is started only now, after the preview
                // stream has stopped.
                if (isTryToDownload) {
                    isTryToDownload = false;
                    downloadCutVideo();
                }
                break;
        }
    }

    /**
     * The replay button is forced hidden outside live mode, whatever isEnable says.
     */
    private void enableViewUI(View view, boolean isEnable) {
        int state = isEnable ? View.VISIBLE : View.GONE;
        if (view == null) return;
        if (view == ibReplay && mWorkMode != 0) {
            view.setVisibility(View.GONE);
            return;
        }
        if (view.getVisibility() != state) {
            view.setVisibility(state);
        }
    }

    /**
     * Maps error notifications to the same result messages as success, with the numeric code as
     * obj so the dispatcher can turn it into text. A card error is treated as the card being
     * removed.
     */
    private void handleErrorCmd(NotifyInfo cmd) {
        if (cmd == null) return;
        String topic = cmd.getTopic();
        if (TextUtils.isEmpty(topic) || topic.equals("CTP_KEEP_ALIVE"))
            return;
        int errorCode = cmd.getErrorType();
        JL_Log.e(tag, "handleErrorCmd=\n" + cmd);
        switch (topic) {
            case "VIDEO_CTRL"://录像控制
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, 0, 0, errorCode));
                break;
            case "PHOTO_CTRL"://拍照控制
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_TAKE_PHOTO, 0, 0, errorCode));
                break;
            case "TIME_AXIS_PLAY_CTRL"://时间轴播放控制
                // Errors on playback control count as a download failure only while a download is
                // in progress.
                if (mDownloadInfo != null) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_DOWNLOAD_STATUS, 4, errorCode, Code.getCodeDescription(errorCode)));
                }
                break;
            case "TIME_AXIS_PLAY":// 时间轴播放
                break;
            case "TIME_AXIS_FAST_PLAY"://时间轴倍速播放
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_FAST_FORWARD, 0, errorCode));
                break;
            case "SD_STATUS":
            case "TF_CAP":
                mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_DEVICE_CARD_STATUS, 0, 0));
                break;
            default:
                break;
        }
    }

    /**
     * Every device notification except keep-alive comes here; any non-zero error type is routed to
     * handleErrorCmd. A missing params map is replaced with an empty one so lookups return null
     * instead of failing.
     */
    private void handleCmdEvent(final NotifyInfo cmd) {
        if (cmd == null) return;
        String topic = cmd.getTopic();
        if (TextUtils.isEmpty(topic) || topic.equals("CTP_KEEP_ALIVE"))
            return;
        int errCode = cmd.getErrorType();
        if (errCode != 0) {
            handleErrorCmd(cmd);
            return;
        }
        String devKey = mClientManager.getClientConnectedIpAddress();
        DeviceSettingInfo settingInfo = mDeviceInfoManager.getDeviceSettingInfo(devKey);
        Map<String, String> params = cmd.getParams();
        if (params == null) {
            params = new HashMap<>();
        }
        switch (topic) {
            case "OPEN_RT_STREAM":// 打开实时流
            case "OPEN_PULL_RT_STREAM":// 打开拉流实时流
                // The topic picks the local port, 2224 or 2225, and the port in turn decides front
                // or rear camera settings below.
                final int port = topic.equals("OPEN_RT_STREAM") ? 2224 : 2225;
                JL_Log.i(tag, "handleCmdEvent::port : " + port + ", result : " + params.toString());
                // Only the first notification after openRTS's accepted command is acted on; the
                // flag is consumed here.
                if (!isSentOpenRtsCmd) {
                    JL_Log.w(tag, "Please don't do it again.");
                    return;
                }
                isSentOpenRtsCmd = false;
                final boolean isFrontCamera = port == 2224;
                // A listening stream is created here for net type 1, or when openRTS did not
                // create one.
                if (mDeviceInfoManager.getDeviceNetType(devKey) == 1 || mRealtimeStream == null) {
                    createRTStream(1, port);
                }
                if (isFrontCamera) {
                    mRealtimeStream.setFrameRate(settingInfo.getFrontRate());
                    mRealtimeStream.setSampleRate(settingInfo.getFrontSampleRate());
                } else {
                    mRealtimeStream.setFrameRate(settingInfo.getRearRate());
                    mRealtimeStream.setSampleRate(settingInfo.getRearSampleRate());
                }
                initPlayer("tcp://127.0.0.1:6789", true);
                break;
            case "CLOSE_RT_STREAM":// 退出前后视实时流时。
            case "CLOSE_PULL_RT_STREAM":
                // This reads the null-safe params map built above.
                boolean isClose = "1".equals(params.get("status"));
                JL_Log.w(tag, "close rt stream result : " + isClose + ", receiving=" + isRTSPlaying());
                break;
            case "VIDEO_CTRL"://录像控制
                String status = params.get("status");
                // The status parsed as an int becomes arg1, so "1" shows the recording UI and any
                // other value hides it.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, CommonUtil.convertToInt(status), 0, Integer.valueOf(errCode)));
                break;
            case "VIDEO_FINISH"://录像完成事件
                status = params.get("status");
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, CommonUtil.convertToInt(status), 0, Integer.valueOf(errCode)));
                break;
            case "PHOTO_CTRL"://拍照控制
                // Success always carries arg1 1, which plays the shutter sound and clears
                // isTakingPhoto.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_TAKE_PHOTO, 1, 0, Integer.valueOf(errCode)));
                break;
            case "TIME_AXIS_PLAY"://时间轴播放
                // In playback mode the stream opens at once without checking status. Other modes
                // forward the status together with whether a download is in progress.
                if (mWorkMode == 1) {
                    JL_Log.w(tag, "Enter playback... ");
                    startPlaybackStream(false);
                    return;
                }
                String result = params.get("status");
                if (!TextUtils.isEmpty(result)) {
                    boolean isDownloadMode = mDownloadInfo != null;
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_PLAYBACK, isDownloadMode ? 1 : 0, 0, result));
                }
                break;
            case "TIME_AXIS_FAST_PLAY"://时间轴倍速播放
                int rate = CommonUtil.convertToInt(params.get("level"));
                // A non-negative level is a confirmed speed change. Anything else is posted as a
                // failure with code 0, which shows the generic set-failed text.
                if (rate > -1) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_FAST_FORWARD, 1, rate));
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_FAST_FORWARD, 0, 0));
                }
                break;
            case "TIME_AXIS_PLAY_CTRL"://时间轴播放控制
                int playbackCtrl = CommonUtil.convertToInt(params.get("status"));
                if (playbackCtrl > -1)
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_PLAYBACK_CTRL, playbackCtrl, 0));
                break;
            case "SD_STATUS":
                // Online is exactly the string "1"; any other value, including a missing key, is
                // treated as removal.
                boolean isCardOnline = "1".equals(params.get("online"));
                if (isCardOnline) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_DEVICE_CARD_STATUS, 1, 0));
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_CHANGE_DEVICE_CARD_STATUS, 0, 0));
                }
                break;
            default:
                break;
        }
    }

    /**
     * <h2>Start capture video</h2>
     * Method of starting capture video.
     */
    private void startVideoCapture() {
        if (mVideoCapture == null) {
            mVideoCapture = new VideoCapture();
            mVideoCapture.setOnCaptureListener(new OnVideoCaptureListener() {
                @Override
                public void onCompleted() {
                    isCapturePrepared = false;
                    isTakingPhoto = false;
                }

                @Override
                public void onFailed() {
                    isCapturePrepared = false;
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_TAKE_PHOTO, 0, 0, getString(R.string.capture_picture_failed)));
                }
            });
        }
        isCapturePrepared = true;
    }

    /**
     * <h2>WriteData</h2>
     * Method of writing data to the picture.
     *
     * @param data : picture data
     */
    private void writeCaptureData(byte[] data) {
        // Frames are ignored unless armed, so the live stream can call this for every frame.
        if (mVideoCapture != null && data != null && isCapturePrepared) {
            mVideoCapture.capture(data);
        }
    }

    /**
     * <h2>Stop capture video</h2>
     * Method of stopping capture video.
     */
    private void stopVideoCapture() {
        if (mVideoCapture != null) {
            mVideoCapture.destroy();
            mVideoCapture = null;
        }
        isCapturePrepared = false;
    }

    /**
     * <h2>Start local recording</h2>
     */
    private void startLocalRecording() {
        // The download recorder is stopped first, since both recorders share isRecordPrepared.
        // Recorder events go back through MSG_RESULT_VIDEO: prepared as 1, stop as 0, and error as
        // 0 with arg2 1 so a toast is shown.
        stopDownloadVideo();
        if (mRecordVideo == null) {
            mRecordVideo = new VideoRecord();
        }
        JL_Log.i(tag, "startLocalRecording");
        mRecordVideo.prepare(true, new OnRecordStateListener() {
            @Override
            public void onPrepared() {
                JL_Log.i(tag, "LocalRecord: onPrepared");
                isRecordPrepared = true;
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, 1, 0));
            }

            @Override
            public void onCompletion(String savePath) {
                JL_Log.i(tag, "LocalRecord: onCompletion");
            }

            @Override
            public void onStop() {
                JL_Log.i(tag, "LocalRecord: onStop");
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, 0, 0));
            }

            @Override
            public void onError(String msg) {
                JL_Log.e(tag, "Record error:" + msg);
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, 0, 1, msg));
            }
        });
    }

    /**
     * <h2>WriteData</h2>
     * Method of writing stream data to the local recording.
     *
     * @param type : data type
     * @param data : stream data
     */
    private void writeRecordData(int type, byte[] data) {
        // Called for every live audio and video frame. Nothing is written until the recorder has
        // reported prepared.
        if (mRecordVideo != null && isRecordPrepared && data != null) {
            if (!mRecordVideo.write(type, data)) {
                JL_Log.w(tag, "Write video failed");
            }
        }
    }


    /**
     * <h2>Stop local recording</h2>
     */
    public void stopLocalRecording() {
        // Safe to call with nothing recording; it only drops the recorder and clears the prepared
        // flag, which also ends any download writing.
        JL_Log.w(tag, "stopLocalRecording");
        if (mRecordVideo != null) {
            mRecordVideo.close();
            mRecordVideo = null;
        }
        isRecordPrepared = false;
    }

    /**
     * The stream and its listeners are created once. The saved mute choice and its icon are
     * applied on every call.
     */
    private void initPlaybackStream() {
        if (mPlaybackStream == null) {
            mPlaybackStream = new PlaybackStream();
            mPlaybackStream.setOnProgressListener(mOnProgressListener);
            mPlaybackStream.setOnBufferingListener(onBufferingListener);
        }
        boolean isMute = PreferencesHelper.getSharedPreferences(MainApplication.getApplication()).getBoolean("playback_mute_state", false);
        mPlaybackStream.setMute(isMute);
        if (isMute) {
            mSoundControl.setImageResource(R.mipmap.ic_sound_off_l);
        } else {
            mSoundControl.setImageResource(R.mipmap.ic_sound_on_l);
        }
    }

    private void startPlaybackStream(boolean isDownloadMode) {
        JL_Log.i(tag, "startPlaybackStream : isDownloadMode : " + isDownloadMode);
        initPlaybackStream();
        if (mPlaybackStream != null) {
            String devKey = mClientManager.getClientConnectedIpAddress();
            if (isDownloadMode) {
                if (mDownloadInfo != null) {
                    // The download length is the clip duration plus one, for example 10 becomes
                    // 11.
                    mPlaybackStream.setDownloadDuration(mDownloadInfo.getDuration() + 1);
                }
                mPlaybackStream.setOnDownloadListener(mOnDownloadListener);
                // Download mode passes 3 as the last create argument and sends frames to
                // mOnDownloadListener. Preview mode uses the player listener and the same RTP
                // ports as the SDP server.
                mPlaybackStream.create(2223, devKey, 3);
            } else {
                mPlaybackStream.registerPlayerListener(mOnPlaybackListener);
                mPlaybackStream.create(2223, devKey);
                mPlaybackStream.configure(6666, 1234);
            }
        }
    }

    private void pausePlaybackStream() {
        if (mPlaybackStream != null && mPlaybackStream.isStreamReceiving()) {
            mPlaybackStream.pauseStream();
            if (mIjkVideoView != null) {
                mIjkVideoView.pause();
            }
        }
    }

    private void resumePlaybackStream() {
        // Resumes only a paused stream within a live session, and restarts the video view with it.
        if (mPlaybackStream != null && mPlaybackStream.isStreamPausing() && mPlayInfo != null) {
            mPlaybackStream.playStream();
            if (mIjkVideoView != null) {
                mIjkVideoView.start();
            }
        }
    }

    /**
     * Only closes; the object and its listeners stay for reuse by the next startPlaybackStream.
     */
    private void closePlaybackStream() {
        if (mPlaybackStream != null) {
            mPlaybackStream.close();
        }
    }

    /**
     * Also clears the session, download and pending-download state, so no later callback acts on a
     * released stream.
     */
    private void releasePlaybackStream() {
        JL_Log.i(tag, "-releasePlaybackStream-");
        mPlayInfo = null;
        mDownloadInfo = null;
        isTryToDownload = false;
        if (mPlaybackStream != null) {
            closePlaybackStream();
            mPlaybackStream.unregisterPlayerListener(mOnPlaybackListener);
            mPlaybackStream.release();
            mPlaybackStream = null;
        }
    }

    /**
     * Runs once per download, when the stream starts. If the stream has no media info, one is
     * built from mDownloadInfo; with neither, the download fails. The file type defaults to 1 when
     * no download info exists.
     */
    private void startDownloadVideo(MediaInfo mediaInfo) {
        if (mVideoRecord == null) {
            if (mediaInfo == null && mDownloadInfo != null) {
                mediaInfo = new MediaInfo();
                mediaInfo.setWidth(mDownloadInfo.getWidth());
                mediaInfo.setHeight(mDownloadInfo.getHeight());
                mediaInfo.setFrameRate(mDownloadInfo.getRate());
                mediaInfo.setPath(mDownloadInfo.getPath());
                mediaInfo.setDuration(mDownloadInfo.getDuration());
            }
            if (mediaInfo == null) {
                callDownloadFailed(8197, "param is error.");
                return;
            }
            mVideoRecord = new VideoRecord(mediaInfo);
            String savePath = DeviceFilesManager.getDownloadPath(mDownloadInfo);
            mVideoRecord.setFileType(mDownloadInfo == null ? 1 : mDownloadInfo.getType());
            mVideoRecord.prepare(false, savePath, new OnRecordStateListener() {

                @Override
                public void onPrepared() {
                    JL_Log.d(tag, "OnRecordStateListener::onPrepared ");
                    isRecordPrepared = true;
                }

                @Override
                public void onCompletion(String savePath) {
                    JL_Log.i(tag, "OnRecordStateListener::onCompletion >> " + savePath);
                }

                @Override
                public void onStop() {
                    JL_Log.i(tag, "OnRecordStateListener::onStop ");
                    // Stop and error both drop the recorder; an error also deletes the partial
                    // file first.
                    stopDownloadVideo();
                }

                @Override
                public void onError(String msg) {
                    JL_Log.e(tag, "OnRecordStateListener::onError >> " + msg);
                    removeDownloadFailedFile();
                    stopDownloadVideo();
                }
            });
        }
    }

    private void addDownloadData(int type, byte[] data) {
        // Each received frame is written only after onPrepared; frames arriving earlier are
        // dropped.
        if (mVideoRecord != null && isRecordPrepared && data != null) {
            if (!mVideoRecord.write(type, data)) {
                JL_Log.e(tag, "addDownloadData :: Write failed");
            }
        }
    }

    /**
     * Deletes the recorder's current output if it exists; a failed delete is only logged.
     */
    private void removeDownloadFailedFile() {
        if (mVideoRecord != null) {
            String savePath = mVideoRecord.getCurrentFilePath();
            if (!TextUtils.isEmpty(savePath)) {
                File file = new File(savePath);
                if (file.exists()) {
                    boolean deleted = file.delete();
                    if (!deleted) {
                        JL_Log.w(tag, "Delete failed:" + file.getAbsolutePath());
                    }
                }
            }
        }
    }

    private void stopDownloadVideo() {
        if (mVideoRecord != null) {
            mVideoRecord.close();
            mVideoRecord = null;
        }
        isRecordPrepared = false;
    }

    /**
     * A non-zero quality setting swaps "/2/" for "/1/" in the device path and sets camera type
     * "0". A local file of at least 102,400 bytes aborts as existing, while a smaller one, for
     * example 50 KiB, is deleted and downloaded again.
     */
    private void startDownloadClippingVideo(FileInfo fileInfo) {
        if (fileInfo != null) {
            if (TextUtils.isEmpty(fileInfo.getPath())) {
                callDownloadFailed(8197, "file path is null.");
                return;
            }
            int downloadQuality = SystemHelper.getInstance().getDownloadQuality();
            boolean isLowQuality = downloadQuality != 0;
            String path = fileInfo.getPath();
            if (isLowQuality && !TextUtils.isEmpty(path)) {
                fileInfo.setPath(path.replace("/2/", "/1/"));
                fileInfo.setCameraType("0");
            }
            String downPath = DeviceFilesManager.getDownloadPath(fileInfo);
            File file = new File(downPath);
            if (file.exists() && file.isFile()) {
                if (file.length() >= 100 * 1024) {
                    callDownloadFailed(8202, "file is exist.");
                    return;
                } else {
                    FileUtil.deleteFile(file);
                }
            }
            JL_Log.w(tag, "startDownloadClippingVideo >> ");
            // Setting mDownloadInfo before the device command makes the coming TIME_AXIS_PLAY
            // result count as download mode.
            mDownloadInfo = fileInfo;
            mHandler.sendMessage(mHandler.obtainMessage(MSG_DOWNLOAD_STATUS, 1, 0, FileUtil.getDownloadFilename(fileInfo)));
            mClientManager.startPlayback(fileInfo.getPath(), fileInfo.getOffset(), new SendResponse() {
                @Override
                public void onResponse(Integer result) {
                    if (result != 1) {
                        callDownloadFailed(4098, "send cmd failed.");
                    }
                }
            });
        } else {
            JL_Log.e(tag, "Fail to download");
        }
    }

    private void stopClippingPreview() {
        if (!mClientManager.isClientConnected()) {
            ToastUtil.showToastShort(getString(R.string.device_not_connect));
            backToDeviceList();
            return;
        }
        // Playback state 2 is sent to the device. Only after it is accepted are the stream closed
        // and the session cleared.
        mClientManager.changePlaybackState(2, new SendResponse() {
            @Override
            public void onResponse(Integer result) {
                if (result != 1) {
                    JL_Log.e(tag, "change Play back State failed");
                } else {
                    closePlaybackStream();
                    mPlayInfo = null;
                }
            }
        });
    }

    private void stopDownloadTask() {
        if (!mClientManager.isClientConnected()) {
            ToastUtil.showToastShort(getString(R.string.device_not_connect));
            backToDeviceList();
            return;
        }
        // Same device command as stopClippingPreview, but it clears only mPlayInfo and leaves the
        // stream open.
        mClientManager.changePlaybackState(2, new SendResponse() {
            @Override
            public void onResponse(Integer result) {
                if (result != 1) {
                    JL_Log.e(tag, "change Play back State failed");
                } else {
                    JL_Log.e(tag, "stopDownloadTask >> set mPlayInfo null");
                    mPlayInfo = null;
                }
            }
        });
    }

    private void callDownloadFailed(int code, String message) {
        // Every download failure goes through MSG_DOWNLOAD_STATUS step 4: toast the message, close
        // the dialog, recorder and stream.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_DOWNLOAD_STATUS, 4, code, message));
    }

    /**
     * <h2>startRequestVideoThumb</h2>
     * Method of starting request video thumb.
     */
    private void startRequestVideoThumb() {
        // One worker thread at a time. mOnRequestThumbListener drops the reference when the thread
        // reports status 4084.
        if (mRequestVideoThumb == null) {
            mRequestVideoThumb = new RequestVideoThumb();
            mRequestVideoThumb.setOnRequestThumbListener(mOnRequestThumbListener);
            mRequestVideoThumb.start();
        }
    }

    /**
     * <h2>addRequestThumbTask</h2>
     * Method of adding request thumb task.
     *
     * @param fileInfo  : file info
     * @param thumbType : thumb type
     */
    private void addRequestThumbTask(FileInfo fileInfo, int thumbType) {
        if (mRequestVideoThumb != null && fileInfo != null) {
            // The task gets a clone, so setting the thumb type does not change a FileInfo shared
            // with the file manager.
            fileInfo = (FileInfo) fileInfo.clone();
            fileInfo.setThumbType(thumbType);
            mRequestVideoThumb.putTaskInfo(fileInfo);
        } else if (mRequestVideoThumb == null) {
            // With no thread, one is started and the call retried; the retry takes the first
            // branch because startRequestVideoThumb has just set the field.
            startRequestVideoThumb();
            addRequestThumbTask(fileInfo, thumbType);
        } else {
            JL_Log.e(tag, "addRequestThumbTask failed: mRequestVideoThumb=" + mRequestVideoThumb);
        }
    }

    /**
     * <h2>stopRequestVideoThumb</h2>
     * Method of stopping request video thumb.
     */

    private void stopRequestVideoThumb() {
        if (mRequestVideoThumb != null) {
            mRequestVideoThumb.stopThread();
            mRequestVideoThumb = null;
        }
    }

    private final IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {

        }
    };

    private final IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {

        }
    };

    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            JL_Log.e(tag, "mOnTouchListener.........onTouch");
            if (gestureDetector == null) {
                gestureDetector = new GestureDetector(DeviceControlLandscapeActivity.this, mSimpleOnGestureListener);
            }
            // The detector is created lazily on first touch, and its result tells the view whether
            // the touch was consumed.
            return gestureDetector.onTouchEvent(event);
        }
    };

    private final GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            JL_Log.e(tag, "onDown.........");
            // Returning true on down is what lets the detector go on to report the tap.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            JL_Log.e(tag, "onSingleTapUp......... ");
            if (mPlayInfo != null && mPlaybackStream != null) {
                boolean isPlaying = mPlaybackStream.isStreamReceiving();
                JL_Log.e(tag, "onSingleTapUp :: isPlaying = " + isPlaying);
                enableViewUI(mPreviewLayout, isPlaying);
                enableViewUI(mPreviewPlay, isPlaying);
                mHandler.removeMessages(MSG_UPDATE_PLAYBACK_UI);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UPDATE_PLAYBACK_UI, !isPlaying ? 1 : 0, 0, mPreviewPlay), 5000);
            }
            return true;
        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int framework_err, int impl_err) {
            JL_Log.e(tag, "Error: framework_err=" + framework_err + ",impl_err=" + impl_err);
            // Returning true marks player errors as handled; they are only logged.
            return true;
        }
    };

    private TimeRuler.OnTimeRulerMoveListener mOnTimeRulerMoveListener = new TimeRuler.OnTimeRulerMoveListener() {
        @Override
        public void onRulerMove(long startTime, long currentTime, long endTime) {
            // Marks the drag so the live clock stops moving the ruler, and keeps the labels on the
            // dragged time.
            isTimeBarMoving = true;
            updateTimeRulerTime(currentTime);
        }

        @Override
        public void onRulerMoveFinish(long startTime, long currentTime, long endTime) {
            JL_Log.w(tag, "OnTimeRulerMoveListener :: onRulerMoveFinish >> " + TimeFormat.formatYMDHMS(currentTime));
            isTimeBarMoving = false;
            updateTimeRulerTime(currentTime);
            // Playback mode refreshes the center thumbnail at the new time, and an active device
            // playback is stopped because it no longer matches.
            if (mWorkMode == 1) {
                updatePreview(0, currentTime);
            }
            if (mPlayInfo != null) {
                JL_Log.d(tag, "stopDownloadTask >>>> 1111");
                stopDownloadTask();
            }
        }
    };

    private TimeRuler.OnTimeRulerScaleListener mOnTimeRulerScaleListener = new TimeRuler.OnTimeRulerScaleListener() {
        @Override
        public void onRulerScale(long startTime, long currentTime, long endTime) {
            JL_Log.i(tag, "OnTimeRulerScaleListener :: onRulerScale >> " + TimeFormat.formatYMDHMS(currentTime));
            updateTimeRulerTime(currentTime);
        }

        @Override
        public void onRulerScaleFinish(long startTime, long currentTime, long endTime) {
            JL_Log.w(tag, "OnTimeRulerScaleListener :: onRulerScaleFinish >> " + TimeFormat.formatYMDHMS(currentTime));
            updateTimeRulerTime(currentTime);
            // Zooming also ends an active device playback.
            if (mPlayInfo != null) {
                JL_Log.d(tag, "stopDownloadTask >>>> 222");
                stopDownloadTask();
            }
        }

        @Override
        public void onRulerWorkModeChange(int mode) {
            // Buttons switch modes through mTimeRuler.changeWorkMode; this callback applies the
            // mode to the rest of the screen.
            changeWorkMode(mode);
        }
    };

    private TimeRuler.OnCutValueListener mOnCutValueListener = new TimeRuler.OnCutValueListener() {
        @Override
        public void onCutValueChangeFinish(int type, long timeStampMs) {
            JL_Log.w(tag, "onCutValueChangeFinish :: cutLeftTime >> " + TimeFormat.formatYMDHMS(timeStampMs));
            // type is the thumb slot, 0 center, 1 left, 2 right, so the moved mark's thumbnail is
            // reloaded.
            enableViewUI(mLeftPreview, true);
            enableViewUI(mRightPreview, true);
            enableViewUI(mCenterPreview, true);

            updatePreview(type, timeStampMs);
            if (mPlayInfo != null) {
                JL_Log.d(tag, "stopDownloadTask >>>> 333");
                stopDownloadTask();
            }
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == null) return;
            if (v == mTakePhoto) {
                // Photo and record clicks go through the handler, so the dispatcher's connection
                // check applies to them too.
                mHandler.sendEmptyMessage(MSG_CONTROL_TAKE_PHOTO);
            } else if (v == mVideoControl) {
                mHandler.sendEmptyMessage(MSG_CONTROL_VIDEO);
            } else if (v == mSoundControl) {
                if (mPlaybackStream == null) return;
                // Flips the saved mute choice and applies it to the stream and icon, so the next
                // initPlaybackStream starts with it.
                boolean isMute = PreferencesHelper.getSharedPreferences(MainApplication.getApplication()).getBoolean("playback_mute_state", false);
                if (isMute) {
                    mPlaybackStream.setMute(false);
                    mSoundControl.setImageResource(R.mipmap.ic_sound_on_l);
                    PreferencesHelper.putBooleanValue(mApplication, "playback_mute_state", false);
                } else {
                    mPlaybackStream.setMute(true);
                    mSoundControl.setImageResource(R.mipmap.ic_sound_off_l);
                    PreferencesHelper.putBooleanValue(mApplication, "playback_mute_state", true);
                }
            } else if (v == mCutVideo) {
                mTimeRuler.changeWorkMode(2);
            } else if (v == mPreviousStep) {
                // Back from playback or clipping always goes to live. Playback also resets a
                // raised speed first.
                int level = mWorkMode;
                switch (mWorkMode) {
                    case 0:
                        break;
                    case 1:
                        if (mFastForwardLevel > 0) {
                            updateSpeedLevel(0);
                        }
                        level = 0;
                        break;
                    case 2:
                        level = 0;
                        break;
                }
                mTimeRuler.changeWorkMode(level);
            } else if (v == mDownloadFile) {
                // Download during a preview first stops the preview and sets isTryToDownload; the
                // download starts when the stream reports state 5.
                if (mPlayInfo != null) {
                    isTryToDownload = true;
                    stopClippingPreview();
                } else {
                    downloadCutVideo();
                }
            } else if (v == mExitFullScreen) {
                backToDeviceList();
            } else if (v == mPreviewPlay) {
                mHandler.removeMessages(MSG_UPDATE_PLAYBACK_UI);
                // With a session it toggles pause and resume; without one it starts a new device
                // playback.
                if (mPlaybackStream != null && mPlayInfo != null) {
                    if (mPlaybackStream.isStreamReceiving()) {
                        pausePlaybackStream();
                    } else if (mPlaybackStream.isStreamPausing() && mPlayInfo != null) {
                        resumePlaybackStream();
                    }
                } else {
                    playPreviewClipVideo();
                }
            } else if (v == ibReplay) {
                openRTS();
            } else if (v == mPlaySpeed) {
                fastForwardDeviceVideo(mFastForwardLevel);
            }
        }
    };

    private OnPlaybackListener mOnPlaybackListener = new OnPlaybackListener() {
        @Override
        public void onAudio(int type, int volumeLevel, byte[] audioData, long timestamp, long sequence) {

        }

        @Override
        public void onVideo(int type, int frameType, byte[] videoData, long timestamp, long sequence) {

        }

        @Override
        public void onUpdate(MediaInfo mediaInfo) {
            JL_Log.i(tag, "OnPlaybackListener:: onUpdate >> mediaInfo = " + mediaInfo);
            String path = mediaInfo.getPath();
            String oldPath = mPlayInfo == null ? "" : mPlayInfo.getPath();
            if (!oldPath.equals(path)) {
                mPlayInfo = DeviceFilesManager.findFindInfo(path);
            }
        }

        @Override
        public void onStateChanged(int state) {
            JL_Log.i(tag, "OnPlaybackListener:: onStateChanged >> state = " + state);
            mHandler.sendMessage(mHandler.obtainMessage(MSG_PLAYBACK_STATE, state, 0));
        }

        @Override
        public void onError(int code, String msg) {
            JL_Log.e(tag, "OnPlaybackListener:: onError >> code = " + code + ", message : " + msg);
            // A playback error drops the auto-stop count so a stale limit does not end the next
            // preview.
            mDownloadDuration = 0;
            mDurationCount = 0;
        }
    };

    private OnProgressListener mOnProgressListener = new OnProgressListener() {
        @Override
        public void onStart() {
            JL_Log.i(tag, "mOnProgressListener::onStart=" + mDurationCount);
        }

        @Override
        public void onProgress(int progress) {
            JL_Log.d(tag, "mOnProgressListener :: onProgress = " + progress + ", mDurationCount = " + mDurationCount + ", mDownloadDuration = " + mDownloadDuration);
            // Each call counts as one unit of progress, checked against the clip duration set in
            // playPreviewClipVideo; it is disabled at 0.
            if (mDownloadDuration > 0) {
                mDurationCount++;
                if (mDurationCount >= mDownloadDuration) {
                    JL_Log.d(tag, "stopDownloadTask >>>> 4444");
                    stopClippingPreview();
                    mDownloadDuration = 0;
                    mDurationCount = 0;
                }
            }
        }

        @Override
        public void onFinish() {
            JL_Log.i(tag, "mOnProgressListener::onFinish");
        }
    };

    private OnDownloadListener mOnDownloadListener = new OnDownloadListener() {

        @Override
        public void onStart() {
            // The recorder is built from the stream's media info when the download starts.
            startDownloadVideo(mPlaybackStream.getCurrentMediaInfo());
        }

        @Override
        public void onProgress(float v) {
            JL_Log.d(tag, "mOnDownloadListener:: onProgress = " + v);
            // The fraction becomes a whole percent, for example 0.375 gives 37.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_DOWNLOAD_STATUS, 2, (int) (v * 100)));
        }

        @Override
        public void onReceived(int dataType, byte[] data) {
            addDownloadData(dataType, data);
        }

        @Override
        public void onStop() {
            JL_Log.d(tag, "mOnDownloadListener:: onStop");
            //保存文件完毕，通知系统扫描文件
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_DOWNLOAD_STATUS, 3, 1,
                    mDownloadInfo == null ? null : DeviceFilesManager.getDownloadPath(mDownloadInfo)), 100);
        }

        @Override
        public void onError(int code, String msg) {
            // Stream errors take the same failure path as send failures.
            callDownloadFailed(code, msg);
        }
    };

    private OnRealTimeListener mOnRealTimeListener = new OnRealTimeListener() {
        @Override
        public void onVideo(int type, int frameType, byte[] videoData, long pts, long seq) {
            // Each live video frame goes both to the phone-side recorder and to the one-shot photo
            // capture; audio frames go only to the recorder.
            writeRecordData(type, videoData);
            writeCaptureData(videoData);
        }

        @Override
        public void onAudio(int type, int volumeLevel, byte[] audioData, long pts, long seq) {
            writeRecordData(type, audioData);
        }

        @Override
        public void onStateChanged(int state) {
            // State 1 shows the loading spinner and hides replay, 2 hides the spinner once frames
            // flow, and 5 offers replay.
            switch (state) {
                case 1:
                    enableViewUI(ibReplay, false);
                    enableViewUI(pbLoadingStream, true);
                    break;
                case 2:
                    enableViewUI(pbLoadingStream, false);
                    break;
                case 5:
                    enableViewUI(ibReplay, true);
                    enableViewUI(pbLoadingStream, false);
                    break;
            }
        }

        @Override
        public void onError(int code, String msg) {
            JL_Log.e(tag, "OnRealTimeListener::onError >> code : " + code + ", message : " + msg);
            // Closing is posted rather than done here, so the teardown runs on the main thread.
            mHandler.sendEmptyMessage(MSG_CONTROL_RTS_CLOSE);
        }
    };

    private OnDeviceFileChangeListener mOnDeviceFileChangeListener = new OnDeviceFileChangeListener() {

        @Override
        public void onFileChange(final String sdcard, final int slot, FileInfo fileInfo) {
            // The change event's sdcard string is parsed again and the ruler is refreshed through
            // the same callback as a full list request.
            mDeviceFilesManager.parseFileListJson(sdcard, mDeviceFileListCallback);
        }
    };


    private DeviceFileListCallback mDeviceFileListCallback = new DeviceFileListCallback() {

        @Override
        public void onVideoFileList(List<FileInfo> list) {
            JL_Log.i(tag, "IDeviceFileListListener::onVideoFileList >> data = " + (list == null ? 0 : list.size()));
            updateVideoFileListView(list);
        }

        @Override
        public void onError(JL_Error error) {
            super.onError(error);
        }
    };

    /**
     * 截帧监听
     */
    private RequestVideoThumb.OnRequestThumbListener mOnRequestThumbListener = new RequestVideoThumb.OnRequestThumbListener() {

        @Override
        public void onThumbCallback(final byte[] thumb, final FileInfo fileInfo, MediaInfo mediaInfo) {
            // Decoding and view updates run on the main handler. The options are built once and
            // reused.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    int type = fileInfo != null ? fileInfo.getThumbType() : -1;
                    JL_Log.e(tag, "onThumbCallback :: type : " + type);
                    if (mOptions == null) {
                        mOptions = new BitmapFactory.Options();
                        // A sample size of 2 halves each side, for example 640x480 becomes
                        // 320x240, and RGB_565 uses 2 bytes per pixel.
                        mOptions.inSampleSize = 2;
                        mOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                        mOptions.inPreferQualityOverSpeed = false;
                    }
                    Bitmap bitmap = BitmapFactory.decodeByteArray(thumb, 0, thumb.length, mOptions);
                    if (bitmap != null) {
                        updatePreview(type, bitmap);
                    }
                }
            });
        }

        @Override
        public void onThreadStatus(int state) {
            // Dropping the reference on this status lets addRequestThumbTask start a new thread on
            // the next request.
            if (state == 4084) {
                mRequestVideoThumb = null;
            }
        }
    };


    private IProgressListener mConvertListener = new IProgressListener() {

        @Override
        public void onStart(String outPath) {
            updateConvertProgress(0);
        }

        @Override
        public void onProgress(float progress) {
            // Clamped to 100 and rounded, for example 37.6 gives 38 and 120 gives 100.
            int value = progress > 100 ? 100 : Math.round(progress);
            updateConvertProgress(value);
        }

        @Override
        public void onStop(String outPath) {
            // The converted file is scanned so it shows in the gallery, and the dialog is closed.
            ScanFilesHelper.getInstance().scanFiles(outPath);
            dismissDownloadDialog();
        }

        @Override
        public void onError(int code, String msg) {
            JL_Log.e(tag, "转换视频失败 ： " + msg);
            dismissDownloadDialog();
        }
    };

    private final OnBufferingListener onBufferingListener = new OnBufferingListener() {
        @Override
        public void onBuffering(int progress) {
            // Progress 1 means buffering, shown with the spinner; any other value hides it.
            if (progress == 1) {
                pbLoadingStream.setVisibility(View.VISIBLE);
            } else {
                pbLoadingStream.setVisibility(View.GONE);
            }
        }
    };

}
