package com.jieli.camera168.model;

/** A Wi-Fi network the app is joining. */
public class WifiMessage {
    private String ssid;
    private String password;

    public void setSsid(String ssid) { this.ssid = ssid; }
    public String getSsid() { return ssid; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }

    @Override
    public String toString() { return "WifiMessage{ssid=" + ssid + "}"; }
}
