/*
 * Converts between the two coordinate systems in polar form. The forward map nudges the radius and
 * angle by small sine and cosine terms, then adds fixed offsets. The reverse map removes the
 * offsets first, then applies the terms with the opposite sign. createLocationClientOption returns
 * a default LocationClientOption.
 */
package com.quararia.chaoda.util;

import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;

/**
 * Baidu map helpers: conversion between GCJ-02 ("Mars") coordinates, which partners send, and the
 * BD-09 coordinates Baidu maps draw in.
 */
public class BaiduUtils {
    /**
     * Scale used inside the sine and cosine terms; both conversions must use the same value for
     * one to undo the other.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * GCJ-02 to BD-09.
     */
    public static LatLng MarsTransToBaidu(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        // LatLng takes latitude first, so the sine part plus 0.006 is latitude and the cosine part
        // plus 0.0065 is longitude.
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /**
     * BD-09 to GCJ-02.
     */
    public static LatLng baidu2Gcj02(double lat, double lng) {
        // The offsets are removed before the polar step, the reverse of the forward order. The
        // terms are then computed from the shifted values, so a round trip is only approximate.
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    /**
     * The location request the app's location client runs with.
     */
    public static LocationClientOption createLocationClientOption() {
        // No fields are set; the option keeps its library defaults.
        return new LocationClientOption();
    }
}
