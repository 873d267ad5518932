/*
 * Follows an alarm photo to the image browser. setUp starts the backend; the test then seeds an
 * owner with one alarm, logs in and opens the message centre from home. It switches the centre's
 * pager to the alarm tab, taps the alarm, then taps the second photo on its details. The browser
 * must open on that photo, shown as page 2 of 3 with pager item 1. records() digs the alarm list
 * out of the message centre's nested fragments.
 */
package com.quararia.chaoda.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.alarm.AlarmRecordFragment;
import com.quararia.chaoda.ui.alarm.AlarmRecordYearFragment;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/** An alarm's photo, tapped on its details, opens the image browser on that photo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ImageBrowserActivityTest {
    private BackendServer backend;
    private AppShell shell;

    @Before
    public void setUp() {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    @Test
    public void anAlarmPhotoOpensTheBrowserOnThatPhoto() throws Exception {
        CarOwner owner = CarOwner.seed(backend, Map.of("equipNum", "E128", "type", "T1"));
        // The alarm is tied to the owner's device through the device row's id. It is stamped with
        // the current time rather than a fixed date.
        backend.add("alarm", Map.of("_productId", owner.device.get("id"), "alarmTypeDesc", "震动报警", "ossUrl", "file:///alarm/",
                "alarmTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()), "blat", "30.27", "blng", "120.15"));
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        // home's message icon, the alarm tab, the alarm, its second photo
        shell.home().getView().findViewById(R.id.iv_message).performClick();
        MainLooper.waitUntil("the message centre", () -> shell.shown() == R.id.messageFragment);
        Fragment centre = shell.current();
        ((ViewPager) centre.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        // records returns null until the pager has created the year page and its list, so the wait
        // checks both the fragment and its view.
        MainLooper.waitUntil("the alarm tab", () -> records(centre) != null && records(centre).getView() != null);
        RecyclerView rv = records(centre).getView().findViewById(R.id.rv);
        MainLooper.waitUntil("the alarm", () -> ListRows.count(rv) == 1);
        ListRows.first(rv).performClick();
        MainLooper.waitUntil("the details", () -> shell.shown() == R.id.alarmDetailFragment && shell.currentView() != null);
        // iv2 is the second photo on the details screen.
        shell.currentView().findViewById(R.id.iv2).performClick();

        ImageBrowserActivity browser = shell.follow(shell.activity, ImageBrowserActivity.class);

        TextView page = browser.findViewById(R.id.tv_page);
        // The counter is one-based: the tapped second photo reads "2/3" while the pager below
        // reports index 1.
        MainLooper.waitUntil("the tapped photo", () -> "2/3".equals(page.getText().toString()));
        assertEquals(1, browser.viewPager.getCurrentItem());
    }

    /**
     * Searches the centre's child fragments for the year page, then that page's children for the
     * alarm list. Returns the first match, or null when either fragment does not exist yet.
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
}
