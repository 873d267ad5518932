package com.quararia.chaoda.ui.alarm;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Jobs 36-37: alarm records by month, and an alarm's details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AlarmJobsTest {
    private BackendServer backend;
    private CarOwner owner;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1"));
    }

    @After
    public void tearDown() {
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    private void alarm(String type, Date time) {
        backend.add("alarm", Map.of("_productId", owner.device.get("id"), "alarmTypeDesc", type,
                "alarmTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(time),
                "blat", "30.27", "blng", "120.15"));
    }

    private NavScreen openThisYear() {
        return NavScreen.open(AlarmRecordFragment.class,
                AlarmRecordFragment.newInstance(Calendar.getInstance().get(Calendar.YEAR)).getArguments());
    }

    @Test
    public void thisMonthsAlarmsAreListedUnderAMarkedMonth() {
        alarm("震动报警", new Date());
        alarm("断电报警", new Date(System.currentTimeMillis() - 60_000));
        NavScreen screen = openThisYear();

        RecyclerView rv = screen.findViewById(R.id.rv);
        MainLooper.waitUntil("this month's alarms", () -> ListRows.count(rv) == 2);
        LinearLayout months = screen.findViewById(R.id.ll_left);
        TextView newest = firstText(months);
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", newest.getText().toString());
        View row = (View) newest.getParent();
        assertEquals(View.VISIBLE, row.findViewById(R.id.sign).getVisibility());
    }

    @Test
    public void anAlarmOpensItsDetails() {
        alarm("震动报警", new Date());
        NavScreen screen = openThisYear();
        RecyclerView rv = screen.findViewById(R.id.rv);
        MainLooper.waitUntil("the alarm", () -> ListRows.count(rv) == 1);
        ListRows.first(rv).performClick();

        MainLooper.waitUntil("the details", () -> screen.shown() == R.id.alarmDetailFragment);
        TextView type = screen.current().getView().findViewById(R.id.tv_type);
        assertEquals("震动报警", type.getText().toString());
    }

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
