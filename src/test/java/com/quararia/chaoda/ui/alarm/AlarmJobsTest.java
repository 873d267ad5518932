/*
 * Logs a seeded car owner in, opens the message centre from home and switches its pager to the
 * alarm tab, whose year page nests a record fragment. Alarms are backend rows tied to the owner's
 * device, each with a formatted time and a fixed latitude and longitude that tests can overwrite.
 * The tests read the record list and its month column, the addresses shown on rows, the detail
 * screen a row opens, and the toast shown when the list cannot be read.
 */
package com.quararia.chaoda.ui.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.ImageBrowserActivity;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/** From home through the message centre: alarm records by month, and an alarm's details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AlarmJobsTest {
    private BackendServer backend;
    private CarOwner owner;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1"));
        UserContext.getInstance().setUserName(CarOwner.PHONE);
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /**
     * Formats the time as yyyy-MM-dd HH:mm:ss in the China locale and starts every alarm at
     * latitude 30.27, longitude 120.15; callers change fields through the returned map.
     */
    private Map<String, Object> alarm(String type, Date time) {
        return backend.add("alarm", Map.of("_productId", owner.device.get("id"), "alarmTypeDesc", type,
                "alarmTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(time),
                "blat", "30.27", "blng", "120.15"));
    }

    /** From home, the message icon, then the alarm tab: the current year's records. */
    private AlarmRecordFragment openAlarmTab() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        shell.home().getView().findViewById(R.id.iv_message).performClick();
        MainLooper.waitUntil("the message centre", () -> shell.shown() == R.id.messageFragment);
        Fragment centre = shell.current();
        ((ViewPager) centre.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        // The record fragment sits two fragment managers deep and is built only after the page
        // switch, so the wait needs it found and its view created.
        MainLooper.waitUntil("the alarm tab", () -> records(centre) != null && records(centre).getView() != null);
        return records(centre);
    }

    /**
     * Searches the centre's child fragments for the year page, then that page's children for the
     * records; returns null when either is not there yet, which the wait treats as not ready.
     */
    private static AlarmRecordFragment records(Fragment centre) {
        for (Fragment page : centre.getChildFragmentManager().getFragments()) {
            if (page instanceof AlarmRecordYearFragment) {
                for (Fragment year : page.getChildFragmentManager().getFragments()) {
                    if (year instanceof AlarmRecordFragment) {
                        return (AlarmRecordFragment) year;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void thisMonthsAlarmsAreListedUnderAMarkedMonth() {
        alarm("震动报警", new Date());
        // One minute earlier keeps the two alarms distinct while both belong to this month's list.
        alarm("断电报警", new Date(System.currentTimeMillis() - 60_000));
        AlarmRecordFragment records = openAlarmTab();

        RecyclerView rv = records.getView().findViewById(R.id.rv);
        MainLooper.waitUntil("this month's alarms", () -> ListRows.count(rv) == 2);
        LinearLayout months = records.getView().findViewById(R.id.ll_left);
        // The first non-empty text in the month column is the newest month, expected as the
        // current month number plus the month suffix; Calendar.MONTH counts from zero, hence the
        // +1.
        TextView newest = firstText(months);
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", newest.getText().toString());
        // The label's parent row holds the sign that marks the selected month.
        View row = (View) newest.getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.sign).getVisibility());

        // a tap on the month's row beside its label reaches the tree node, which selects it again
        View node = row;
        // Walks up the parents to the first view that has a click listener.
        while (!node.hasOnClickListeners()) {
            node = (View) node.getParent();
        }
        node.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.sign).getVisibility());
    }

    @Test
    public void eachAlarmShowsWhereItHappened() {
        alarm("震动报警", new Date());
        // The second alarm's latitude becomes 31.23, so the two rows show different addresses.
        alarm("断电报警", new Date(System.currentTimeMillis() - 60_000)).put("blat", "31.23");
        RecyclerView rv = openAlarmTab().getView().findViewById(R.id.rv);
        MainLooper.waitUntil("this month's alarms", () -> ListRows.count(rv) == 2);
        TextView first = ListRows.row(rv, 0).findViewById(R.id.tv_address);
        TextView second = ListRows.row(rv, 1).findViewById(R.id.tv_address);
        // Addresses fill in after the rows appear, so the test waits until the second row's
        // address has text.
        MainLooper.waitUntil("the addresses", () -> second.getText().length() > 0);

        // Compared as sets because the row order is not asserted; each address is the pair printed
        // with five decimals and hemisphere letters, so 30.27 becomes 30.27000°N.
        assertEquals(Set.of("30.27000°N 120.15000°E", "31.23000°N 120.15000°E"),
                Set.of(first.getText().toString(), second.getText().toString()));
    }

    @Test
    public void anAlarmOpensItsDetailsAndItsPhotos() {
        Map<String, Object> alarm = alarm("震动报警", new Date());
        // The expected photo URLs are this base with an index appended: the second one is the base
        // followed by 2.
        alarm.put("ossUrl", "https://oss.example/a/");
        AlarmRecordFragment records = openAlarmTab();
        RecyclerView rv = records.getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the alarm", () -> ListRows.count(rv) == 1);
        ListRows.first(rv).performClick();

        MainLooper.waitUntil("the details", () -> shell.shown() == R.id.alarmDetailFragment);
        // Opening the details stores one read-state entry for the device in the local alarm
        // database.
        assertEquals(1, records.alarmDbViewModel.getTbAlarmReadStateByDeviceId(owner.deviceId()).size());
        View details = shell.current().getView();
        assertEquals("震动报警", ((TextView) details.findViewById(R.id.tv_type)).getText().toString());
        TextView address = details.findViewById(R.id.tv_address);
        // The address on the details screen fills in later, so the test waits until it contains
        // the latitude.
        MainLooper.waitUntil("the geocoded address", () -> address.getText().toString().contains("30.27"));
        // iv2 is the second photo, so the browser opens with the full URL list at index 1.
        details.findViewById(R.id.iv2).performClick();

        Intent browse = shadowOf(shell.activity).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("https://oss.example/a/2", browse.getStringArrayListExtra("urls").get(1));
        assertEquals(1, browse.getIntExtra("index", -1));
    }

    @Test
    public void anAlarmListTheAppCannotReadShowsTheMaintenanceToast() {
        // A non-numeric speed makes the list unreadable for the app, which should then show the
        // maintenance toast and leave the list empty.
        alarm("震动报警", new Date()).put("speed", "fast");
        AlarmRecordFragment records = openAlarmTab();

        MainLooper.waitUntil("the toast", () -> "数据维护中..".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ListRows.count(records.getView().findViewById(R.id.rv)));
    }

    /**
     * Depth-first search that returns the first TextView with non-empty text, skipping blank
     * labels, or null when there is none.
     */
    private static TextView firstText(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
