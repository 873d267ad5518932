/*
 * One uploaded file: an int type, a time string, a list of addresses and a nested Pos of two
 * doubles.
 */
package com.quararia.chaoda.model.recorder;

import java.util.List;

import lombok.Data;

/**
 * A file the recorder uploaded: type 0 is pictures, else a video; mUrl its addresses, mPos where it was taken.
 */
@Data
public class RecorderCloudFile {
    private int type;
    private String time;
    private List<String> mUrl;
    private Pos mPos;

    /**
     * Lombok would name these getters getMUrl and getMPos; the hand-written ones add the
     * lower-case m forms for the same fields.
     */
    public List<String> getmUrl() {
        return mUrl;
    }

    public Pos getmPos() {
        return mPos;
    }

    @Data
    public static class Pos {
        private double lat;
        private double lng;
    }
}
