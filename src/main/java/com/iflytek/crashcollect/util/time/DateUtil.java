package com.iflytek.crashcollect.util.time;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * Milliseconds since the epoch of a time written in the pattern (default time zone).
     *
     * @throws IllegalArgumentException when the time is null or does not match the pattern
     */
    public static long parseTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(time).getTime();
        } catch (Exception e) {
            throw new IllegalArgumentException("bad time: " + time, e);
        }
    }
}
