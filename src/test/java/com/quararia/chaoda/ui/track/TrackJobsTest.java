package com.quararia.chaoda.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;
import testsupport.NavScreen;

/** Jobs 31-33: driving segments by day, replay of a segment, replay of a chosen time range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TrackJobsTest {
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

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

    /** The device drove three points, one a minute, ending a minute ago. */
    private void drive() {
        long now = System.currentTimeMillis();
        for (int i = 3; i >= 1; i--) {
            backend.report(owner.device.get("id"), Map.of("lat", String.valueOf(30.27 + i / 1000.0),
                    "lng", "120.15", "spe", "40", "hax", "90", "time", TIME.format(new Date(now - i * 60_000L))));
        }
    }

    @Test
    public void todaysSegmentIsListedAndOpensItsReplay() {
        drive();
        NavScreen screen = NavScreen.open(R.id.trackYearFragment, null);

        RecyclerView rv = subsectionList(screen);
        MainLooper.waitUntil("today's segment", () -> ListRows.count(rv) == 1);
        ListRows.first(rv).performClick();

        Intent replay = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrackDetailActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(3, com.google.gson.JsonParser.parseString(replay.getStringExtra("tracks")).getAsJsonArray().size());
    }

    @Test
    public void replayShowsTheSegmentsStartAndEnd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackDetailActivity.class);
        intent.putExtra("date", "2024-05-07 10:02:00");
        intent.putExtra("tracks", "[{\"lat\":\"30.3\",\"lng\":\"120.1\",\"time\":\"2024-05-07 10:02:00\",\"spe\":\"30\"},"
                + "{\"lat\":\"30.2\",\"lng\":\"120.1\",\"time\":\"2024-05-07 10:00:00\",\"spe\":\"20\"}]");
        TrackDetailActivity activity = Robolectric.buildActivity(TrackDetailActivity.class, intent).setup().get();

        assertEquals("2024-05-07", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("10:00:00", ((TextView) activity.findViewById(R.id.tv_timeBegin)).getText().toString());
        assertEquals("10:02:00", ((TextView) activity.findViewById(R.id.tv_timeEnd)).getText().toString());
    }

    @Test
    public void lastHourIsFetchedAndReplayed() {
        drive();
        TrackActivity activity = Robolectric.buildActivity(TrackActivity.class).setup().get();
        ViewGroup chips = activity.findViewById(R.id.ll_timepick);
        chipNamed(chips, "前一小时").performClick();
        MainLooper.waitUntil("the device to load", () -> UserContext.getInstance().getDevice() != null);
        activity.findViewById(R.id.bt_confirm).performClick();

        SeekBar seekBar = activity.findViewById(R.id.seekbar);
        MainLooper.waitUntil("the last hour's points", () -> seekBar.getMax() == 3);
    }

    private static View chipNamed(ViewGroup chips, String text) {
        for (int i = 0; i < chips.getChildCount(); i++) {
            View child = chips.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        throw new AssertionError("no chip " + text);
    }

    /** The list of this year's tab (a TrackSubsectionFragment in the year pager). */
    private static RecyclerView subsectionList(NavScreen screen) {
        Fragment[] found = new Fragment[1];
        MainLooper.waitUntil("this year's tab", () -> {
            for (Fragment child : screen.current().getChildFragmentManager().getFragments()) {
                if (child instanceof TrackSubsectionFragment && child.getView() != null) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        RecyclerView rv = found[0].getView().findViewById(R.id.rv);
        assertNotNull(rv);
        assertTrue(found[0].getArguments().getInt("year") > 2000);
        return rv;
    }
}
