// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): playback buffering listener.
package com.jieli.lib.dv.control.player;

/** 1 while buffering, 0 when done. */
public interface OnBufferingListener {
    void onBuffering(int buffering);
}
