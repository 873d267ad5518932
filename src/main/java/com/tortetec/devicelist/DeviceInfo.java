/*
 * Plain holder whose public fields are set by the constructor; none is final, so callers can
 * reassign them directly.
 */
package com.tortetec.devicelist;

/** A camera's Wi-Fi network: its name, address, signal level (0-4) and security ("WEP", "PSK" or "Open"). */
public class DeviceInfo {
    public String SSID;
    public String IP;
    public int LEVEL;
    public String CAPBILITIES;

    public DeviceInfo(String ssid, String ip, int level, String capabilities) {
        SSID = ssid;
        IP = ip;
        LEVEL = level;
        CAPBILITIES = capabilities;
    }
}
