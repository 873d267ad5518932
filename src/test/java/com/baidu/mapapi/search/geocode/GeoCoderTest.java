package com.baidu.mapapi.search.geocode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoCoderTest {

    @Test
    public void reverseGeocodeAnswersLaterWithTheGivenPoint() {
        GeoCoder geoCoder = GeoCoder.newInstance();
        List<ReverseGeoCodeResult> results = new ArrayList<>();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                results.add(result);
            }
        });
        LatLng shanghai = new LatLng(31.2304, 121.4737);
        LatLng sydney = new LatLng(-33.8688, 151.2093);
        assertTrue(geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(shanghai)));
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(sydney));
        assertTrue(results.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
        ReverseGeoCodeResult first = results.get(0);
        assertEquals(shanghai, first.getLocation());
        assertEquals("31.23040°N 121.47370°E", first.getAddress());
        assertEquals("31.2°N 121.4°E", first.getAddressDetail().city);
        assertEquals("33.86880°S 151.20930°E", results.get(1).getAddress());
        assertNotEquals(first.getAddressDetail().adcode, results.get(1).getAddressDetail().adcode);

        geoCoder.destroy();
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(shanghai));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
    }
}
