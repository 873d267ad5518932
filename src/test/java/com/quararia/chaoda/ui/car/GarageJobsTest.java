/*
 * Covers the Mine tab's garage and the violations tile on the home tab. The garage list is read
 * once each time the garage screen opens, so a car added on the form shows only after leaving and
 * reopening it. Device binding happens on the device tab of a car's detail screen, which is found
 * among the child fragments of the shown screen. Results are checked both in the app's views and
 * in the backend rows that the actions change.
 */
package com.quararia.chaoda.ui.car;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.xh.baselibrary.model.UserContext;

import com.zhouwei.mzbanner.MZBannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.Texts;

/** From the Mine tab's garage (the default car, adding a car, binding a device) and from the home tile (violations). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class GarageJobsTest {
    private BackendServer backend;
    private CarOwner owner;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        // productStatus 1 is given both to the fitted device and to the stock device the binding
        // test adds.
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1", "productStatus", 1));
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** Logs in, taps the Mine tab and its garage entry; returns the garage's list once it holds the cars. */
    private RecyclerView openGarage(int cars) {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        shell.mine().getView().findViewById(R.id.tv_garage).performClick();
        MainLooper.waitUntil("the garage", () -> shell.shown() == R.id.carSettingFragment
                && ListRows.count(shell.currentView().findViewById(R.id.rv)) == cars);
        return shell.currentView().findViewById(R.id.rv);
    }

    @Test
    public void tappingACarMakesItTheDefault() {
        // The second car belongs to the same customer, so the garage lists two cars; opening with
        // 2 waits for both.
        Map<String, Object> second = backend.add("car", Map.of("customerId", owner.customer.get("id"), "carNum", "B67890"));
        RecyclerView rv = openGarage(2);

        // Tapping a row (not its edit icon) makes that car the default.
        ListRows.row(rv, 1).performClick();

        // The backend changes the customer's defaultCar, and the app's UserContext car then
        // follows it.
        MainLooper.waitUntil("the new default", () -> second.get("id").equals(owner.customer.get("defaultCar")));
        MainLooper.waitUntil("the app's car", () -> "B67890".equals(UserContext.getInstance().getCar().getCarNum()));
    }

    @Test
    public void anAddedCarJoinsTheGarage() {
        openGarage(1);
        shell.currentView().findViewById(R.id.bt_add).performClick();
        MainLooper.waitUntil("the form", () -> shell.shown() == R.id.addCarFragment);
        ((EditText) shell.currentView().findViewById(R.id.et_carNum)).setText("B67890");
        ((EditText) shell.currentView().findViewById(R.id.et_carFrame)).setText("LVSHCAMB1CE000002");
        ((EditText) shell.currentView().findViewById(R.id.et_carEngine)).setText("123456");

        ButterKnifeClicks.allow();
        shell.currentView().findViewById(R.id.bt_confirm).performClick();

        MainLooper.waitUntil("the garage again", () -> shell.shown() == R.id.carSettingFragment);
        // Waiting for two car rows shows the form's save reached the backend before the garage is
        // left.
        MainLooper.waitUntil("the saved car", () -> backend.rows("car").size() == 2);
        // the garage keeps its list while the form is open: the new car shows on the next visit
        ButterKnifeClicks.allow();
        // Back to the tabs and into the garage again, so the list is fetched anew.
        shell.currentView().findViewById(R.id.iv_back).performClick();
        MainLooper.waitUntil("the tabs", () -> shell.shown() == R.id.tabMainFragment);
        shell.mine().getView().findViewById(R.id.tv_garage).performClick();
        MainLooper.waitUntil("both cars", () -> shell.shown() == R.id.carSettingFragment
                && ListRows.count(shell.currentView().findViewById(R.id.rv)) == 2);
        assertEquals(2, backend.rows("car").size());
        // The new car is added as the second row, index 1, after the seeded one.
        assertEquals("B67890", backend.rows("car").get(1).get("carNum"));
        assertEquals("LVSHCAMB1CE000002", backend.rows("car").get(1).get("carFrame"));
    }

    @Test
    public void aDeviceIsBoundByItsNumberAndActivationCode() {
        // A stock device E2 with activation code 9999 and no _carId yet, so it belongs to no car.
        Map<String, Object> stock = backend.add("product", Map.of("equipNum", "E2", "type", "T1", "_activationCode", "9999", "productStatus", 1));
        RecyclerView cars = openGarage(1);
        ListRows.row(cars, 0).findViewById(R.id.iv_edit).performClick();
        MainLooper.waitUntil("the car's details", () -> shell.shown() == R.id.carDetailFragment);
        // The device tab is found by its label text, because the test has no id for it.
        Texts.find(shell.currentView(), "设备信息").performClick();
        Fragment devices = deviceTab();
        RecyclerView rv = devices.getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the fitted device", () -> ListRows.count(rv) == 1);

        ((EditText) devices.getView().findViewById(R.id.et_deviceNo)).setText("E2");
        ((EditText) devices.getView().findViewById(R.id.et_code)).setText("9999");
        ButterKnifeClicks.allow();
        devices.getView().findViewById(R.id.bt_bind).performClick();

        // The list grows from the fitted device to two once the bind succeeds.
        MainLooper.waitUntil("both devices", () -> ListRows.count(rv) == 2);
        // Binding writes the car's id into the stock device's _carId.
        assertEquals(owner.car.get("id"), stock.get("_carId"));
    }

    @Test
    public void theCarsViolationsAreFoundFromTheHomeTile() {
        // A non-member-only function with code querywz, so the home tab shows it as its single
        // tile.
        backend.add("memberFunction", Map.of("name", "查违章", "code", "querywz", "funPageName", "车辆服务",
                "indexSort", 1, "funPageSort", 1, "devType", 0, "_memberOnly", false));
        // Two violations for A12345 and one for another plate. Only the first two count: money 200
        // + 50 = 250 and degree 3 + 0 = 3.
        backend.add("violation", Map.of("carNum", "A12345", "money", 200, "degree", 3, "reason", "超速"));
        backend.add("violation", Map.of("carNum", "A12345", "money", 50, "degree", 0, "reason", "违停"));
        backend.add("violation", Map.of("carNum", "B99999", "money", 100, "degree", 1, "reason", "闯红灯"));
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        RecyclerView tiles = shell.home().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the tile", () -> ListRows.count(tiles) == 1);
        ListRows.row(tiles, 0).performClick();
        MainLooper.waitUntil("the violations screen", () -> shell.shown() == R.id.breakRuleFragment);
        MZBannerView<?> cars = shell.currentView().findViewById(R.id.banner);
        // The banner holds a page for the car, and the totals are read from that page.
        MainLooper.waitUntil("the car", () -> cars.getViewPager().getChildCount() > 0);

        ButterKnifeClicks.allow();
        // tv_search fetches violations for the shown car.
        shell.currentView().findViewById(R.id.tv_search).performClick();

        RecyclerView rv = shell.currentView().findViewById(R.id.rv_breakRule);
        MainLooper.waitUntil("the violations", () -> ListRows.count(rv) == 2);
        View page = cars.getViewPager().getChildAt(0);
        assertEquals("250", ((TextView) page.findViewById(R.id.tv_pay)).getText().toString());
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_num)).getText().toString());
    }

    /**
     * Polls until the detail screen has a resumed DeviceInformationFragment with a view. The
     * one-slot array carries it out of the lambda, which cannot assign a local.
     */
    private Fragment deviceTab() {
        Object[] found = new Object[1];
        MainLooper.waitUntil("the device tab", () -> {
            for (Fragment child : shell.current().getChildFragmentManager().getFragments()) {
                if (child instanceof DeviceInformationFragment && child.getView() != null && child.isResumed()) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        return (Fragment) found[0];
    }
}
