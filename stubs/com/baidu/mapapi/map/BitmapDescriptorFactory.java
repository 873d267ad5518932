// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory (not served): icons are kept by resource id, not decoded.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
