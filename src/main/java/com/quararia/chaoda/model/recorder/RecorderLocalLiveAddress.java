/*
 * Mutable bean tying one liveurl to a list of camera indexes.
 */
package com.quararia.chaoda.model.recorder;

import java.util.List;

public class RecorderLocalLiveAddress {
    private List<Integer> cameraindexs;
    private String liveurl;

    public String getLiveurl() {
        return liveurl;
    }

    public void setLiveurl(String liveurl) {
        this.liveurl = liveurl;
    }

    /**
     * Returns the stored list itself, which is null until it is set, so any change made through it
     * changes this object.
     */
    public List<Integer> getCameraindexs() {
        return cameraindexs;
    }

    public void setCameraindexs(List<Integer> cameraindexs) {
        this.cameraindexs = cameraindexs;
    }
}
