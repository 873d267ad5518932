/*
 * Shows a connected device in three work modes that the time ruler switches between: 0 plays the
 * live stream, 1 plays back recorded video from a ruler time, and 2 previews a cut range and
 * downloads it. Commands go to the device through mClientManager. Their answers come back as
 * SendResponse callbacks or as NotifyInfo events in handleCmdEvent, and both are turned into
 * main-handler messages so that UI work runs in mOnMessageCallback. Live frames from
 * RealtimeStream feed local recording and photo capture, while PlaybackStream data is written by
 * VideoRecord and then converted to MP4. changeWorkMode tears down one mode's streams before it
 * starts the next.
 */
package com.jieli.camera168.ui.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.CommonItem;
import com.jieli.camera168.model.DeviceDesc;
import com.jieli.camera168.model.DeviceSettingInfo;
import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.model.JL_Error;
import com.jieli.camera168.model.UserOpConfigure;
import com.jieli.camera168.thread.RequestVideoThumb;
import com.jieli.camera168.thread.SDPServer;
import com.jieli.camera168.tool.DeviceFileListCallback;
import com.jieli.camera168.tool.DeviceFilesManager;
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
import com.jieli.camera168.ui.DeviceControlLandscapeActivity;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.ui.base.BaseFragment;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LiveStreamingFragment extends BaseFragment {
    /**
     * Each code is taken from HandlerManage when the class loads. The filter built in initHandler
     * routes exactly these codes on the shared main handler to mOnMessageCallback, so a code added
     * here must also be added there.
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
     * In result messages, arg1 is RESULT_SUCCESS or RESULT_FAIL and obj holds an Integer error
     * code or an error text. For MSG_RESULT_VIDEO only, an arg2 of 1 also shows a toast.
     */
    private static final int MSG_RESULT_VIDEO = HandlerManage.getFreeMessageCode();
    private static final int MSG_RESULT_TAKE_PHOTO = HandlerManage.getFreeMessageCode();
    private static final int MSG_RESULT_PLAYBACK = HandlerManage.getFreeMessageCode();
    private static final int MSG_RESULT_FAST_FORWARD = HandlerManage.getFreeMessageCode();

    /**
     * Ids of the two child lists shown under the stream. updateTabStatus ignores any other value.
     */
    private static final int TABLE_VIDEO = 1;
    private static final int TABLE_PICTURE = 2;

    /**
     * Delay in ms before the live stream is reopened when changeWorkMode returns to mode 0.
     */
    public static final int DELAY_TIME = 100;

    /**
     * Values of arg1 in MSG_DOWNLOAD_STATUS. START carries the file name in obj, PROGRESS carries
     * a percent in arg2, STOP carries the saved path in obj, and ERROR carries an error text in
     * obj with the code in arg2.
     */
    public static final int DOWNLOAD_STATUS_START = 1;
    public static final int DOWNLOAD_STATUS_PROGRESS = 2;
    public static final int DOWNLOAD_STATUS_STOP = 3;
    public static final int DOWNLOAD_STATUS_ERROR = 4;

    /**
     * 60 * 60 * 1000 = 3,600,000 ms, which is the longest time the wake lock taken for recording
     * is held before it times out by itself.
     */
    public static final long WEAK_LOCK_TIMEOUT = 60 * 60 * 1000;//1H

    /**
     * REQUEST_CODE starts the landscape activity. onActivityResult restores the mode only when the
     * reply carries RESULT_CODE and a UserOpConfigure under KEY_USER_OP_CONFIG.
     */
    public static final int REQUEST_CODE = 1122;
    public static final int RESULT_CODE = 3344;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAIL = 0;
    public static final String KEY_USER_OP_CONFIG = "user_op_config";

    private GestureDetector gestureDetector;

    /**
     * Set by the cast in onAttach, so the host must be a MainActivity or attaching throws
     * ClassCastException.
     */
    private MainActivity mActivity;
    private DeviceFilesManager mDeviceFilesManager;

    private DownloadDialog mDownloadDialog;

    //RTS
    private RelativeLayout mPreviewLayout;
    private ImageView mCenterPreview;
    private ImageView mLeftPreview;
    private ImageView mRightPreview;
    private ImageView mPreviewPlay;
    /**
     * One PlaybackStream serves both playback, through its player listener, and clip download,
     * through its download listener. mRealtimeStream carries live frames only when RTSP is off.
     */
    private PlaybackStream mPlaybackStream;
    private RealtimeStream mRealtimeStream;

    private TextView mTopbarTitle;
    private TimeRuler mTimeRuler;
    private TextView mTimeRulerTimeTv;
    private TextView mTimeRulerDateTv;
    private ImageView mRecordFlagIcon;
    private IjkVideoView mIjkVideoView;

    private TextView mVideoTab;
    private TextView mPictureTab;

    private RelativeLayout mPlayerControllerLayout;
    private ImageView mVoiceControlBtn;
    private ImageView mPlayControlBtn;
    private ImageView mPlaySpeedBtn;
    private TextView mStartTimeTv;
    private TextView mEndTimeTv;
    private ProgressBar mProgressBar;

    private RecyclerView mFunctionView;
    private ImageButton ibReplay;
    private ProgressBar pbLoadingStream;
    private Handler mHandler;
    private HandlerManage.HandlerFilter mHandlerFilter;
    private DeviceControlAdapter mAdapter;

    private SimpleDateFormat mDateFormat;

    private PowerManager.WakeLock wakeLock;


    /**
     * isTimeBarMoving stops the one-second clock tick from moving the ruler while the user drags
     * it. isSentOpenRtsCmd is set only after an open-stream command was accepted, so a repeated
     * OPEN_RT_STREAM event is ignored.
     */
    private boolean isTimeBarMoving = false;
    private boolean isSentOpenRtsCmd = false;
    /**
     * These are volatile so that a write made on one thread is seen by reads on another.
     * isIJKPlayerOpen records whether the native player libraries were loaded and profiling begun,
     * so initPlayer does that once and releasePlayer ends it once.
     */
    private volatile boolean isIJKPlayerOpen = false;
    private volatile boolean isTakingPhoto = false;
    /**
     * Set once a card record command is sent. It is cleared by any MSG_RESULT_VIDEO or by a
     * connection change, and while set it blocks repeat record commands.
     */
    private boolean isVideoWaiting = false;

    /**
     * Shared by local live recording and download writing. Either VideoRecord's onPrepared sets
     * it, stopLocalRecording and stopDownloadVideo clear it, and it gates both writeRecordData and
     * addDownloadData. Without a card, isVideoRecording reports it as the recording state.
     */
    public boolean isRecordPrepared = false;
    /**
     * Live frames reach mVideoCapture only while this is true. It is set in startVideoCapture and
     * cleared when a capture completes or fails.
     */
    private boolean isCapturePrepared = false;

    /**
     * Serves the SDP description that the player reads during playback. It is created on demand in
     * startSdpServer and dropped in stopSdpServer.
     */
    private SDPServer mServer;
    private SystemHelper mSystemHelper;
    /**
     * mRecordVideo records the live stream to a local file, and mVideoRecord (below) writes
     * downloaded clip data. Both are closed and set to null when they stop, which lets the next
     * start build a fresh writer.
     */
    private VideoRecord mRecordVideo;
    private VideoRecord mVideoRecord;
    private VideoCapture mVideoCapture;
    /**
     * mPlayInfo is the device file being played or previewed. When it is non-null, ruler moves,
     * mode changes and onStop send a stop command to the device. mDownloadInfo is set for the
     * whole of a clip download and cleared by dismissDownloadDialog.
     */
    private FileInfo mPlayInfo;
    private FileInfo mDownloadInfo;
    /**
     * Work mode: 0 is live, 1 is playback and 2 is cut. changeWorkMode forces 0 whenever the card
     * is offline.
     */
    private int mWorkMode = 0;
    /**
     * In clip preview, mDownloadDuration holds the clip's duration and mDurationCount counts
     * OnProgressListener callbacks. The preview stops when the count reaches the duration, and a
     * duration of 0 turns the count off.
     */
    private int mDownloadDuration = 0, mDurationCount = 0;

    /**
     * Five speed icons indexed by mFastForwardLevel, which updateSpeedLevel keeps between 0 and 4.
     */
    private int[] mFastForwardRes = new int[]{
            R.mipmap.ic_fast_forward_1,
            R.mipmap.ic_fast_forward_2,
            R.mipmap.ic_fast_forward_4,
            R.mipmap.ic_fast_forward_8,
            R.mipmap.ic_fast_forward_16
    };
    private int mFastForwardLevel = 0;
    /**
     * Bitmap decode options, created on the first thumbnail and reused after that.
     */
    private BitmapFactory.Options mOptions;
    /**
     * Background thumbnail fetcher. It is null when not running, and addRequestThumbTask restarts
     * it on demand.
     */
    private RequestVideoThumb mRequestVideoThumb;
    /**
     * The last file chosen from a child list, so that choosing the same file again in cut mode
     * does nothing.
     */
    private FileInfo mLastFileInfo;

    /**
     * Set by setChangedFromDevicePageState together with the saved ruler state, and used once in
     * onResume to restore the mode that was left.
     */
    private boolean isChangedFromDevicePage = false;
    private UserOpConfigure mLastUserOpConfigure;
    /**
     * The tab shown at start; the photo list is the default.
     */
    private int mTable = TABLE_PICTURE;

    /**
     * The child list fragments are created on their first showing and then hidden or shown. Their
     * tags are their simple class names.
     */
    private DevicePhotoFragment mDevicePhotoFragment;
    private DeviceVideoFragment mDeviceVideoFragment;

    public static LiveStreamingFragment newInstance() {
        return new LiveStreamingFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is cached before onCreate runs. onCreate falls back to getActivity if
        // this did not happen.
        mActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == mActivity) mActivity = (MainActivity) getActivity();
        mSystemHelper = SystemHelper.getInstance();
        // Runs in onCreate, where getActivity is already available to fetch the PowerManager.
        initWakeLock();
        mDeviceFilesManager = DeviceFilesManager.getInstance();
        // Registered here and unregistered in onDetach, so file changes keep reaching the ruler
        // while the view is gone.
        mDeviceFilesManager.registerOnDeviceFileChangeListener(mOnDeviceFileChangeListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_streaming, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The date format is built here, so the cut listener's log and enterWorkModeFromDeviceFile
        // depend on onActivityCreated having run.
        mDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    }

    @Override
    public void onResume() {
        super.onResume();
        JL_Log.d(tag, "==onResume==");
        // Portrait is forced on every resume, and the request is made only when the current
        // orientation differs.
        setScreenOrientationPortrait();
        // Re-enables the base-class client callbacks that onStop and the full-screen action turn
        // off.
        if (!isEnableCallback) {
            enableClientCallback();
        }
        // In live mode the clock tick restarts and the stream opens after 300 ms. Removing a
        // pending open first stops repeated resumes from queueing two opens.
        if (mWorkMode == 0) {
            mTimeRuler.resetToStandardWidth();
            mHandler.sendEmptyMessage(MSG_UPDATE_TIME_BAR);
            mHandler.removeMessages(MSG_CONTROL_RTS_OPEN);
            mHandler.sendEmptyMessageDelayed(MSG_CONTROL_RTS_OPEN, 300);
        }
        // The device status is synced in every mode, which redirects to the connect screen if the
        // link has dropped.
        mHandler.sendEmptyMessage(MSG_SYNC_DEVICE_STATUS);
        // setChangedFromDevicePageState has already forced mWorkMode to 0, so the live branch
        // above ran first and the saved mode is restored after it.
        if (isChangedFromDevicePage) {
            isChangedFromDevicePage = false;
            restoreLastWorkerMode(mLastUserOpConfigure);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        JL_Log.d(tag, "==onStop==");
        // Closing the live stream also stops local recording and photo capture through closeRTS.
        closeRTS();
        // The device is told to stop playback only when both a played file and a stream exist.
        if (null != mPlayInfo && null != mPlaybackStream) {
            JL_Log.d(tag, "stopDownloadTask >>>> 7777");
            stopDownloadTask();
        }
        // Callbacks are off from here until onResume, so device events that arrive while stopped
        // are not handled.
        disabledClientCallback();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onDetach undoes what onCreate and initHandler registered, and then stops the thumbnail
        // thread and frees the playback stream.
        mDeviceFilesManager.unregisterOnDeviceFileChangeListener(mOnDeviceFileChangeListener);
        // Setting the filter to null lets initHandler register again if a new view is created
        // later.
        if (null != mHandlerFilter) {
            mHandlerManage.unregisterHandlerFilter(mHandlerFilter);
            mHandlerFilter = null;
        }
        stopRequestVideoThumb();
        releasePlaybackStream();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JL_Log.w(tag, "onActivityResult::requestCode : " + requestCode +", resultCode : " + resultCode +", data : " + data);
        // Only the landscape activity's reply is handled, and only when it carries RESULT_CODE and
        // a non-null intent.
        if(requestCode == REQUEST_CODE){
            if(null != data){
                if(resultCode == RESULT_CODE){
                    UserOpConfigure configure = (UserOpConfigure) data.getSerializableExtra(KEY_USER_OP_CONFIG);
                    if(null != configure){
                        restoreLastWorkerMode(configure);
                    }
                }
            }
        }
    }

    /**
     * Puts the ruler and previews back into a saved mode. A mode of 0 instead clears the ruler's
     * file list by passing null.
     */
    private void restoreLastWorkerMode(UserOpConfigure configure) {
        if (null == configure) {
            JL_Log.e(tag, "configure is null");
            return;
        }
        int timerMode = configure.getTimerMode();
        JL_Log.w(tag, "restoreLastWorkerMode: timerMode : " + timerMode +", mWorkMode=" + mWorkMode);
        // The ruler time is set before changing mode, so that changeWorkMode and the ruler start
        // from the saved position.
        if (timerMode != 0) {
            long currentTimeMs = configure.getCurrentTimeMs();
            mTimeRuler.setCurrentTimeMs(currentTimeMs);
            changeWorkMode(timerMode);
            mTimeRuler.changeWorkMode(timerMode);
            // In cut mode the three saved cut points are restored first, and each gets its
            // thumbnail: 0 is center, 1 is left and 2 is right.
            if(timerMode == 2){
                mTimeRuler.updateCutVideoRange(configure.getCutLeftTimeMs(),configure.getCutCenterTimeMS(), configure.getCutRightTimeMs());
                updatePreview(0 ,mTimeRuler.getCutCenterTimeMs());
                updatePreview(1 ,mTimeRuler.getCutLeftTimeMs());
                updatePreview(2 ,mTimeRuler.getCutRightTimeMs());
            }else {
                updatePreview(0, currentTimeMs);
            }
        } else {
            // A mode of 0 needs no restore, and only the ruler's file list is cleared.
            mTimeRuler.setFileInfoList(null, true);
        }
    }

    @Override
    public void initView(View view) {
        // Without an activity, every view field stays null, so later calls that use them would
        // fail.
        if (null == getActivity()) return;
        mIjkVideoView = view.findViewById(R.id.live_view);
        mTimeRuler = view.findViewById(R.id.live_time_ruler);
        mFunctionView = view.findViewById(R.id.live_control_view);
        mRecordFlagIcon = view.findViewById(R.id.record_flag);
        mTimeRulerDateTv = view.findViewById(R.id.time_ruler_date);
        mTimeRulerTimeTv = view.findViewById(R.id.time_ruler_time);

        mPlayerControllerLayout = view.findViewById(R.id.player_controller_layout);
        mVoiceControlBtn = view.findViewById(R.id.player_controller_voice);
        mPlayControlBtn = view.findViewById(R.id.player_controller_play);
        mPlaySpeedBtn = view.findViewById(R.id.player_controller_speed);
        mStartTimeTv = view.findViewById(R.id.player_controller_start_time);
        mEndTimeTv = view.findViewById(R.id.player_controller_end_time);
        mProgressBar = view.findViewById(R.id.player_controller_progress_bar);
        // The progress bar works in percent, and playback state 5 fills it to 100.
        mProgressBar.setMax(100);

        ibReplay = view.findViewById(R.id.rts_play_ibtn);
        pbLoadingStream = view.findViewById(R.id.rts_loading_pbar);
        mPreviewLayout = view.findViewById(R.id.preview_view_layout);
        mCenterPreview = view.findViewById(R.id.preview_center_thumb);
        mLeftPreview = view.findViewById(R.id.preview_left_thumb);
        mRightPreview = view.findViewById(R.id.preview_right_thumb);
        mPreviewPlay = view.findViewById(R.id.preview_play);
        mVideoTab = view.findViewById(R.id.device_video_txt);
        mPictureTab = view.findViewById(R.id.device_picture_txt);
        // Showing the default tab here adds its child fragment as soon as the view is built.
        updateTabStatus(mTable);

        // The handler is registered before the player, ruler and listeners are set up, so mHandler
        // exists before anything can post to it.
        initHandler();
        initIjkPlayerView();
        initTimeBar(System.currentTimeMillis());
        // A horizontal list of the mode-dependent actions built by updateFunctionView.
        mFunctionView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mFunctionView.setHasFixedSize(true);
        initListener();
        updateFunctionView();
    }

    @Override
    public void updateTopBar() {
        if (null != mActivity) {
            // Keeps the shared title view so that updateTopBarTitle can change it when the mode
            // changes.
            mTopbarTitle = mActivity.findViewById(R.id.top_bar_center_tv);
            mActivity.updateTopBar(getString(R.string.live_streaming),
                    -1, null, R.mipmap.ic_add_dev, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mActivity != null) {
                                mActivity.toDeviceList();
                            }
                        }
                    }, SystemHelper.getInstance().getDeviceSearchModeName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

        }
    }


    @Override
    public void initHandler() {
        // This runs only once while the filter is registered. onDetach sets the filter to null so
        // that a later view registers again.
        if (null == mHandlerFilter) {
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
            mHandlerFilter.addMessageCode(MSG_UPDATE_PLAYBACK_UI);

            // The filter sends every listed code to mOnMessageCallback on the main handler.
            mHandlerFilter.setOnMessageCallback(mOnMessageCallback);
            mHandlerManage.registerHandlerFilter(mHandlerFilter);
        }
    }

    /**
     * Main-thread dispatcher for every message code. Device callbacks post here so that UI changes
     * happen on the main thread.
     */
    private HandlerManage.OnMessageCallback mOnMessageCallback = new HandlerManage.OnMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Messages are dropped once the fragment is detached or the device is disconnected, so
            // late results cannot touch views that are gone.
            if (isDetached() || msg == null) return;
            if (!mClientManager.isClientConnected()) return;
            String deviceAddress = mClientManager.getClientConnectedIpAddress();
            DeviceSettingInfo settingInfo = mDeviceInfoManager.getDeviceSettingInfo(deviceAddress);
            if (msg.what == MSG_CONTROL_RTS_OPEN) {
                openRTS();
            } else if (msg.what == MSG_CONTROL_RTS_CLOSE) {
                closeRTS();
            } else if (msg.what == MSG_CONTROL_VIDEO) {
                video();
            } else if (msg.what == MSG_CONTROL_TAKE_PHOTO) {
                takePhoto();
            } else if (msg.what == MSG_UPDATE_TIME_BAR) {
                if (mTimeRuler != null && !isTimeBarMoving) {
                    long currentSystemTimeMs = System.currentTimeMillis();
                    mTimeRuler.setCurrentTimeMs(currentSystemTimeMs);
                    updateTimeRulerTime(mTimeRuler.getCurrentTimeMs());
                }
                // Removing before re-posting keeps only one tick chain alive. changeWorkMode
                // removes it for modes 1 and 2.
                mHandler.removeMessages(MSG_UPDATE_TIME_BAR);
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME_BAR, 1000);
            } else if (msg.what == MSG_SYNC_DEVICE_STATUS) {
                syncDeviceStatus();
            } else if (msg.what == MSG_RESULT_VIDEO) {//send cmd result.
                // Any video result ends the wait, so another record command can be sent.
                isVideoWaiting = false;
                if (msg.arg1 == RESULT_SUCCESS) {
                    showVideoRecordingUI();
                } else {
                    // Only an arg2 of 1 shows a toast. obj may be an Integer code, turned into
                    // text by Code.getCodeDescription, or ready-made text. Failures from closeRTS
                    // and handleErrorCmd pass 0 and stay silent.
                    if (msg.arg2 == 1) {
                        String errorDesc;
                        if (msg.obj instanceof Integer) {
                            errorDesc = Code.getCodeDescription((int) msg.obj);
                        } else if (msg.obj instanceof String) {
                            errorDesc = (String) msg.obj;
                        } else {
                            errorDesc = "";
                        }
                        videoFailed(errorDesc);
                    }
                    // On any failure the blinking flag and wake lock go away and local recording
                    // is closed, whatever started it.
                    hideVideoRecordingUI();
                    stopLocalRecording();
                }
            } else if (msg.what == MSG_RESULT_TAKE_PHOTO) {
                // The wait flag is cleared first so that a new photo can be taken. Success only
                // plays the shutter sound.
                isTakingPhoto = false;
                if (msg.arg1 == RESULT_SUCCESS) {
                    shootSound();
                } else {
                    String errorDesc;
                    if (msg.obj instanceof Integer) {
                        errorDesc = Code.getCodeDescription((int) msg.obj);
                    } else if (msg.obj instanceof String) {
                        errorDesc = (String) msg.obj;
                    } else {
                        errorDesc = "";
                    }
                    takePhotoFailed(errorDesc);
                }
            } else if (msg.what == MSG_PLAYBACK_STATE) {
                // The state code comes from OnPlaybackListener.onStateChanged and is handled by
                // handlePlayerState.
                int playbackState = msg.arg1;
                handlePlayerState(playbackState);
            } else if (msg.what == MSG_UPDATE_PLAYER_TIME) {
                // The ruler follows the playback position once a second. A non-positive position
                // is skipped so the ruler does not jump to time 0.
                if (mPlaybackStream != null && mPlayInfo != null) {
                    long currentPosition = mPlaybackStream.getCurrentPosition();
                    if (currentPosition > 0) {
                        mTimeRuler.setCurrentTimeMs(currentPosition);
                        updateTimeRulerTime(currentPosition);
                    }
                    // The loop stops by itself once the stream or the played file is cleared.
                    // States 4 and 5 also remove it.
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PLAYER_TIME, 1000);
                }
            } else if (msg.what == MSG_DOWNLOAD_STATUS) {
                int downLoadStatus = msg.arg1;
                JL_Log.i(tag, "downloadStatus : " + downLoadStatus);
                switch (downLoadStatus) {
                    case DOWNLOAD_STATUS_START:
                        String name = (String) msg.obj;
                        showDownloadDialog(name);
                        break;
                    case DOWNLOAD_STATUS_PROGRESS:
                        int progress = msg.arg2;
                        updateDownloadProgress(progress);
                        break;
                    case DOWNLOAD_STATUS_STOP:
                        // The device task is stopped and the local writer closed before the file
                        // is scanned, so the scan and conversion see a finished file.
                        String savePath = (String) msg.obj;
                        JL_Log.d(tag, "stopDownloadTask >>>> 000, outPath : " + savePath);
                        stopDownloadTask();
                        stopDownloadVideo();
                        if (!TextUtils.isEmpty(savePath)) {
                            ScanFilesHelper.getInstance().scanFiles(savePath);
                            // Swaps the text after the last dot for mp4; for example, a saved
                            // a.mov converts to a.mp4 in the same folder.
                            String mp4OutPath = savePath.substring(0, savePath.lastIndexOf(".")) + ".mp4";
                            JL_Log.d(tag, "mp4OutPath >>>> " + mp4OutPath);
                            // The dialog stays open and shows conversion progress until
                            // mConvertListener dismisses it.
                            MovConvertMp4Helper.getInstance().movConvertMp4(savePath, mDownloadInfo.getDuration(), mp4OutPath, mConvertListener);
                        } else {
                            // An empty path means the file was not written, so only the dialog is
                            // closed.
                            dismissDownloadDialog();
                        }
                        // The local stream is closed but kept for reuse. releasePlaybackStream is
                        // what frees it.
                        closePlaybackStream();
                        break;
                    case DOWNLOAD_STATUS_ERROR:
                        // On error the dialog closes, any partly written file is closed, and the
                        // stream is closed. The device is not told to stop here.
                        String error = (String) msg.obj;
                        if (!TextUtils.isEmpty(error)) {
                            JL_Log.e(tag, "DOWNLOAD_STATUS_ERROR:" + error);
                        }
                        dismissDownloadDialog();
                        stopDownloadVideo();
                        closePlaybackStream();
                        break;
                }
            } else if (msg.what == MSG_RESULT_PLAYBACK) {
                // arg1 of 1 means a clip download was in progress when the device answered, and
                // obj is the device's status string.
                boolean isDownloadMode = msg.arg1 == 1;
                String status = (String) msg.obj;
                if (!TextUtils.isEmpty(status)) {
                    JL_Log.w(tag, "msg isDownloadMode=" + isDownloadMode + ", status=" + status + ", arg1=" + msg.arg1 + ", " + msg.arg2);
                    switch (status) {
                        // Status "0" opens the stream in the matching mode. A normal preview also
                        // shows the file's start and end times.
                        case "0":
                            startPlaybackStream(isDownloadMode);
                            if (!isDownloadMode) {
                                updatePlayMediaInfo(mPlayInfo);
                            }
                            break;
                        // Status "1" closes the stream during preview. In download mode it fails
                        // only when arg2 is 1.
                        case "1":
                            if (isDownloadMode) {
                                if (msg.arg2 == 1) {
                                    callDownloadFailed(4100, "response error.");
                                }
                            } else {
                                closePlaybackStream();
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else if (msg.what == MSG_RESULT_FAST_FORWARD) {
                // On success arg2 is the speed level the device reports, which updateSpeedLevel
                // accepts only from 0 to 4 and only in mode 1.
                boolean isSuccess = (msg.arg1 == 1);
                if (isSuccess) {
                    updateSpeedLevel(msg.arg2);
                } else {
                    int errorCode = msg.arg2;
                    String errorMessage = getString(R.string.set_failed);
                    // A non-zero code wins over text. For example, code 0 with obj "x" shows the
                    // set_failed text followed by ":x".
                    if (0 != errorCode) {
                        errorMessage = Code.getCodeDescription(errorCode);
                    } else if (null != msg.obj && msg.obj instanceof String) {
                        errorMessage += ":" + msg.obj;
                    }
                    ToastUtil.showToastShort(errorMessage);
                    // Re-applying the current level rebuilds the menu so that the speed icon shows
                    // the level still in force.
                    updateSpeedLevel(mFastForwardLevel);
                }
            } else if (msg.what == MSG_PLAYBACK_CTRL) {
                int status = msg.arg1;
            } else if (msg.what == MSG_UPDATE_PLAYBACK_UI) {
                // A delayed hide posted by onSingleTapUp carries mPreviewPlay with arg1 0, which
                // hides the overlay and its play button.
                View view = (View) msg.obj;
                if (null != view) {
                    if (view == mPreviewPlay) {
                        boolean isShow = msg.arg1 == 1;
                        enableViewUI(mPreviewLayout, isShow);
                        enableViewUI(mPreviewPlay, isShow);
                    }
                }
            }
        }
    };

    /**
     * Touches on the video go to mOnTouchListener, which toggles the play overlay during playback.
     */
    private void initIjkPlayerView() {
        mIjkVideoView.setAspectRatio(3);
        mIjkVideoView.setOnPreparedListener(onPreparedListener);
        mIjkVideoView.setOnErrorListener(mOnErrorListener);
        mIjkVideoView.setOnCompletionListener(onCompletionListener);
        mIjkVideoView.setOnTouchListener(mOnTouchListener);
    }

    private void initTimeBar(long currentTimeMs) {
        // three hours ahead, one week back
        long futureTimeMs = currentTimeMs + 10800000L;
        // 10,800,000 ms is 3 h and 604,800,000 ms is 7 days. Because the start is measured back
        // from the future end, a current time T gives a range from T minus 165 h to T plus 3 h.
        long historyTimeMs = futureTimeMs - 604800000L;
        // The ruler's listeners are set after its range, so the first callbacks already see a
        // valid range.
        mTimeRuler.initTimeRulerRange(historyTimeMs, futureTimeMs, currentTimeMs);
        mTimeRuler.setOnTimeRulerMoveListener(mOnTimeRulerMoveListener);
        mTimeRuler.setOnTimeRulerScaleListener(mOnTimeRulerScaleListener);
        mTimeRuler.setOnCutValueListener(mOnCutValueListener);
        updateTimeRulerTime(currentTimeMs);
    }

    /**
     * Ruler drag callbacks. The date and time labels follow the center time while the ruler moves.
     */
    private TimeRuler.OnTimeRulerMoveListener mOnTimeRulerMoveListener = new TimeRuler.OnTimeRulerMoveListener() {
        @Override
        public void onRulerMove(long leftTimeMs, long centerTimeMs, long rightTimeMs) {
            // Setting this stops the one-second tick from pulling the ruler back to the clock
            // during a drag.
            isTimeBarMoving = true;
            updateTimeRulerTime(centerTimeMs);
        }

        @Override
        public void onRulerMoveFinish(long leftTimeMs, long centerTimeMs, long rightTimeMs) {
            JL_Log.w(tag, "onRulerMoveFinish >> " + TimeRuler.getWorkModeString(mWorkMode)
                    + ", center=" + TimeFormat.formatYMDHMS(centerTimeMs) + ", left=" + TimeFormat.formatYMDHMS(leftTimeMs)
                    + ", right=" + TimeFormat.formatYMDHMS(rightTimeMs));
            // The tick may move the ruler again only after the drag ends.
            isTimeBarMoving = false;
            updateTimeRulerTime(centerTimeMs);
            // In playback mode the center thumbnail is refreshed for the new position; cut mode
            // uses the cut listener instead.
            if (mWorkMode == 1) {
                updatePreview(0, centerTimeMs);
            }
            // Any device playback is stopped once the ruler settles, because the played file may
            // no longer match the position.
            if (mPlayInfo != null) {
                JL_Log.d(tag, "stopDownloadTask >>>> 1111");
                stopDownloadTask();
            }
        }
    };

    /**
     * Ruler zoom callbacks, which also forward the ruler's work-mode changes.
     */
    private TimeRuler.OnTimeRulerScaleListener mOnTimeRulerScaleListener = new TimeRuler.OnTimeRulerScaleListener() {
        @Override
        public void onRulerScale(long leftTimeMs, long centerTimeMs, long rightTimeMs) {
            JL_Log.i(tag, "OnTimeRulerScaleListener :: onRulerScale >> " + TimeFormat.formatYMDHMS(centerTimeMs));
            updateTimeRulerTime(centerTimeMs);
        }

        @Override
        public void onRulerScaleFinish(long leftTimeMs, long centerTimeMs, long rightTimeMs) {
            JL_Log.w(tag, "OnTimeRulerScaleListener :: onRulerScaleFinish >> " + TimeFormat.formatYMDHMS(centerTimeMs));
            updateTimeRulerTime(centerTimeMs);
            if (mPlayInfo != null) {
                JL_Log.d(tag, "stopDownloadTask >>>> 222");
                stopDownloadTask();
            }
        }

        @Override
        public void onRulerWorkModeChange(int mode) {
            JL_Log.i(tag, "onRulerWorkModeChange>> " + TimeRuler.getWorkModeString(mode));
            changeWorkMode(mode);
        }
    };

    private TimeRuler.OnCutValueListener mOnCutValueListener = new TimeRuler.OnCutValueListener() {
        @Override
        public void onCutValueChangeFinish(int type, long cutTimeMs) {
            JL_Log.w(tag, "onCutValueChangeFinish :: cutTime >> " + mDateFormat.format(cutTimeMs));
            // All three previews are made visible before the moved cut point's thumbnail is
            // loaded.
            enableViewUI(mLeftPreview, true);
            enableViewUI(mRightPreview, true);
            enableViewUI(mCenterPreview, true);
            updatePreview(type, cutTimeMs);
            if (mPlayInfo != null) {
                JL_Log.d(tag, "stopDownloadTask >>>> 333");
                stopDownloadTask();
            }
        }
    };

    private final IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
        }
    };

    private final IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
        }
    };

    /**
     * Only logs the error. Returning true reports it as handled to the player.
     */
    private IMediaPlayer.OnErrorListener mOnErrorListener = (mp, what, extra) -> {
        JL_Log.e(tag, "Error: framework_err=" + what + ",impl_err=" + extra);
        return true;
    };

    private final View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The detector is built lazily on first touch, one for each fragment.
            if (gestureDetector == null) {
                gestureDetector = new GestureDetector(getActivity(), mSimpleOnGestureListener);
            }
            return gestureDetector.onTouchEvent(event);
        }
    };

    private final GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            JL_Log.d(tag, "onDown.........");
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            JL_Log.d(tag, "onSingleTapUp......... ");
            // A tap toggles the overlay only while a played file exists and the stream is
            // receiving.
            if (mPlayInfo != null && mPlaybackStream != null) {
                if (mPlaybackStream.isStreamReceiving()) {
                    // The new state is the opposite of the overlay's current visibility.
                    boolean isShow = !(mPreviewLayout != null && mPreviewLayout.getVisibility() == View.VISIBLE);
                    JL_Log.d(tag, "onSingleTapUp :: isShow = " + isShow);
                    enableViewUI(mPreviewLayout, isShow);
                    enableViewUI(mPreviewPlay, isShow);
                    if (isShow) {
                        // The overlay hides itself 3000 ms after being shown. Removing older posts
                        // restarts the countdown on every tap.
                        mHandler.removeMessages(MSG_UPDATE_PLAYBACK_UI);
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UPDATE_PLAYBACK_UI, 0, 0, mPreviewPlay), 3000);
                    }
                }
            }
            return true;
        }
    };


    /**
     * The voice, play and speed buttons share this click listener, which returns early for them.
     */
    private void initListener() {
        mVoiceControlBtn.setOnClickListener(mOnClickListener);
        mPlayControlBtn.setOnClickListener(mOnClickListener);
        mPlaySpeedBtn.setOnClickListener(mOnClickListener);
        mPreviewPlay.setOnClickListener(mOnClickListener);
        ibReplay.setOnClickListener(mOnClickListener);

        mVideoTab.setOnClickListener(mOnClickListener);
        mPictureTab.setOnClickListener(mOnClickListener);
    }


    private void updateTopBarTitle(String title) {
        if (null != mTopbarTitle) {
            mTopbarTitle.setText(title);
        }
    }

    private void updateVideoFileListView(List<FileInfo> list) {
        if (list != null) {
            // Mode 0 is passed to the ruler as real-time. A null list becomes an empty list marked
            // real-time, which clears the ruler.
            boolean isRealTime = mWorkMode == 0;
            mTimeRuler.setFileInfoList(list, isRealTime);
        } else {
            mTimeRuler.setFileInfoList(new ArrayList<FileInfo>(), true);
        }
    }

    /**
     * The labels show the date and time of the given ruler time separately.
     */
    private void updateTimeRulerTime(long currentMs) {
        if (null != mTimeRulerDateTv) {
            mTimeRulerDateTv.setText(TimeFormat.formatYMD(currentMs));
        }
        if (null != mTimeRulerTimeTv) {
            mTimeRulerTimeTv.setText(TimeFormat.formatHMS(currentMs));
        }
    }

    /**
     * Builds the action menu from the device_control_list string array. A null item is left out,
     * so each action appears only in the modes checked below.
     */
    private void updateFunctionView() {
        if (null == getActivity()) return;
        String[] functionList = getResources().getStringArray(R.array.device_control_list);
        List<CommonItem> menuList = new ArrayList<>();
        for (String name : functionList) {
            CommonItem item = new CommonItem();
            item.setName(name);
            // Take photo appears only in live mode.
            if (getString(R.string.take_photo).equals(name)) {
                if (mWorkMode == 0) {
                    item.setValue(R.mipmap.ic_take_photo);
                } else {
                    item = null;
                }
            } else if (getString(R.string.record_sound).equals(name)) {
                // The sound toggle appears only in playback, and its icon reflects the stored mute
                // flag.
                if (mWorkMode == 1) {
                    // The same preference key is read by startPlaybackStream and written by the
                    // item click handler.
                    boolean status = PreferencesHelper.getSharedPreferences(MainApplication.getApplication()).getBoolean("playback_mute_state", false);
                    if(status){
                        item.setValue(R.mipmap.ic_sound_off);
                    }else {
                        item.setValue(R.mipmap.ic_sound_on);
                    }

                } else {
                    item = null;
                }
            } else if (getString(R.string.cut_out_video).equals(name)) {
                // Cut appears in live or playback mode and only while the device reports a card.
                if (mWorkMode != 2 && mDeviceInfoManager.isCardOnLine(mClientManager.getClientConnectedIpAddress())) {
                    item.setValue(R.mipmap.ic_cut_out_video);
                } else {
                    item = null;
                }
            } else if (getString(R.string.op_back).equals(name)) {
                // Back appears in playback and cut modes.
                if (mWorkMode != 0) {
                    item.setValue(R.mipmap.ic_preivous_step);
                } else {
                    item = null;
                }
            } else if (getString(R.string.download_file).equals(name)) {
                // Download appears only in cut mode.
                if (mWorkMode == 2) {
                    item.setValue(R.mipmap.ic_download);
                } else {
                    item = null;
                }
            } else if (getString(R.string.play_speed).equals(name)) {
                // The speed icon appears only in playback. The modulo keeps the index inside the
                // five icons even if the level were out of range.
                if (mWorkMode == 1) {
                    item.setValue(mFastForwardRes[mFastForwardLevel % mFastForwardRes.length]);
                } else {
                    item = null;
                }
            } else if (getString(R.string.full_screen).equals(name)) {
                // Full screen appears in every mode. Names matched by none of the branches are
                // kept as plain items without a value.
                item.setValue(R.mipmap.ic_full_screen);
            }
            if (null != item) menuList.add(item);

        }
        // The adapter is built once with the click listener, and later calls only swap its data.
        if (null == mAdapter) {
            mAdapter = new DeviceControlAdapter(menuList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
        } else {
            mAdapter.setNewData(menuList);
        }
        mFunctionView.setAdapter(mAdapter);
    }

    /**
     * Builds a screen-dim wake lock tagged with the fragment tag. It is not reference-counted, so
     * one release frees it however many acquires came before.
     */
    private void initWakeLock() {
        if (null != getActivity()) {
            android.os.PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            if (null != pm) {
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, tag);
            }
            wakeLock.setReferenceCounted(false);
        }
    }

    /**
     * Acquires only when not already held, with a timeout so that the lock ends by itself.
     */
    private void startWakeLock(long timeout) {
        if (null != wakeLock && !wakeLock.isHeld()) {
            wakeLock.acquire(timeout);
        }
    }

    /**
     * Releases only a held lock.
     */
    private void releaseWakeLock() {
        if (null != wakeLock && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }


    /**
     * Keeps the screen on while recording and blinks the record flag. The alpha goes from 1 to 0
     * over 500 ms and back forever, so it fades out and in once a second.
     */
    private void showVideoRecordingUI() {
        startWakeLock(WEAK_LOCK_TIMEOUT);
        mRecordFlagIcon.setVisibility(View.VISIBLE);
        Animation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        mRecordFlagIcon.startAnimation(alphaAnimation);
        // The menu is rebuilt after the record state changes.
        updateFunctionView();
    }

    /**
     * Undoes showVideoRecordingUI: it releases the lock, stops the blink and hides the flag.
     */
    private void hideVideoRecordingUI() {
        releaseWakeLock();
        //关闭动画
        mRecordFlagIcon.clearAnimation();
        mRecordFlagIcon.setVisibility(View.GONE);
        updateFunctionView();
    }


    /**
     * Runs from MSG_SYNC_DEVICE_STATUS. It redirects when disconnected, matches the record UI to
     * the current state, and requests the file list when a card is present.
     */
    private void syncDeviceStatus() {
        if (!mClientManager.isClientConnected()) {
            backToDeviceList();
            return;
        }
        String connectDeviceAddress = mClientManager.getClientConnectedIpAddress();
        if (isVideoRecording()) {
            showVideoRecordingUI();
        } else {
            hideVideoRecordingUI();
        }

        boolean isCardOnline = mDeviceInfoManager.isCardOnLine(connectDeviceAddress);
        if (isCardOnline) {
            // The list comes back through mDeviceFileListCallback, which fills the ruler.
            mDeviceFilesManager.requestDeviceFileList(mDeviceFileListCallback);
        }
    }

    /**
     * Acts only when the link is really down. It shows a toast and returns the host to the connect
     * screen.
     */
    private void backToDeviceList() {
        if (!mClientManager.isClientConnected()) {
            ToastUtil.showToastShort(getString(R.string.device_disconnected));
            if (null != mActivity) {
                mActivity.toDeviceConnect();
            }
        }
    }

    @Override
    protected void onConnectState(int state) {
        // Any non-zero state clears both wait flags, so that commands are not blocked after
        // reconnecting.
        if (state != 0) {
            isTakingPhoto = false;
            isVideoWaiting = false;
            backToDeviceList();
        }
    }

    @Override
    protected void onCmdCallback(NotifyInfo notifyInfo) {
        handleCmdEvent(notifyInfo);
    }

    /**
     * Card status 1 refreshes the file list and closes any local recording. Status 0 clears the
     * ruler and forces live mode.
     */
    @Override
    protected void onCardStatusChange(int status) {
        if (status == 1) {
            if (isVideoRecording()) {
                stopLocalRecording();
            }
            mDeviceFilesManager.requestDeviceFileList(mDeviceFileListCallback);
        } else if (status == 0) {
            updateVideoFileListView(null);
            changeWorkMode(0);
        }
        // The menu is rebuilt 200 ms later, reading the card state again for the cut item.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateFunctionView();
            }
        }, 200);
    }

    /**
     * Receives device file lists: video lists go to the ruler, and the first update prepares the
     * photo child list.
     */
    private DeviceFileListCallback mDeviceFileListCallback = new DeviceFileListCallback() {
        @Override
        public void onVideoFileList(List<FileInfo> list) {
            JL_Log.i(tag,"IDeviceFileListListener::onVideoFileList >> data = "
                    + (null == list ? 0 : list.size()));
            updateVideoFileListView(list);
        }

        @Override
        public void onFirstUpdate() {
            JL_Log.w(tag,"IDeviceFileListListener::onFirstUpdate ");
            // The child is found by the tag that showFragment gave it, so nothing happens if the
            // photo list was never shown.
            Fragment fragment = getChildFragmentManager().findFragmentByTag(DevicePhotoFragment.class.getSimpleName());
            if (fragment instanceof DevicePhotoFragment) {
                ((DevicePhotoFragment) fragment).prepare();
            }
        }

        @Override
        public void onError(JL_Error error) {
            super.onError(error);
        }
    };

    /**
     * When a device file changes, the list is parsed again from the given path and delivered to
     * the same callback. An empty path is ignored.
     */
    private OnDeviceFileChangeListener mOnDeviceFileChangeListener = new OnDeviceFileChangeListener() {
        @Override
        public void onFileChange(String path, int status, FileInfo fileInfo) {
            if (TextUtils.isEmpty(path)) {
                JL_Log.e(tag, "onFileChange: json is null. " + status);
                return;
            }
            mDeviceFilesManager.parseFileListJson(path, mDeviceFileListCallback);
        }
    };

    /**
     * In RTSP mode playback is judged by the video view. Otherwise it is judged by whether the
     * real-time stream is receiving.
     */
    private boolean isRTSPlaying() {
        if (mSystemHelper.isOpenRTSP()) {
            return mIjkVideoView != null && mIjkVideoView.isPlaying();
        } else {
            return mRealtimeStream != null && mRealtimeStream.isReceiving();
        }
    }

    /**
     * Starts the SDP server once, on port 5678, which is the address that handlePlayerState gives
     * the player. It does nothing while a server already exists or the device is disconnected.
     */
    private void startSdpServer(MediaInfo mediaInfo) {
        if (!mClientManager.isClientConnected()) {
            JL_Log.i(tag, "startSdpServer:: device not connect.");
            return;
        }
        if (null == mServer) {
            JL_Log.w(tag, "=========initSdpServer=========");
            String deviceAddress = mClientManager.getClientConnectedIpAddress();
            mServer = new SDPServer(5678, mDeviceInfoManager.getRtsType(deviceAddress));
            // The frame and sample rates come from the stream's media info when given, and
            // otherwise from the device's settings.
            if (null != mediaInfo) {
                mServer.setFrameRate(mediaInfo.getFrameRate());
                mServer.setSampleRate(mediaInfo.getSampleRate());
            } else {
                mServer.setFrameRate(DeviceUtil.getDeviceFrameRate(deviceAddress));
                mServer.setSampleRate(DeviceUtil.getDeviceSimpleRate(deviceAddress));
            }
            // These RTP ports match the ones passed to configure on both stream classes.
            mServer.setRtpVideoPort(6666);
            mServer.setRtpAudioPort(1234);
            mServer.start();
        }
    }

    /**
     * Stops the server and sets it to null, so the next playback starts a new one.
     */
    private void stopSdpServer() {
        if (null != mServer) {
            JL_Log.w(tag, "=========stopSdpServer=========");
            mServer.stopRunning();
            mServer = null;
        }
    }

    /**
     * Points the video view at a URL and starts it. A missing view or an empty URL does nothing.
     */
    private void initPlayer(String url, boolean isRealTime) {
        if (mIjkVideoView == null || TextUtils.isEmpty(url)) {
            JL_Log.e(tag, "init player failed");
            return;
        }
        mIjkVideoView.setVisibility(View.VISIBLE);
        JL_Log.i(tag, "Init Player. url=" + url + ", isIJKPlayerOpen = " + isIJKPlayerOpen + ", isRealTime : "+ isRealTime);
        Uri uri = Uri.parse(url);
        // The native libraries are loaded and profiling begun only once, until releasePlayer ends
        // it.
        if (!isIJKPlayerOpen) {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            isIJKPlayerOpen = true;
        }
        // Playback, unlike live mode, needs the SDP server running before the player opens its
        // URL.
        if (!isRealTime && mPlaybackStream != null) {
            startSdpServer(mPlaybackStream.getCurrentMediaInfo());
        }
        mIjkVideoView.setRealtime(isRealTime);
        mIjkVideoView.setVideoURI(uri);
        mIjkVideoView.start();
    }

    /**
     * Stops and frees the player, hides the view, stops the SDP server and ends native profiling
     * if it had begun.
     */
    private void releasePlayer() {
        JL_Log.w(tag, "releasePlayer");
        if (null != mIjkVideoView) {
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
     * Creates the live stream receiver. Mode 0 connects to the device IP, mode 1 only binds the
     * port, and any other mode is refused.
     */
    private void createRTStream(int mode, int port) {
        JL_Log.i(tag, "createRTStream==========mode=" + mode);
        // An existing stream object is reused, with the listener registered once when it is
        // created.
        if (mode == 0 || mode == 1) {
            if (null == mRealtimeStream) {
                mRealtimeStream = new RealtimeStream(mode);
                mRealtimeStream.registerStreamListener(mOnRealTimeListener);
            }
            // Sockets are set up only when the stream is not yet receiving, so a second call
            // leaves a running stream alone.
            if (!mRealtimeStream.isReceiving()) {
                if (mode == 0) {
                    mRealtimeStream.create(port, mClientManager.getClientConnectedIpAddress());
                } else {
                    mRealtimeStream.create(port);
                }
                // Frames carry the device's timestamps and go out on the same local RTP ports as
                // playback. A 5000 ms socket timeout bounds each blocking read.
                mRealtimeStream.useDeviceTimestamp(true);
                mRealtimeStream.configure(6666, 1234);
                mRealtimeStream.setSoTimeout(5000);
            } else {
                JL_Log.w(tag, "stream not receiving");
            }
        } else {
            JL_Log.e(tag, "Create stream failed!!!");
        }
    }

    /**
     * Unregisters the listener, closes the stream and sets it to null, so createRTStream builds a
     * new one next time.
     */
    private void closeRTStream() {
        if (null != mRealtimeStream) {
            mRealtimeStream.unregisterStreamListener(mOnRealTimeListener);
            mRealtimeStream.close();
            mRealtimeStream = null;
        }
    }

    /**
     * Opens live video. With RTSP the player is pointed at the device directly. Otherwise an open
     * command is sent, and the stream and player are created when the device answers.
     */
    private void openRTS() {
        if (!mClientManager.isClientConnected()) {
            JL_Log.e(tag, "Device is disconnected.");
            ToastUtil.showToastShort(getString(R.string.device_not_connect));
            backToDeviceList();
            return;
        }
        // A stream that is already playing is left as it is, so a repeated open does nothing.
        if (isRTSPlaying()) {
            JL_Log.e(tag, "It is playing, please stop it first.");
            return;
        }
        mIjkVideoView.setVisibility(View.VISIBLE);
        String connectIp = mClientManager.getClientConnectedIpAddress();
        if (mSystemHelper.isOpenRTSP()) {
            String url = CommonUtil.getRtspUrl(mApplication, connectIp);
            initPlayer(url, true);
        } else {
            DeviceDesc deviceDesc = mDeviceInfoManager.getDeviceDesc(connectIp);
            // Without a device description, a service command is sent and the user goes back to
            // the device list.
            if (deviceDesc == null) {
                CommunicationService.sendServiceCmd(mApplication, 2, null, 0);
                backToDeviceList();
                return;
            }
            // The stream type, camera type and resolution level are read from the device. The
            // level picks the width and height sent with the command.
            int rtsType = CommonUtil.convertToInt(deviceDesc.getRts_type());
            int cameraType = mDeviceInfoManager.getCameraType(connectIp);
            int level = CommonUtil.getStreamResolutionLevel(mApplication, connectIp);
            int[] wh = CommonUtil.getRtsResolution(level);
            JL_Log.i(tag, "open rts........... front=" + (cameraType == 1) + ", h264 " + (rtsType == 1));
            mClientManager.openRTStream(cameraType, rtsType, wh[0], wh[1],
                    CommonUtil.getVideoRate(connectIp, cameraType),
                    new SendResponse() {
                        @Override
                        public void onResponse(Integer result) {
                            if (result != 1) {
                                JL_Log.e(tag, "Send failed!!!");
                            } else {
                                // The flag lets handleCmdEvent accept exactly one OPEN_RT_STREAM
                                // answer for this request.
                                isSentOpenRtsCmd = true;
                                DeviceDesc deviceDesc = mDeviceInfoManager.getDeviceDesc(connectIp);
                                if (deviceDesc == null) {
                                    JL_Log.e(tag, "deviceDesc is lose.");
                                    isSentOpenRtsCmd = false;
                                    return;
                                }
                                // With net type 0 the stream is created right away on port 2229.
                                // For other net types it waits for the device's OPEN_RT_STREAM
                                // event.
                                int netMode = Integer.valueOf(deviceDesc.getNet_type());
                                JL_Log.i(tag, "open rts mode " + netMode);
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
        // The device is told to close only when RTSP is off and the stream is playing. Local
        // teardown below runs in every case.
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
        // A silent video failure (arg2 0) hides the record UI and stops local recording, because
        // no live frames remain to record.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, RESULT_FAIL, RESULT_FAIL));
    }

    private void takePhoto() {
        if (!mClientManager.isClientConnected()) {
            ToastUtil.showToastShort(getString(R.string.device_not_connect));
            backToDeviceList();
            return;
        }
        String connectAddress = mClientManager.getClientConnectedIpAddress();
        boolean isCardOnLine = mDeviceInfoManager.isCardOnLine(connectAddress);
        // With a card the device takes the photo. Without a card a frame is grabbed from the live
        // stream.
        if (isCardOnLine) {
            takePhotoWithCard();
        } else {
            takePhotoWithoutCard();
        }
    }

    /**
     * Sets the wait flag before sending. Success arrives through the PHOTO_CTRL event, and only a
     * failed send is reported here.
     */
    private void takePhotoWithCard() {
        if (isTakingPhoto) {
            JL_Log.i(tag, "Please wait until the photo is finished.");
            return;
        }
        isTakingPhoto = true;
        mClientManager.takePhoto(new SendResponse() {
            @Override
            public void onResponse(Integer result) {
                if(result != 1){
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_TAKE_PHOTO, RESULT_FAIL, RESULT_FAIL, getString(R.string.send_cmd_failed)));
                }
            }
        });
    }

    /**
     * Takes a photo from live frames. It needs a playing non-RTSP stream, and each refusal is
     * reported as a failure message.
     */
    private void takePhotoWithoutCard() {
        if (isTakingPhoto) {
            JL_Log.i(tag, "Please wait until the photo is finished.");
            return;
        }
        if (!isRTSPlaying()) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_TAKE_PHOTO, RESULT_FAIL, RESULT_FAIL, getString(R.string.rts_not_open)));
            return;
        }
        if (mSystemHelper.isOpenRTSP()) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_TAKE_PHOTO, RESULT_FAIL, RESULT_FAIL, getString(R.string.not_supported_in_rtsp_mode)));
            return;
        }
        // The flag is set before capture begins. The capture listener clears it on completion, or
        // the failure message clears it.
        isTakingPhoto = true;
        startVideoCapture();
        shootSound();
    }

    //增加拍照音效
    private void shootSound() {
        // Plays the shutter sound only when the alarm stream volume is above 0.
        if (null == getActivity()) return;
        AudioManager meng = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        int volume = 0;
        if (meng != null) {
            volume = meng.getStreamVolume(AudioManager.STREAM_ALARM);
        }
        JL_Log.i(tag, "volume=:" + volume);
        if (volume != 0) {
            // A new MediaPlayer is made for each shot and stopped and released in its own
            // completion listener.
            MediaPlayer mMediaPlayer = MediaPlayer.create(getActivity(), R.raw.camera_click);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (null != mp) {
                        mp.stop();
                        mp.release();
                    }
                }
            });
            mMediaPlayer.start();
        }
    }

    private void takePhotoFailed(String errorMessage) {
        JL_Log.d(tag, "take photo failed.");
        isTakingPhoto = false;
        ToastUtil.showToastShort(String.format(getString(R.string.photo_failed), errorMessage));
    }

    /**
     * 是否正在录像
     *
     * @return true表示正在录像 false表示未在录像
     */
    private boolean isVideoRecording() {
        // When disconnected this also shows a toast and redirects, and then reports false.
        if (!mClientManager.isClientConnected()) {
            ToastUtil.showToastShort(getString(R.string.device_not_connect));
            backToDeviceList();
            return false;
        }
        boolean recordStats = false;
        String deviceAddress = mClientManager.getClientConnectedIpAddress();
        boolean isCardOnline = mDeviceInfoManager.isCardOnLine(deviceAddress);
        // With a card the device's record status decides, where 1 means recording. Without a card,
        // local recording counts only once VideoRecord is prepared.
        if (isCardOnline) {
            int recordStatus = mDeviceInfoManager.getRecordStatus(deviceAddress);
            JL_Log.d(tag, "isVideoRecording :: recordStats = " + recordStatus);
            recordStats = (recordStatus == 1);
        } else {
            recordStats = isRecordPrepared;
        }
        return recordStats;
    }

    /**
     * 录像操作
     */
    private void video() {
        // Toggles recording either on the device or locally, depending on whether a card is
        // present.
        if (!mClientManager.isClientConnected()) {
            ToastUtil.showToastShort(getString(R.string.device_not_connect));
            backToDeviceList();
            return;
        }
        String connectAddress = mClientManager.getClientConnectedIpAddress();
        boolean isCardOnLine = mDeviceInfoManager.isCardOnLine(connectAddress);
        // The device's own status decides whether this is a start or a stop.
        if (isCardOnLine) {
            boolean isRecording = mDeviceInfoManager.getRecordStatus(connectAddress) == 1;
            videoWithCard(isRecording);
        } else {
            videoWithoutCard(isRecordPrepared);
        }
    }

    /**
     * 有卡录像
     *
     * @param isRecording true 停止录像 false开始录像
     */
    private void videoWithCard(final boolean isRecording) {
        // Ignored while an earlier command still waits for its result.
        if (isVideoWaiting) {
            JL_Log.i(tag, "Please wait a moment.");
            return;
        }
        // Sends the opposite of the current state. The result arrives as a VIDEO_CTRL or
        // VIDEO_FINISH event.
        mClientManager.recordVideo(!isRecording, new SendResponse() {
            @Override
            public void onResponse(Integer result) {
                if (result != 1) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, RESULT_FAIL, RESULT_FAIL, getString(R.string.send_cmd_failed)));
                } else {
                    // Waiting starts only after the device accepts the command. A failed send is
                    // reported straight away instead.
                    isVideoWaiting = true;
                    JL_Log.i(tag, "isVideoWaiting set ok ");
                }
            }
        });
    }

    /**
     * 无卡录像
     *
     * @param isRecording true 停止录像 false开始录像
     */
    private void videoWithoutCard(boolean isRecording) {
        // Local recording needs live frames from a non-RTSP stream. Each refusal is reported with
        // a text but no toast, since arg2 is 0.
        if (!isRTSPlaying()) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, RESULT_FAIL, RESULT_FAIL, getString(R.string.rts_not_open)));
            return;
        }
        if (mSystemHelper.isOpenRTSP()) {
            mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, RESULT_FAIL, RESULT_FAIL, getString(R.string.not_supported_in_rtsp_mode)));
            return;
        }
        // The parameter is the current local state, so true stops recording and false starts it.
        if (isRecording) {
            stopLocalRecording();
        } else {
            startLocalRecording();
        }
    }


    private void videoFailed(String errorMessage) {
        JL_Log.d(tag, "video failed.");
        isVideoWaiting = false;
        ToastUtil.showToastShort(String.format(getString(R.string.video_failed), errorMessage));
    }


    /**
     * Turns an error event into the matching failure message. Keep-alive and untitled events are
     * ignored.
     */
    private void handleErrorCmd(NotifyInfo notifyInfo) {
        if (null == notifyInfo) return;
        String event = notifyInfo.getTopic();
        if (TextUtils.isEmpty(event) || event.equals("CTP_KEEP_ALIVE")){
            return;
        }
        int errorCode = notifyInfo.getErrorType();
        JL_Log.e(tag, "handleErrorCmd=\n" + notifyInfo);
        switch (event){
            case "VIDEO_CTRL":
                // The code goes in obj with arg2 RESULT_FAIL (0). Video failures therefore stay
                // silent, while photo failures still toast the code's description.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, RESULT_FAIL, RESULT_FAIL, errorCode));
                break;
            case "PHOTO_CTRL":
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_TAKE_PHOTO, RESULT_FAIL, RESULT_FAIL, errorCode));
                break;
            case "TIME_AXIS_PLAY_CTRL":
                // A play-control error counts as a download error only while a download is in
                // progress.
                if(null != mDownloadInfo){
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_DOWNLOAD_STATUS, DOWNLOAD_STATUS_ERROR, errorCode, Code.getCodeDescription(errorCode)));
                }
                break;
            case "TIME_AXIS_FAST_PLAY":
                // The error code travels in arg2, and the handler turns it into text.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_FAST_FORWARD, RESULT_FAIL, errorCode));
                break;
        }
    }


    /**
     * Handles device events. Any non-zero error type goes to handleErrorCmd, and successful events
     * become handler messages or start streams.
     */
    private void handleCmdEvent(NotifyInfo notifyInfo) {
        if (null == notifyInfo) return;
        String event = notifyInfo.getTopic();
        if (TextUtils.isEmpty(event) || event.equals("CTP_KEEP_ALIVE")) return;
        int errorCode = notifyInfo.getErrorType();
        if (0 != errorCode) {
            handleErrorCmd(notifyInfo);
            return;
        }
        String deviceAddress = mClientManager.getClientConnectedIpAddress();
        DeviceSettingInfo settingInfo = mDeviceInfoManager.getDeviceSettingInfo(deviceAddress);
        Map<String, String> params = notifyInfo.getParams();
        // A missing params map is replaced by an empty one, so the get calls below return null
        // instead of failing.
        if (null == params) params = new HashMap<>();
        switch (event) {
            case "OPEN_PULL_RT_STREAM":
            case "OPEN_RT_STREAM": {
                // Port 2224 for OPEN_RT_STREAM and 2225 for the pull variant. The port also
                // decides whether front or rear rates are used.
                int port = "OPEN_RT_STREAM".equals(event) ? 2224 : 2225;
                JL_Log.i(tag, "handleCmdEvent::port : "+ port + ", result : " + params.toString());
                // Events that no sent command asked for, or repeats, are dropped, and the flag is
                // cleared so that only one is accepted.
                if (!isSentOpenRtsCmd) {
                    JL_Log.w(tag, "Please don't do it again.");
                    return;
                }
                isSentOpenRtsCmd = false;
                boolean isFront = port == 2224;
                // The stream is created in mode 1 when the device's net type is 1 or when no
                // stream exists yet. The net-type-0 path in openRTS has already created one.
                if (mDeviceInfoManager.getDeviceNetType(deviceAddress) == 1 || mRealtimeStream == null) {
                    createRTStream(1, port);
                }

                // Frame and sample rates come from the device settings for the chosen camera side.
                if (isFront) {
                    mRealtimeStream.setFrameRate(settingInfo.getFrontRate());
                    mRealtimeStream.setSampleRate(settingInfo.getFrontSampleRate());
                } else {
                    mRealtimeStream.setFrameRate(settingInfo.getRearRate());
                    mRealtimeStream.setSampleRate(settingInfo.getRearSampleRate());
                }
                // The player reads the stream from a local TCP address on port 6789.
                initPlayer("tcp://127.0.0.1:6789", true);
            }
            break;
            // The status text becomes arg1, so "1" counts as success and anything else is a silent
            // failure.
            case "VIDEO_CTRL":
                String videoParams = params.get("status");
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, CommonUtil.convertToInt(videoParams), 0, errorCode));
                break;
            case "VIDEO_FINISH":
                String status = params.get("status");
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, CommonUtil.convertToInt(status), 0, errorCode));
                break;
            case "PHOTO_CTRL":
                // A successful photo event plays the sound; obj is the error type, which is 0
                // here.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_TAKE_PHOTO, RESULT_SUCCESS, 0, errorCode));
                break;
            // The close answer is only logged.
            case "CLOSE_RT_STREAM":
            case "CLOSE_PULL_RT_STREAM":
                boolean isOk = "1".equals(params.get("status"));
                JL_Log.w(tag, "close rt stream result : " + isOk + ", receiving=" + isRTSPlaying());
                break;
            // In playback mode the stream starts at once. In other modes the status is forwarded
            // with arg1 1 when a download is in progress and 0 otherwise.
            case "TIME_AXIS_PLAY":
                status = params.get("status");
                if(mWorkMode == 1){
                    JL_Log.w(tag, "Enter playback... ");
                    startPlaybackStream(false);
                }else if(!TextUtils.isEmpty(status)){
                    int funcType = mDownloadInfo == null? 0 : 1;
                    JL_Log.w(tag, "Clipping playback... funcType="+funcType);
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_PLAYBACK, funcType, 0, status));
                }
                break;
            case "TIME_AXIS_FAST_PLAY":
                String level = params.get("level");
                int levelIndex = CommonUtil.convertToInt(level);
                // A negative level counts as a failure with no code, and the handler then shows
                // the generic set_failed text.
                if (levelIndex > -1) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_FAST_FORWARD, 1, levelIndex));
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_FAST_FORWARD, 0, 0));
                }
                break;
            // The converted status is posted as MSG_PLAYBACK_CTRL only when it is not negative.
            case "TIME_AXIS_PLAY_CTRL":
                level = params.get("status");
                int convertToInt = CommonUtil.convertToInt(level);
                if (convertToInt > -1) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_PLAYBACK_CTRL, convertToInt, 0));
                }
                break;
        }
    }

    /**
     * Creates the capture helper once and marks it ready. The next live video frame passed to
     * writeCaptureData is captured.
     */
    private void startVideoCapture() {
        if (null == mVideoCapture) {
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
                    // A failed capture posts a photo failure, which clears the wait flag and
                    // toasts the text.
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_TAKE_PHOTO, 0, 0, getString(R.string.capture_picture_failed)));
                }
            });
        }
        isCapturePrepared = true;
    }

    /**
     * Frames are captured only while the helper exists, is marked ready and the data is non-null.
     */
    private void writeCaptureData(byte[] data) {
        if (null != mVideoCapture && null != data) {
            if (isCapturePrepared) {
                mVideoCapture.capture(data);
            }
        }
    }

    /**
     * Destroys the helper and clears readiness, so no frame is captured after the stream closes.
     */
    private void stopVideoCapture() {
        if (null != mVideoCapture) {
            mVideoCapture.destroy();
            mVideoCapture = null;
        }
        isCapturePrepared = false;
    }

    /**
     * Starts recording the live stream locally. Any download writer is closed first, because both
     * share isRecordPrepared.
     */
    private void startLocalRecording() {
        stopDownloadVideo();
        if (null == mRecordVideo) {
            mRecordVideo = new VideoRecord();
        }
        JL_Log.i(tag, "startLocalRecording");
        // Frames are written only after onPrepared sets the shared flag, which then reports
        // success to the handler.
        mRecordVideo.prepare(true, new OnRecordStateListener() {
            @Override
            public void onPrepared() {
                JL_Log.i(tag, "LocalRecord: onPrepared");
                isRecordPrepared = true;
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, RESULT_SUCCESS, 0));
            }

            @Override
            public void onCompletion(String savePath) {
                JL_Log.i(tag, "LocalRecord: onCompletion");
            }

            @Override
            public void onStop() {
                JL_Log.i(tag, "LocalRecord: onStop");
                // A stop reports a silent failure (arg2 0), which hides the record UI.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, RESULT_FAIL, 0));
            }

            @Override
            public void onError(String errorMessage) {
                JL_Log.e(tag, "Record error:" + errorMessage);
                // An error reports a failure with arg2 1, so its message is shown in a toast.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_VIDEO, RESULT_FAIL, 1, errorMessage));
            }
        });
    }

    /**
     * Writes one live audio or video packet once recording is prepared. A failed write is only
     * logged.
     */
    private void writeRecordData(int dataType, byte[] data) {
        if (null != mRecordVideo) {
            if (isRecordPrepared) {
                if (data != null && !mRecordVideo.write(dataType, data)) {
                    JL_Log.w(tag, "Write video failed");
                }
            }
        }
    }

    /**
     * Closes the local recorder and clears the shared flag. It is also called from the handler on
     * every failed video result.
     */
    public void stopLocalRecording() {
        JL_Log.w(tag, "stopLocalRecording");
        if (null != mRecordVideo) {
            mRecordVideo.close();
            mRecordVideo = null;
        }
        isRecordPrepared = false;
    }


    ///////////////////////////////////////////////////////////////////////////////
    //playback && download
    ///////////////////////////////////////////////////////////////////////////////
    private void initPlaybackStream() {
        // The stream object is built once, with the progress and buffering listeners, and reused
        // until releasePlaybackStream.
        if (null == mPlaybackStream) {
            mPlaybackStream = new PlaybackStream();
            mPlaybackStream.setOnProgressListener(mOnProgressListener);
            mPlaybackStream.setOnBufferingListener(onBufferingListener);
        }
    }

    /**
     * Creates the stream socket on port 2223 in either download mode or playback mode.
     */
    private void startPlaybackStream(boolean isDownloadMode) {
        JL_Log.i(tag, "startPlaybackStream : isDownloadMode : " + isDownloadMode);
        initPlaybackStream();
        if (mPlaybackStream != null) {
            String ipAddress = mClientManager.getClientConnectedIpAddress();
            // Download mode gives the stream the clip duration when known and attaches the
            // download listener, which writes the data to a file.
            if(isDownloadMode){
                if(null != mDownloadInfo){
                    mPlaybackStream.setDownloadDuration(mDownloadInfo.getDuration());
                }
                mPlaybackStream.setOnDownloadListener(mOnDownloadListener);
                mPlaybackStream.create(2223, ipAddress, 3);
            }else {
                // Playback mode attaches the player listener and the local RTP ports, and applies
                // the stored mute flag.
                mPlaybackStream.registerPlayerListener(mOnPlaybackListener);
                mPlaybackStream.create(2223, ipAddress);
                mPlaybackStream.configure(6666, 1234);
                boolean isMute = PreferencesHelper.getSharedPreferences(MainApplication.getApplication()).getBoolean("playback_mute_state", false);
                mPlaybackStream.setMute(isMute);
            }
        }
    }

    /**
     * Pausing applies only while receiving, and pauses both the stream and the video view.
     */
    private void pausePlaybackStream() {
        if (mPlaybackStream != null && mPlaybackStream.isStreamReceiving()) {
            mPlaybackStream.pauseStream();
            if (null != mIjkVideoView) {
                mIjkVideoView.pause();
            }
        }
    }

    /**
     * Resuming needs a paused stream and a played file, and restarts both the stream and the view.
     */
    private void resumePlaybackStream() {
        if (mPlaybackStream != null && mPlaybackStream.isStreamPausing() && null != mPlayInfo) {
            mPlaybackStream.playStream();
            if (null != mIjkVideoView) {
                mIjkVideoView.start();
            }
        }
    }

    /**
     * Closes the stream but keeps the object for reuse.
     */
    private void closePlaybackStream() {
        if (mPlaybackStream != null) {
            mPlaybackStream.close();
        }
    }

    /**
     * Clears all playback and download state, including a pending download retry, and frees the
     * stream for good.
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
     * Opens the file writer for a clip download when the stream reports its start. Only one
     * download writer exists at a time.
     */
    private void startDownloadVideo(MediaInfo mediaInfo) {
        JL_Log.i(tag, "startDownloadVideo");
        if (null == mVideoRecord) {
            // When the stream gives no media info, one is built from the download's file info.
            if (null == mediaInfo && null != mDownloadInfo) {
                mediaInfo = new MediaInfo();
                mediaInfo.setWidth(mDownloadInfo.getWidth());
                mediaInfo.setHeight(mDownloadInfo.getHeight());
                mediaInfo.setFrameRate(mDownloadInfo.getRate());
                mediaInfo.setPath(mDownloadInfo.getPath());
                mediaInfo.setDuration(mDownloadInfo.getDuration());
            }
            // Neither source is available, so the download fails with code 8197.
            if (null == mediaInfo) {
                callDownloadFailed(8197, "param is error.");
                return;
            }
            // The save path comes from mDownloadInfo, and the file type defaults to 1 when there
            // is none.
            mVideoRecord = new VideoRecord(mediaInfo);
            String saveFilePath = DeviceFilesManager.getDownloadPath(mDownloadInfo);
            mVideoRecord.setFileType(mDownloadInfo == null ? 1 : mDownloadInfo.getType());
            mVideoRecord.prepare(false, saveFilePath, new OnRecordStateListener() {
                @Override
                public void onPrepared() {
                    JL_Log.d(tag, "OnRecordStateListener::onPrepared ");
                    // Sets the flag shared with local recording, which lets addDownloadData write.
                    isRecordPrepared = true;
                }

                @Override
                public void onCompletion(String savePath) {
                    JL_Log.i(tag, "OnRecordStateListener::onCompletion >> " + savePath);
                }

                @Override
                public void onStop() {
                    JL_Log.i(tag, "OnRecordStateListener::onStop ");
                    stopDownloadVideo();
                }

                @Override
                public void onError(String errorMessage) {
                    JL_Log.e(tag, "OnRecordStateListener::onError >> " + errorMessage);
                    // The partial file is deleted before stopDownloadVideo sets the writer to
                    // null, since the path is read from the writer.
                    removeDownloadFailedFile();
                    stopDownloadVideo();
                }
            });
        } else {
            JL_Log.w(tag, "startDownloadVideo: please wait for last download finish");
        }
    }

    /**
     * Writes one downloaded packet once the writer is prepared. A failed write is only logged.
     */
    private void addDownloadData(int type, byte[] data) {
        if (null != mVideoRecord) {
            if (isRecordPrepared && data != null && !mVideoRecord.write(type, data)) {
                JL_Log.e(tag, "addDownloadData :: Write failed");
            }
        }
    }

    /**
     * Deletes the writer's current file, if it exists, after a failed download.
     */
    private void removeDownloadFailedFile(){
        if(null != mVideoRecord){
            String savePath = mVideoRecord.getCurrentFilePath();
            if (!TextUtils.isEmpty(savePath)) {
                File file = new File(savePath);
                if (file.exists()) {
                    if (!file.delete()) {
                        JL_Log.w(tag, "Delete failed:" + file.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * Closes the download writer and clears the shared prepared flag.
     */
    private void stopDownloadVideo() {
        JL_Log.i(tag, "stopDownloadVideo");
        if (null != mVideoRecord) {
            mVideoRecord.close();
            mVideoRecord = null;
        }
        isRecordPrepared = false;
    }


    /**
     * 开始下载剪辑回放的视频
     *
     * @param info 下载信息
     */
    private void startDownloadClippingVideo(FileInfo info) {
        // A null info is only logged. An empty device path reports failure 8197.
        if (null == info) {
            JL_Log.e(tag, "Fail to download");
            return;
        }
        if (TextUtils.isEmpty(info.getPath())) {
            callDownloadFailed(8197, "file path is null.");
            return;
        }
        // Any download quality other than 0 selects the low-quality copy.
        int videoQuality = SystemHelper.getInstance().getDownloadQuality();
        boolean isLowQuality = videoQuality != 0;

        String deviceFilePath = info.getPath();
        // The path's /2/ part becomes /1/, and camera type "0" is set on the same info object.
        if(isLowQuality && !TextUtils.isEmpty(deviceFilePath)){
            deviceFilePath = deviceFilePath.replace("/2/","/1/");
            info.setPath(deviceFilePath);//set low quality clip video device file path.
            info.setCameraType("0");
        }
        String savePath = DeviceFilesManager.getDownloadPath(info);
        JL_Log.w(tag, "saveFilePath="+savePath);
        if(TextUtils.isEmpty(savePath)){
            JL_Log.e(tag,"saveFilePath is null");
            return;
        }
        // A saved file of 100 * 1024 = 102,400 bytes or more counts as already downloaded. For
        // example, a 50 KB leftover is deleted and fetched again, while a 200 KB file fails with
        // 8202.
        File tempFile = new File(savePath);
        if(tempFile.exists() && tempFile.isFile()){
            if(tempFile.length() >= 100*1024){
                callDownloadFailed(8202, "file is exist.");
                return;
            }else {
                FileUtil.deleteFile(tempFile);
            }
        }
        JL_Log.w(tag, "startDownloadClippingVideo: "+ FileUtil.getDownloadFilename(info));
        // The info is stored and the dialog shown before the play command is sent. The device's
        // TIME_AXIS_PLAY answer then finds mDownloadInfo set and opens the stream in download
        // mode.
        mDownloadInfo = info;
        mHandler.sendMessage(mHandler.obtainMessage(MSG_DOWNLOAD_STATUS, DOWNLOAD_STATUS_START, 0, FileUtil.getDownloadFilename(info)));
        mClientManager.startPlayback(info.getPath(), info.getOffset(), new SendResponse() {
            @Override
            public void onResponse(Integer result) {
                if(result != 1){
                    callDownloadFailed(4098, "send cmd failed.");
                }
            }
        });
    }

    /**
     * 停止录像回放
     */
    private void stopClippingPreview() {
        // Sends playback state 2 to the device. Only when that is accepted is the local stream
        // closed and the played file cleared.
        if (!mClientManager.isClientConnected()) {
            ToastUtil.showToastShort(getString(R.string.device_not_connect));
            backToDeviceList();
            return;
        }
        mClientManager.changePlaybackState(2, new SendResponse() {
            @Override
            public void onResponse(Integer result) {
                if (result != 1) {
                    JL_Log.e(tag, "change Play back State failed");
                }else {
                    closePlaybackStream();
                    mPlayInfo = null;
                }
            }
        });
    }

    /**
     * 停止下载任务
     */
    private void stopDownloadTask() {
        // Sends the same state-2 command as stopClippingPreview, but on success it only clears the
        // played file and leaves the local stream open.
        if (!mClientManager.isClientConnected()) {
            ToastUtil.showToastShort(getString(R.string.device_not_connect));
            backToDeviceList();
            return;
        }
        mClientManager.changePlaybackState(2, new SendResponse() {
            @Override
            public void onResponse(Integer result) {
                if (result != 1) {
                    JL_Log.e(tag, "change Play back State failed");
                }else {
                    mPlayInfo = null;
                }
            }
        });
    }

    /**
     * Every download failure reaches the handler as DOWNLOAD_STATUS_ERROR, which closes the
     * dialog, the writer and the stream.
     */
    private void callDownloadFailed(int errorCode, String errorMessage) {
        mHandler.sendMessage(mHandler.obtainMessage(MSG_DOWNLOAD_STATUS, DOWNLOAD_STATUS_ERROR, errorCode, errorMessage));
    }

    /**
     * Handles playback stream states: 1 opens the player, 2 shows the pause icons, 4 shows the
     * play icons and 5 tears playback down.
     */
    private void handlePlayerState(int playerState) {
        JL_Log.i(tag, "handlePlayerState=" + playerState);
        switch (playerState) {
            // State 1 points the player at the local SDP server on port 5678, which initPlayer
            // starts first.
            case 1:
                initPlayer("tcp://127.0.0.1:5678", false);
                break;
            // Pause icons are shown and the overlay is hidden. In playback mode the ruler starts
            // following the playback position.
            case 2:
                mPlayControlBtn.setImageResource(R.mipmap.ic_player_pause);
                mPreviewPlay.setImageResource(R.mipmap.ic_pause_big);

                enableViewUI(mPreviewPlay, false);
                enableViewUI(mPreviewLayout, false);
                if (mWorkMode == 1) {
                    mHandler.sendEmptyMessage(MSG_UPDATE_PLAYER_TIME);
                }
                break;
            // Play icons are shown and the ruler stops following playback.
            case 4:
                mPlayControlBtn.setImageResource(R.mipmap.ic_player_play);
                mPreviewPlay.setImageResource(R.mipmap.ic_play_big);
                mHandler.removeMessages(MSG_UPDATE_PLAYER_TIME);
                break;
            // The clip counter, the played file and the player are reset, and the preview layout
            // comes back with the speed level set to 0.
            case 5:
                mDownloadDuration = 0;
                mDurationCount = 0;
                mPlayInfo = null;
                releasePlayer();
                changePreviewLayout(true);
                JL_Log.i(tag,"playback stop! " + TimeRuler.getWorkModeString(mWorkMode));
                if (mWorkMode == 2) {
                    updatePreview(0, mTimeRuler.getCutCenterTimeMs());
                }
                mProgressBar.setProgress(100);
                mPlayControlBtn.setImageResource(R.mipmap.ic_player_play);
                mPreviewPlay.setImageResource(R.mipmap.ic_play_big);
                updateSpeedLevel(0);
                mHandler.removeMessages(MSG_UPDATE_PLAYER_TIME);
                // A download asked for during preview runs once the preview has fully stopped.
                if (isTryToDownload) {
                    isTryToDownload = false;
                    downloadCutVideo();
                }
                break;
            default:
                break;
        }
    }


    /**
     * A buffering value of 1 shows the loading spinner, and any other value hides it.
     */
    private final OnBufferingListener onBufferingListener = new OnBufferingListener() {
        @Override
        public void onBuffering(int buffering) {
            if (buffering == 1) {
                pbLoadingStream.setVisibility(View.VISIBLE);
            } else {
                pbLoadingStream.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Ends a clip preview once enough progress callbacks have arrived to match the clip's
     * duration.
     */
    private OnProgressListener mOnProgressListener = new OnProgressListener() {
        @Override
        public void onStart() {
            JL_Log.i(tag, "mOnProgressListener::onStart");
        }

        @Override
        public void onProgress(int progress) {
            JL_Log.d(tag, "mOnProgressListener :: onProgress = " + progress + ", mDurationCount = " + mDurationCount + ", mDownloadDuration = " + mDownloadDuration);
            if (mDownloadDuration > 0) {
                mDurationCount++;
                // For example, a duration of 10 stops the preview on the tenth callback and resets
                // both counters.
                if (mDurationCount >= mDownloadDuration) {
                    JL_Log.i(tag, "stopDownloadTask >>>> 4444");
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

    /**
     * Player listener for playback mode. It tracks the played file and forwards state changes to
     * the handler.
     */
    private OnPlaybackListener mOnPlaybackListener = new OnPlaybackListener() {
        @Override
        public void onUpdate(MediaInfo mediaInfo) {
            String path = mediaInfo.getPath();
            // With nothing playing, the last path is empty, so the first non-empty path triggers a
            // lookup.
            String lastPath = mPlayInfo == null ? "" : mPlayInfo.getPath();
            if (!lastPath.equals(path)) {
                mPlayInfo = DeviceFilesManager.findFindInfo(path);
                if (null != mPlayInfo) {
                    // The progress and time labels are posted to the handler, because they touch
                    // views.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mProgressBar.setProgress(0);
                            updatePlayMediaInfo(mPlayInfo);
                        }
                    });
                }
            }
        }

        @Override
        public void onStateChanged(int state) {
            JL_Log.i(tag, "OnPlaybackListener:: onStateChanged >> state = " + state);
            mHandler.sendMessage(mHandler.obtainMessage(MSG_PLAYBACK_STATE, state, 0));
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            JL_Log.e(tag, "OnPlaybackListener:: onError >> code = " + errorCode + ", message : " + errorMessage);
            // A playback error resets the clip counter, so no stop is sent for a stream that
            // failed.
            mDownloadDuration = 0;
            mDurationCount = 0;
        }

        @Override
        public void onAudio(int dataType, int sampleRate, byte[] data, long timestamp, long timelen) {
        }

        @Override
        public void onVideo(int dataType, int frameRate, byte[] data, long timestamp, long timelen) {
        }
    };

    private OnDownloadListener mOnDownloadListener= new OnDownloadListener() {
        @Override
        public void onStart() {
            JL_Log.d(tag, "mOnDownloadListener:: onStart");
            // The download writer opens when the stream starts, using the stream's current media
            // info.
            startDownloadVideo(mPlaybackStream.getCurrentMediaInfo());
        }

        @Override
        public void onProgress(float progress) {
            JL_Log.d(tag, "mOnDownloadListener:: onProgress = " + progress);
            // Progress is sent as a whole percent; for example, 0.375 becomes 37.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_DOWNLOAD_STATUS, DOWNLOAD_STATUS_PROGRESS, (int) (progress * 100)));
        }

        @Override
        public void onReceived(int dataType, byte[] data) {
            // Each received packet is passed to the writer, which ignores it until it is prepared.
            addDownloadData(dataType, data);
        }

        @Override
        public void onStop() {
            JL_Log.d(tag, "mOnDownloadListener:: onStop");
            // STOP is posted after 100 ms, carrying the save path worked out from mDownloadInfo
            // when the callback runs. A null path makes the handler only close the dialog.
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_DOWNLOAD_STATUS, DOWNLOAD_STATUS_STOP, 1, mDownloadInfo == null ? null : DeviceFilesManager.getDownloadPath(mDownloadInfo)), 100);
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            callDownloadFailed(errorCode, errorMessage);
        }
    };


    /**
     * Shows the given time value in the start label, formatted by TimeFormat.
     */
    private void updateStartTime(int time) {
        String timeFormatValue = TimeFormat.getTimeFormatValue(time);
        mStartTimeTv.setText(timeFormatValue);
    }

    private void updateEndTime(int time) {
        String timeFormatValue = TimeFormat.getTimeFormatValue(time);
        mEndTimeTv.setText(timeFormatValue);
    }

    /**
     * Resets the start label to 0, sets the end label to the file's duration and shows the pause
     * icon.
     */
    private void updatePlayMediaInfo(FileInfo fileInfo) {
        if (null != fileInfo) {
            updateStartTime(0);
            updateEndTime(fileInfo.getDuration());
            mPlayControlBtn.setImageResource(R.mipmap.ic_player_pause);
        }
    }

    /**
     * Shows the download dialog with the file name. It is built once per download and is shown
     * only if hidden and the fragment is attached.
     */
    private void showDownloadDialog(String filename) {
        if (null == getActivity()) return;
        if (mDownloadDialog == null) {
            mDownloadDialog = new DownloadDialog();
            mDownloadDialog.resetDownloadUI();
            mDownloadDialog.setLayoutEnable(true, false);
        }
        mDownloadDialog.updateFileName(filename);
        if (!mDownloadDialog.isShow() && !isDetached()) {
            mDownloadDialog.show(getFragmentManager(), "download_Dialog");
        }
    }

    /**
     * Progress updates reach the dialog only while it is showing.
     */
    private void updateDownloadProgress(int progress) {
        if (null != mDownloadDialog && mDownloadDialog.isShow()) {
            mDownloadDialog.updateDownloadProgress(progress);
        }
    }

    private void updateConvertProgress(int progress){
        if (null != mDownloadDialog && mDownloadDialog.isShow()) {
            mDownloadDialog.updateConvertProgress(progress);
        }
    }

    /**
     * Clears the download info even when no dialog is shown, so no later TIME_AXIS_PLAY event is
     * treated as a download.
     */
    private void dismissDownloadDialog() {
        mDownloadInfo = null;
        if (null != mDownloadDialog && mDownloadDialog.isShow()) {
            mDownloadDialog.dismiss();
            // The dialog is set to null after dismissal, so the next download builds a fresh one.
            mDownloadDialog = null;
        }
    }

    /**
     * Switches the work mode. It stops the old mode's device playback and stream, and then sets up
     * the views and streams for the new mode.
     */
    private void changeWorkMode(int mode) {
        String deviceAddress = mClientManager.getClientConnectedIpAddress();
        boolean isCardOnLine = mDeviceInfoManager.isCardOnLine(deviceAddress);
        // Without a card, every requested mode becomes 0; for example, asking for 2 with no card
        // gives live mode.
        mWorkMode = isCardOnLine ? mode : 0;

        // The clock tick stops in every mode, and only mode 0 starts it again.
        mHandler.removeMessages(MSG_UPDATE_TIME_BAR);
        if (null != mPlayInfo) {
            JL_Log.d(tag, "stopDownloadTask >>>> 6666");
            stopDownloadTask();
        }
        // The playback stream is closed in every mode, and modes 1 and 2 reopen it on demand.
        closePlaybackStream();
        switch (mWorkMode) {
            // Live mode stops thumbnails, hides previews, resets the title and spinner, and then
            // reopens the stream after DELAY_TIME.
            case 0:
                stopRequestVideoThumb();
                changePreviewLayout(false);
                updateFunctionView();
                updateTopBarTitle(getString(R.string.live_streaming));
                if (pbLoadingStream.getVisibility() != View.GONE) {
                    pbLoadingStream.setVisibility(View.GONE);
                }
                mHandler.sendEmptyMessage(MSG_UPDATE_TIME_BAR);
                mHandler.sendEmptyMessage(MSG_SYNC_DEVICE_STATUS);
                mHandler.sendEmptyMessageDelayed(MSG_CONTROL_RTS_OPEN, DELAY_TIME);
                break;
            // Cut mode cancels a pending live open and closes the live stream, and then starts
            // thumbnails and prepares the playback stream.
            case 2:
                //disabled rts video.
                mHandler.removeMessages(MSG_CONTROL_RTS_OPEN);
                mHandler.sendEmptyMessage(MSG_CONTROL_RTS_CLOSE);
                startRequestVideoThumb();
                initPlaybackStream();
                updateTopBarTitle(getString(R.string.cut_video));
                updateFunctionView();
                changePreviewLayout(true);
                break;
            // Playback mode does the same teardown as cut mode but sets the playback title.
            case 1:
                //disabled rts video.
                mHandler.removeMessages(MSG_CONTROL_RTS_OPEN);
                mHandler.sendEmptyMessage(MSG_CONTROL_RTS_CLOSE);
                startRequestVideoThumb();
                initPlaybackStream();
                updateTopBarTitle(getString(R.string.playback));
                updateFunctionView();
                changePreviewLayout(true);
                break;
        }
    }

    /**
     * The thumbnail thread starts only if none is running.
     */
    private void startRequestVideoThumb() {
        if (mRequestVideoThumb == null) {
            mRequestVideoThumb = new RequestVideoThumb();
            mRequestVideoThumb.setOnRequestThumbListener(mOnRequestThumbListener);
            mRequestVideoThumb.start();
        }
    }

    /**
     * Queues a thumbnail request of the given type (0 center, 1 left, 2 right). If the thread is
     * not running, it starts it and tries again.
     */
    private void addRequestThumbTask(FileInfo fileInfo, int thumbType) {
        if (null != mRequestVideoThumb && null != fileInfo) {
            // A clone carries the thumb type, so the caller's FileInfo keeps its own value.
            FileInfo newFileInfo = (FileInfo) fileInfo.clone();
            newFileInfo.setThumbType(thumbType);
            mRequestVideoThumb.putTaskInfo(newFileInfo);
        } else {
            // The retry happens only when the thread was missing. startRequestVideoThumb sets it,
            // so the retry does not loop again. A null file is only logged.
            if (null == mRequestVideoThumb) {
                startRequestVideoThumb();
                addRequestThumbTask(fileInfo, thumbType);
            } else {
                JL_Log.e(tag, "addRequestThumbTask failed: mRequestVideoThumb=" + mRequestVideoThumb);
            }
        }
    }

    /**
     * Stops the thread and sets it to null, so the next request starts a new one.
     */
    private void stopRequestVideoThumb() {
        if (mRequestVideoThumb != null) {
            mRequestVideoThumb.stopThread();
            mRequestVideoThumb = null;
        }
    }

    /**
     * Decodes fetched thumbnails on the main thread and shows them in the preview matching their
     * thumb type.
     */
    private RequestVideoThumb.OnRequestThumbListener mOnRequestThumbListener = new RequestVideoThumb.OnRequestThumbListener() {
        @Override
        public void onThumbCallback(final byte[] jpeg, final FileInfo fileInfo, MediaInfo mediaInfo) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A missing file gives type -1, which updatePreview's switch ignores.
                    int type = (fileInfo != null ? fileInfo.getThumbType() : -1);
                    JL_Log.e(tag, "onThumbCallback :: type : " + type);
                    // Options are built once: inSampleSize 2 halves width and height (1280x720
                    // becomes 640x360), and RGB_565 uses 2 bytes a pixel.
                    if (null == mOptions) {
                        mOptions = new BitmapFactory.Options();
                        mOptions.inSampleSize = 2;
                        mOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                        mOptions.inPreferQualityOverSpeed = false;
                    }
                    Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, mOptions);
                    if (null != bitmap) {
                        updatePreview(type, bitmap);
                    }
                }
            });
        }

        @Override
        public void onThreadStatus(int what) {
            // On status 4084 the field is set to null, so the next request starts a new thread.
            if(what == 4084){
                mRequestVideoThumb = null;
            }
        }
    };

    private void updatePreview(int type, long ms) {
        // A thumbnail cached for this time is shown at once, keyed by ThumbLoader's formatted
        // timestamp.
        Bitmap bitmap = ThumbLoader.getInstance().getCacheBitmap(ThumbLoader.formatTimestamp(ms));
        if (null != bitmap) {
            updatePreview(type, bitmap);
        } else {
            // Otherwise the device file covering the time is found and a thumbnail is requested
            // for it.
            FileInfo fileInfo = DeviceFilesManager.findSelectedFile(ms);
            if (fileInfo != null) {
                addRequestThumbTask(fileInfo, type);
            } else {
                JL_Log.e(tag, "cut time can not find file. thumbType : " + type + ", timestamp : " + ms);
                // With no file at the time, the play button is hidden and the preview cleared.
                enableViewUI(mPreviewPlay, false);
                updatePreview(type, (Bitmap) null);
            }
        }
    }

    /**
     * Shows or hides the preview layout. The work below runs only when the visibility actually
     * changes.
     */
    private void changePreviewLayout(boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.GONE;
        if (null != mPreviewLayout && mPreviewLayout.getVisibility() != visibility) {
            mPreviewLayout.setVisibility(visibility);
            // Hiding clears all three previews and resets the side images to the default
            // thumbnail.
            if (!isShow) {
                //release image cache.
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
        // Playback mode uses only the center preview, so the side previews stay hidden.
        if (isShow && mWorkMode == 1) {
            updatePreview(1, null);
            updatePreview(2, null);
            mLeftPreview.setVisibility(View.GONE);
            mRightPreview.setVisibility(View.GONE);
        }
    }

    // type: 0 center, 1 left, 2 right
    private void updatePreview(int type, Bitmap bitmap) {
        // Sets one preview slot. A null bitmap hides the center or puts the default image on a
        // side, and the side slots apply only in cut mode.
        switch (type) {
            case 0:
                if (null != mCenterPreview) {
                    // In live mode a center update hides the whole preview layout instead.
                    if (mWorkMode == 0) {
                        mPreviewLayout.setVisibility(View.GONE);
                        return;
                    }
                    if (mCenterPreview.getVisibility() != View.VISIBLE) {
                        mCenterPreview.setVisibility(View.VISIBLE);
                    }
                    // Any drawing-cache bitmap of the view is recycled before a new image is set.
                    Bitmap oldBitmap = mCenterPreview.getDrawingCache();
                    if (null != oldBitmap && !oldBitmap.isRecycled()) {
                        oldBitmap.recycle();
                    }
                    if (bitmap == null) {
                        mCenterPreview.setVisibility(View.GONE);
                    } else {
                        mCenterPreview.setImageBitmap(bitmap);
                    }
                    // A real center image also shows the play button.
                    if (bitmap != null) {
                        enableViewUI(mPreviewPlay, true);
                    }
                }
                break;
            case 1:
                if (null != mLeftPreview) {
                    // Left and right previews exist only in cut mode.
                    if (mWorkMode != 2) return;
                    if (mLeftPreview.getVisibility() != View.VISIBLE) {
                        mLeftPreview.setVisibility(View.VISIBLE);
                    }
                    Bitmap oldBitmap = mLeftPreview.getDrawingCache();
                    if (null != oldBitmap && !oldBitmap.isRecycled()) {
                        oldBitmap.recycle();
                    }
                    if (bitmap == null) {
                        mLeftPreview.setImageResource(R.mipmap.bg_thumbnail_default);
                    } else {
                        mLeftPreview.setImageBitmap(bitmap);
                    }
                }
                break;
            case 2:
                if (null != mRightPreview) {
                    if (mWorkMode != 2) return;
                    if (mRightPreview.getVisibility() != View.VISIBLE) {
                        mRightPreview.setVisibility(View.VISIBLE);
                    }
                    Bitmap oldBitmap = mRightPreview.getDrawingCache();
                    if (null != oldBitmap && !oldBitmap.isRecycled()) {
                        oldBitmap.recycle();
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
     * Clears all three slots. In live mode the center call also hides the layout.
     */
    private void releasePreview() {
        updatePreview(0, null);
        updatePreview(1, null);
        updatePreview(2, null);
    }

    /**
     * Accepts only levels 0 to 4, and only in playback mode. The menu is then rebuilt with the new
     * speed icon.
     */
    private void updateSpeedLevel(int level) {
        if (level > -1 && level < mFastForwardRes.length && mWorkMode == 1) {
            mFastForwardLevel = level;
            updateFunctionView();
        }
    }


    /**
     * 播放预览剪辑得录像
     */
    private void playPreviewClipVideo() {

        // Starts a device playback for the play button: the cut range in mode 2, or the file at
        // the ruler time in mode 1.
        JL_Log.i(tag ,"playPreviewClipVideo: mWorkMode="+mWorkMode);
        if (!mClientManager.isClientConnected()) {
            ToastUtil.showToastShort(getString(R.string.device_not_connect));
            backToDeviceList();
            return;
        }
        // Live mode has nothing to play back.
        if (mWorkMode == 0) {
            JL_Log.e(tag, "playPreviewClipVideo: MODE_REAL_TIME");
            return;
        }
        // The preview layout hides while the video plays.
        changePreviewLayout(false);

        // Pending thumbnail tasks are dropped, so that they do not compete with playback.
        if (mWorkMode == 2) {
            if (null != mRequestVideoThumb) {
                mRequestVideoThumb.clearTask();
            }
            long mCutLeftTimeMs = mTimeRuler.getCutLeftTimeMs();
            long mCutRightTimeMs = mTimeRuler.getCutRightTimeMs();
            long mCutCenterTimeMs = mTimeRuler.getCutCenterTimeMs();
            JL_Log.w(tag, "mCutLeftTimeMs=" + TimeFormat.formatYMDHMS(mCutLeftTimeMs) + ", mCutRightTimeMs=" + TimeFormat.formatYMDHMS(mCutRightTimeMs) + ", mCutCenterTimeMs=" + TimeFormat.formatYMDHMS(mCutCenterTimeMs));
            // The range needs all three cut times to be positive and left before right; otherwise
            // nothing is sent.
            if (mCutLeftTimeMs > 0 && mCutRightTimeMs > 0 && mCutCenterTimeMs > 0 && mCutLeftTimeMs < mCutRightTimeMs) {
                FileInfo fileInfo = VideoManager.getDownloadFileInfo(mCutLeftTimeMs, mCutRightTimeMs);
                if (null == fileInfo) {
                    JL_Log.e(tag, "Can not find the file!");
                    return;
                }
                JL_Log.e(tag, "OK : start name=" + fileInfo.getName() + ", offset=" + fileInfo.getOffset() + ", d=" + fileInfo.getDuration());
                // Setting the clip duration arms the progress counter, which stops the preview
                // after that many callbacks.
                mDownloadDuration = fileInfo.getDuration();
                mDurationCount = 0;
                JL_Log.i(tag,"startPlayClipVideo");
                mClientManager.startPlayback(fileInfo.getPath(), fileInfo.getOffset(), new SendResponse() {
                    @Override
                    public void onResponse(Integer result) {
                        if (result != 1) {
                            JL_Log.e(tag, "startPlayClipVideo failed.");
                            mPlayInfo = null;
                        } else {
                            // mPlayInfo is set only when the device accepts the play command,
                            // which makes the taps and stops act on this file.
                            mPlayInfo = fileInfo;
                            if (fileInfo.getDuration() > 0) {
                                mPlayInfo.setDuration(fileInfo.getDuration());
                            }
                        }
                    }
                });
            }
        } else if (mWorkMode == 1) {
            // Playback starts from the file covering the ruler's current time, with the clip
            // counter off.
            long currentTimeMs = mTimeRuler.getCurrentTimeMs();
            JL_Log.w(tag, "Playback: currentTimeMs=" + TimeFormat.formatYMDHMS(currentTimeMs) + ", mCutCenterTimeMs=" + TimeFormat.formatYMDHMS(mTimeRuler.getCutCenterTimeMs()));
            FileInfo info = VideoManager.getSelectedMedia(currentTimeMs);
            if (null != info) {
                mClientManager.startPlayback(info.getPath(), info.getOffset(), new SendResponse() {
                    @Override
                    public void onResponse(Integer result) {
                        if(result != 1){
                            callDownloadFailed(4098, "send cmd failed.");
                        }
                    }
                });
                // A duration of 0 turns off the clip counter for normal playback.
                mDownloadDuration = 0;
                mDurationCount = 0;
            }
        }
    }

    /**
     * Set when download is tapped during a preview. Playback state 5 clears it and starts the
     * download.
     */
    private boolean isTryToDownload = false;

    /**
     * Downloads the cut range. It refuses when the ruler reports the cut as not editable or the
     * range is invalid.
     */
    private void downloadCutVideo() {
        JL_Log.i(tag, "downloadCutVideo >>");
        if (!mTimeRuler.isVideoEditable()) {
            ToastUtil.showToastLong(getString(R.string.clip_time_position_error));
            return;
        }
        SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        long mCutLeftTimeMs = mTimeRuler.getCutLeftTimeMs();
        long mCutRightTimeMs = mTimeRuler.getCutRightTimeMs();
        long mCutCenterTimeMs = mTimeRuler.getCutCenterTimeMs();
        JL_Log.w(tag, "mCutLeftTimeMs=" + TimeFormat.formatYMDHMS(mCutLeftTimeMs) + ", mCutRightTimeMs=" + TimeFormat.formatYMDHMS(mCutRightTimeMs) + ", mCutCenterTimeMs=" + TimeFormat.formatYMDHMS(mCutCenterTimeMs));

        if (mCutLeftTimeMs > 0 && mCutRightTimeMs > 0 && mCutCenterTimeMs > 0 && mCutLeftTimeMs < mCutRightTimeMs) {
            FileInfo fileInfo = VideoManager.getDownloadFileInfo(mCutLeftTimeMs, mCutRightTimeMs);
            if (null == fileInfo) {
                JL_Log.e(tag, "Can not find the file!");
                return;
            }
            JL_Log.e(tag, "start name=" + fileInfo.getName() + ", CreateTime=" + fileInfo.getCreateTime() + ", offset=" + fileInfo.getOffset() + ", d=" + fileInfo.getDuration());
            // The clip's create time becomes the left cut time in yyyyMMddHHmmss form, so the
            // saved file is named for the start of the cut.
            fileInfo.setCreateTime(mDateFormat.format(new Date(mCutLeftTimeMs)));
            fileInfo.setDuration(fileInfo.getDuration());
            // Passes the file on for the existence check, the dialog and the play command.
            startDownloadClippingVideo(fileInfo);
        }
    }

    /**
     * Captures the mode, the current time and the three cut times for a later restore. It returns
     * null when there is no ruler.
     */
    private UserOpConfigure saveUserOpConfigure() {
        UserOpConfigure configure = null;
        if (null != mTimeRuler) {
            configure = new UserOpConfigure();
            configure.setTimerMode(mWorkMode);
            configure.setCurrentTimeMs(mTimeRuler.getCurrentTimeMs());
            configure.setCutLeftTimeMs(mTimeRuler.getCutLeftTimeMs());
            configure.setCutRightTimeMs(mTimeRuler.getCutRightTimeMs());
            configure.setCutCenterTimeMS(mTimeRuler.getCutCenterTimeMs());
        }
        return configure;
    }

    /**
     * Opens the landscape activity for a result, passing the saved ruler state when there is one.
     */
    private void toDeviceLandscapeActivity() {
        if (getContext() != null) {
            UserOpConfigure configure = saveUserOpConfigure();

            Intent intent = new Intent(getContext(), DeviceControlLandscapeActivity.class);
            if (configure != null) {
                intent.putExtra(KEY_USER_OP_CONFIG, configure);
            }
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * Sets portrait only when a different orientation is requested.
     */
    private void setScreenOrientationPortrait(){
        if (getActivity() == null) {
            return;
        }
        if(getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 快进回放
     */
    private void fastForwardDeviceVideo(int speedLevel) {
        // Speed changes need a receiving stream and a played file; otherwise the user is asked to
        // play first.
        if (null != mPlaybackStream && mPlaybackStream.isStreamReceiving() && mPlayInfo != null) {
            // Moves to the next of the five levels and wraps around; for example, level 0 gives 1
            // and level 4 gives 0.
            int index = (speedLevel + 1) % mFastForwardRes.length;
            // Stream buffering is turned on only when returning to level 0.
            if(index == 0){
                mPlaybackStream.toggleBuffering(true);
            }else {
                mPlaybackStream.toggleBuffering(false);
            }
            // The new level is confirmed through the TIME_AXIS_FAST_PLAY event, and only a failed
            // send is reported here.
            mClientManager.fastForward(index , new SendResponse() {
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
     * Called when the user leaves for the device page. A non-live mode is saved for onResume, and
     * the mode is forced to 0 without changeWorkMode.
     */
    public void setChangedFromDevicePageState(){
        JL_Log.i(tag," setChangedFromDevicePageState ");
        if(mWorkMode != 0){
            isChangedFromDevicePage = true;
            mLastUserOpConfigure = saveUserOpConfigure();
        }
        mWorkMode = 0;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A null view or any of these three player buttons returns straight away.
            if (view == null || view == mVoiceControlBtn || view == mPlayControlBtn
                    || view == mPlaySpeedBtn) {
                return;
            }
            // The play button pauses or resumes a running preview, or starts a new one when
            // nothing is playing.
            if (view == mPreviewPlay) {
                mHandler.removeMessages(MSG_UPDATE_PLAYBACK_UI);
                if (mPlaybackStream != null && mPlayInfo != null) {
                    if (mPlaybackStream != null && mPlaybackStream.isStreamReceiving()) {
                        pausePlaybackStream();
                    } else if (mPlaybackStream.isStreamPausing() && mPlayInfo != null) {
                        resumePlaybackStream();
                    } else {
                        JL_Log.e(tag, "Cannot preview clip view");
                    }
                } else {
                    // With no played file or no stream, a new device playback starts.
                    playPreviewClipVideo();
                }
            } else if (view == ibReplay) {
                // The replay button reopens the live stream.
                openRTS();
            } else if(view == mVideoTab){
                updateTabStatus(TABLE_VIDEO);
            } else if(view == mPictureTab){
                updateTabStatus(TABLE_PICTURE);
            }
        }
    };

    /**
     * Marks the chosen tab orange, shows its list, and ignores any other type.
     */
    private void updateTabStatus(int type){
        mTable = type;
        switch (type){
            case TABLE_PICTURE:
                mVideoTab.setBackground(null);
                mVideoTab.setTextColor(getResources().getColor(R.color.text_white));
                mPictureTab.setBackgroundResource(R.drawable.bg_orange_oval);
                mPictureTab.setTextColor(getResources().getColor(R.color.text_orange));
                break;
            case TABLE_VIDEO:
                mVideoTab.setBackgroundResource(R.drawable.bg_orange_oval);
                mVideoTab.setTextColor(getResources().getColor(R.color.text_orange));
                mPictureTab.setBackground(null);
                mPictureTab.setTextColor(getResources().getColor(R.color.text_white));
                break;
            default:
                return;
        }
        showFragment(type);
    }

    public void showFragment(int type){
        // Both lists are hidden, and then only the chosen one is added or shown.
        // commitAllowingStateLoss lets this run even after state is saved.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (null != mDeviceVideoFragment) {
            transaction.hide(mDeviceVideoFragment);
        }
        if (null != mDevicePhotoFragment) {
            transaction.hide(mDevicePhotoFragment);
        }
        switch (type){
            case TABLE_VIDEO:
                if (null == mDeviceVideoFragment) {
                    mDeviceVideoFragment = DeviceVideoFragment.newInstance();
                    // Each list is tagged with its simple class name, which onFirstUpdate and
                    // cleanDeviceSelectState use to find it.
                    transaction.add(R.id.list_container, mDeviceVideoFragment, mDeviceVideoFragment.getClass().getSimpleName());
                } else {
                    transaction.show(mDeviceVideoFragment);
                }
                break;
            case TABLE_PICTURE:
                if (null == mDevicePhotoFragment) {
                    mDevicePhotoFragment = DevicePhotoFragment.newInstance();
                    transaction.add(R.id.list_container, mDevicePhotoFragment, mDevicePhotoFragment.getClass().getSimpleName());
                } else {
                    transaction.show(mDevicePhotoFragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Opens cut mode at a file chosen from a child list, placing the ruler at the file's create
     * time.
     */
    public void enterWorkModeFromDeviceFile(FileInfo info) {
        if(null != info){
            // Choosing the same file again while already in cut mode does nothing.
            if (mWorkMode == 2 && null != mLastFileInfo && mLastFileInfo.equals(info)) {
                JL_Log.e(tag, "Current 'FileInfo' as same as the last");
                return;
            }
            mLastFileInfo = info;
            String time = mLastFileInfo.getCreateTime();
            JL_Log.i(tag,"enterWorkMode: time ="+time);
            Date date = null;
            try {
                // The pattern is applied again before parsing, and a parse failure leaves the date
                // null so that nothing changes.
                mDateFormat.applyLocalizedPattern("yyyyMMddHHmmss");
                date = mDateFormat.parse(mLastFileInfo.getCreateTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (null != mTimeRuler && null != date) {
                FileInfo fileInfo = mTimeRuler.findSelectedFile(date.getTime());
                // If the ruler has no file at that time, a toast is shown and the child list
                // selection is cleared.
                if (null == fileInfo) {
                    JL_Log.w(tag, "Cannot find out the file in " + time);
                    ToastUtil.showToastLong(getString(R.string.not_found_file_at_specified_time));
                    cleanDeviceSelectState();
                    return;
                }
                // The ruler is asked to enter mode 2 at this time.
                mTimeRuler.changeWorkMode(2, date.getTime());
            }
        }else {
            JL_Log.e(tag, "enterWorkMode: info is null");
        }
    }

    private void enableViewUI(View view, boolean isShow) {
        int visibility = isShow ? View.VISIBLE : View.GONE;
        if (null != view) {
            // The replay button changes visibility only in live mode; setVisibility is called only
            // when the value differs.
            if(view == ibReplay && mWorkMode != 0) return;
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Clears the selection in both child lists. Each is found by its showFragment tag, so a list
     * never shown is skipped.
     */
    private void cleanDeviceSelectState(){
        Fragment fragment = getChildFragmentManager().findFragmentByTag(DevicePhotoFragment.class.getSimpleName());
        if(fragment instanceof DevicePhotoFragment){
            ((DevicePhotoFragment) fragment).setSelectState(-1);
        }

        Fragment fragment1 = getChildFragmentManager().findFragmentByTag(DeviceVideoFragment.class.getSimpleName());
        if(fragment1 instanceof DeviceVideoFragment){
            ((DeviceVideoFragment) fragment1).setSelectState(-1);
        }
    }

    /**
     * 设备功能列表点击监听.
     */
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Menu items are matched by their display name against the same strings
            // updateFunctionView used.
            if(null == mAdapter) return;
            CommonItem item = mAdapter.getItem(position);
            if (item == null) return;
            String name = item.getName();
            // The photo is taken through the handler, on the main thread.
            if (getString(R.string.take_photo).equals(name)) {
                mHandler.sendEmptyMessage(MSG_CONTROL_TAKE_PHOTO);
            } else if (getString(R.string.record_sound).equals(name)) {
                // The sound toggle needs a playback stream. It flips the stored mute flag and
                // applies it to the stream at once.
                if(null == mPlaybackStream) return;
                boolean isMute = PreferencesHelper.getSharedPreferences(MainApplication.getApplication()).getBoolean("playback_mute_state", false);
                if(isMute){
                    mPlaybackStream.setMute(false);
                    PreferencesHelper.putBooleanValue(mApplication,"playback_mute_state", false);
                }else {
                    PreferencesHelper.putBooleanValue(mApplication,"playback_mute_state", true);
                    mPlaybackStream.setMute(true);
                }
                updateFunctionView();
            } else if (getString(R.string.video).equals(name) || getString(R.string.pause_recording).equals(name)) {
                mHandler.sendEmptyMessage(MSG_CONTROL_VIDEO);
            } else if (getString(R.string.cut_out_video).equals(name)) {
                // Cut mode is entered through the ruler.
                mTimeRuler.changeWorkMode(2);
            } else if (getString(R.string.op_back).equals(name)) {
                // Back from playback also resets a non-zero speed, and back from cut also clears
                // the list selection; both return to live mode.
                int gotoMode = mWorkMode;
                switch (mWorkMode) {
                    case 1:
                        if(mFastForwardLevel > 0){
                            updateSpeedLevel(0);
                        }
                        gotoMode = 0;
                        break;
                    case 2:
                        gotoMode = 0;
                        cleanDeviceSelectState();
                        break;
                }
                // The mode is changed through the ruler.
                mTimeRuler.changeWorkMode(gotoMode);
            } else if (getString(R.string.download_file).equals(name)) {
                // During a preview the preview is stopped first, and playback state 5 then starts
                // the download.
                if (mPlayInfo != null) {
                    isTryToDownload = true;
                    stopClippingPreview();
                } else {
                    downloadCutVideo();
                }
            } else if (getString(R.string.play_speed).equals(name)) {
                // Steps to the next playback speed from the current level.
                fastForwardDeviceVideo(mFastForwardLevel);
            } else if (getString(R.string.full_screen).equals(name)) {
                // Live and playback streams are freed and callbacks turned off before the
                // landscape activity opens with the saved state.
                closeRTS();
                releasePlaybackStream();
                disabledClientCallback();
                toDeviceLandscapeActivity();
            }
        }
    };

    /**
     * Reports MOV-to-MP4 conversion to the download dialog. It closes the dialog on stop or error,
     * and on success moves to the record screen.
     */
    private IProgressListener mConvertListener = new IProgressListener() {
        @Override
        public void onStart(String sourcePath) {
            updateConvertProgress(0);
        }

        @Override
        public void onProgress(float progress) {
            // Progress is rounded and capped at 100; for example, 42.6 shows 43 and 101.2 shows
            // 100.
            int conversionRatio = progress > 100f ? 100 : Math.round(progress);
            updateConvertProgress(conversionRatio);
        }

        @Override
        public void onStop(String outPath) {
            // The converted file is scanned before the dialog closes.
            ScanFilesHelper.getInstance().scanFiles(outPath);
            dismissDownloadDialog();
            if (getActivity() != null){
                ((MainActivity)getActivity()).toRecordFragment();
            }
        }

        @Override
        public void onError(int errorCode, String reason) {
            JL_Log.e(tag, "转换视频失败 ： "+ reason);
            dismissDownloadDialog();
        }
    };

    private OnRealTimeListener mOnRealTimeListener = new OnRealTimeListener() {
        @Override
        public void onVideo(int dataType, int frameRate, byte[] data, long timestamp, long timeLen) {
            // Each live video frame goes both to the local recorder and to a pending photo
            // capture.
            writeRecordData(dataType, data);
            writeCaptureData(data);
        }

        @Override
        public void onAudio(int dataType, int sampleRate, byte[] data, long timestamp, long timelen) {
            writeRecordData(dataType, data);
        }

        @Override
        public void onStateChanged(int status) {
            JL_Log.i(tag, "mWorkMode=" + mWorkMode + ", state=" + status);
            // State 1 shows the loading spinner and hides replay, 2 hides the spinner, and 5 shows
            // replay and hides the spinner.
            switch (status) {
                case 5:
                    enableViewUI(ibReplay, true);
                    enableViewUI(pbLoadingStream, false);
                    break;
                case 2:
                    enableViewUI(pbLoadingStream, false);
                    break;
                case 1:
                    enableViewUI(pbLoadingStream, true);
                    enableViewUI(ibReplay, false);
                    break;
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            JL_Log.e(tag, "OnRealTimeListener::onError >> code : " + errorCode + ", message : " + errorMessage);
            // Any live stream error closes the stream through the handler, which also ends local
            // recording and capture.
            mHandler.sendEmptyMessage(MSG_CONTROL_RTS_CLOSE);
        }
    };

}
