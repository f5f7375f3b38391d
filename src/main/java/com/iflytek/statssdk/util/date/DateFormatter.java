/*
 * Formats a millisecond timestamp with the given pattern, always with the China locale, and builds
 * a new formatter on each call.
 */
package com.iflytek.statssdk.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    public static Locale getLocale() {
        return Locale.CHINA;
    }

    public static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, getLocale()).format(new Date(time));
    }
}
