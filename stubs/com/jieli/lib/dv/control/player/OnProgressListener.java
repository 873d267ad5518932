// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): playback progress listener.
package com.jieli.lib.dv.control.player;

/** The playback progress in seconds played. */
public interface OnProgressListener {
    void onStart();

    void onProgress(int progress);

    void onFinish();
}
