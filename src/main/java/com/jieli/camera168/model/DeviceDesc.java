package com.jieli.camera168.model;

import java.util.List;

/** The device description (JSON the camera serves; field names as the device writes them). */
public class DeviceDesc {
    private String rts_type;
    private String net_type;
    private String firmware_version;
    private List<String> forward_support;
    private List<String> behind_support;
    private List<String> forward_record_support;
    private List<String> behind_record_support;

    public String getRts_type() { return rts_type; }
    public void setRts_type(String rts_type) { this.rts_type = rts_type; }
    public String getNet_type() { return net_type; }
    public void setNet_type(String net_type) { this.net_type = net_type; }
    public String getFirmware_version() { return firmware_version; }
    public void setFirmware_version(String firmware_version) { this.firmware_version = firmware_version; }
    public List<String> getForward_support() { return forward_support; }
    public void setForward_support(List<String> forward_support) { this.forward_support = forward_support; }
    public List<String> getBehind_support() { return behind_support; }
    public void setBehind_support(List<String> behind_support) { this.behind_support = behind_support; }
    public List<String> getForward_record_support() { return forward_record_support; }
    public void setForward_record_support(List<String> list) { this.forward_record_support = list; }
    public List<String> getBehind_record_support() { return behind_record_support; }
    public void setBehind_record_support(List<String> list) { this.behind_record_support = list; }
}
