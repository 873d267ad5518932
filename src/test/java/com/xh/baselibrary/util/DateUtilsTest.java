/*
 * Pins the behaviour of DateUtils' formatting, parsing and date arithmetic, with expected instants
 * built by a local helper in the default time zone. Formatting accepts several server shapes: date
 * with time, ISO T separator, date only and time only. It passes unknown text through unchanged
 * and turns null into an empty string. The relative-date cases compute their expectations from the
 * current clock, so they hold on any run date.
 */
package com.xh.baselibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /**
     * Builds an expected instant to the minute in the default time zone; Locale.US keeps the
     * digits ASCII.
     */
    private static Date at(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text);
    }

    @Test
    public void serverStringsAreReformattedInEachKnownForm() {
        assertEquals("06-01", DateUtils.dateFormat("2020-06-01 08:30:00", "MM-dd"));
        assertEquals("08:30", DateUtils.dateFormat("2020-06-01T08:30", "HH:mm"));
        assertEquals("2020/06/01", DateUtils.dateFormat("2020-06-01", "yyyy/MM/dd"));
        assertEquals("2020年6月1日", DateUtils.dateFormat("2020-06-01 08:30:00", "yyyy年M月d日"));
        assertEquals("21:05", DateUtils.dateFormat("21:05", "HH:mm"));
        // unknown forms stay as they are, missing ones become empty
        assertEquals("soon", DateUtils.dateFormat("soon", "HH:mm"));
        assertEquals("", DateUtils.dateFormat((String) null, "HH:mm"));
        assertEquals("", DateUtils.dateFormat((Date) null, "HH:mm"));
    }

    @Test
    public void parseReadsThePatternFromTheStartAndRejectsOtherText() throws Exception {
        // SimpleDateFormat reads the pattern from the start and ignores trailing text, so the time
        // is dropped and the date lands at midnight.
        assertEquals(at("2020-06-01 00:00"), DateUtils.dateParse("2020-06-01 08:30:00", "yyyy-MM-dd"));
        assertEquals(at("2020-06-01 08:30"), DateUtils.dateParse("2020-06-01 08:30", "yyyy-MM-dd HH:mm"));
        // Text that does not match gives null instead of an exception.
        assertNull(DateUtils.dateParse("not a date", "yyyy-MM-dd"));
        // the appointment step writes the chosen day back as a full time stamp
        assertEquals("2020-06-01 00:00:00",
                DateUtils.dateFormat(DateUtils.dateParse("2020-06-01", "yyyy-MM-dd"), "yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void daysBetweenCountsCalendarDays() throws Exception {
        // Calendar days, not 24-hour spans: 23:00 on the 1st to 01:00 on the 3rd is 26 hours but
        // counts as 2.
        assertEquals(2, DateUtils.daysBetween(at("2020-06-01 23:00"), at("2020-06-03 01:00")));
        // The same calendar day counts 0, even though the second time is earlier.
        assertEquals(0, DateUtils.daysBetween(at("2020-06-01 23:00"), at("2020-06-01 01:00")));
        // A later first date gives a negative count: 1 May is 31 days before 1 June.
        assertEquals(-31, DateUtils.daysBetween(at("2020-06-01 08:00"), at("2020-05-01 08:00")));
    }

    @Test
    public void relativeDaysAndCountdowns() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime()), DateUtils.getDateAfter(1));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), DateUtils.getCurrentDate());
        // 3725 s is 1 h, 2 min and 5 s, giving 01:02:05.
        assertEquals("01:02:05", DateUtils.getTimeString(3725));
        // Hours are not wrapped at 24, so 26 hours shows as 26.
        assertEquals("26:00:00", DateUtils.getTimeString(26 * 3600));
    }
}
