/*
 * Plays one video file, whose path arrives as an intent extra, in an IjkVideoView, with a seek
 * bar, play/pause, a fullscreen orientation toggle and tap-to-toggle top and bottom bars. Progress
 * is driven by a self-rescheduling MSG_UPDATE_PROGRESS message whose arg1 carries the player
 * position in milliseconds; the handler updates the seek bar in whole seconds and reposts every
 * 200 ms while the view is playing. The isPausing flag and mLastPauseTime are shared by pause,
 * resume, seeking and completion: every resume seeks to mLastPauseTime before starting. onPause
 * pauses the video, onResume resumes it if it is flagged paused, and onDestroy releases the player
 * and drops every pending message.
 */
package com.jieli.camera168.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jieli.camera168.R;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.ui.base.BaseActivity;
import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.TimeFormat;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    private static final String tag = "VideoActivity";

    /**
     * Each code is taken from HandlerManage.getFreeMessageCode when the class loads, and
     * handleMessage tells messages apart only by comparing msg.what against these three values.
     */
    private static final int MSG_UPDATE_PROGRESS = HandlerManage.getFreeMessageCode();
    private static final int MSG_VIDEO_PAUSE = HandlerManage.getFreeMessageCode();
    private static final int MSG_VIDEO_RESUME = HandlerManage.getFreeMessageCode();

    private IjkVideoView vIjkVideoView;
    private ImageButton ibPlayerClose;
    private SeekBar sbProgress;
    private ImageButton ibPlayPause;
    private TextView tvVideoEndTime;
    private ImageButton ibFullScreen;
    private TextView tvTopBar;
    private LinearLayout llBottomBar;
    private TextView tvCurrentTime;

    /**
     * Text shown whenever progress is reset to zero: on prepare, on resume, and after a drag made
     * while nothing is loaded.
     */
    private String mStartTime = "00:00";
    /**
     * Milliseconds. It is set by pauseVideo, by a seek-bar drag while paused, and to 0 on
     * completion; onResumeVideo always seeks here before starting.
     */
    private int mLastPauseTime;//记录暂停的位置
    private boolean isPausing;//是否处于暂停状态

    /**
     * Created without an explicit Looper, so the callback runs on the thread that builds the
     * activity, and UI updates happen there.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                if (msg.what == MSG_UPDATE_PROGRESS) {
                    int curPosition = msg.arg1;
                    // The completion listener posts the full duration as arg1, so an exact match
                    // means playback ended and the button goes back to the play icon.
                    if (curPosition == vIjkVideoView.getDuration()) {
                        ibPlayPause.setImageResource(R.mipmap.ic_player_play);
                    }
                    // Converts milliseconds to whole seconds to match the seek bar scale, e.g.
                    // 65,400 ms gives floor(65.4) = 65.
                    int progress = (int) Math.floor(curPosition / 1000.0f);
                    sbProgress.setProgress(progress);
                    tvCurrentTime.setText(TimeFormat.getTimeFormatValue(progress));
                    //发送更新进度Handler
                    if (vIjkVideoView.isPlaying() && mHandler != null) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UPDATE_PROGRESS, vIjkVideoView.getCurrentPosition(), 0), 200);
                    }
                } else if (msg.what == MSG_VIDEO_PAUSE) {
                    ibPlayPause.setImageResource(R.mipmap.ic_player_play);
                } else if (msg.what == MSG_VIDEO_RESUME) {
                    ibPlayPause.setImageResource(R.mipmap.ic_player_pause);
                    tvCurrentTime.setText(mStartTime);
                }
            }
            return false;
        }
    });


    //声明滚动条改变监听
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Neither playing nor paused means no usable playback (not yet prepared), so the drag
            // is discarded and the bar snaps back to zero.
            if (!vIjkVideoView.isPlaying() && !isPausing()) {
                sbProgress.setProgress(0);
                tvCurrentTime.setText(mStartTime);
            } else {
                int progress = seekBar.getProgress();
                // The bar counts seconds and seekTo takes milliseconds, e.g. progress 42 seeks to
                // 42,000.
                vIjkVideoView.seekTo(progress * 1000);
                if (isPausing()) {
                    // Without this, resuming would seek back to the position where pause was
                    // pressed and undo the drag.
                    mLastPauseTime = progress * 1000;
                }
                tvCurrentTime.setText(TimeFormat.getTimeFormatValue(progress));
            }
        }
    };

    /**
     * The path goes under "videoPath", which onCreate reads; the title goes under "videoTitle",
     * while play() labels the top bar with the file name taken from the path.
     */
    public static void intentTo(Context context, String path, String title) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("videoPath", path);
        intent.putExtra("videoTitle", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ibPlayerClose = (ImageButton) findViewById(R.id.video_close);
        vIjkVideoView = (IjkVideoView) findViewById(R.id.video_view);
        sbProgress = (SeekBar) findViewById(R.id.video_player_progress);
        tvCurrentTime = (TextView) findViewById(R.id.video_player_current_time);
        ibPlayPause = (ImageButton) findViewById(R.id.play_pause);
        tvVideoEndTime = (TextView) findViewById(R.id.video_player_total_time);
        ibFullScreen = (ImageButton) findViewById(R.id.video_full);
        tvTopBar = (TextView) findViewById(R.id.player_top_bar);
        llBottomBar = (LinearLayout) findViewById(R.id.player_bottom_bar);

        ibFullScreen.setOnClickListener(this);
        ibPlayerClose.setOnClickListener(this);
        ibPlayPause.setOnClickListener(this);

        //加载进度条监听器
        sbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);
        vIjkVideoView.setOnTouchListener(this);

        // Twenty dp in pixels; onTouch treats any release farther than this on either axis from
        // the press point as a drag rather than a tap.
        threshold = CommonUtil.dp2px(this, 20);

        //加载一次
        IjkMediaPlayer.loadLibrariesOnce(null);
        //显示log
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        final String mVideoPath;
        final Intent intent = getIntent();
        mVideoPath = intent.getStringExtra("videoPath");
        // With no path there is nothing to show, so the activity closes at once.
        if (!TextUtils.isEmpty(mVideoPath)) {
            // Playback starts 300 ms after creation through mHandler, so onDestroy's
            // removeCallbacksAndMessages also cancels it if the activity closes first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    play(mVideoPath);
                }
            }, 300);
        } else {
            finish();
        }
    }

    /**
     * Sets the path and starts the view, then registers the prepared and completion listeners that
     * drive the progress loop and the paused state.
     */
    private void play(final String path) {
        if (TextUtils.isEmpty(path)) {
            JL_Log.e(tag, "Path is empty.");
            return;
        }
        File file = new File(path);
        tvTopBar.setText(file.getName());
        vIjkVideoView.setVideoPath(path);
        vIjkVideoView.start();
        vIjkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Starts the progress loop. The bar max is the duration in whole seconds, e.g.
                // 125,700 ms gives a max of 125, and the end-time label uses the same floor.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_UPDATE_PROGRESS, vIjkVideoView.getCurrentPosition(), 0));
                ibPlayPause.setImageResource(R.mipmap.ic_player_pause);
                //获取焦点
                vIjkVideoView.requestFocus();
                //设置进度条的最大进度值--秒值
                sbProgress.setMax(vIjkVideoView.getDuration() / 1000);
                sbProgress.setProgress(0);
                tvCurrentTime.setText(mStartTime);
                JL_Log.e(tag, "path=" + path);
                String newLongs = TimeFormat.getTimeFormatValue((int) Math.floor(vIjkVideoView.getDuration() / 1000.0f));
                tvVideoEndTime.setText(newLongs);

            }
        });

        vIjkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_UPDATE_PROGRESS);
                    // Pending ticks are cleared first so only this one arrives; it carries the
                    // duration, which makes the handler switch to the play icon, and since nothing
                    // is playing the loop then stops.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UPDATE_PROGRESS, vIjkVideoView.getDuration(), 0), 200);
                }
                // Completion is treated as paused, so the play button starts again from the
                // beginning.
                isPausing = true;
                mLastPauseTime = 0;
            }
        });

    }

    private boolean isPausing() {
        return isPausing;
    }

    /**
     * Three cases: playing pauses, flagged paused resumes, and anything else (for example not yet
     * prepared) only logs.
     */
    private void playOrPause() {
        if (vIjkVideoView.isPlaying()) {
            pauseVideo();
        } else if (isPausing()) {
            onResumeVideo();
        } else {
            JL_Log.e(tag, "Cannot operation");
        }
    }

    /**
     * 暂停视频
     */
    private void pauseVideo() {
        // A no-op unless the view is playing and pausable. The position is saved and pending ticks
        // removed before MSG_VIDEO_PAUSE, so no stale tick can reset the pause icon.
        if (vIjkVideoView.isPlaying() && vIjkVideoView.canPause()) {
            vIjkVideoView.pause();
            isPausing = true;
            mLastPauseTime = vIjkVideoView.getCurrentPosition();
            if (mHandler != null) {
                mHandler.removeMessages(MSG_UPDATE_PROGRESS);
                mHandler.sendEmptyMessage(MSG_VIDEO_PAUSE);
            }
        }
    }

    /**
     * 恢复视频
     */
    private void onResumeVideo() {
        // Both messages go to the same queue with no delay and are handled in send order:
        // MSG_VIDEO_RESUME shows the pause icon and the start time, then the progress tick
        // overwrites the time with the real position and restarts the loop.
        if (isPausing()) {
            vIjkVideoView.seekTo(mLastPauseTime);
            vIjkVideoView.start();
            isPausing = false;
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_VIDEO_RESUME);
                mHandler.sendMessage(mHandler.obtainMessage(MSG_UPDATE_PROGRESS, vIjkVideoView.getCurrentPosition(), 0));
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == ibPlayerClose) {
            onBackPressed();
        } else if (view == ibPlayPause) {
            playOrPause();
        } else if (view == ibFullScreen) {
            changeOrientation();
        }
    }

    private void changeOrientation() {
        int orientation = this.getRequestedOrientation();//获取当前activity的方向
        JL_Log.i(tag, "orientation " + orientation);
        // Any requested orientation other than PORTRAIT, including the unspecified value, takes
        // the else branch and switches to portrait.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//竖屏切横屏
            vIjkVideoView.setAspectRatio(3);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//切换横屏
            ibFullScreen.setImageResource(R.mipmap.ic_exit_full_screen);
        } else {//横屏切竖屏
            vIjkVideoView.setAspectRatio(0);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换竖屏
            ibFullScreen.setImageResource(R.mipmap.ic_full_screen);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Completion also sets isPausing with mLastPauseTime 0, so returning to a finished video
        // replays it from the start.
        if (isPausing()) {
            onResumeVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Does nothing when the video is not playing, so isPausing stays as it was.
        pauseVideo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JL_Log.e(tag, "onStop ");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JL_Log.e(tag, "onDestroy ");
        vIjkVideoView.stopPlayback();
        vIjkVideoView.release(true);
        vIjkVideoView.stopBackgroundPlay();
        IjkMediaPlayer.native_profileEnd();
        // Drops the pending delayed play runnable and any progress ticks so none of them runs
        // after the player is released.
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Gesture state for onTouch: startX and startY hold the press point, and isClick is true
     * between gestures.
     */
    private int threshold;
    private int startX;
    private int startY;
    private boolean isClick = true;

    /**
     * On ACTION_UP the distance from the press point is checked on each axis, e.g. with a 60 px
     * threshold a move of 30 px across and 80 px down counts as a drag and the bars stay as they
     * are. Returning true consumes every event, so the view receives the whole gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        int action = motionEvent.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                startX = (int)x;
                startY = (int)y;
                break;
            case MotionEvent.ACTION_UP:
                float offsetX = Math.abs(x - startX);
                float offsetY = Math.abs(y - startY);
                if(offsetX > threshold || offsetY > threshold){
                    isClick = false;
                }
                startX = 0;
                if(isClick){
                    showOrHideBar();
                }
                // Restored so the next gesture starts out as a tap.
                isClick = true;
                // Called on every release, tap or drag.
                view.performClick();
                break;
        }
        return true;
    }

    /**
     * Each bar flips on its own current visibility, so both stay in step only if they start with
     * the same visibility.
     */
    private void showOrHideBar() {
        if (tvTopBar.getVisibility() == View.VISIBLE) {
            tvTopBar.setVisibility(View.GONE);
        } else {
            tvTopBar.setVisibility(View.VISIBLE);
        }

        if (llBottomBar.getVisibility() == View.VISIBLE) {
            llBottomBar.setVisibility(View.GONE);
        } else {
            llBottomBar.setVisibility(View.VISIBLE);
        }
    }
}
