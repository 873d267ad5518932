// Stand-in for the Baidu Location SDK's LocationClientOption (not served): kept by LocationClient;
// the stand-in client reports once per start() whatever the options say.
package com.baidu.location;

public class LocationClientOption {
    String coorType;
    int scanSpan;
    boolean openGps;
    boolean needAddress;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
