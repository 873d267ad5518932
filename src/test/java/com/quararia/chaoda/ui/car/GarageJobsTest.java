package com.quararia.chaoda.ui.car;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Jobs 57, 58, 62, 64, 65: garage (also as the car page other modules open), adding a car, the car's devices, 4S shops, alarm push settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class GarageJobsTest {
    private BackendServer backend;
    private CarOwner owner;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        // screens of earlier tests that were never destroyed still listen on the shared bus
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1", "productStatus", 1));
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void tappingACarMakesItTheDefault() {
        Map<String, Object> second = backend.add("car", Map.of("customerId", owner.customer.get("id"), "carNum", "B67890"));
        NavScreen screen = NavScreen.open(R.id.carSettingFragment, null);
        RecyclerView rv = screen.findViewById(R.id.rv);
        MainLooper.waitUntil("both cars", () -> ListRows.count(rv) == 2);

        ListRows.row(rv, 1).performClick();

        MainLooper.waitUntil("the new default", () -> second.get("id").equals(owner.customer.get("defaultCar")));
    }

    @Test
    public void anAddedCarJoinsTheGarage() {
        NavScreen screen = NavScreen.open(R.id.carSettingFragment, null);
        RecyclerView rv = screen.findViewById(R.id.rv);
        MainLooper.waitUntil("the car", () -> ListRows.count(rv) == 1);
        screen.findViewById(R.id.bt_add).performClick();
        MainLooper.waitUntil("the form", () -> screen.shown() == R.id.addCarFragment);
        ((EditText) screen.findViewById(R.id.et_carNum)).setText("B67890");
        ((EditText) screen.findViewById(R.id.et_carFrame)).setText("LVSHCAMB1CE000002");
        ((EditText) screen.findViewById(R.id.et_carEngine)).setText("123456");

        screen.findViewById(R.id.bt_confirm).performClick();

        MainLooper.waitUntil("the garage again", () -> screen.shown() == R.id.carSettingFragment);
        assertEquals(2, backend.rows("car").size());
        assertEquals("B67890", backend.rows("car").get(1).get("carNum"));
        assertEquals("LVSHCAMB1CE000002", backend.rows("car").get(1).get("carFrame"));
    }

    @Test
    public void aDeviceIsBoundByItsNumberAndActivationCode() {
        Map<String, Object> stock = backend.add("product", Map.of("equipNum", "E2", "type", "T1", "_activationCode", "9999", "productStatus", 1));
        Bundle args = new Bundle();
        args.putString("car", new Gson().toJson(Map.of("id", owner.car.get("id"), "carNum", "A12345",
                "defaultProductId", owner.device.get("id"))));
        args.putInt(CarDetailFragment.TAB_INDEX, 1);
        NavScreen screen = NavScreen.open(R.id.carDetailFragment, args);
        Fragment devices = tab(screen, DeviceInformationFragment.class);
        RecyclerView rv = devices.getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the fitted device", () -> ListRows.count(rv) == 1);

        ((EditText) devices.getView().findViewById(R.id.et_deviceNo)).setText("E2");
        ((EditText) devices.getView().findViewById(R.id.et_code)).setText("9999");
        devices.getView().findViewById(R.id.bt_bind).performClick();

        MainLooper.waitUntil("both devices", () -> ListRows.count(rv) == 2);
        assertEquals(owner.car.get("id"), stock.get("_carId"));
    }

    @Test
    public void theShopsAreListed() {
        backend.add("shop", Map.of("companyName", "Shop A", "address", "Road 1"));
        backend.add("shop", Map.of("companyName", "Shop B", "address", "Road 2"));
        CarOwner.loadIntoUserContext();
        NavScreen screen = NavScreen.open(R.id.carShopListFragment, null);
        RecyclerView rv = screen.findViewById(R.id.rv);
        MainLooper.waitUntil("the shops", () -> ListRows.count(rv) == 2);
    }

    @Test
    public void anAlarmPushIsSwitchedOn() {
        Object carId = owner.car.get("id");
        backend.add("alarmSetting", Map.of("carId", carId, "alarmType", 1000));
        Map<String, Object> vibration = backend.add("alarmSetting", Map.of("carId", carId, "alarmType", 1, "app", false, "weixin", false));
        backend.add("alarmSetting", Map.of("carId", carId, "alarmType", 1001));
        backend.add("alarmSetting", Map.of("carId", carId, "alarmType", 2, "app", false, "weixin", false));
        CarOwner.loadIntoUserContext();
        NavScreen screen = NavScreen.open(R.id.deviceSettingFragment, null);
        RecyclerView rv = screen.findViewById(R.id.rv);
        MainLooper.waitUntil("the settings", () -> ListRows.count(rv) == 4);

        ListRows.row(rv, 1).findViewById(R.id.iv_state).performClick();

        MainLooper.waitUntil("the app push on", () -> Boolean.TRUE.equals(vibration.get("app")));
        assertEquals(false, vibration.get("weixin"));
    }

    private static <T extends Fragment> T tab(NavScreen screen, Class<T> type) {
        Object[] found = new Object[1];
        MainLooper.waitUntil("the tab", () -> {
            for (Fragment child : screen.current().getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.getView() != null) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    @Test
    public void theCarPageOfOtherModulesClosesOnceACarIsChosen() {
        Map<String, Object> second = backend.add("car", Map.of("customerId", owner.customer.get("id"), "carNum", "B67890"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarActivity.class);
        intent.putExtra("back", true);
        CarActivity activity = Robolectric.buildActivity(CarActivity.class, intent).setup().get();
        RecyclerView[] rv = new RecyclerView[1];
        MainLooper.waitUntil("the garage", () -> (rv[0] = activity.findViewById(R.id.rv)) != null && ListRows.count(rv[0]) == 2);

        ListRows.row(rv[0], 1).performClick();

        MainLooper.waitUntil("the new default", () -> second.get("id").equals(owner.customer.get("defaultCar")));
        MainLooper.waitUntil("the page closed", activity::isFinishing);
    }
}
