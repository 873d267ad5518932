/*
 * Mutable bean pairing a device_id with a live_addr string and a channel number, read and written
 * through plain getters and setters.
 */
package com.quararia.chaoda.model.recorder;

public class LiveAddr {
    private String device_id;
    private String live_addr;
    /**
     * This is a primitive int, so an unset channel reads as 0, not null.
     */
    private int channel;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getLive_addr() {
        return live_addr;
    }

    public void setLive_addr(String live_addr) {
        this.live_addr = live_addr;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
