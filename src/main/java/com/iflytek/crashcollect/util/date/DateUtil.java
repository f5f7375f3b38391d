package com.iflytek.crashcollect.util.date;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * Turns a time written in the pattern into milliseconds since the epoch, the form used in
     * cache file names; an unreadable time gives the current time.
     */
    public static long parseTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(time).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }
}
