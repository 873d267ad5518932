/*
 * A start and end time in milliseconds for a recorded span; only video FileInfo entries become
 * segments.
 */
package com.jieli.camera168.ui.widget.scaleTimeBar;

import com.jieli.camera168.model.FileInfo;

/** A span of time (ms) that has a recording. */
public class RecordDataExistTimeSegment {
    private final long startTimeInMillisecond;
    private final long endTimeInMillisecond;

    public RecordDataExistTimeSegment(long startTimeInMillisecond, long endTimeInMillisecond) {
        this.startTimeInMillisecond = startTimeInMillisecond;
        this.endTimeInMillisecond = endTimeInMillisecond;
    }

    /** The span of a video, or null for a picture. */
    public static RecordDataExistTimeSegment convertByFileInfo(FileInfo info) {
        if (info == null || !info.isVideo()) return null;
        // Both ends come from the FileInfo's start and end times as epoch milliseconds; nothing
        // checks that the end comes after the start.
        return new RecordDataExistTimeSegment(info.getStartTime().getTimeInMillis(), info.getEndTime().getTimeInMillis());
    }
}
