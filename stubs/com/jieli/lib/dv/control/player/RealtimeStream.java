// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): receiver of the camera's live stream.
// The camera stand-in's "stream" is a row of made-up frames; the RTP re-send to the local player
// is not done (the player stand-in decodes nothing).
package com.jieli.lib.dv.control.player;

import com.jieli.lib.dv.control.CameraStandIn;

import java.util.ArrayList;
import java.util.List;

/** Receives the live stream (mode 0: connects to the camera, 1: listens for it). */
public class RealtimeStream {
    private final int mode;
    private final List<OnRealTimeListener> listeners = new ArrayList<>();
    private volatile Thread worker;
    private int frameRate = 30;
    private int sampleRate = 8000;

    public RealtimeStream(int mode) {
        this.mode = mode;
    }

    public boolean create(int port, String ip) {
        return start();
    }

    public boolean create(int port) {
        return start();
    }

    public void useDeviceTimestamp(boolean use) {
    }

    public void configure(int rtpVideoPort, int rtpAudioPort) {
    }

    public void setSoTimeout(int timeoutMs) {
    }

    public void setFrameRate(int fps) { frameRate = fps; }

    public void setSampleRate(int rate) { sampleRate = rate; }

    public boolean isReceiving() {
        return worker != null;
    }

    public synchronized void registerStreamListener(OnRealTimeListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void unregisterStreamListener(OnRealTimeListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<OnRealTimeListener> listeners() {
        return new ArrayList<>(listeners);
    }

    private synchronized boolean start() {
        if (worker != null) return true;
        if (CameraStandIn.running() == null) {
            StreamFrames.onMain(() -> {
                for (OnRealTimeListener l : listeners()) l.onError(1, "camera not reachable");
            });
            return false;
        }
        worker = new Thread(this::run, "RealtimeStream");
        worker.start();
        return true;
    }

    private void run() {
        state(1);
        state(2);
        long index = 0;
        while (worker == Thread.currentThread() && CameraStandIn.running() != null) {
            final byte[] frame = StreamFrames.video(index, index % 5 == 0);
            final byte[] pcm = StreamFrames.audio(index);
            final long ts = index * 1000 / Math.max(1, frameRate);
            StreamFrames.onMain(() -> {
                if (worker == null) return;
                for (OnRealTimeListener l : listeners()) {
                    l.onVideo(StreamFrames.TYPE_H264, frameRate, frame, ts, frame.length);
                    l.onAudio(StreamFrames.TYPE_PCM, sampleRate, pcm, ts, pcm.length);
                }
            });
            index++;
            if (!StreamFrames.pause(100)) break;
        }
        state(5);
    }

    private void state(final int state) {
        StreamFrames.onMain(() -> {
            for (OnRealTimeListener l : listeners()) l.onStateChanged(state);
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
}
