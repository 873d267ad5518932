// Stand-in for the Baidu Map SDK's Projection (not served): Web-Mercator mapping between points and view
// pixels, with the map centre at the middle of the view and 256 * 2^zoom pixels around the world.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private static final double MAX_LATITUDE = 85.05112878;

    private final double centreX;
    private final double centreY;
    private final double scale;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        centreX = worldX(status.target.longitude);
        centreY = worldY(status.target.latitude);
        scale = 256 * Math.pow(2, status.zoom);
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(width / 2.0 + (worldX(point.longitude) - centreX) * scale),
                (int) Math.round(height / 2.0 + (worldY(point.latitude) - centreY) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = centreX + (point.x - width / 2.0) / scale;
        double y = centreY + (point.y - height / 2.0) / scale;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    /** 0 at 180°W to 1 at 180°E. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** 0 at the north edge to 1 at the south edge. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
