// Stand-in for the Baidu Map SDK's PolylineOptions (not served): builds a Polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int width = 5;
    private int color = 0xFF000000;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points.clear();
        // Null or one-point lists pass here; the Baidu SDK throws for them.
        if (points != null) {
            this.points.addAll(points);
        }
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Polyline(new ArrayList<>(points), width, color);
    }
}
