// Stand-in for the Baidu Map SDK's GeoCodeResult (not served): the stand-in GeoCoder does no forward geocoding.
package com.baidu.mapapi.search.geocode;

/**
 * Empty here; the Baidu SDK's GeoCodeResult carries the found location and address.
 */
public class GeoCodeResult {
}
