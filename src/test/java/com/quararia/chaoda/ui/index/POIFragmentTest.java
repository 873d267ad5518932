package com.quararia.chaoda.ui.index;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.PoiAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.MainLooper;
import testsupport.NavScreen;

/** Job 50: charging stations near the user, nearest first; other places and far ones are left out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class POIFragmentTest {

    private static void place(String name, double lat, double lng) {
        PoiInfo info = new PoiInfo();
        info.name = name;
        info.address = "杭州";
        info.location = new LatLng(lat, lng);
        PoiSearch.addPlace(info);
    }

    @After
    public void tearDown() {
        PoiSearch.clearPlaces();
    }

    @Test
    public void job50_nearbyChargingStationsNearestFirst() {
        place("远处充电桩", 30.28, 120.15);
        place("近处充电桩", 30.251, 120.15);
        place("加油站", 30.2505, 120.15);
        place("外地充电桩", 31.50, 121.50);

        NavScreen screen = NavScreen.open(R.id.POIFragment, POIFragment.getParam(30.25, 120.15, "充电桩"));

        RecyclerView rv = screen.findViewById(R.id.rv);
        PoiAdapter adapter = ((POIFragment) screen.current()).poiAdapter;
        MainLooper.waitUntil("the places", () -> adapter.getDatas().size() == 2);
        assertEquals("近处充电桩", adapter.getDatas().get(0).getPoiInfo().getName());
        assertEquals("0.1", adapter.getDatas().get(0).getDistance());
        assertEquals("远处充电桩", adapter.getDatas().get(1).getPoiInfo().getName());
        assertEquals(2, rv.getAdapter().getItemCount());
    }
}
