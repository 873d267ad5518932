// Stand-in for the Baidu Map SDK's BitmapDescriptor (not served): names the drawable resource of a marker icon.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Holds no bitmap of its own: markers draw the named resource. */
    public void recycle() {
    }
}
