/*
 * A read-only holder for the camera's description, filled by Gson in DeviceDescription from JSON
 * whose keys match the field names; with no setters, only parsing fills it.
 */
package com.jieli.camera168.model;

import java.util.List;

/** The device description (JSON the camera serves; field names as the device writes them). */
public class DeviceDesc {
    private String rts_type;
    private String net_type;
    private String firmware_version;
    /**
     * Any of these lists is null when the JSON lacks its key, so check for null before iterating.
     */
    private List<String> forward_support;
    private List<String> behind_support;
    private List<String> forward_record_support;
    private List<String> behind_record_support;

    public String getRts_type() { return rts_type; }
    public String getNet_type() { return net_type; }
    public String getFirmware_version() { return firmware_version; }
    public List<String> getForward_support() { return forward_support; }
    public List<String> getBehind_support() { return behind_support; }
    public List<String> getForward_record_support() { return forward_record_support; }
    public List<String> getBehind_record_support() { return behind_record_support; }
}
