// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, JieLi's fork): a player that accepts a
// path or stream URL and reports prepared, started, stopped and the video size. It decodes
// nothing and loads no native library.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;
import java.io.IOException;

/** The player: its state changes are reported on the main thread. */
public class IjkMediaPlayer implements IMediaPlayer {
    /** The size reported for every source, as nothing is decoded to learn the real one. */
    public static final int DEFAULT_WIDTH = 1280;
    public static final int DEFAULT_HEIGHT = 720;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private long startedAt;
    private long positionMs;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnVideoSizeChangedListener onSizeChanged;

    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    /**
     * Options are dropped here. The real IjkMediaPlayer passes each one on to its native player,
     * where they tune things such as buffering and decoding.
     */
    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) throw new IOException("no data source");
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        if (dataSource == null) throw new IllegalStateException("no data source");
        final boolean missingFile = dataSource.startsWith("/") && !new File(dataSource).exists();
        handler.post(() -> {
            if (dataSource == null) return;
            if (missingFile) {
                if (onError != null) onError.onError(this, MEDIA_ERROR_UNKNOWN, 0);
                return;
            }
            prepared = true;
            if (onSizeChanged != null) onSizeChanged.onVideoSizeChanged(this, DEFAULT_WIDTH, DEFAULT_HEIGHT, 1, 1);
            if (onPrepared != null) onPrepared.onPrepared(this);
        });
    }

    @Override
    public void start() {
        if (!prepared) throw new IllegalStateException("not prepared");
        if (playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.post(() -> {
            if (playing && onInfo != null) onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
        });
    }

    @Override
    public void pause() {
        if (playing) {
            positionMs = getCurrentPosition();
            playing = false;
        }
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void reset() {
        stop();
        dataSource = null;
        positionMs = 0;
    }

    @Override
    public void release() {
        reset();
        handler.removeCallbacksAndMessages(null);
        onPrepared = null;
        onCompletion = null;
        onError = null;
        onInfo = null;
        onSizeChanged = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /**
     * This is always 0 here. The real player reports the prepared media's length in milliseconds.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return playing ? positionMs + SystemClock.uptimeMillis() - startedAt : positionMs;
    }

    @Override
    public void seekTo(long msec) {
        positionMs = msec;
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public int getVideoWidth() {
        return prepared ? DEFAULT_WIDTH : 0;
    }

    @Override
    public int getVideoHeight() {
        return prepared ? DEFAULT_HEIGHT : 0;
    }

    /** Where the pictures go; nothing is decoded, so nothing is drawn on it. */
    public void setSurface(Surface surface) {
    }

    @Override
    public void setVolume(float left, float right) {
        // nothing is played, so there is no sound to set
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) { onPrepared = l; }

    /**
     * The listener is stored but never called, because nothing here plays to the end of a source.
     * The real player calls it when playback finishes.
     */
    @Override
    public void setOnCompletionListener(OnCompletionListener l) { onCompletion = l; }

    @Override
    public void setOnErrorListener(OnErrorListener l) { onError = l; }

    @Override
    public void setOnInfoListener(OnInfoListener l) { onInfo = l; }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { onSizeChanged = l; }
}
