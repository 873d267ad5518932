/*
 * Wraps a list of camera channel numbers, and the getter returns the stored list itself, which is
 * null until set.
 */
package com.quararia.chaoda.model;

import java.util.List;

public class RecorderDeviceInfo {
    List<Integer> camera_channel;

    public List<Integer> getCamera_channel() {
        return camera_channel;
    }

    public void setCamera_channel(List<Integer> camera_channel) {
        this.camera_channel = camera_channel;
    }
}
