/*
 * Checks that SPUtils hands back stored values with the types they were stored as, returns the
 * given default for missing keys, keeps the password, records the sign dialog as shown for today,
 * and supplies defaults for the last station distance and oil type. setUp initialises UserContext
 * with the application context before each test, ahead of the context-free calls below.
 */
package com.quararia.chaoda.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.xh.baselibrary.model.UserContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        UserContext.init(context);
    }

    @Test
    public void valuesComeBackAsTheTypeTheCallersStore() {
        SPUtils.put(context, "lotteryResultDate", "2021-03-01");
        SPUtils.put(context, "adLoginId", 12);
        SPUtils.put(context, "wxAutoLogin", false);

        assertEquals("2021-03-01", (String) SPUtils.get(context, "lotteryResultDate", ""));
        assertEquals(12, (int) SPUtils.get(context, "adLoginId", 0));
        assertFalse((Boolean) SPUtils.get(context, "wxAutoLogin", true));
        // A key never written returns the supplied default.
        assertEquals("", SPUtils.get(context, "adLogin", ""));
    }

    @Test
    public void passwordIsReadBackFromWhereItIsStored() {
        assertEquals("", SPUtils.getPwd(context));
        SPUtils.putPwd(context, "123456");
        assertEquals("123456", SPUtils.getPwd(context));
    }

    @Test
    public void signDialogCountsAsShownOnlyAfterItWasRecordedToday() {
        // On fresh storage the dialog counts as not shown; recording it flips the answer for the
        // same day.
        assertFalse(SPUtils.isPopUpSignToday());
        SPUtils.hasPopUpSignToday();
        assertTrue(SPUtils.isPopUpSignToday());
    }

    @Test
    public void stationDistanceDefaultParsesAsTheRefuelScreensParseIt() {
        // The refuel screens take the digits before the first "k", so the default must split to
        // "5".
        assertEquals(5, Integer.parseInt(SPUtils.getLastStationDistance().split("k")[0]));
        assertEquals("92#", SPUtils.getLastOilType());
    }
}
