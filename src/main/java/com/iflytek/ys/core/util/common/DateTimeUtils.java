package com.iflytek.ys.core.util.common;

import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logging;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <p>Time-related tools</p>
 *
 */
public final class DateTimeUtils {
    private static final String TAG = "DateTimeUtils";

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE_MILLIS_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    public static final String DATE_FORMAT_WITHOUT_SECONDS = "yyyy-MM-dd HH:mm";

    /**
     * 86,400,000 ms fits in an int.
     */
    public static final int DAY_MILLIS = 24 * 60 * 60 * 1000;

    public int lengthOfDay() {
        return DAY_MILLIS;
    }

    /**
     * <p> Check whether the current time is between the start time and end time.</p>
     *
     * @param startDate Start time.
     * @param endDate   Finish time.
     * @return Whether the condition is met.
     */
    public static boolean checkTime(final long startDate, final long endDate) {
        long date = System.currentTimeMillis();
        // Both bounds are inclusive.
        return (date >= startDate) && (date <= endDate);
    }

    /**
     * <p>Formatting date to strings</p>
     *
     * @param date    Time.
     * @param pattern Formatting patterns.
     * @return String.
     */
    public static String fmtDateToStr(Date date, String pattern) {
        // An empty pattern falls back to DATE_FORMAT. A null date or an invalid pattern yields ""
        // rather than an exception.
        if (StringUtils.isEmpty(pattern)) {
            pattern = DATE_FORMAT;
        }
        if (date == null) {
            return "";
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, getAvailableLocale());
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            Logging.e(TAG, "fmtDateToStr() error happened", e);
        }
        return "";
    }

    /**
     * <p> Time conversion, converted from milliseconds to MM:SS format.</p>
     *
     * @param timeMs Time.
     * @return String.
     */
    public static String format(int timeMs) {
        // Truncates to whole seconds, and minutes are not capped at 59; e.g. 3,725,000 ms gives
        // "62:05".
        int totleS = timeMs / 1000;
        int min = totleS / 60;
        int sec = totleS - min * 60;
        String minstr = "";
        if (min < 10) {
            minstr += "0";
        }
        minstr += "" + min + ":";
        if (sec < 10) {
            minstr += "" + 0;
        }
        minstr += "" + sec;
        return minstr;
    }

    /**
     * <p>Acquire available localization data</p>
     *
     * @return Localization data.
     */
    public static Locale getAvailableLocale() {

        // Falls back to the default locale when none match. Picks whichever of CHINA, TAIWAN, US
        // or UK appears first in the available-locale array, not the first in this listed order.
        Locale loc = Locale.getDefault();
        try {
            /** get available locale */
            Locale[] locales = Locale.getAvailableLocales();
            if (locales != null && locales.length > 0) {
                for (int i = 0; i < locales.length; i++) {
                    if (locales[i].equals(Locale.CHINA)) {
                        loc = locales[i];
                        break;
                    } else if (locales[i].equals(Locale.TAIWAN)) {
                        loc = locales[i];
                        break;
                    } else if (locales[i].equals(Locale.US)) {
                        loc = locales[i];
                        break;
                    } else if (locales[i].equals(Locale.UK)) {
                        loc = locales[i];
                        break;
                    }
                }
            }

        } catch (Exception e) {
            Logging.e(TAG, "", e);
        }
        return loc;
    }

    public static String getBaseFormatOutput(String formatTxt, long time) {
        try {
            // Uses Locale.CHINESE, unlike the other formatters. Returns null on failure, not "".
            SimpleDateFormat f = new SimpleDateFormat(formatTxt, Locale.CHINESE);
            Date d = new Date(time);
            return f.format(d);
        } catch (Exception e) {
            Logging.e(TAG, "getBaseFormatOutput()", e);
            return null;
        }
    }

    /**
     * <p>Get current time.</p>
     *
     * @return Self-defined strings of current time.
     */
    public static String getDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT, getAvailableLocale());
        return sdf.format(c.getTime());
    }

    /**
     * <p>Formatting strings to dates.</p>
     *
     * @param date Date string.
     * @return Date.
     */
    public static Date getDate(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, getAvailableLocale());
            // Null or unparsable input returns null. Text after a matching prefix is ignored by
            // parse.
            return format.parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null or unparsable input gives 0, which cannot be told apart from the epoch itself.
     */
    public static long getDateTime(String date) {
        if (null == date) {
            return 0L;
        }
        long result = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, getAvailableLocale());
            Date d = format.parse(date);
            result = d.getTime();
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    /**
     * <p>Acquire the number of days' span</p>
     *
     * @param firstDay  First day.
     * @param secondDay Second day.
     * @return Number of days.
     */
    public static int getDayInterval(final long firstDay, final long secondDay) {
        // Rounding down to multiples of DAY_MILLIS counts UTC midnights, not local ones; e.g.
        // 23:00 and 01:00 the next day UTC give 1. The result is negative when secondDay is
        // earlier.
        long day1 = firstDay - firstDay % (DAY_MILLIS);
        long day2 = secondDay - secondDay % (DAY_MILLIS);
        return (int) ((day2 - day1) / (DAY_MILLIS));
    }

    /**
     * <p>Format date.</p>
     *
     * @param time Date in ms.
     * @return Self-defined strings of current time.
     */
    public static String getFormatDate(long time) {
        return getBaseFormatOutput(DATE_FORMAT, time);
    }

    /**
     * <p>Instantiate SimpleDateFormat.</p>
     *
     * @param pattern Time format.
     * @return SimpleDateFormat for the pattern.
     */
    public static SimpleDateFormat obtainSimpleDateFormat(String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = DATE_FORMAT;
        }
        return new SimpleDateFormat(pattern, getAvailableLocale());
    }

    /**
     * <p> Check whether it was the current day.</p>
     *
     * @param time Date in ms.
     * @return Whether it was the current day.
     */
    public static boolean isOneDay(long time) {
        long current = System.currentTimeMillis();
        return isOneDay(current, time);
    }

    /**
     * Compares calendar dates in the default time zone, not elapsed time.
     */
    public static boolean isOneDay(long timeA, long timeB) {
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTimeInMillis(timeA);
        int yearA = calendarA.get(Calendar.YEAR);
        int monthA = calendarA.get(Calendar.MONTH);
        int dayA = calendarA.get(Calendar.DAY_OF_MONTH);

        Calendar calendarB = Calendar.getInstance();
        calendarB.setTimeInMillis(timeB);
        int yearB = calendarB.get(Calendar.YEAR);
        int monthB = calendarB.get(Calendar.MONTH);
        int dayB = calendarB.get(Calendar.DAY_OF_MONTH);

        return (yearA == yearB) && (monthA == monthB) && (dayA == dayB);
    }

    public static String format(String time) {
        try {
            // The dash must not be the first character. Dashes become slashes so Date.parse
            // accepts a "yyyy/MM/dd" form. Output has no leading zeros and omits the year when it
            // is the current year.
            if (time != null && time.indexOf('-') > 0) {
                time = time.replace("-", "/");
                Date converDate = new Date(Date.parse(time));
                Calendar cal = Calendar.getInstance();
                cal.setTime(converDate);
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DAY_OF_MONTH);
                Calendar nowTime = Calendar.getInstance();
                int nowYear = nowTime.get(Calendar.YEAR);
                if (year == nowYear) {
                    return month + "月" + day + "日";
                } else {
                    return year + "年" + month + "月" + day + "日";
                }
            } else if (time != null && time.length() == 8) {
                String y = time.substring(0, 4);
                String m = time.substring(4, 6);
                String d = time.substring(6, 8);
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int cm = Integer.parseInt(y);
                if (cm == year) {
                    return m + "月" + d + "日";
                } else {
                    return y + "年" + m + "月" + d + "日";
                }
            }
        } catch (Exception e) {
            Logging.w(TAG, "format date: " + time + " error", e);
        }
        return time;
    }

    /**
     * <p>Format the current time.</p>
     *
     * @param fmt Time format.
     * @return Self-defined strings of current time.
     */
    public static String getSimpleDateFormatTime(String fmt) {
        if (TextUtils.isEmpty(fmt)) {
            fmt = DATE_FORMAT;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fmt, getAvailableLocale());
        // A Long passed to format(Object) is treated as epoch milliseconds.
        return simpleDateFormat.format(System.currentTimeMillis());
    }

    /**
     * <p> Time formatting.</p>
     *
     * @param time Date in ms.
     * @return Time after formatting.
     */
    public static String getMorningFormatDate(long time) {
        // Goes through getBaseFormatOutput, so it uses Locale.CHINESE and may return null.
        return getBaseFormatOutput("MM/dd", time);
    }

    public static String getSimpleDataWithoutSeconds(long time) {
        return getSimpleDateFormatTime(DATE_FORMAT_WITHOUT_SECONDS, time);
    }

    /**
     * <p>Format date.</p>
     *
     * @param date Date in ms.
     * @return Self-defined strings of current time.
     */
    public static String fmtDateToStr(long date, String pattern) {
        return fmtDateToStr(new Date(date), pattern);
    }

    /**
     * <p>Format date.</p>
     *
     * @param date Date in ms.
     * @return Formatted date string.
     */
    public static String getSimpleDateFormatTime(long date) {
        return getSimpleDateFormatTime(DATE_FORMAT, date);
    }

    /**
     * <p>Get specific date.</p>
     *
     * @param fmt  Time format.
     * @param date Date in ms.
     * @return Self-defined strings of current time.
     */
    public static String getSimpleDateFormatTime(String fmt, long date) {
        // fmt is not defaulted here, unlike the one-argument overload.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(fmt, getAvailableLocale());
        return simpleDateFormat.format(date);
    }

    /**
     * <p>Parse date string.</p>
     *
     * @param fmt  Time format.
     * @param date Date string.
     * @return Date in ms, or 0 on failure.
     */
    public static long getSimpleDateFormatTime(String fmt, String date) {
        // Returns 0 for empty input or on parse failure.
        if (TextUtils.isEmpty(fmt) || TextUtils.isEmpty(date)) {
            return 0;
        }
        long ret = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat(fmt, getAvailableLocale());
            Date d = format.parse(date);
            ret = d.getTime();
        } catch (Exception e) {
            ret = 0;
        }
        return ret;
    }

    /**
     * The input must include the ".SSS" milliseconds part of DATE_MILLIS_FORMAT. Otherwise parsing
     * fails and 0 is returned.
     */
    public static long getSimpleDateMillisFormatTime(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        long ret = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_MILLIS_FORMAT, getAvailableLocale());
            Date d = format.parse(date);
            ret = d.getTime();
        } catch (Exception e) {
            ret = 0;
        }
        return ret;
    }
}
