// Stand-in for the dash-camera kit's NVTKitGPSFile (vendor kit): a movie's GPS track, one fix per
// second, with the camera's status ("0" ok; "-256" no answer, "-3" not in playback mode,
// "-5" parsing failed, "-13" the movie has no GPS data).
package com.tortetec.gps;

import java.util.ArrayList;

public class NVTKitGPSFile {
    private final String status;
    private final String gpsFormat;
    private final ArrayList<NVTKitGPS> gpsDataList;

    public NVTKitGPSFile(String status, String gpsFormat, ArrayList<NVTKitGPS> gpsDataList) {
        this.status = status;
        this.gpsFormat = gpsFormat;
        this.gpsDataList = gpsDataList;
    }

    public String getStatus() {
        return status;
    }

    public String getGPSFormat() {
        return gpsFormat;
    }

    public ArrayList<NVTKitGPS> getGPSDataList() {
        return gpsDataList;
    }

    public NVTKitGPS qryGPSFromGPSDataList(int index) {
        return gpsDataList.get(index);
    }
}
