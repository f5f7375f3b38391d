/*
 * Formats timestamps with the China locale and counts calendar days between two instants in the
 * default time zone, after moving each instant to noon of its own day.
 */
package com.iflytek.statssdk.util.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    public static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * Calendar days from the day of from to the day of to (negative when to is earlier).
     */
    public static int daysBetween(long from, long to) {
        // 23:00 on day 1 to 01:00 on day 2 gives noon to noon, 24 hours, so 1. Swapping the
        // arguments gives -1.
        return (int) ((startOfDay(to) - startOfDay(from)) / (24L * 60 * 60 * 1000));
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
