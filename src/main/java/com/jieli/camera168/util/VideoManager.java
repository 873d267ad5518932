/*
 * Looks up device videos on a time ruler. A single point goes through DeviceFilesManager, and a
 * range goes through JSonManager's video list. Results are clones, so setting offset or duration
 * never changes the shared entries.
 */
package com.jieli.camera168.util;

import com.jieli.camera168.model.FileInfo;
import com.jieli.camera168.tool.DeviceFilesManager;
import com.jieli.camera168.tool.JSonManager;

/** Picks the device video under a point or range of the time ruler. */
public class VideoManager {

    /** The video holding the time, with its offset set; a copy, so the list is left alone. */
    public static FileInfo getSelectedMedia(long timeMs) {
        FileInfo info = DeviceFilesManager.findSelectedFile(timeMs);
        // Returns a clone, so later changes to it leave the list entry alone.
        return info == null ? null : (FileInfo) info.clone();
    }

    /**
     * The clip from leftMs to rightMs: a copy of the first video the range overlaps, with the
     * offset (whole seconds, in ms) where the range starts in it and the seconds of it inside the
     * range as duration.
     */
    public static FileInfo getDownloadFileInfo(long leftMs, long rightMs) {
        // Gives null when leftMs is not positive or the range is empty or reversed.
        if (leftMs <= 0 || rightMs <= leftMs) return null;
        for (FileInfo video : JSonManager.getInstance().getVideoInfoList()) {
            long start = video.getStartTime().getTimeInMillis();
            long end = video.getEndTime().getTimeInMillis();
            // Strict overlap test: a video that ends exactly at leftMs is not matched. Only the
            // first overlapping video in list order is used, so a range that spans two videos
            // yields only the part in the first.
            if (start < rightMs && end > leftMs) {
                FileInfo clip = (FileInfo) video.clone();
                long from = Math.max(leftMs, start);
                // Worked example: with start 100,000, end 400,000, left 130,500 and right 200,000,
                // from is 130,500. The offset is 30,500 cut to whole seconds, 30,000, and the
                // duration is (200,000 − 130,500) / 1000 = 69 seconds.
                clip.setOffset((int) ((from - start) / 1000 * 1000));
                clip.setDuration((int) ((Math.min(rightMs, end) - from) / 1000));
                return clip;
            }
        }
        return null;
    }
}
