/*
 * Formats and parses with a new SimpleDateFormat on every call, in the default locale and time
 * zone. parseAny tries SOURCE_PATTERNS in order, strictly, and needs the whole string to match.
 * dateParse instead uses one pattern leniently and ignores any trailing text. daysBetween compares
 * local midnights.
 */
package com.xh.baselibrary.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers in the device's time zone. Dates travel as strings in the server's forms (for
 * example "2020-06-01 08:30:00", "2020-06-01T08:30", "2020-06-01", "08:30").
 */
public class DateUtils {
    private static final String DATE = "yyyy-MM-dd";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * The forms a date string from the server or a picker may take.
     */
    private static final String[] SOURCE_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd'T'HH:mm",
            "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd", "yyyy-MM", "HH:mm:ss", "HH:mm"};

    /**
     * A null date gives "", and an invalid pattern makes SimpleDateFormat throw
     * IllegalArgumentException.
     */
    public static String dateFormat(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Re-formats a date string given in any of the known forms; a string in none of them comes
     * back unchanged, and null as "".
     */
    public static String dateFormat(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date parsed = parseAny(date.trim());
        return parsed == null ? date : dateFormat(parsed, pattern);
    }

    /**
     * Parses the start of the string by the pattern (trailing text is ignored, so "2020-06-01
     * 08:30:00" with "yyyy-MM-dd" gives that day's midnight); null when it does not match.
     */
    public static Date dateParse(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            // Unlike parseAny, this is lenient, so a month of 13 rolls into January of the next
            // year.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static String currentDateFormat(String pattern) {
        return dateFormat(new Date(), pattern);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return currentDateFormat(DATE);
    }

    /**
     * The day the given number of days from today, as "yyyy-MM-dd".
     */
    public static String getDateAfter(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH rolls over into later months and years, and a negative count goes
        // back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return dateFormat(calendar.getTime(), DATE);
    }

    /**
     * Calendar days from start to end (the times of day are ignored); negative when end is
     * earlier.
     */
    public static int daysBetween(Date start, Date end) {
        // Rounding absorbs a daylight-saving shift. Two midnights 23 hours apart make 0.958 days,
        // which rounds to 1.
        return (int) Math.round((startOfDay(end) - startOfDay(start)) / (double) DAY_MILLIS);
    }

    /**
     * A count of seconds as "HH:mm:ss" (hours may pass 24).
     */
    public static String getTimeString(int seconds) {
        // 90061 seconds gives "25:01:01", and a negative count yields negative parts.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Sets the time fields to zero, giving local midnight of the date's day in the default time
     * zone.
     */
    private static long startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static Date parseAny(String date) {
        for (String pattern : SOURCE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            // Strict mode rejects fields out of range, so a month of 13 fails here instead of
            // rolling over.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date parsed = format.parse(date, position);
            // The whole string must be used, so "yyyy-MM-dd" never accepts a string that also
            // carries a time, and the first full match wins. A time-only string lands on the epoch
            // day.
            if (parsed != null && position.getIndex() == date.length()) {
                return parsed;
            }
        }
        return null;
    }
}
