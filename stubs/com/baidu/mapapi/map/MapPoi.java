// Stand-in for the Baidu Map SDK's MapPoi (not served): a point of interest tapped on the map; the stand-in map has none.
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
