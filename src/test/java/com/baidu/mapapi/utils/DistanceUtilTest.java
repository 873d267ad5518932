package com.baidu.mapapi.utils;

import static org.junit.Assert.assertEquals;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;

public class DistanceUtilTest {

    @Test
    public void greatCircleDistanceInMetres() {
        assertEquals(111195, DistanceUtil.getDistance(new LatLng(30, 120), new LatLng(31, 120)), 5);
        // Shanghai to Beijing, about 1068 km.
        assertEquals(1068000, DistanceUtil.getDistance(new LatLng(31.2304, 121.4737), new LatLng(39.9042, 116.4074)), 3000);
        assertEquals(-1, DistanceUtil.getDistance(null, new LatLng(0, 0)), 0);
    }
}
