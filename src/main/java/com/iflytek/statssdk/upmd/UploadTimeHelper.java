/*
 * Computes upload timing: a random long interval, a delay that moves an upload out of crowded
 * minutes of set rush hours, and a short delay between uploads. rushFixDelay and nextUploadDelay
 * share one static Calendar, so both are synchronized to keep one call's time from overwriting
 * another's.
 */
package com.iflytek.statssdk.upmd;

import android.util.Pair;

import com.iflytek.statssdk.util.Logger;
import com.iflytek.statssdk.util.date.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class UploadTimeHelper {
    private static Calendar calendar;
    /**
     * Inclusive hour ranges matched against HOUR_OF_DAY: 23 to 24, 0, 6 to 8, 11 to 12 and 18 to
     * 19.
     */
    private static List<Pair<Integer, Integer>> rushHours = new ArrayList<>();

    static {
        rushHours.add(new Pair(Integer.valueOf(23), Integer.valueOf(24)));
        rushHours.add(new Pair(Integer.valueOf(0), Integer.valueOf(0)));
        rushHours.add(new Pair(Integer.valueOf(6), Integer.valueOf(8)));
        rushHours.add(new Pair(Integer.valueOf(11), Integer.valueOf(12)));
        rushHours.add(new Pair(Integer.valueOf(18), Integer.valueOf(19)));
    }

    public static long randomIntervalMs() {
        // 21,600,000 ms plus 0 to 7,200,000 random ms, that is 6 to 8 hours.
        return 21600000L + (long) (Math.random() * 3.6E06 * 2.0);
    }

    public static synchronized long rushFixDelay(long time) {
        if (calendar == null) {
            calendar = Calendar.getInstance(Locale.CHINA);
        }
        calendar.setTimeInMillis(time);
        if (!isRushTime(calendar, true)) {
            return 0L;
        }
        // The delay is never negative: 18:57 steps 3 minutes to 19:00, 18:03 steps back 3 to
        // 18:00, and the added 5 to 25 minutes outweighs any step back; 18:57 with 10 random
        // minutes gives a 13 minute delay.
        int minute = calendar.get(12);
        // shift to the full or half hour, then add 5 to 25 random minutes
        long fixedTime = (long) (time + (minute <= 5 ? -minute : minute >= 25 && minute <= 35 ? 30 - minute : 60 - minute) * 60000
                + (5.0 + Math.random() * 20.0) * 60000.0);
        Logger.info("UploadTimeHelper",
                "getRushTimeFixDelay | rush time, fix to: " + DateFormatter.format("yyyy-MM-dd HH:mm:ss", fixedTime));
        return fixedTime - time;
    }

    public static synchronized long nextUploadDelay(long time) {
        if (calendar == null) {
            calendar = Calendar.getInstance(Locale.CHINA);
        }
        calendar.setTimeInMillis(time);
        if (isRushTime(calendar, false)) {
            // Any hour counts here; a crowded minute gives 60 to 120 seconds, otherwise a flat 60
            // seconds.
            return (long) (Math.random() * 60000.0 + 60000.0);
        }
        return 60000L;
    }

    public static boolean isTimedOut(long since, long timeout) {
        // Uses the absolute gap, so a since time in the future also counts once the gap exceeds
        // timeout.
        return Math.abs(System.currentTimeMillis() - since) > timeout;
    }

    private static boolean isRushTime(Calendar date, boolean checkHour) {
        if (checkHour) {
            // Calendar field 11 is HOUR_OF_DAY, and 12 below is MINUTE.
            int hour = date.get(11);
            boolean inRushHour = false;
            Iterator it = rushHours.iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                if (hour >= ((Integer) pair.first).intValue() && hour <= ((Integer) pair.second).intValue()) {
                    inRushHour = true;
                    break;
                }
            }
            if (!inRushHour) {
                return false;
            }
        }
        // minutes around the full and half hour count, except for a random tenth of the calls
        int minute = date.get(12);
        if (minute > 5 && minute < 25) {
            return false;
        }
        if (minute > 35 && minute < 55) {
            return false;
        }
        return !(Math.random() < 0.1);
    }
}
