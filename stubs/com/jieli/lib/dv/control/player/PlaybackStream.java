// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): receiver of a recorded video the
// camera plays back (after TIME_AXIS_PLAY), for showing or for download (mode 3). The frames
// are made up by the camera stand-in; the RTP re-send to the local player is not done.
package com.jieli.lib.dv.control.player;

import com.jieli.lib.dv.control.CameraStandIn;
import com.jieli.lib.dv.control.model.MediaInfo;

import java.util.ArrayList;
import java.util.List;

/** Plays back or downloads the camera's current playback, second by second. */
public class PlaybackStream {
    private final List<OnPlaybackListener> listeners = new ArrayList<>();
    private OnProgressListener progressListener;
    private OnBufferingListener bufferingListener;
    private OnDownloadListener downloadListener;
    private volatile Thread worker;
    private volatile boolean pausing;
    private volatile long positionMs;
    private volatile MediaInfo mediaInfo;
    private int downloadDuration;
    private boolean mute;

    public boolean create(int port, String ip) {
        return start(false);
    }

    public boolean create(int port, String ip, int mode) {
        return start(mode == 3);
    }

    public void configure(int rtpVideoPort, int rtpAudioPort) {
    }

    public void setMute(boolean mute) { this.mute = mute; }

    public void setDownloadDuration(int seconds) { downloadDuration = seconds; }

    public void setOnProgressListener(OnProgressListener l) { progressListener = l; }

    public void setOnBufferingListener(OnBufferingListener l) { bufferingListener = l; }

    public void setOnDownloadListener(OnDownloadListener l) { downloadListener = l; }

    public synchronized void registerPlayerListener(OnPlaybackListener l) {
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }

    public synchronized void unregisterPlayerListener(OnPlaybackListener l) {
        listeners.remove(l);
    }

    private synchronized List<OnPlaybackListener> listeners() {
        return new ArrayList<>(listeners);
    }

    public boolean isStreamReceiving() { return worker != null && !pausing; }

    public boolean isStreamPausing() { return worker != null && pausing; }

    public void pauseStream() {
        pausing = true;
        state(4);
    }

    public void playStream() {
        pausing = false;
        state(2);
    }

    public void toggleBuffering(boolean buffering) {
        final OnBufferingListener l = bufferingListener;
        if (l != null) StreamFrames.onMain(() -> l.onBuffering(buffering ? 1 : 0));
    }

    public long getCurrentPosition() { return positionMs; }

    public MediaInfo getCurrentMediaInfo() { return mediaInfo; }

    private synchronized boolean start(final boolean download) {
        if (worker != null) return true;
        CameraStandIn camera = CameraStandIn.running();
        CameraStandIn.MediaFile file = camera == null ? null : camera.playingFile();
        if (file == null) {
            error(download, 1, "no playback on the camera");
            return false;
        }
        MediaInfo info = new MediaInfo();
        info.setPath(file.path);
        info.setWidth(file.width);
        info.setHeight(file.height);
        info.setFrameRate(file.rate);
        info.setDuration(file.duration);
        mediaInfo = info;
        positionMs = camera.playOffsetMs();
        pausing = false;
        worker = new Thread(() -> run(camera, file, download), "PlaybackStream");
        worker.start();
        return true;
    }

    private void run(CameraStandIn camera, CameraStandIn.MediaFile file, boolean download) {
        final MediaInfo info = mediaInfo;
        long startMs = positionMs;
        long endMs = download && downloadDuration > 0
                ? Math.min(file.duration * 1000L, startMs + downloadDuration * 1000L) : file.duration * 1000L;
        final OnDownloadListener dl = downloadListener;
        final OnProgressListener pl = progressListener;
        if (download) {
            if (dl != null) StreamFrames.onMain(dl::onStart);
        } else {
            state(1);
            StreamFrames.onMain(() -> {
                for (OnPlaybackListener l : listeners()) l.onUpdate(info);
            });
            if (pl != null) StreamFrames.onMain(pl::onStart);
            state(2);
        }
        long index = 0;
        while (worker == Thread.currentThread() && positionMs < endMs && camera.playingFile() == file) {
            if (pausing || camera.isPlayPaused()) {
                if (!StreamFrames.pause(StreamFrames.PAUSE_MS)) break;
                continue;
            }
            final byte[] frame = StreamFrames.video(index, true);
            final byte[] pcm = StreamFrames.audio(index);
            final long ts = positionMs;
            positionMs += StreamFrames.STEP_MS * (download ? 1 : (1L << Math.max(0, camera.playLevel())));
            final float done = (positionMs - startMs) / (float) Math.max(1, endMs - startMs);
            final int seconds = (int) ((positionMs - startMs) / 1000);
            index++;
            StreamFrames.onMain(() -> {
                if (download) {
                    if (dl != null) {
                        dl.onReceived(StreamFrames.TYPE_H264, frame);
                        dl.onReceived(StreamFrames.TYPE_PCM, pcm);
                        dl.onProgress(Math.min(1f, done));
                    }
                } else {
                    for (OnPlaybackListener l : listeners()) {
                        l.onVideo(StreamFrames.TYPE_H264, info.getFrameRate(), frame, ts, frame.length);
                        if (!mute) l.onAudio(StreamFrames.TYPE_PCM, info.getSampleRate(), pcm, ts, pcm.length);
                    }
                    if (pl != null) pl.onProgress(seconds);
                }
            });
            if (!StreamFrames.pause(StreamFrames.PAUSE_MS)) break;
        }
        boolean finished = positionMs >= endMs;
        synchronized (this) {
            if (worker == Thread.currentThread()) worker = null;
        }
        if (download) {
            if (dl != null) StreamFrames.onMain(finished ? dl::onStop : () -> dl.onError(2, "download stopped"));
        } else {
            if (pl != null) StreamFrames.onMain(pl::onFinish);
            state(5);
        }
    }

    private void state(final int state) {
        StreamFrames.onMain(() -> {
            for (OnPlaybackListener l : listeners()) l.onStateChanged(state);
        });
    }

    private void error(boolean download, final int code, final String message) {
        final OnDownloadListener dl = downloadListener;
        StreamFrames.onMain(() -> {
            if (download && dl != null) dl.onError(code, message);
            for (OnPlaybackListener l : listeners()) l.onError(code, message);
        });
    }

    public void close() {
        Thread old;
        synchronized (this) {
            old = worker;
            worker = null;
        }
        if (old != null && old != Thread.currentThread()) {
            try {
                old.join(1000);
            } catch (InterruptedException ignored) {
            }
        }
    }

    public void release() {
        close();
        synchronized (this) {
            listeners.clear();
        }
        progressListener = null;
        bufferingListener = null;
        downloadListener = null;
    }
}
