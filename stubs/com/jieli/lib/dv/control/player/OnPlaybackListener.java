// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): listener of the playback stream.
package com.jieli.lib.dv.control.player;

import com.jieli.lib.dv.control.model.MediaInfo;

/** The played file, state (1 ready, 2 playing, 4 paused, 5 ended) and frames of a playback. */
public interface OnPlaybackListener {
    void onUpdate(MediaInfo info);

    void onStateChanged(int state);

    void onError(int code, String message);

    void onAudio(int type, int sampleRate, byte[] data, long timestamp, long timeLen);

    void onVideo(int type, int frameRate, byte[] data, long timestamp, long timeLen);
}
