// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): listener of a stream download.
package com.jieli.lib.dv.control.player;

/** A download through the playback stream: progress 0..1 and the received frames. */
public interface OnDownloadListener {
    void onStart();

    void onProgress(float progress);

    void onReceived(int type, byte[] data);

    void onStop();

    void onError(int code, String message);
}
