// Stand-in for the JieLi media codec (com.jieli.media.codec): turns a video frame into a JPEG.
// It decodes nothing: the frame bytes are handed back as the picture.
package com.jieli.media.codec;

import com.jieli.media.codec.bean.MediaMeta;

/** Converts a frame to a picture and reports it to the listener. */
public class FrameCodec {
    private OnFrameCodecListener listener;

    public interface OnFrameCodecListener {
        void onCompleted(byte[] data, MediaMeta meta);

        void onError(String message);
    }

    public void setOnFrameCodecListener(OnFrameCodecListener l) {
        listener = l;
    }

    public boolean convertToJPG(byte[] frame, int width, int height, String path) {
        OnFrameCodecListener l = listener;
        if (frame == null || frame.length == 0) {
            if (l != null) l.onError("empty frame");
            return false;
        }
        if (l != null) l.onCompleted(frame.clone(), new MediaMeta(path, 0, width, height));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
