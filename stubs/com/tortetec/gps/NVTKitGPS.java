// Stand-in for the dash-camera kit's NVTKitGPS (vendor kit): one GPS fix, in decimal degrees.
package com.tortetec.gps;

public class NVTKitGPS {
    public double lat;
    public double lng;

    public NVTKitGPS(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
