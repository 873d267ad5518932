// Stand-in for the Baidu Map SDK's Overlay (not served): something a BaiduMap holds after addOverlay.
package com.baidu.mapapi.map;

/**
 * Empty here, unlike the Baidu SDK's Overlay, which has remove().
 */
public abstract class Overlay {
}
