package com.quararia.chaoda.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import com.quararia.chaoda.ui.MainActivity;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.refuel.FindCarDialog;
import com.selnoria.appointment.ui.AppointActivity;
import com.selnoria.appointment.ui.AppointRecordActivity;
import com.selnoria.appointment.ui.AppointStep1Fragment;
import com.selnoria.appointment.ui.AppointStep2Fragment;
import com.selnoria.appointment.ui.AppointStep3Fragment;
import com.xh.baselibrary.base.MyNavHostFragment;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/**
 * Jobs 46-49 and 53 as the user reaches them: the app shell, tab 1 (car life), its dashboard, the
 * manager and shop calls, navigating to the car and booking a maintenance appointment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TabCarLifeJobsTest {
    private BackendServer backend;
    private CarOwner owner;
    private Map<String, Object> shop;
    private MainActivity activity;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        shop = backend.add("shop", Map.of("companyName", "西湖4S店", "shortName", "西湖", "address", "文三路1号", "phone", "057188880000"));
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        // the shop's points setting, which the home tab reads at start (daily sign-in off)
        backend.add("signSetting", Map.of("dailySign", 0, "continueSignDay", 7, "rewardMultiple", 2));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE);
    }

    @After
    public void tearDown() {
        // a shell left running would answer the next test's car loads with this one's tabs
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** Starts the shell and taps the second bottom tab; returns the car-life tab once shown. */
    private TabCarLifeFragment openCarLife() {
        activity = start(Robolectric.buildActivity(MainActivity.class));
        MainLooper.waitUntil("the customer", () -> UserContext.getInstance().getCustomer() != null);
        MyNavHostFragment host = (MyNavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        Fragment tabs = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // TabMainFragment numbers the bar's children by position: tab i is the view with id 2 * i
        tabs.getView().findViewById(R.id.ll).findViewById(2).performClick();
        TabCarLifeFragment[] found = new TabCarLifeFragment[1];
        MainLooper.waitUntil("the car-life tab", () -> {
            for (Fragment child : tabs.getChildFragmentManager().getFragments()) {
                if (child instanceof TabCarLifeFragment && child.getView() != null && !child.isHidden()) {
                    found[0] = (TabCarLifeFragment) child;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private <T extends android.app.Activity> T start(ActivityController<T> controller) {
        started.add(controller);
        return controller.setup().get();
    }

    /** Leaves the shell (as the user does before coming back to it). */
    private void closeShell() {
        started.remove(started.size() - 1).pause().stop().destroy();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the entry of the action sheet shown last. */
    private static void tapSheetEntry(int position) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView list = find(sheet.getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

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
            Intent call = shadowOf(activity).peekNextStartedActivity();
            return call != null && Intent.ACTION_CALL.equals(call.getAction()) && ("tel:" + phone).equals(call.getDataString());
        });
    }

    @Test
    public void job46_theDashboardShowsServiceInsuranceInspectionShopAndManagers() {
        owner.car.put("fsSId", shop.get("id"));
        owner.car.put("driveLicenseDate", "2020-03-01");
        backend.add("manager", Map.of("name", "王经理", "phone", "13700000001", "shopId", shop.get("id")));
        backend.add("maintainRecord", Map.of("carId", owner.car.get("id"), "mileage", 10000, "giveCarTime", "2026-01-10 10:00:00"));
        backend.add("insurance", Map.of("carId", owner.car.get("id"), "customerId", owner.customer.get("id"), "insureDate", "2099-01-01"));

        View tab = openCarLife().getView();

        MainLooper.waitUntil("the next service", () -> "2026-07-10".equals(text(tab, R.id.tv_next_maintain_date)));
        assertEquals("2026-01-10", text(tab, R.id.tv_last_maintain_date));
        assertEquals("15000.0km", text(tab, R.id.tv_next_maintain_mileage));
        assertEquals("2099-01-01", text(tab, R.id.tv_renewal_date));
        MainLooper.waitUntil("the inspection", () -> text(tab, R.id.tv_annual_date).endsWith("-03-01"));
        MainLooper.waitUntil("the shop " + text(tab, R.id.tv_shop_name) + "/" + text(tab, R.id.tv_location), () -> "西湖".equals(text(tab, R.id.tv_shop_name)));
        assertEquals("文三路1号", text(tab, R.id.tv_location));
        RecyclerView managers = tab.findViewById(R.id.rv);
        MainLooper.waitUntil("the manager", () -> ListRows.count(managers) == 1);
        assertEquals("王经理", text(ListRows.row(managers, 0), R.id.tv_name));
    }

    @Test
    public void job47_theServiceManagerIsCalled() {
        owner.car.put("fsSId", shop.get("id"));
        backend.add("manager", Map.of("name", "王经理", "phone", "13700000001", "shopId", shop.get("id")));
        RecyclerView managers = openCarLife().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the manager", () -> ListRows.count(managers) == 1);

        ListRows.row(managers, 0).findViewById(R.id.iv_call).performClick();
        tapSheetEntry(0);

        awaitCall("13700000001");
    }

    @Test
    public void job48_theBoundShopIsCalledAndWithoutOneNothingIsDialled() {
        View tab = openCarLife().getView();
        MainLooper.waitUntil("no shop", () -> "暂未绑定店铺".equals(text(tab, R.id.tv_shop_name)));
        tab.findViewById(R.id.iv_call).performClick();
        MainLooper.waitUntil("the tap", () -> true);
        assertFalse(ShadowDialog.getLatestDialog() instanceof com.flyco.dialog.widget.ActionSheetDialog);

        owner.car.put("fsSId", shop.get("id"));
        closeShell();
        View again = openCarLife().getView();
        MainLooper.waitUntil("the shop", () -> "西湖".equals(text(again, R.id.tv_shop_name)));
        again.findViewById(R.id.iv_call).performClick();
        tapSheetEntry(0);

        awaitCall("057188880000");
    }

    @Test
    public void job49_navigatingToTheCarOffersTheMapAppsForItsPosition() {
        View tab = openCarLife().getView();
        tab.findViewById(R.id.bt_nav).performClick();
        assertFalse("no position yet, no sheet", ShadowDialog.getLatestDialog() instanceof FindCarDialog);

        backend.report(owner.device.get("id"), Map.of("lat", 30.27, "lng", 120.15, "gps", true));
        closeShell();
        View again = openCarLife().getView();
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
    public void job53_aMaintenanceAppointmentIsBookedFromCarLife() {
        owner.car.put("fsSId", shop.get("id"));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String date = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        backend.add("appointConfig", Map.of("shopId", shop.get("id"), "date", date, "beginTime", "09:00", "endTime", "10:00", "carPortNumber", 2));
        View tab = openCarLife().getView();
        MainLooper.waitUntil("the car", () -> text(tab, R.id.tv_car_num).contains("A12345"));

        tab.findViewById(R.id.c_next_maintain).performClick();
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointRecordActivity.class.getName(), records.getComponent().getClassName());
        AppointRecordActivity recordScreen = start(Robolectric.buildActivity(AppointRecordActivity.class, records));
        MainLooper.waitUntil("the car", () -> "A12345".equals(text(recordScreen.getWindow().getDecorView(), com.selnoria.appointment.R.id.tv_car_num)));

        recordScreen.findViewById(com.selnoria.appointment.R.id.tv_appoint).performClick();
        Intent booking = shadowOf(recordScreen).getNextStartedActivity();
        assertEquals(AppointActivity.class.getName(), booking.getComponent().getClassName());
        AppointActivity appoint = start(Robolectric.buildActivity(AppointActivity.class, booking));
        View step1 = appoint.findViewById(com.selnoria.appointment.R.id.view_pager);
        MainLooper.waitUntil("the car's shop", () -> testsupport.Texts.find(step1, "西湖") != null);
        clickOn(appoint, AppointStep1Fragment.class, com.selnoria.appointment.R.id.tv_next_step);
        RecyclerView slots = onPage(appoint, AppointStep2Fragment.class, com.selnoria.appointment.R.id.rv);
        MainLooper.waitUntil("tomorrow's slot", () -> ListRows.count(slots) == 1);
        ListRows.row(slots, 0).performClick();
        clickOn(appoint, AppointStep2Fragment.class, com.selnoria.appointment.R.id.tv_next_step);
        clickOn(appoint, AppointStep3Fragment.class, com.selnoria.appointment.R.id.tv_confirm);

        MainLooper.waitUntil("the booking", () -> backend.rows("appointRecord").size() == 1);
        Map<String, Object> booked = backend.rows("appointRecord").get(0);
        assertEquals(owner.car.get("id"), booked.get("carId"));
        assertTrue(String.valueOf(booked.get("appointDate")).startsWith(date));
        assertEquals("保养", booked.get("projectName"));
    }

    @Test
    public void job53_withoutACarTheBookingIsRefused() {
        backend.rows("car").clear();
        owner.customer.remove("defaultCar");
        View tab = openCarLife().getView();
        MainLooper.waitUntil("the car-product answer", () -> true);

        tab.findViewById(R.id.c_next_maintain).performClick();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.please_add_car_first), ShadowToast.getTextOfLatestToast());
    }

    /** The view with this id on the wizard's page of this class (each page has its own). */
    private static <T extends View> T onPage(AppointActivity appoint, Class<? extends Fragment> page, int id) {
        for (Fragment fragment : appoint.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static void clickOn(AppointActivity appoint, Class<? extends Fragment> page, int id) {
        ButterKnifeClicks.allow();
        View view = onPage(appoint, page, id);
        assertNotNull(view);
        view.performClick();
        MainLooper.waitUntil("the step", () -> true);
        assertFalse(appoint.isFinishing());
    }
}
