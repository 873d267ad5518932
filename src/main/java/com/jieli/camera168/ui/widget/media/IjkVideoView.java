/*
 * Two state fields drive playback: mCurrentState tracks what the player has reached, and
 * mTargetState holds what callers asked for. This lets start() be called before preparation
 * finishes and still take effect once prepared. Every new source releases the old player and
 * builds a fresh one, applying the current realtime, hard-codec and mute settings and any surface
 * already available. The TextureView listener hands its surface to whichever player exists, so
 * either the surface or the player may come first.
 */
package com.jieli.camera168.ui.widget.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.jieli.camera168.tool.SystemHelper;
import com.jieli.camera168.util.JL_Log;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Plays a file or stream URL with ijkplayer: opens the player when a source is set, starts it
 * once prepared if start() was asked for, and hands the player's events to the listeners.
 * Realtime mode tunes the player for a live stream; mute sets the volume to 0. Render 2 shows the
 * player's pictures in a TextureView, the render view that getShortcut takes the shown frame from.
 */
public class IjkVideoView extends FrameLayout {
    private static final String TAG = "IjkVideoView";
    /**
     * ERROR is the only negative state; the playable states are PREPARED, PLAYING, PAUSED and
     * PLAYBACK_COMPLETED.
     */
    private static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSED = 4, STATE_PLAYBACK_COMPLETED = 5;
    private static final int RENDER_TEXTURE_VIEW = 2;

    private IjkMediaPlayer mMediaPlayer;
    private Uri mUri;
    /**
     * mCurrentState is changed only by player callbacks and by the calls on mMediaPlayer in this
     * class.
     */
    private int mCurrentState = STATE_IDLE;
    /**
     * mTargetState outlives a reopen, because openVideo calls release(false), so a pending start
     * carries over to the new source.
     */
    private int mTargetState = STATE_IDLE;
    private boolean isRealtime;
    private boolean isMute;
    private int mRender;
    private int mAspectRatio;
    private TextureView mRenderView;
    private Surface mSurface;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;

    public IjkVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setRender(int render) {
        mRender = render;
        // The TextureView is created and added only once, on the first call with render 2; other
        // values add no view.
        if (render == RENDER_TEXTURE_VIEW && mRenderView == null) {
            mRenderView = new TextureView(getContext());
            mRenderView.setSurfaceTextureListener(mSurfaceTextureListener);
            addView(mRenderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    /** Hands the render view's surface to the player while it stands. */
    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // If no player exists yet, openVideo applies this surface when it builds the next one.
            mSurface = new Surface(surface);
            if (mMediaPlayer != null) mMediaPlayer.setSurface(mSurface);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // The player is detached before the surface is released, so it is not left drawing
            // into a released surface.
            if (mMediaPlayer != null) mMediaPlayer.setSurface(null);
            mSurface.release();
            mSurface = null;
            // Returning true lets the TextureView release its SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    public void setAspectRatio(int aspectRatio) { mAspectRatio = aspectRatio; }

    public void setRealtime(boolean realtime) { isRealtime = realtime; }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        // The player opens as soon as the source is set; realtime and render must be set before
        // this call to affect the new player.
        openVideo();
        requestLayout();
        invalidate();
    }

    private void openVideo() {
        if (mUri == null) return;
        // Passing false keeps a pending play request, so start() before or after a source change
        // still plays.
        release(false);
        IjkMediaPlayer player = new IjkMediaPlayer();
        // Hardware decoding is asked for only when the SystemHelper singleton exists and reports
        // it in use.
        if (SystemHelper.getInstance() != null && SystemHelper.getInstance().isUseHardCodec()) {
            player.setOption(4, "mediacodec", 1);
        }
        // Realtime drops packet buffering and asks for no input buffering, which keeps a live
        // stream close to current time.
        if (isRealtime) {
            player.setOption(4, "packet-buffering", 0);
            player.setOption(1, "fflags", "nobuffer");
        }
        player.setOnPreparedListener(mp -> {
            mCurrentState = STATE_PREPARED;
            if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(mp);
            // This is where a start() requested during preparation is carried out.
            if (mTargetState == STATE_PLAYING) start();
        });
        // On completion the target returns to idle, so the player does not restart by itself.
        player.setOnCompletionListener(mp -> {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_IDLE;
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(mp);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            JL_Log.e(TAG, "error " + what + ", " + extra);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            // The error counts as handled only if a listener exists and returns true; otherwise
            // false goes back to the player.
            return mOnErrorListener != null && mOnErrorListener.onError(mp, what, extra);
        });
        // Without a listener, every info event is reported as not handled.
        player.setOnInfoListener((mp, what, extra) -> mOnInfoListener != null && mOnInfoListener.onInfo(mp, what, extra));
        try {
            String source = "file".equals(mUri.getScheme()) ? mUri.getPath() : mUri.toString();
            player.setDataSource(source);
            player.setVolume(isMute ? 0f : 1f, isMute ? 0f : 1f);
            // If the surface is not ready yet, the surface listener attaches it later.
            if (mSurface != null) player.setSurface(mSurface);
            // The player is stored before prepareAsync, so an early callback or state check
            // already sees it.
            mMediaPlayer = player;
            mCurrentState = STATE_PREPARING;
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            JL_Log.e(TAG, "openVideo: " + e.getMessage());
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
        }
    }

    /**
     * True only in PREPARED, PLAYING, PAUSED or PLAYBACK_COMPLETED with a player present, which
     * are the states where start, seek and position queries are allowed.
     */
    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    /**
     * The target is set even when the player is not ready, so the prepared callback starts it
     * later.
     */
    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    /**
     * A pause while preparing sets only the target, so the prepared callback does not then start
     * playback.
     */
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    public boolean canPause() {
        return !isRealtime;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) mMediaPlayer.seekTo(msec);
    }

    /**
     * The player's long values are cast to int; before preparation, duration is -1 and position is
     * 0.
     */
    public int getDuration() {
        return isInPlaybackState() ? (int) mMediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? (int) mMediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Unlike release, this stops first and clears the target, so no pending start survives.
     */
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
    }

    /** Stops a player that kept playing in the background. */
    public void stopBackgroundPlay() {
        stopPlayback();
    }

    /**
     * reset comes before release; with false the target survives, which lets openVideo keep a
     * pending play.
     */
    public void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (clearTargetState) mTargetState = STATE_IDLE;
        }
    }

    /** Clears the last picture. */
    public void clearSurfaceCanvas() {
        invalidate();
    }

    /** The picture the render view shows, or null while it shows none. */
    public Bitmap getShortcut() {
        return mRenderView != null ? mRenderView.getBitmap() : null;
    }

    public boolean getIsMute() {
        return isMute;
    }

    /**
     * The flag is stored as well, so a player opened later starts at the same volume.
     */
    public void setMute(boolean mute) {
        isMute = mute;
        if (mMediaPlayer != null) mMediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) { mOnPreparedListener = l; }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) { mOnCompletionListener = l; }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) { mOnErrorListener = l; }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) { mOnInfoListener = l; }
}
