// Stand-in for the dash-camera kit's NvtPolyLines (vendor map kit): a GPS track as a line of points.
package com.tortetec.map;

import com.tortetec.gps.NVTKitGPS;
import com.tortetec.gps.NVTKitGPSFile;

import java.util.ArrayList;
import java.util.List;

public class NvtPolyLines {
    final List<NVTKitGPS> points = new ArrayList<>();

    public void readFromArray(NVTKitGPSFile file) {
        points.clear();
        points.addAll(file.getGPSDataList());
    }

    public NVTKitGPS get(int index) {
        return points.get(index);
    }

    /** The longest step between two neighbouring points, in degrees. */
    public double getMaxDistance() {
        double max = 0;
        for (int i = 1; i < points.size(); i++) {
            max = Math.max(max, distance(points.get(i - 1), points.get(i).lat, points.get(i).lng));
        }
        return max;
    }

    /** The index of the point nearest (lat, lng) when it lies within maxDistance, else -1. */
    public int sortLocations(double lat, double lng, double maxDistance) {
        int nearest = -1;
        double best = maxDistance;
        for (int i = 0; i < points.size(); i++) {
            double d = distance(points.get(i), lat, lng);
            if (d <= best) {
                best = d;
                nearest = i;
            }
        }
        return nearest;
    }

    private static double distance(NVTKitGPS p, double lat, double lng) {
        return Math.hypot(p.lat - lat, p.lng - lng);
    }
}
