package com.baidu.mapapi.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaiduMapTest {

    @Test
    public void keepsOverlaysUntilCleared() {
        BaiduMap map = new MapView(Robolectric.buildActivity(Activity.class).setup().get()).getMap();
        Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(new LatLng(31.2, 121.4)).rotate(0));
        map.addOverlay(new PolylineOptions().points(Arrays.asList(new LatLng(31.2, 121.4), new LatLng(31.3, 121.5))));
        marker.setPosition(new LatLng(31.25, 121.45));

        assertEquals(2, map.getOverlays().size());
        assertSame(marker, map.getOverlays().get(0));
        assertEquals(31.25, ((Marker) map.getOverlays().get(0)).getPosition().latitude, 0);

        map.clear();
        assertTrue(map.getOverlays().isEmpty());
    }

    /** The car map: loaded once laid out, points map to pixels and back, a box is fitted, a tap is a click there. */
    @Test
    public void loadsWhenLaidOutAndProjectsTapsAndBounds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextureMapView view = new TextureMapView(activity);
        BaiduMap map = view.getMap();
        List<String> events = new ArrayList<>();
        List<LatLng> clicks = new ArrayList<>();
        map.setOnMapLoadedCallback(() -> events.add("loaded"));
        map.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                clicks.add(latLng);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());

        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("loaded"), events);
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);

        LatLng centre = new LatLng(31.23, 121.47);
        map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(centre, 16));
        Point middle = map.getProjection().toScreenLocation(centre);
        assertEquals(view.getWidth() / 2, middle.x, 1);
        assertEquals(view.getHeight() / 2, middle.y, 1);
        LatLng north = new LatLng(31.24, 121.47);
        Point above = map.getProjection().toScreenLocation(north);
        assertTrue(above.y < middle.y);
        LatLng back = map.getProjection().fromScreenLocation(above);
        assertEquals(north.latitude, back.latitude, 1e-4);
        assertEquals(north.longitude, back.longitude, 1e-4);

        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, above.x, above.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, above.x, above.y, 0));
        assertEquals(1, clicks.size());
        assertEquals(north.latitude, clicks.get(0).latitude, 1e-4);

        LatLng sw = new LatLng(30.0, 120.0);
        LatLng ne = new LatLng(32.0, 122.0);
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(sw).include(ne).build()));
        assertEquals(31.0, map.getMapStatus().target.latitude, 1e-9);
        assertTrue(map.getMapStatus().zoom < 16);
        for (LatLng corner : Arrays.asList(sw, ne)) {
            Point p = map.getProjection().toScreenLocation(corner);
            assertTrue(p.x >= -1 && p.x <= view.getWidth() + 1 && p.y >= -1 && p.y <= view.getHeight() + 1);
        }
    }
}
