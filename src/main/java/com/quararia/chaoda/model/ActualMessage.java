/*
 * Plain data holder with Lombok accessors; every reading is kept as a String, so callers parse
 * numbers themselves.
 */
package com.quararia.chaoda.model;

import lombok.Data;

/**
 * Latest real-time report of the car's device: position, speed, heading and state.
 */
@Data
public class ActualMessage {
    private String lat;
    private String lng;
    private String hax;
    private String spe;
    private String isOnline;
    private String positionTime;
    /**
     * Nested holders: fortification and movement each carry only a desc text.
     */
    private Equinfo equinfo;

    @Data
    public static class Equinfo {
        private State fortification;
        private State movement;
    }

    @Data
    public static class State {
        private String desc;
    }
}
