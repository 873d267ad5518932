// Stand-in for the dash-camera kit's NvtMapKit (vendor kit wrapping the Baidu and Google map SDKs).
// Draws no map: it puts a plain view in the container and keeps the map type, lines, markers
// and the camera centre.
package com.tortetec.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.tortetec.gps.NVTKitGPS;

import java.util.ArrayList;
import java.util.List;

public class NvtMapKit {
    public static class Marker {
        public double lat;
        public double lng;
        public float rotation;
        public final String title;
        public final int icon;

        Marker(double lat, double lng, String title, int icon) {
            this.lat = lat;
            this.lng = lng;
            this.title = title;
            this.icon = icon;
        }
    }

    /** 1 Baidu, 2 Google, 0 no map. */
    public static int mapType;
    public static final List<NvtPolyLines> lines = new ArrayList<>();
    public static final List<Marker> markers = new ArrayList<>();
    public static double centerLat, centerLng;
    public static MapClickListener clickListener;
    private static FrameLayout container;
    private static View mapView;

    public static void creatBaiduMap(Context context, Activity activity, FrameLayout layout, MapClickListener listener) {
        create(context, layout, listener, 1);
    }

    public static void creatGoogleMap(Context context, Activity activity, FrameLayout layout, MapClickListener listener,
                                      Bundle savedInstanceState) {
        create(context, layout, listener, 2);
    }

    private static void create(Context context, FrameLayout layout, MapClickListener listener, int type) {
        releaseMap();
        container = layout;
        clickListener = listener;
        mapView = new View(context);
        layout.addView(mapView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        switchMapType(type);
    }

    public static void releaseMap() {
        if (container != null) {
            container.removeView(mapView);
        }
        container = null;
        mapView = null;
        clickListener = null;
        mapType = 0;
        lines.clear();
        markers.clear();
    }

    public static void switchMapType(int type) {
        mapType = type;
        if (mapView != null) {
            mapView.setBackgroundColor(type == 1 ? Color.rgb(200, 220, 240) : Color.rgb(220, 235, 210));
        }
    }

    public static Object addLine(NvtPolyLines line) {
        lines.add(line);
        return line;
    }

    public static void removeLine(Object line) {
        lines.remove(line);
    }

    public static Object addMarker(double lat, double lng, String title, int icon) {
        Marker marker = new Marker(lat, lng, title, icon);
        markers.add(marker);
        return marker;
    }

    public static void removeMarker(Object marker) {
        markers.remove(marker);
    }

    public static void moveMarker(Object marker, NVTKitGPS point) {
        ((Marker) marker).lat = point.lat;
        ((Marker) marker).lng = point.lng;
    }

    /** Turns the marker to the heading from one point to the next, in degrees clockwise from north. */
    public static void rotateMarker(Object marker, NVTKitGPS from, NVTKitGPS to) {
        ((Marker) marker).rotation = (float) Math.toDegrees(Math.atan2(to.lng - from.lng, to.lat - from.lat));
    }

    public static void setCameraToCoordinate(double lat, double lng, int zoom) {
        centerLat = lat;
        centerLng = lng;
    }
}
