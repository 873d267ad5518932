// Stand-in for the Baidu Map SDK's OverlayOptions (not served): describes an overlay for BaiduMap.addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
