/*
 * Static helpers convert between epoch milliseconds, Date objects and strings in fixed patterns.
 * They also compare calendar days and format durations and short Chinese-style dates. Each call
 * builds its own SimpleDateFormat, so no formatter instance is shared between calls. Most helpers
 * use getLocale(); formatChinese uses Locale.CHINESE. The parse helpers return 0, or null for
 * parseDate, instead of throwing. The last group of methods are alternate names that only delegate
 * to the main ones.
 */
package com.iflytek.ys.core.util;

import android.text.TextUtils;

import com.iflytek.ys.core.log.SdkLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具类
 */
public final class DateTimeUtils {
    /**
     * 格式：年-月-日 时:分:秒
     */
    public static final String FORMAT_SECONDS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 格式：年-月-日 时:分
     */
    public static final String FORMAT_MINUTES = "yyyy-MM-dd HH:mm";

    /**
     * 格式：年-月-日 时:分:秒.毫秒
     */
    public static final String FORMAT_MILLIS = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * 一天的毫秒数
     */
    public static final int MILLIS_PER_DAY = 3600 * 1000 * 24;
    
    /**
     * Log tag
     */
    private static final String TAG = "DateTimeUtils";

    /**
     * 是否与当前时间是同一天
     */
    public static boolean isSameDayAsNow(long time) {
        long current = System.currentTimeMillis();

        return isSameDay(current, time);
    }

    /**
     * 是否是同一天
     */
    public static boolean isSameDay(long time0, long time1) {
        // One Calendar in the default time zone reads both instants, so 23:59 and 00:01 of the
        // next local day count as different days although only two minutes apart.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time0);
        int year0 = calendar.get(Calendar.YEAR);
        int month0 = calendar.get(Calendar.MONTH);
        int day0 = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTimeInMillis(time1);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);

        return (year0 == year1 && month0 == month1 && day0 == day1);
    }

    /**
     * 解析 年-月-日 时:分:秒 格式的日期时间字符串
     *
     * @param datetime 时间字符串
     * @return 毫秒
     */
    public static long parseSeconds(String datetime) {
        // Null gives 0, the same value returned on any parse error; an empty string reaches parse,
        // throws, and also yields 0.
        if (datetime == null) {
            return 0;
        }

        try {
            // parse(String) reads from the start and need not consume the whole string, so
            // trailing text after the seconds is ignored.
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_SECONDS, getLocale());
            Date curDate = sdf.parse(datetime);
            return curDate.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 当前时间 年-月-日 时:分:秒
     */
    public static String nowSeconds() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = null;
        df = new SimpleDateFormat(FORMAT_SECONDS, getLocale());
        return df.format(c.getTime());
    }

    /**
     * 解析 年-月-日 时:分:秒 格式的日期时间字符串
     *
     * @param datetime 时间字符串
     * @return 日期对象
     */
    public static Date parseDate(String datetime) {
        // There is no null check; a null string makes parse throw, which is caught, leaving result
        // null.
        Date result = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_SECONDS, getLocale());
            result = sdf.parse(datetime);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 创建 {@link SimpleDateFormat} 实例
     *
     * @param format 格式串
     * @return 实例
     */
    public static SimpleDateFormat createFormat(String format) {
        // A null or empty format falls back to FORMAT_SECONDS.
        if (TextUtils.isEmpty(format)) {
            format = FORMAT_SECONDS;
        }
        return new SimpleDateFormat(format, getLocale());
    }

    /**
     * 根据指定格式解析时间
     *
     * @param format   时间格式
     * @param datetime 时间字符串
     * @return 时间
     */
    public static long parseWithPattern(String format, String datetime) {
        // Both arguments must be non-empty; an invalid pattern makes the SimpleDateFormat
        // constructor throw, which is caught and also gives 0.
        if (TextUtils.isEmpty(format) || TextUtils.isEmpty(datetime)) {
            return 0;
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, getLocale());
            Date curDate = sdf.parse(datetime);
            return curDate.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 按照指定的格式格式化当前时间
     */
    public static String formatNow(String format) {
        if (TextUtils.isEmpty(format)) {
            format = FORMAT_SECONDS;
        }
        // DateFormat.format(Object) accepts the boxed Long and treats it as epoch milliseconds.
        return new SimpleDateFormat(format, getLocale()).format(System.currentTimeMillis());
    }

    /**
     * 解析 年-月-日 时:分:秒.毫秒 格式的日期时间字符串
     *
     * @param datetime 时间字符串
     * @return 毫秒
     */
    public static long parseMillis(String datetime) {
        // Unlike parseSeconds, an empty string also returns 0 here without attempting a parse.
        if (TextUtils.isEmpty(datetime)) {
            return 0;
        }

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_MILLIS, getLocale());
            Date curDate = sdf.parse(datetime);
            return curDate.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 格式化日期时间
     *
     * @param time 毫秒
     * @return 日期时间字符串
     */
    public static String formatSeconds(long time) {
        return formatWithPattern(FORMAT_SECONDS, time);
    }

    /**
     * 格式化日期时间
     *
     * @param time 毫秒
     * @return 日期时间字符串
     */
    public static String formatMinutes(long time) {
        return formatWithPattern(FORMAT_MINUTES, time);
    }

    /**
     * 按照指定的模式格式化
     *
     * @param format 模式
     * @param time   时间
     * @return 格式化之后的字符串
     */
    public static String formatWithPattern(String format, long time) {
        // There is no fallback for an empty pattern: a null or invalid pattern makes the
        // constructor throw, and that exception reaches the caller.
        return new SimpleDateFormat(format, getLocale()).format(time);
    }

    /**
     * 计算两个时间之间相差的天数
     *
     * @param begin 起始时间
     * @param end   结束时间
     * @return 天数
     */
    public static int daysBetween(long begin, long end) {
        // Each time is cut down to a multiple of MILLIS_PER_DAY, which are UTC midnights, not
        // local ones. For example, begin 86399999 and end 86400000 become 0 and 86400000, giving 1
        // day for a 1 ms gap.
        long beginDay = begin - begin % MILLIS_PER_DAY;
        long endDay = end - end % MILLIS_PER_DAY;
        return (int) ((endDay - beginDay) / MILLIS_PER_DAY);
    }

    /**
     * 判断当前时间是否在某个闭区间内
     *
     * @param begin 起始时间
     * @param end   结束时间
     * @return 是否在区间内
     */
    public static boolean isInRange(long begin, long end) {
        long current = System.currentTimeMillis();
        // Both ends are inclusive; if begin is after end, the result is always false.
        return (current >= begin && current <= end);
    }

    /**
     * 获取一个地区：返回可用地区中第一个为CHINA、TAIWAN、US或UK的地区，否则返回默认地区
     *
     * @return 地区
     */
    public static Locale getLocale() {
        // The first of China, Taiwan, US or UK in the order getAvailableLocales reports wins,
        // regardless of the default. The default is returned only when none of them is present,
        // the array is empty, or an exception is logged.
        Locale l = Locale.getDefault();
        try {
            Locale[] locales = Locale.getAvailableLocales();
            if (locales != null && locales.length > 0) {
                for (int i = 0; i < locales.length; i++) {
                    if (locales[i].equals(Locale.CHINA) || locales[i].equals(Locale.TAIWAN)) {
                        return locales[i];
                    } else if (locales[i].equals(Locale.US) || locales[i].equals(Locale.UK)) {
                        return locales[i];
                    }
                }
                return l;
            }
        } catch (Exception ex) {
            SdkLog.e(TAG, "", ex);
        }
        return l;
    }

    /**
     * On any exception, such as a null or invalid pattern, the error is logged and null is
     * returned.
     */
    public static String formatChinese(String pattern, long millisecond) {
        String result = null;
        try {
            Date date = new Date(millisecond);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINESE);
            result = sdf.format(date);
        } catch (Exception e) {
            SdkLog.e(TAG, "getBaseFormatOutput()", e);
        }
        return result;
    }

    public static String formatChineseSeconds(long millisecond) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        return formatChinese(pattern, millisecond);
    }

    public static String formatMonthDay(long millisecond) {
        String pattern = "MM/dd";
        return formatChinese(pattern, millisecond);
    }
    
    /**
     * 将毫秒时长格式化为 分:秒，如 68598 -》01:08
     */
    public static String formatDuration(int duration) {
        // Minutes are not capped at 59: 3725000 ms gives m = 3725 / 60 = 62 and s = 3725 − 3720 =
        // 5, so the result is "62:05".
        int m = duration / 1000 / 60;
        int s = duration / 1000 - m * 60;
        String result = "";
        if (m < 10) {
            result += "0";
        }
        result += m + ":";
        
        if (s < 10) {
            result += "0";
        }
        result += s;
       return result;
    }

    /**
     * @param strDate 2012-05-16或20120516格式的时间
     * @return 5月16日或2012年05月16日格式的时间
     */
    public static String formatFriendlyDate(String strDate) {
        // The dash branch runs first and needs a '-' after index 0. The dashes become slashes
        // before Date.parse reads the string. Month and day here come from Calendar ints, so they
        // carry no leading zero. The year is omitted when it equals the current year.
        String result = strDate;
        try {
            if (strDate != null && strDate.indexOf('-') > 0) {
                strDate = strDate.replace("-", "/");
                Date date = new Date(Date.parse(strDate));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DATE);
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                if (year == currentYear) {
                    result = month + "月" + day + "日";
                } else {
                    result = year + "年" + month + "月" + day + "日";
                }
            } else if (strDate != null && strDate.length() == 8) {
                String year = strDate.substring(0, 4);
                String month = strDate.substring(4, 6);
                String day = strDate.substring(6, 8);
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                if (Integer.parseInt(year) == currentYear) {
                    result = month + "月" + day + "日";
                } else {
                    result = year + "年" + month + "月" + day + "日";
                }
            }
        } catch (Exception e) {
            // In the dash branch strDate has already been rewritten, so a failed Date.parse
            // returns the slashed form, e.g. "2012/05/16".
            result = strDate;
            SdkLog.d(TAG, "format date: " + strDate + " error", e);
        }
        return result;
    }

    public static String formatDate(Date date, String pattern) {
        // The pattern defaults before the null check; a null date yields an empty string, as does
        // a formatting error.
        if (StringUtils2.isEmpty(pattern)) {
            pattern = FORMAT_SECONDS;
        }
        if (date == null) {
            return "";
        }
        try {
            SimpleDateFormat formater = new SimpleDateFormat(pattern, getLocale());
            return formater.format(date);
        } catch (Exception e) {
            SdkLog.e(TAG, "fmtDateToStr() error happened", e);
        }
        return "";
    }

    public static String formatDate(long mstamp, String pattern) {
        return formatDate(new Date(mstamp), pattern);
    }

    // The names other callers use for the methods above.
    public static String fmtDateToStr(Date date, String pattern) {
        return formatDate(date, pattern);
    }

    public static String fmtDateToStr(long mstamp, String pattern) {
        return formatDate(mstamp, pattern);
    }

    public static boolean isOneDay(long time) {
        return isSameDayAsNow(time);
    }

    public static boolean isOneDay(long time0, long time1) {
        return isSameDay(time0, time1);
    }

    public static String format(int duration) {
        return formatDuration(duration);
    }

    public static String format(String strDate) {
        return formatFriendlyDate(strDate);
    }

    public static String getSimpleDateFormatTime(long time) {
        return formatSeconds(time);
    }

    public static Locale getAvailableLocale() {
        return getLocale();
    }

    /**
     * Unlike every other member, this is an instance method, so it needs a DateTimeUtils object.
     */
    public int getMillisPerDay() {
        return MILLIS_PER_DAY;
    }

}
