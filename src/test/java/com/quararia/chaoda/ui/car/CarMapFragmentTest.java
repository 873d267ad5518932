package com.quararia.chaoda.ui.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Jobs 20-22, 25, 26, 29, 30: the car's live state on the map tab, map options, the panorama, a remote command, a remote photo, the air purifier, the offer without a device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CarMapFragmentTest {
    private BackendServer backend;
    private CarOwner owner;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1",
                "ability", Map.of("isqingchengqi", false, "xingchejilu", false),
                "control", List.of(Map.of("name", "设防", "code", "1", "visibility", true, "isCheckPwd", false))));
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    private static String text(NavScreen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theCarsPositionAndStateAreShown() {
        backend.report(owner.device.get("id"), Map.of("lat", "30.27", "lng", "120.15", "spe", "42", "hax", "90"));
        NavScreen screen = NavScreen.open(CarMapFragment.class, null);
        CarOwner.loadInto(screen);

        MainLooper.waitUntil("the car's state", () -> text(screen, R.id.tv_speed).startsWith("42"));
        assertEquals(screen.getString(R.string.device_online), text(screen, R.id.tv_online_status));
        assertEquals("行驶撤防", text(screen, R.id.tv_status));
        MainLooper.waitUntil("the address", () -> text(screen, R.id.tv_address).length() > 0);
    }

    @Test
    public void aCommandFromTheGridReachesTheDevice() {
        backend.report(owner.device.get("id"), Map.of("lat", "30.27", "lng", "120.15"));
        NavScreen screen = NavScreen.open(CarMapFragment.class, null);
        CarOwner.loadInto(screen);
        MainLooper.waitUntil("the car's state", () -> text(screen, R.id.tv_online_status).length() > 0);

        screen.findViewById(R.id.tv_control).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.func_view).getVisibility());
        RecyclerView grid = screen.findViewById(R.id.rv);
        MainLooper.waitUntil("the commands", () -> ListRows.count(grid) == 1);
        ListRows.first(grid).findViewById(R.id.img).performClick();

        MainLooper.waitUntil("the device armed", () -> Boolean.TRUE.equals(owner.device.get("_armed")));
        assertTrue(backend.rows("command").size() == 1);
    }

    @Test
    public void baseStationPositioningAsksForTheBaseStationFix() {
        String earlier = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 120_000));
        backend.report(owner.device.get("id"), Map.of("lat", "30.27", "lng", "120.15", "time", earlier));
        backend.report(owner.device.get("id"), Map.of("lat", "31.23", "lng", "121.47", "gps", false));
        NavScreen screen = NavScreen.open(CarMapFragment.class, null);
        CarOwner.loadInto(screen);
        MainLooper.waitUntil("the GPS fix's address", () -> text(screen, R.id.tv_address).length() > 0);
        String gpsAddress = text(screen, R.id.tv_address);
        assertEquals(screen.getString(R.string.location_gps), text(screen, R.id.tv_location_way));

        screen.findViewById(R.id.iv_layer).performClick();
        View settings = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        settings.findViewById(R.id.tv_base).performClick();

        MainLooper.waitUntil("the base-station fix", () -> !gpsAddress.equals(text(screen, R.id.tv_address)));
        assertEquals(screen.getString(R.string.location_base), text(screen, R.id.tv_location_way));
    }

    @Test
    public void thePanoramaOpensAtTheCar() {
        backend.report(owner.device.get("id"), Map.of("lat", "30.27", "lng", "120.15"));
        NavScreen screen = NavScreen.open(CarMapFragment.class, null);
        CarOwner.loadInto(screen);
        MainLooper.waitUntil("the car's address", () -> text(screen, R.id.tv_address).length() > 0);

        screen.findViewById(R.id.iv_layer).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_full).performClick();

        MainLooper.waitUntil("the panorama", () -> screen.shown() == R.id.panoramaFragment);
        assertEquals(30.27, screen.current().getArguments().getDouble("lat"), 0.01);
    }

    @Test
    public void withoutADeviceTheControlsOfferMembership() {
        backend.rows("product").clear();
        owner.car.remove("defaultProductId");
        NavScreen screen = NavScreen.open(CarMapFragment.class, null);
        CarOwner.loadInto(screen);

        screen.findViewById(R.id.tv_control).performClick();

        assertEquals(View.GONE, screen.findViewById(R.id.func_view).getVisibility());
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePurifierOpensFromItsAnimationAndSetsTheMode() {
        owner.device.put("ability", Map.of("isqingchengqi", true, "xingchejilu", false));
        backend.report(owner.device.get("id"), Map.of("lat", "30.27", "lng", "120.15"));
        NavScreen screen = NavScreen.open(CarMapFragment.class, null);
        CarOwner.loadInto(screen);
        MainLooper.waitUntil("the purifier entry", () -> screen.findViewById(R.id.animation_view).getVisibility() == View.VISIBLE);
        View purifier = screen.findViewById(R.id.purifierWindow);
        int before = purifier.getVisibility();

        screen.findViewById(R.id.animation_view).performClick();
        assertTrue(purifier.getVisibility() != before);
        purifier.findViewById(R.id.iv_mode2).performClick();

        MainLooper.waitUntil("the fresh mode", () -> "2".equals(String.valueOf(owner.device.get("_purifierMode"))));
    }

    @Test
    public void aRemotePhotoIsRequestedOnce() {
        owner.device.put("control", List.of(Map.of("name", "拍照", "code", "9", "visibility", true, "isCheckPwd", false)));
        backend.report(owner.device.get("id"), Map.of("lat", "30.27", "lng", "120.15"));
        NavScreen screen = NavScreen.open(CarMapFragment.class, null);
        CarOwner.loadInto(screen);
        MainLooper.waitUntil("the photo entry", () -> screen.findViewById(R.id.c_take_photo).getVisibility() == View.VISIBLE);
        MainLooper.waitUntil("the car's state", () -> text(screen, R.id.tv_online_status).length() > 0);

        screen.findViewById(R.id.c_take_photo).performClick();
        assertEquals(screen.getString(R.string.device_uploading), text(screen, R.id.tv_takePhoto));
        MainLooper.waitUntil("the command", () -> backend.rows("command").size() == 1);
        screen.findViewById(R.id.c_take_photo).performClick();

        long until = System.currentTimeMillis() + 300;
        MainLooper.waitUntil("a moment", () -> System.currentTimeMillis() > until);
        assertEquals(1, backend.rows("command").size());
        assertEquals("9", backend.rows("command").get(0).get("code"));
    }
}
