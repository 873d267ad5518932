// Stand-in for the JieLi DV SDK (com.jieli.lib.dv.control): receiver of the cover and
// thumbnail frames the camera sends after MULTI_COVER_FIGURE or THUMBNAILS.
package com.jieli.lib.dv.control.player;

import com.jieli.lib.dv.control.CameraStandIn;
import com.jieli.lib.dv.control.model.PictureInfo;

import java.util.List;

/** Receives the camera's pending frames and hands each to the frame listener. */
public class VideoThumbnail {
    private volatile OnFrameListener listener;
    private volatile boolean receiving;

    public boolean create(int port, String ip) {
        receiving = CameraStandIn.running() != null;
        deliver();
        return receiving;
    }

    public void setOnFrameListener(OnFrameListener l) {
        listener = l;
        deliver();
    }

    private void deliver() {
        final OnFrameListener l = listener;
        final CameraStandIn camera = CameraStandIn.running();
        if (!receiving || l == null || camera == null) return;
        new Thread(() -> {
            List<PictureInfo> frames = camera.takeFrames();
            for (PictureInfo info : frames) {
                final byte[] data = StreamFrames.video(info.getTime() / 1000, true);
                StreamFrames.onMain(() -> {
                    if (receiving) l.onFrame(data, info);
                });
            }
        }, "VideoThumbnail").start();
    }

    public boolean isReceiving() {
        return receiving;
    }

    public void close() {
        receiving = false;
    }

    public void release() {
        receiving = false;
        listener = null;
    }
}
