/*
 * Holds two string settings, appointTime and gearPosition, with no parsing or range checks. Both
 * stay null until their setters are called.
 */
package com.quararia.chaoda.model;

public class Purifier {
    private String appointTime;
    private String gearPosition;

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getGearPosition() {
        return gearPosition;
    }

    public void setGearPosition(String gearPosition) {
        this.gearPosition = gearPosition;
    }
}
