/*
 * Pairs a Baidu map PoiInfo with a distance already held as text. The constructor stores both
 * references as given, with no null check, and the fields are package-private.
 */
package com.quararia.chaoda.model;

import com.baidu.mapapi.search.core.PoiInfo;

public class PoiData {
    PoiInfo poiInfo;
    String distance;

    public PoiData(PoiInfo poiInfo, String distance) {
        this.poiInfo = poiInfo;
        this.distance = distance;
    }

    public PoiInfo getPoiInfo() {
        return poiInfo;
    }

    public void setPoiInfo(PoiInfo poiInfo) {
        this.poiInfo = poiInfo;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
