/*
 * Holds a network name and password; toString prints only the name.
 */
package com.jieli.camera168.model;

/** A Wi-Fi network the app is joining. */
public class WifiMessage {
    private String ssid;
    private String password;

    public String getSsid() { return ssid; }
    public void setPassword(String password) { this.password = password; }

    @Override
    public String toString() { return "WifiMessage{ssid=" + ssid + "}"; }
}
