/*
 * Formats a millisecond duration as a countdown string: MM:SS under an hour, HH:MM:SS under a day,
 * and a day count followed by 天 beyond that.
 */
package com.iflytek.drippaysdk.v2.utils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeFormat {
    /**
     * 根据时长（以毫秒为单位）返回一个格式化的string时间
     *
     * @param duration 时长
     * @return 格式化之后的string时间
     */
    public static String getTimeCounterStr(long duration) {
        if (duration <= 0) {
            return "00:00";
        }
        String sec = getTimeSec(TimeUnit.MILLISECONDS.toSeconds(duration), 60, "00");
        long t = TimeUnit.MILLISECONDS.toMinutes(duration);
        String str = getTimeSec(t, 60, "00") + ":" + sec;
        // For 3,725,000 ms, seconds 3725 % 60 = 5 gives "05" and minutes 62 % 60 = 2 gives "02".
        // Since 62 ≥ 60, the hour 1 is added, yielding "01:02:05".
        if (t < 60) return str;
        t = TimeUnit.MILLISECONDS.toHours(duration);
        str = getTimeSec(t, 24, "00") + ":" + str;
        if (t < 24) return str;
        t = TimeUnit.MILLISECONDS.toDays(duration);
        str = t + "天" + str;
        return str;
    }

    public static String getTimeSec(long remainder, int radix, String defaultStr) {
        // Keeps only the part below radix. A zero part returns defaultStr, so passing "00" keeps
        // two digits.
        remainder = remainder % radix;
        if (remainder > 0) {
            return String.format(Locale.CHINA, "%02d", remainder);
        }
        return defaultStr;
    }

}
