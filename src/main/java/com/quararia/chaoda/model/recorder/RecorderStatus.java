/*
 * Holds a device's numeric online state and derives a text label and a boolean from it.
 */
package com.quararia.chaoda.model.recorder;

public class RecorderStatus {

    private String device_id;
    private int isonline;

    /**
     * Maps 0, 1 and 2 to offline, online and sleeping labels; any other value, such as 5, gives
     * "".
     */
    public String getOnlineDesc(){
        if(isonline==0){
            return "离线";
        } else if(isonline==1){
            return "在线";
        } else if(isonline==2){
            return "休眠";
        }
        return "";
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    /**
     * True for every non-zero state, so sleeping (2) also counts as online.
     */
    public boolean isOnline() {
        return isonline != 0;
    }

    public int getIsonline() {
        return isonline;
    }

    public void setIsonline(int isonline) {
        this.isonline = isonline;
    }
}
