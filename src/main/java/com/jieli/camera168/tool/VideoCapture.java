/*
 * Converts one accepted stream frame to JPEG with FrameCodec and writes it under the connected
 * camera's Download folder. It then registers the file with the local file scanner and the media
 * scan and tells the listener. An instance captures only once, and after that, or after destroy,
 * capture does nothing.
 */
package com.jieli.camera168.tool;

import com.jieli.camera168.MainApplication;
import com.jieli.camera168.thread.FileScanner;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.FileUtil;
import com.jieli.camera168.util.ScanFilesHelper;
import com.jieli.media.codec.FrameCodec;
import com.jieli.media.codec.bean.MediaMeta;

import java.io.File;

/** Saves a photo from the live stream: the next key frame, converted to JPEG in the Download folder. */
public class VideoCapture {
    private FrameCodec mFrameCodec = new FrameCodec();
    private OnVideoCaptureListener mListener;
    private boolean isCaptured;

    public void setOnCaptureListener(OnVideoCaptureListener listener) {
        mListener = listener;
    }

    /** Takes the frame if it is a key frame (H.264 I frame); others are skipped. */
    public void capture(byte[] frame) {
        if (isCaptured || mFrameCodec == null || frame == null) return;
        // Frames for which checkFrameType does not return 0xA1A1 are skipped, and they do not use
        // up the one capture.
        if (CommonUtil.checkFrameType(frame) != 0xA1A1) return;
        // Set before the conversion starts, so frames that arrive while it runs are ignored.
        isCaptured = true;
        String uuid = DeviceInfoManager.getInstance().getUUID(ClientManager.getInstance().getClientConnectedIpAddress());
        String dir = FileUtil.splicingFilePath(MainApplication.getApplication().getPackageName(), uuid, "FMedia", "Download");
        // The name comes from the current time in milliseconds, giving IMG_<millis>.jpg.
        final String path = dir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
        mFrameCodec.setOnFrameCodecListener(new FrameCodec.OnFrameCodecListener() {
            @Override
            public void onCompleted(byte[] data, MediaMeta meta) {
                // Success only when the bytes were written; the file is then added to the scanner
                // and the media scan before the listener hears of it.
                if (FileUtil.bytesToFile(data, path)) {
                    FileScanner.getInstance().addPictureFile(new File(path));
                    ScanFilesHelper.getInstance().scanFiles(path);
                    if (mListener != null) mListener.onCompleted();
                } else if (mListener != null) {
                    mListener.onFailed();
                }
            }

            @Override
            public void onError(String message) {
                if (mListener != null) mListener.onFailed();
            }
        });
        // A conversion that cannot start fails at once; otherwise the result arrives through the
        // listener set above.
        if (!mFrameCodec.convertToJPG(frame, 0, 0, path) && mListener != null) {
            mListener.onFailed();
        }
    }

    public void destroy() {
        if (mFrameCodec != null) {
            mFrameCodec.destroy();
            mFrameCodec = null;
        }
        mListener = null;
    }
}
