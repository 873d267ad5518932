package com.selnoria.appointment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.car.CarActivity;
import com.quararia.chaoda.ui.car.CarOwner;
import com.quararia.chaoda.ui.tab.TabCarLifeFragment;
import com.selnoria.appointment.R;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/**
 * The appointment record page, reached from the car-life tab: the current car's appointments, changing
 * the car on the app's car page; and the wizard's own rules (service type, back steps back).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AppointFlowTest {
    /**
     * Started in setUp and stopped in tearDown, so each test seeds its own shop, owner and
     * records.
     */
    private BackendServer backend;
    private CarOwner owner;
    /**
     * Stays null in the wizard test, which never logs in; that is why tearDown checks it before
     * closing.
     */
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        Map<String, Object> shop = backend.add("shop", Map.of("companyName", "一店", "shortName", "一店"));
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1"));
        // Giving the car the shop's id makes that shop the car's own, the one the wizard is
        // expected to mark with bt_label.
        owner.car.put("fsSId", shop.get("id"));
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        // Clears the user info held by the UserContext singleton, so the next test starts logged
        // out.
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Only carId and projectName vary between records, so the row count and the project names show
     * which car's records are listed.
     */
    private void record(Object carId, String project) {
        backend.add("appointRecord", Map.of("carId", carId, "projectName", project, "shopName", "一店", "status", 0,
                "appointDate", "2026-06-01 00:00:00", "appointConfig", Map.of("beginTime", "09:00", "endTime", "10:00")));
    }

    @Test
    public void theRecordsFollowTheCarChosenOnTheCarPage() {
        // The first car gets one record and this second car gets two, so a list of 1 row or 2 rows
        // tells which car is current.
        Map<String, Object> second = backend.add("car", Map.of("customerId", owner.customer.get("id"), "carNum", "B67890"));
        record(owner.car.get("id"), "保养");
        record(second.get("id"), "维修");
        record(second.get("id"), "保养");
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        View tab = shell.tab(1, TabCarLifeFragment.class).getView();
        // Waits for the default car to show before tapping, so the record page opens with that car
        // already loaded.
        MainLooper.waitUntil("the car", () -> text(tab, com.quararia.chaoda.R.id.tv_car_num).contains("A12345"));
        tab.findViewById(com.quararia.chaoda.R.id.c_next_maintain).performClick();
        AppointRecordActivity records = shell.follow(shell.activity, AppointRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.rv);
        // Checks the plate and the row count together, because the plate alone can appear before
        // the list is filled.
        MainLooper.waitUntil("the first car's record", () -> "A12345".equals(text(records.getWindow().getDecorView(), R.id.tv_car_num))
                && ListRows.count(rv) == 1);
        assertEquals("维保预约", text(records.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("保养", text(ListRows.row(rv, 0), R.id.tv_project_name));

        records.findViewById(R.id.tv_change_car).performClick();
        CarActivity cars = shell.follow(records, CarActivity.class);
        RecyclerView garage = cars.findViewById(com.quararia.chaoda.R.id.rv);
        MainLooper.waitUntil("the garage", () -> ListRows.count(garage) == 2);
        // Row 1 is the second car; choosing it is expected to make it the customer's defaultCar
        // and close the car page.
        ListRows.row(garage, 1).performClick();
        MainLooper.waitUntil("the car page closed", cars::isFinishing);
        assertEquals(second.get("id"), owner.customer.get("defaultCar"));
        // Robolectric does not bring the paused record page back when the car page finishes, so
        // onResume is driven by hand; the reload for the new default car has to come from that
        // call.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(records);

        MainLooper.waitUntil("the second car's records", () -> "B67890".equals(text(records.getWindow().getDecorView(), R.id.tv_car_num))
                && ListRows.count(rv) == 2);
    }

    @Test
    public void theWizardSwitchesServiceTypeAndStepsBackBeforeClosing() {
        AppointActivity appoint = Robolectric.buildActivity(AppointActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppointActivity.class)).setup().get();
        ViewPager pager = appoint.findViewById(R.id.view_pager);
        // bt_label turning visible on the first page shows that the car's shop has loaded, so the
        // selection states read after this are settled.
        MainLooper.waitUntil("the car's shop", () -> pager.getChildAt(0) != null
                && pager.getChildAt(0).findViewById(R.id.bt_label).getVisibility() == View.VISIBLE);
        assertEquals(3, pager.getAdapter().getCount());
        View step1 = pager.getChildAt(0);
        // the car's own shop is chosen and marked as such; maintenance is the chosen service
        assertTrue(step1.findViewById(R.id.tv_maintain).isSelected());

        // The two service types exclude each other: choosing tv_fix must clear tv_maintain.
        step1.findViewById(R.id.tv_fix).performClick();
        MainLooper.waitUntil("the choice", () -> true);
        assertTrue(step1.findViewById(R.id.tv_fix).isSelected());
        assertFalse(step1.findViewById(R.id.tv_maintain).isSelected());

        step1.findViewById(R.id.tv_next_step).performClick();
        MainLooper.waitUntil("step 2", () -> pager.getCurrentItem() == 1);

        // A back press on step 2 returns to step 1 without finishing; only a back press on step 1
        // closes the activity.
        appoint.onBackPressed();
        MainLooper.waitUntil("step 1", () -> pager.getCurrentItem() == 0);
        assertFalse(appoint.isFinishing());
        appoint.onBackPressed();
        assertTrue(appoint.isFinishing());
    }
}
