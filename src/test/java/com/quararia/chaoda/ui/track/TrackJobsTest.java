/*
 * Drives the track screens the way a user reaches them: log in, open the car-map tab, tap its
 * track entry. setUp seeds a car owner whose device is "E1" of type "T1", with both listed
 * abilities off. drive reports three timed points for that device and returns their times, so each
 * test can compare what the screens show with what was reported. shell is only set by openTracks,
 * which is why tearDown closes it only when it is not null. The tests cover the day's segment list
 * and its replay, the segment's begin and end positions, and a range search over the last hour.
 */
package com.quararia.chaoda.ui.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.AppShell;
import com.quararia.chaoda.ui.car.CarMapFragment;
import com.quararia.chaoda.ui.car.CarOwner;
import com.xh.baselibrary.model.UserContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.ButterKnifeClicks;
import testsupport.ListRows;
import testsupport.MainLooper;

/** From the app's start (car-map tab, tracks): driving segments by day, replay of a segment, replay of a chosen time range. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TrackJobsTest {
    /**
     * The fixed-width pattern matches the times sent to the backend and lets substring(0, 10)
     * yield the date and substring(11) the clock time.
     */
    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private BackendServer backend;
    private CarOwner owner;
    private AppShell shell;

    @Before
    public void setUp() throws Exception {
        ButterKnifeClicks.allow();
        backend = BackendServer.start();
        backend.useAsAppBackend();
        owner = CarOwner.seed(backend, Map.of("equipNum", "E1", "type", "T1",
                "ability", Map.of("isqingchengqi", false, "xingchejilu", false)));
    }

    @After
    public void tearDown() {
        if (shell != null) {
            shell.close();
        }
        UserContext.getInstance().clearUserInfo();
        backend.stop();
    }

    /** The device drove three points, one a minute, ending a minute ago; returns their times. */
    private String[] drive() {
        long now = System.currentTimeMillis();
        String[] times = new String[3];
        // Counting i down from 3 to 1 writes times in chronological order: i = 3 fills times[0]
        // with now minus three minutes, and i = 1 fills times[2] with now minus one minute.
        for (int i = 3; i >= 1; i--) {
            times[3 - i] = TIME.format(new Date(now - i * 60_000L));
            // Latitude is 30.27 + i / 1000, so the points fall 30.273, 30.272, 30.271 while
            // longitude, speed and heading stay fixed; the address test relies on these first and
            // last values.
            backend.report(owner.device.get("id"), Map.of("lat", String.valueOf(30.27 + i / 1000.0),
                    "lng", "120.15", "spe", "40", "hax", "90", "time", times[3 - i]));
        }
        return times;
    }

    /** Logs in, taps the car-map tab and its track entry; returns the by-year screen. */
    private Fragment openTracks() {
        shell = AppShell.login(backend, CarOwner.PHONE, CarOwner.PWD);
        // Tab index 2 must be the car map; the class argument makes a different tab fail here
        // rather than at the click.
        CarMapFragment car = shell.tab(2, CarMapFragment.class);
        car.getView().findViewById(R.id.tv_track).performClick();
        MainLooper.waitUntil("the tracks by year", () -> shell.shown() == R.id.trackYearFragment);
        // Repeated once the by-year screen is up, before the caller taps anything on it, as every
        // later tap in these tests is preceded by this call.
        ButterKnifeClicks.allow();
        return shell.current();
    }

    @Test
    public void todaysSegmentIsListedAndReplayed() {
        String[] times = drive();
        RecyclerView rv = subsectionList(openTracks());
        // Three points a minute apart, all within the last three minutes, must make exactly one
        // segment in this year's list.
        MainLooper.waitUntil("today's segment", () -> ListRows.count(rv) == 1);

        ListRows.first(rv).performClick();

        TrackDetailActivity replay = shell.follow(shell.activity, TrackDetailActivity.class);
        // The date comes from the first point, the begin time from the first point and the end
        // time from the last, e.g. a segment reported at 10:01, 10:02 and 10:03 shows 10:01 to
        // 10:03.
        assertEquals(times[0].substring(0, 10), text(replay, R.id.tv_date));
        assertEquals(times[0].substring(11), text(replay, R.id.tv_timeBegin));
        assertEquals(times[2].substring(11), text(replay, R.id.tv_timeEnd));

        List<String> shown = new ArrayList<>();
        ((TextView) replay.findViewById(R.id.tv_time)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });
        replay.findViewById(R.id.iv_play_or_pause).performClick();
        // Waiting only for the last time, then requiring the whole list to match, also fails on
        // repeated, skipped or out-of-order points.
        MainLooper.waitUntil("the last point", () -> shown.contains(times[2]));
        assertEquals(Arrays.asList(times), shown);
    }

    @Test
    public void todaysSegmentShowsWhereItBeganAndEnded() {
        drive();
        RecyclerView rv = subsectionList(openTracks());
        MainLooper.waitUntil("today's segment", () -> ListRows.count(rv) == 1);
        View row = ListRows.first(rv);
        TextView end = row.findViewById(R.id.tv_addressEnd);
        // The addresses are filled in after the row appears, so the test waits until the end
        // address has text before reading either one.
        MainLooper.waitUntil("the addresses", () -> end.getText().length() > 0);

        // The begin position is the first point (i = 3, latitude 30.273) and the end position is
        // the last (i = 1, latitude 30.271), both shown with five decimals and hemisphere letters.
        assertEquals("30.27300°N 120.15000°E", ((TextView) row.findViewById(R.id.tv_addressBegin)).getText().toString());
        assertEquals("30.27100°N 120.15000°E", end.getText().toString());
    }

    @Test
    public void lastHourIsFetchedAndReplayed() {
        drive();
        // tv_search on the by-year screen starts TrackActivity, which is then followed from the
        // shell's activity.
        openTracks().getView().findViewById(R.id.tv_search).performClick();
        TrackActivity activity = shell.follow(shell.activity, TrackActivity.class);
        ButterKnifeClicks.allow();
        ViewGroup chips = activity.findViewById(R.id.ll_timepick);
        // All three points lie within the last three minutes, so the previous-hour chip covers
        // every one of them.
        chipNamed(chips, "前一小时").performClick();
        activity.findViewById(R.id.bt_confirm).performClick();

        SeekBar seekBar = activity.findViewById(R.id.seekbar);
        // The seek bar's maximum reaching 3 shows that all three reported points came back for the
        // chosen range.
        MainLooper.waitUntil("the last hour's points", () -> seekBar.getMax() == 3);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only the direct children of chips are scanned, and the first TextView whose text equals the
     * given name wins; a missing chip fails the test with its name instead of a
     * NullPointerException.
     */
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
    private static RecyclerView subsectionList(Fragment years) {
        Fragment[] found = new Fragment[1];
        MainLooper.waitUntil("this year's tab", () -> {
            for (Fragment child : years.getChildFragmentManager().getFragments()) {
                if (child instanceof TrackSubsectionFragment && child.getView() != null) {
                    found[0] = child;
                    return true;
                }
            }
            return false;
        });
        RecyclerView rv = found[0].getView().findViewById(R.id.rv);
        assertNotNull(rv);
        // A year above 2000 shows that the tab received a real year argument rather than the int
        // default of 0.
        assertTrue(found[0].getArguments().getInt("year") > 2000);
        return rv;
    }
}
