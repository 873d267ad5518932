// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): thumbnail frame listener.
package com.jieli.lib.dv.control.player;

import com.jieli.lib.dv.control.model.PictureInfo;

/** A received thumbnail frame. */
public interface OnFrameListener {
    void onFrame(byte[] data, PictureInfo info);
}
