/*
 * Plain mutable holder for a device identifier, an app key, a numeric phone type and a token
 * string; it has no logic, and each field stays null or 0 until its setter is called.
 */
package com.quararia.chaoda.model;

public class UmengToken {
    private String phoneDevice;
    private String appKey;
    private int phoneType;
    private String token;

    public String getPhoneDevice() {
        return phoneDevice;
    }

    public void setPhoneDevice(String phoneDevice) {
        this.phoneDevice = phoneDevice;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
