package com.jieli.camera168.util;

import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.tool.DeviceFilesManager;

/** Picks the device video under a point or range of the time ruler. */
public class VideoManager {

    /** The video holding the time, with its offset set; a copy, so the list is left alone. */
    public static FileInfo getSelectedMedia(long timeMs) {
        FileInfo info = DeviceFilesManager.findSelectedFile(timeMs);
        return info == null ? null : (FileInfo) info.clone();
    }

    /** The clip from leftMs to rightMs: the video holding leftMs, with offset and clip duration (s). */
    public static FileInfo getDownloadFileInfo(long leftMs, long rightMs) {
        if (leftMs <= 0 || rightMs <= leftMs) return null;
        FileInfo info = getSelectedMedia(leftMs);
        if (info == null) return null;
        info.setDuration((int) ((rightMs - leftMs) / 1000));
        return info;
    }
}
