// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): listener of the live stream.
package com.jieli.lib.dv.control.player;

/** Frames and state (1 loading, 2 playing, 5 stopped) of the live stream. */
public interface OnRealTimeListener {
    void onVideo(int type, int frameRate, byte[] data, long timestamp, long timeLen);

    void onAudio(int type, int sampleRate, byte[] data, long timestamp, long timeLen);

    void onStateChanged(int state);

    void onError(int code, String message);
}
