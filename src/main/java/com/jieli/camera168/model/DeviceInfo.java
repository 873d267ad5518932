/*
 * A mutable record of one known camera whose setters return this so calls chain, e.g. new
 * DeviceInfo().setIP(ip).setName(name).setWorkStatus(1); fields stay null or 0 until set.
 */
package com.jieli.camera168.model;

/** A camera the app knows: its Wi-Fi identity, address, card state, description and settings. */
public class DeviceInfo {
    private String apSSID;
    private String apPwd;
    private String SSID;
    private String staPwd;
    private String IP;
    private String name;
    private String UUID;
    private String wifiType;
    private int workStatus;
    private int cardStatus;
    private boolean upgrading;
    /**
     * Null until a description is set; DeviceDescription hands a fetched one to DeviceInfoManager
     * by IP.
     */
    private DeviceDesc deviceDesc;
    /**
     * Null until set; its non-zero defaults apply only once an instance has been created and
     * stored here.
     */
    private DeviceSettingInfo deviceSettingInfo;
    /**
     * The device's file list kept as raw JSON text, not parsed into FileInfo objects here.
     */
    private String deviceFileListJson;

    public String getApSSID() { return apSSID; }
    public DeviceInfo setApSSID(String apSSID) { this.apSSID = apSSID; return this; }
    public String getApPwd() { return apPwd; }
    public DeviceInfo setApPwd(String apPwd) { this.apPwd = apPwd; return this; }
    public String getSSID() { return SSID; }
    public DeviceInfo setSSID(String SSID) { this.SSID = SSID; return this; }
    public DeviceInfo setStaPwd(String staPwd) { this.staPwd = staPwd; return this; }
    public String getIP() { return IP; }
    public DeviceInfo setIP(String IP) { this.IP = IP; return this; }
    public String getName() { return name; }
    public DeviceInfo setName(String name) { this.name = name; return this; }
    public String getUUID() { return UUID; }
    public DeviceInfo setUUID(String UUID) { this.UUID = UUID; return this; }
    public String getWifiType() { return wifiType; }
    public DeviceInfo setWifiType(String wifiType) { this.wifiType = wifiType; return this; }
    /** 0: found as an access point, 1: found in the same network (STA). */
    public int getWorkStatus() { return workStatus; }
    public DeviceInfo setWorkStatus(int workStatus) { this.workStatus = workStatus; return this; }
    public int getCardStatus() { return cardStatus; }
    public DeviceInfo setCardStatus(int cardStatus) { this.cardStatus = cardStatus; return this; }
    public boolean isUpgrading() { return upgrading; }
    public DeviceDesc getDeviceDesc() { return deviceDesc; }
    public DeviceInfo setDeviceDesc(DeviceDesc deviceDesc) { this.deviceDesc = deviceDesc; return this; }
    public DeviceSettingInfo getDeviceSettingInfo() { return deviceSettingInfo; }
    public DeviceInfo setDeviceSettingInfo(DeviceSettingInfo info) { this.deviceSettingInfo = info; return this; }
    public String getDeviceFileListJson() { return deviceFileListJson; }
    public DeviceInfo setDeviceFileListJson(String json) { this.deviceFileListJson = json; return this; }

    @Override
    public String toString() {
        // Prints only the name, IP, access-point SSID and work status, so passwords, UUID and the
        // nested objects stay out of log text.
        return "DeviceInfo{name=" + name + ", ip=" + IP + ", apSSID=" + apSSID + ", workStatus=" + workStatus + "}";
    }
}
