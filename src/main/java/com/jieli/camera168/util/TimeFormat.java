/*
 * Formats dates and millisecond times with fixed patterns and Locale.US, and seconds as minutes
 * and seconds.
 */
package com.jieli.camera168.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date and duration texts. */
public class TimeFormat {

    public static String formatYMD_HMS(Date date) {
        // A new SimpleDateFormat is made on each call because one instance must not be shared
        // between threads. Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    public static String formatYMDHMS(long timeMs) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(timeMs));
    }

    public static String formatYMD(long timeMs) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timeMs));
    }

    public static String formatHMS(long timeMs) {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(timeMs));
    }

    /** Seconds as "mm:ss". */
    public static String getTimeFormatValue(int seconds) {
        if (seconds < 0) seconds = 0;
        // For example, 125 gives "02:05". Minutes are not capped at 59, so 3725 gives "62:05", and
        // negative input gives "00:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
