/*
 * Plays one local video file whose path arrives in the fragment's bundle, with a play/pause
 * button, a seek bar counted in whole seconds, and elapsed and total time labels. Progress is
 * driven by MSG_UPDATE_PROGRESS messages on the shared main handler, which a HandlerManage filter
 * routes to mOnMessageCallback. Each message re-posts itself every 200 ms while the video plays,
 * so pausing or completing ends the loop. The pause, resume, completion and seek code all share
 * isPausing and mLastPauseTime to decide where playback restarts. Native player setup happens in
 * onCreate and is torn down in onDestroy.
 */
package com.jieli.camera168.ui.record;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jieli.camera168.R;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.widget.media.IjkVideoView;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.TimeFormat;

import java.io.File;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayerFragment extends BaseFragment implements View.OnClickListener {
    private ImageButton ibFullScreen, ibPlayerClose, ibPlayPause;
    private IjkVideoView vIjkVideoView;
    private TextView tvCurrentTime, tvVideoEndTime;
    private SeekBar sbProgress;

    private HandlerManage.HandlerFilter mHandlerFilter;
    private Handler mHandler;

    /**
     * Codes are taken from HandlerManage once, at class load. They tag messages sent on the shared
     * main handler and are registered in the filter, so only these three reach mOnMessageCallback.
     */
    private static final int MSG_UPDATE_PROGRESS = HandlerManage.getFreeMessageCode();
    private static final int MSG_VIDEO_PAUSE = HandlerManage.getFreeMessageCode();
    private static final int MSG_VIDEO_RESUME = HandlerManage.getFreeMessageCode();
    /**
     * True after a user pause or after playback completes; it is cleared only by onResumeVideo.
     */
    private boolean isPausing;// 是否暂停
    /**
     * Position in milliseconds that onResumeVideo seeks to. Completion sets it to 0, and a seek
     * while paused overwrites it.
     */
    private int mLastPauseTime;

    /**
     * Shown when playback first prepares and on every resume, until the next progress message
     * replaces it.
     */
    private String mStartTime = "00:00";// 初始时间

    public static VideoPlayerFragment newInstance() {
        return new VideoPlayerFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.record_player, container, false);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With an empty or missing path nothing plays and the top bar is left unchanged.
        String path = getBundle().getString("path_list");
        if (!TextUtils.isEmpty(path)) {
            if (getActivity() != null) {
                // The title is the last path segment; for example "/sdcard/DCIM/clip.mp4" shows
                // "clip.mp4". The cast assumes the host activity is a CommonActivity.
                File file = new File(path);
                ((CommonActivity) getActivity()).updateTopBar(file.getName(), 0, null, 0, null);
            }
            play(path);
        }
    }

    private void play(final String path) {
        if (TextUtils.isEmpty(path)) {
            JL_Log.e(tag, "Path is empty.");
            return;
        }
        vIjkVideoView.setVideoPath(path);
        vIjkVideoView.start();
        // The listeners are attached after start(), so they depend on preparation finishing after
        // this method returns.
        vIjkVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(IMediaPlayer mp) {
                // The first progress message carries the current position in arg1 and starts the
                // 200 ms refresh loop in mOnMessageCallback.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_UPDATE_PROGRESS, vIjkVideoView.getCurrentPosition(), 0));
                ibPlayPause.setImageResource(R.mipmap.ic_player_pause);
                vIjkVideoView.requestFocus();
                int totalTime = vIjkVideoView.getDuration();
                // The seek bar works in whole seconds; for example a duration of 125400 ms gives a
                // max of 125. onStopTrackingTouch multiplies by 1000 to get back to milliseconds.
                sbProgress.setMax(totalTime / 1000);// 这里你可以直接获得媒体文件的时间
                sbProgress.setProgress(0);// 设置seekbar起始时间
                tvCurrentTime.setText(mStartTime);// TextView显示起始播放时间
                JL_Log.e(tag, "path=" + path);
                tvVideoEndTime.setText(TimeFormat.getTimeFormatValue((int) Math.floor(vIjkVideoView.getDuration() / 1000.0F)));// TextView显示结束播放时间
            }
        });
        vIjkVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_UPDATE_PROGRESS);
                    // Pending ticks are dropped, then one final tick is posted with arg1 equal to
                    // the duration. The callback treats that exact value as the end and shows the
                    // play icon, and because nothing is playing it does not reschedule.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UPDATE_PROGRESS, vIjkVideoView.getDuration(), 0), 200);
                }
                // Marking completion as a pause lets the play button restart from the beginning.
                isPausing = true;
                // Resuming then seeks to position 0, so the video replays from the start.
                mLastPauseTime = 0;
            }
        });
    }

    private boolean isPausing() {
        return isPausing;
    }

    private void playOrPause() {
        // A playing video pauses, and a paused or completed one resumes. Before preparation or
        // after a failure, neither case applies and only a log line is written.
        if (vIjkVideoView.isPlaying()) {
            pauseVideo();
        } else if (isPausing()) {
            onResumeVideo();
        } else {
            JL_Log.e(tag, "Cannot operation");
        }
    }

    private void pauseVideo() {
        // If the video is not playing or cannot pause, nothing changes, including isPausing.
        if (vIjkVideoView.isPlaying() && vIjkVideoView.canPause()) {
            vIjkVideoView.pause();
            isPausing = true;
            mLastPauseTime = vIjkVideoView.getCurrentPosition();
            if (mHandler != null) {
                // Removing queued ticks freezes the bar and the time label at the paused position.
                mHandler.removeMessages(MSG_UPDATE_PROGRESS);
                mHandler.sendEmptyMessage(MSG_VIDEO_PAUSE);
            }
        }
    }

    private void onResumeVideo() {
        if (isPausing()) {
            // The seek happens before start so playback continues from the saved point, or from 0
            // after completion.
            vIjkVideoView.seekTo(mLastPauseTime);
            vIjkVideoView.start();
            isPausing = false;
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_VIDEO_RESUME);
                // Both messages go to the same handler in order. MSG_VIDEO_RESUME first sets the
                // label to "00:00", then this progress message overwrites it with the real
                // position and restarts the tick loop.
                mHandler.sendMessage(mHandler.obtainMessage(MSG_UPDATE_PROGRESS, vIjkVideoView.getCurrentPosition(), 0));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ijk native libraries must be loaded before the IjkVideoView creates a player in
        // play(). The profiling started here is ended in onDestroy.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped and released before the filter is unregistered; after unregistering,
        // no more of this fragment's messages reach the callback.
        vIjkVideoView.stopPlayback();
        vIjkVideoView.release(true);
        vIjkVideoView.stopBackgroundPlay();
        IjkMediaPlayer.native_profileEnd();
        if (mHandlerFilter != null) {
            mHandlerManage.unregisterHandlerFilter(mHandlerFilter);
            mHandlerFilter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Together with onPause this resumes a video that was playing when the fragment left the
        // foreground. Because completion also sets isPausing, a finished video restarts from 0 on
        // return.
        if (isPausing()) {
            onResumeVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // This has no effect unless the video is playing, so a video the user had paused keeps its
        // saved position.
        pauseVideo();
    }

    @Override
    public void updateTopBar() {

    }

    @Override
    public void initView(View contentView) {
        ibPlayerClose = contentView.findViewById(R.id.video_close);
        vIjkVideoView = contentView.findViewById(R.id.video_view);
        sbProgress = contentView.findViewById(R.id.video_player_progress);
        tvCurrentTime = contentView.findViewById(R.id.video_player_current_time);
        ibPlayPause = contentView.findViewById(R.id.play_pause);
        tvVideoEndTime = contentView.findViewById(R.id.video_player_total_time);
        ibFullScreen = contentView.findViewById(R.id.video_full);
        // The handler and its filter must exist before any click or playback callback can post
        // messages.
        initHandler();

        ibFullScreen.setOnClickListener(this);
        ibPlayerClose.setOnClickListener(this);
        ibPlayPause.setOnClickListener(this);
        sbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    @Override
    public void initHandler() {
        // The null check keeps repeated initView calls from registering a second filter for the
        // same codes.
        if (mHandler == null) {
            mHandler = mHandlerManage.getMainHandler();
            mHandlerFilter = new HandlerManage.HandlerFilter();
            mHandlerFilter.addMessageCode(MSG_UPDATE_PROGRESS);
            mHandlerFilter.addMessageCode(MSG_VIDEO_PAUSE);
            mHandlerFilter.addMessageCode(MSG_VIDEO_RESUME);
            mHandlerFilter.setOnMessageCallback(mOnMessageCallback);
            mHandlerManage.registerHandlerFilter(mHandlerFilter);
        }
    }

    @Override
    public void onClick(View v) {
        // Close delegates to the activity's back handling rather than stopping playback here;
        // cleanup runs later in onDestroy.
        if (v == ibPlayerClose) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        } else if (v == ibPlayPause) {
            playOrPause();
        }
    }

    private HandlerManage.OnMessageCallback mOnMessageCallback = new HandlerManage.OnMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can still arrive after the fragment is removed, so they are dropped before
            // any view is touched.
            if (isDetached() || !isAdded() || msg == null) {
                return;
            }
            if (msg.what == MSG_UPDATE_PROGRESS) {
                int currentDuration = msg.arg1;

                // Only the completion message carries exactly getDuration(); regular ticks carry
                // the current position, which is normally below it.
                if (currentDuration == vIjkVideoView.getDuration()) {
                    ibPlayPause.setImageResource(R.mipmap.ic_player_play);
                }

                // Milliseconds are converted to whole seconds to match the seek bar scale; for
                // example 65700 ms becomes progress 65.
                int progress = (int) Math.floor(currentDuration / 1000.0F);
                sbProgress.setProgress(progress);
                //设置当前时间
                tvCurrentTime.setText(TimeFormat.getTimeFormatValue(progress));
                // The loop continues only while playing, so pause and completion stop it without
                // any further removal.
                if (vIjkVideoView.isPlaying() && mHandler != null) {
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UPDATE_PROGRESS, vIjkVideoView.getCurrentPosition(), 0), 200);
                }
            } else if (msg.what == MSG_VIDEO_PAUSE) {
                ibPlayPause.setImageResource(R.mipmap.ic_player_play);
            } else if (msg.what == MSG_VIDEO_RESUME) {
                ibPlayPause.setImageResource(R.mipmap.ic_player_pause);
                // This placeholder is immediately replaced by the progress message sent right
                // after MSG_VIDEO_RESUME.
                tvCurrentTime.setText(mStartTime);// TextView显示播放时间
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A seek is applied only once a video is loaded and either playing or paused;
            // otherwise the bar snaps back to 0.
            if (vIjkVideoView.isPlaying() || isPausing()) {
                int currentPosition = seekBar.getProgress();
                // Seconds are converted back to milliseconds; for example progress 42 seeks to
                // 42000 ms.
                vIjkVideoView.seekTo(1000 * currentPosition);
                if (isPausing()) {
                    // While paused, the new point is stored so that resuming starts there rather
                    // than at the old pause position.
                    mLastPauseTime = 1000 * currentPosition;
                }
                tvCurrentTime.setText(TimeFormat.getTimeFormatValue(currentPosition));
            } else {
                sbProgress.setProgress(0);
                tvCurrentTime.setText(mStartTime);
            }
        }
    };
}
