// Stand-in for the Baidu Map SDK's MapStatus (not served): the map's centre and zoom level.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        private LatLng target;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /** A status whose zoom is NaN: applying it keeps the map's zoom. */
        public MapStatus build() {
            return new MapStatus(target, Float.NaN);
        }
    }
}
