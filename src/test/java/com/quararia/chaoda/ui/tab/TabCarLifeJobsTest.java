/*
 * End-to-end Robolectric tests of the car-life tab, each driving the real app against the test
 * backend seeded for that test. setUp starts the backend, points the app at it and seeds one shop
 * and one car owner. Each test then adds the records it needs before openCarLife logs in and opens
 * tab 1, and polls the UI through MainLooper.waitUntil until the backend's answers show. Record
 * changes made after the tab is open are seen only after restartCarLife reopens the app with the
 * login kept. tearDown resets the shared singletons so no place, location fix or user carries into
 * the next test.
 */
package com.quararia.chaoda.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.MainActivity;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.refuel.FindCarDialog;
import com.quararia.chaoda.util.LocationHelper;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.selnoria.appointment.ui.AppointActivity;
import com.selnoria.appointment.ui.AppointRecordActivity;
import com.selnoria.appointment.ui.AppointStep1Fragment;
import com.selnoria.appointment.ui.AppointStep2Fragment;
import com.selnoria.appointment.ui.AppointStep3Fragment;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/**
 * The car-life tab as the user reaches it: login from the launcher, tab 1 (car life), its dashboard, the
 * manager and shop calls, navigating to the car, its tiles and booking a maintenance appointment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TabCarLifeJobsTest {
    private BackendServer backend;
    private CarOwner owner;
    /**
     * The shop seeded for every test; a test that wants it as the car's shop copies its id into
     * the car's fsSId before the tab is opened.
     */
    private Map<String, Object> shop;
    private AppShell shell;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        shop = backend.add("shop", Map.of("companyName", "西湖4S店", "shortName", "西湖", "address", "文三路1号", "phone", "057188880000"));
        // Puts on owner.car and owner.customer are seen by the app at its next request, as the
        // tests that bind a shop or drop the default car rely on.
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
    }

    @After
    public void tearDown() {
        // PoiSearch's places and LocationHelper's live data are static or singleton state that
        // outlives the test, so they are reset here; otherwise the next test would start with a
        // fix or with places already listed.
        PoiSearch.clearPlaces();
        LocationHelper.getInstance().latLngLiveData.setValue(null);
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** Starts the app from its launcher, logs in and taps the car-life tab. */
    private TabCarLifeFragment openCarLife() {
        // Closes any app opened earlier in the same test so only one shell is live.
        if (shell != null) {
            shell.close();
        }
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        activity = shell.activity;
        return shell.tab(1, TabCarLifeFragment.class);
    }

    /** Closes the app and starts it again from its launcher with the login kept, on the car-life tab. */
    private TabCarLifeFragment restartCarLife() {
        // There is no login here: the new shell is launched with the session kept, and the tab is
        // built anew so it reads whatever the test changed on the backend since the first open.
        shell.close();
        shell = new AppShell();
        activity = shell.openShell(shell.launch());
        return shell.tab(1, TabCarLifeFragment.class);
    }

    private static String text(View root, int id) {
        // A missing id ends in a NullPointerException, and a view that is not a TextView ends in a
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the entry of the action sheet shown last. */
    private static void tapSheetEntry(int position) {
        // The sheet's list is the first ListView found depth-first in the latest dialog's window;
        // the item view is built from the adapter, and the position is also passed as the row id.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView list = find(sheet.getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Depth-first with the parent checked first: returns root itself when it matches, else the
     * first match among the children in order, else null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void awaitCall(String phone) {
        MainLooper.waitUntil("the call to " + phone, () -> {
            // Peeks without consuming, so the intent stays queued; it matches only ACTION_CALL
            // with data that is exactly tel: followed by the number.
            Intent call = shadowOf(activity).peekNextStartedActivity();
            return call != null && Intent.ACTION_CALL.equals(call.getAction()) && ("tel:" + phone).equals(call.getDataString());
        });
    }

    @Test
    public void theDashboardShowsServiceInsuranceInspectionShopAndManagers() {
        // A bound shop and a licence date let the dashboard fill in the shop, the manager list and
        // the inspection date.
        owner.car.put("fsSId", shop.get("id"));
        owner.car.put("driveLicenseDate", "2020-03-01");
        backend.add("manager", Map.of("name", "王经理", "phone", "13700000001", "shopId", shop.get("id")));
        // The assertions below expect the next service six months and 5000 km after this record:
        // 2026-01-10 gives 2026-07-10, and 10000 gives 15000.0km.
        backend.add("maintainRecord", Map.of("carId", owner.car.get("id"), "mileage", 10000, "giveCarTime", "2026-01-10 10:00:00"));
        backend.add("insurance", Map.of("carId", owner.car.get("id"), "customerId", owner.customer.get("id"), "insureDate", "2099-01-01"));
        // The device reports 30.27, 120.15 and the phone is set to 30.26, 120.15, a gap of 0.01
        // degree of latitude, about 1.11 km, which is the distance the tab must show.
        backend.report(owner.device.get("id"), Map.of("lat", 30.27, "lng", 120.15, "gps", true));

        View tab = openCarLife().getView();
        // the phone's fixes keep coming; once the car's position is known the distance shows
        MainLooper.waitUntil("the distance to the car", () -> {
            LocationHelper.getInstance().latLngLiveData.setValue(new LatLng(30.26, 120.15));
            return "1.11".equals(text(tab, R.id.tv_mileage));
        });

        MainLooper.waitUntil("the next service", () -> "2026-07-10".equals(text(tab, R.id.tv_next_maintain_date)));
        assertEquals("2026-01-10", text(tab, R.id.tv_last_maintain_date));
        assertEquals("15000.0km", text(tab, R.id.tv_next_maintain_mileage));
        assertEquals("2099-01-01", text(tab, R.id.tv_renewal_date));
        // Only the month and day are pinned; the year is left open because the seeded date alone
        // does not fix it.
        MainLooper.waitUntil("the inspection", () -> text(tab, R.id.tv_annual_date).endsWith("-03-01"));
        // The description is built once, before waiting, from what the shop fields hold at that
        // moment.
        MainLooper.waitUntil("the shop " + text(tab, R.id.tv_shop_name) + "/" + text(tab, R.id.tv_location), () -> "西湖".equals(text(tab, R.id.tv_shop_name)));
        assertEquals("文三路1号", text(tab, R.id.tv_location));
        RecyclerView managers = tab.findViewById(R.id.rv);
        // Only one manager is seeded for the car's shop, so exactly one row is expected.
        MainLooper.waitUntil("the manager", () -> ListRows.count(managers) == 1);
        assertEquals("王经理", text(ListRows.row(managers, 0), R.id.tv_name));
    }

    private int shownScreen() {
        return shell.shown();
    }

    private View screenView() {
        return shell.currentView();
    }

    /**
     * Adds to PoiSearch's static list, which tearDown clears; every place shares one address, so
     * places differ only by name and position.
     */
    private static void place(String name, double lat, double lng) {
        PoiInfo info = new PoiInfo();
        info.name = name;
        info.address = "杭州";
        info.location = new LatLng(lat, lng);
        PoiSearch.addPlace(info);
    }

    @Test
    public void chargingStationsNearestFirstOnceThePhoneHasAFix() {
        // Seen from the phone at 30.27, 120.15, the near station is 0.001 degree north (about 0.1
        // km) and the far one 0.03 degree (about 3.3 km). Only these two are expected, nearest
        // first, and neither the place not named as a charging station nor the one at 31.50,
        // 121.50.
        place("远处充电桩", 30.30, 120.15);
        place("近处充电桩", 30.271, 120.15);
        place("加油站", 30.2705, 120.15);
        place("外地充电桩", 31.50, 121.50);
        // The phone starts with no fix, so the first tap has no position to search from.
        LocationHelper.getInstance().latLngLiveData.setValue(null);
        View tab = openCarLife().getView();
        tab.findViewById(R.id.tv_charging).performClick();
        // The always-true condition is there only for the waiting: it lets the tap's queued work
        // run before the assertion.
        MainLooper.waitUntil("the tap", () -> true);
        assertEquals("the first tap only starts location", R.id.tabMainFragment, shownScreen());

        LocationHelper.getInstance().latLngLiveData.setValue(new LatLng(30.27, 120.15));
        tab.findViewById(R.id.tv_charging).performClick();

        MainLooper.waitUntil("the charging stations", () -> shownScreen() == R.id.POIFragment);
        RecyclerView stations = screenView().findViewById(R.id.rv);
        MainLooper.waitUntil("the stations", () -> ListRows.count(stations) == 2);
        assertEquals("近处充电桩", text(ListRows.row(stations, 0), R.id.tv_address));
        // 0.001 degree of latitude is about 0.11 km, shown rounded to 0.1km.
        assertEquals("距你约0.1km", text(ListRows.row(stations, 0), R.id.tv_distance));
        assertEquals("远处充电桩", text(ListRows.row(stations, 1), R.id.tv_address));
    }

    @Test
    public void theRenewalTileOpensItsReminderWithTheShop() {
        owner.car.put("fsSId", shop.get("id"));
        backend.add("insurance", Map.of("carId", owner.car.get("id"), "customerId", owner.customer.get("id"), "insureDate", "2099-01-01"));
        View tab = openCarLife().getView();
        // Waiting for the date first means the insurance answer has reached the tab before the
        // tile is tapped.
        MainLooper.waitUntil("the renewal date", () -> "2099-01-01".equals(text(tab, R.id.tv_renewal_date)));

        tab.findViewById(R.id.c_renewal).performClick();

        MainLooper.waitUntil("the reminder", () -> shownScreen() == R.id.lastMaintainFragment);
        assertEquals("续保提醒", text(screenView(), R.id.tv_title));
        assertEquals("2099-01-01", text(screenView(), R.id.tv_date));
        MainLooper.waitUntil("the shop", () -> "西湖".equals(text(screenView(), R.id.tv_shop_name)));
    }

    @Test
    public void theLastServiceTileListsTheCarsServices() {
        // The history is expected to show totalCost 300 with a currency sign and a space, as
        // searched for below.
        backend.add("maintainRecord", Map.of("carId", owner.car.get("id"), "workOrderNo", "WO1", "maintenanceType", "保养",
                "totalCost", "300", "receptionTime", "2026-01-01", "giveCarTime", "2026-01-02"));
        View tab = openCarLife().getView();
        // The car number shows A12345 only once the car has loaded, so the tile is tapped with the
        // car known.
        MainLooper.waitUntil("the car", () -> text(tab, R.id.tv_car_num).contains("A12345"));

        tab.findViewById(R.id.c_last_maintain).performClick();

        MainLooper.waitUntil("the history", () -> shownScreen() == R.id.fixRecordFragment);
        MainLooper.waitUntil("the record", () -> testsupport.Texts.find(screenView(), "¥ 300") != null);
    }

    @Test
    public void theServiceManagerIsCalled() {
        owner.car.put("fsSId", shop.get("id"));
        backend.add("manager", Map.of("name", "王经理", "phone", "13700000001", "shopId", shop.get("id")));
        RecyclerView managers = openCarLife().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the manager", () -> ListRows.count(managers) == 1);

        // The call icon opens an action sheet whose entry 0 dials the manager's number.
        ListRows.row(managers, 0).findViewById(R.id.iv_call).performClick();
        tapSheetEntry(0);

        awaitCall("13700000001");
    }

    @Test
    public void theBoundShopIsCalledAndWithoutOneNothingIsDialled() {
        View tab = openCarLife().getView();
        // With no shop bound, the tab shows its no-shop text, and tapping call must open no action
        // sheet.
        MainLooper.waitUntil("no shop", () -> "暂未绑定店铺".equals(text(tab, R.id.tv_shop_name)));
        tab.findViewById(R.id.iv_call).performClick();
        MainLooper.waitUntil("the tap", () -> true);
        // Checked by type only, because the latest dialog may be null or some other dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof com.flyco.dialog.widget.ActionSheetDialog);

        // The shop is bound after the tab was first built, hence the restart before the call is
        // tried again.
        owner.car.put("fsSId", shop.get("id"));
        View again = restartCarLife().getView();
        MainLooper.waitUntil("the shop", () -> "西湖".equals(text(again, R.id.tv_shop_name)));
        again.findViewById(R.id.iv_call).performClick();
        tapSheetEntry(0);

        awaitCall("057188880000");
    }

    @Test
    public void navigatingToTheCarOffersTheMapAppsForItsPosition() {
        View tab = openCarLife().getView();
        tab.findViewById(R.id.bt_nav).performClick();
        // No device position has been reported yet, so the find-car dialog must not open; the
        // check runs right after the click.
        assertFalse("no position yet, no sheet", ShadowDialog.getLatestDialog() instanceof FindCarDialog);

        // The report arrives after the first open, and restartCarLife reopens the tab so it loads
        // the position.
        backend.report(owner.device.get("id"), Map.of("lat", 30.27, "lng", 120.15, "gps", true));
        View again = restartCarLife().getView();
        // The click is retried on every poll until the position has loaded and the dialog opens,
        // with ButterKnifeClicks.allow before each try, as before every repeated click in these
        // tests.
        MainLooper.waitUntil("the car's position", () -> {
            ButterKnifeClicks.allow();
            again.findViewById(R.id.bt_nav).performClick();
            return ShadowDialog.getLatestDialog() instanceof FindCarDialog;
        });
        // no map app is installed here: the hand-off ends in the app's own notice
        tapSheetEntry(1);
        assertEquals("您未安装百度地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMaintenanceAppointmentIsBookedFromCarLife() {
        owner.car.put("fsSId", shop.get("id"));
        // A second shop with names only; it becomes the service point picked in step 1.
        Map<String, Object> point = backend.add("shop", Map.of("companyName", "滨江服务点", "shortName", "滨江"));
        // Tomorrow in the default time zone as yyyy-MM-dd, with one 09:00 to 10:00 slot of two car
        // ports on that day; the booked appointDate is later checked to start with this same
        // string.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        backend.add("appointConfig", Map.of("shopId", shop.get("id"), "date", date, "beginTime", "09:00", "endTime", "10:00", "carPortNumber", 2));
        View tab = openCarLife().getView();
        MainLooper.waitUntil("the car", () -> text(tab, R.id.tv_car_num).contains("A12345"));

        tab.findViewById(R.id.c_next_maintain).performClick();
        AppointRecordActivity recordScreen = shell.follow(activity, AppointRecordActivity.class);
        // The appointment screens use their module's own R class for view ids.
        MainLooper.waitUntil("the car", () -> "A12345".equals(text(recordScreen.getWindow().getDecorView(), com.selnoria.appointment.R.id.tv_car_num)));

        recordScreen.findViewById(com.selnoria.appointment.R.id.tv_appoint).performClick();
        AppointActivity appoint = shell.follow(recordScreen, AppointActivity.class);
        View step1 = appoint.findViewById(com.selnoria.appointment.R.id.view_pager);
        // Step 1 first shows the car's bound shop by its short name.
        MainLooper.waitUntil("the car's shop", () -> testsupport.Texts.find(step1, "西湖") != null);
        // a service point other than the car's shop
        clickOn(appoint, AppointStep1Fragment.class, com.selnoria.appointment.R.id.spinner_shop);
        // The shop spinner's choices show in the application's latest popup window, whose content
        // is cast to a ListView; entry 1 is picked, and the appointShopId check below ties it to
        // the second shop.
        ListView points = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        points.performItemClick(points.getAdapter().getView(1, null, points), 1, 1);
        clickOn(appoint, AppointStep1Fragment.class, com.selnoria.appointment.R.id.tv_next_step);
        // Each wizard page is its own fragment, so the slot list is looked up on the step 2 page.
        RecyclerView slots = onPage(appoint, AppointStep2Fragment.class, com.selnoria.appointment.R.id.rv);
        // The one configured hour for tomorrow gives exactly one slot.
        MainLooper.waitUntil("tomorrow's slot", () -> ListRows.count(slots) == 1);
        ListRows.row(slots, 0).performClick();
        clickOn(appoint, AppointStep2Fragment.class, com.selnoria.appointment.R.id.tv_next_step);
        clickOn(appoint, AppointStep3Fragment.class, com.selnoria.appointment.R.id.tv_confirm);

        // Polls the backend until one appointRecord row exists, so the confirm has been handled
        // before its fields are read.
        MainLooper.waitUntil("the booking", () -> backend.rows("appointRecord").size() == 1);
        Map<String, Object> booked = backend.rows("appointRecord").get(0);
        // The row must carry the car, tomorrow's date, the service project and the second shop
        // rather than the car's bound one.
        assertEquals(owner.car.get("id"), booked.get("carId"));
        assertTrue(String.valueOf(booked.get("appointDate")).startsWith(date));
        assertEquals("保养", booked.get("projectName"));
        assertEquals(point.get("id"), booked.get("appointShopId"));

        // the car-life tab's entry again: the record lists the chosen service point
        shell.closeLast();
        tab.findViewById(R.id.c_next_maintain).performClick();
        AppointRecordActivity records = shell.follow(activity, AppointRecordActivity.class);
        RecyclerView list = records.findViewById(com.selnoria.appointment.R.id.rv);
        MainLooper.waitUntil("the record", () -> ListRows.count(list) == 1);
        assertEquals("预约店铺:  滨江服务点", text(ListRows.first(list), com.selnoria.appointment.R.id.tv_shop_name));
    }

    @Test
    public void withoutACarTheBookingIsRefused() {
        // Empties the car table and the customer's default car so the app finds no car at all.
        backend.rows("car").clear();
        owner.customer.remove("defaultCar");
        View tab = openCarLife().getView();
        MainLooper.waitUntil("the car-product answer", () -> true);

        tab.findViewById(R.id.c_next_maintain).performClick();

        // getNextStartedActivity consumes the queue and returns null when nothing was started, so
        // the refusal must start nothing and show its toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.please_add_car_first), ShadowToast.getTextOfLatestToast());
    }

    /** The view with this id on the wizard's page of this class (each page has its own). */
    private static <T extends View> T onPage(AppointActivity appoint, Class<? extends Fragment> page, int id) {
        // Only fragments added to the activity's manager are searched; the first of the class that
        // has a view wins, and a page not yet built ends in an AssertionError naming the class.
        for (Fragment fragment : appoint.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static void clickOn(AppointActivity appoint, Class<? extends Fragment> page, int id) {
        // After each step click, queued work runs and the wizard must still be open, so a click
        // that closed the activity fails here rather than at a later lookup.
        ButterKnifeClicks.allow();
        View view = onPage(appoint, page, id);
        assertNotNull(view);
        view.performClick();
        MainLooper.waitUntil("the step", () -> true);
        assertFalse(appoint.isFinishing());
    }
}
