/*
 * Merges incoming logs into the in-memory list: a log whose type and name match a stored log of
 * the same calendar day adds its count to that stored log; otherwise it is appended and the list
 * re-sorted. Unmatched logs are added at once, so later logs in the same list can merge into them.
 */
package com.iflytek.statssdk.storage.operate.mem;

import android.text.TextUtils;

import com.iflytek.statssdk.entity.EventLog;

import java.util.Calendar;
import java.util.List;

public final class MemLogMerger extends AbstractMemLogStore {
    @Override
    public final void insert(List<EventLog> list) {
        for (EventLog eventLog : list) {
            boolean merged = false;
            for (EventLog storedLog : this.logs) {
                // TextUtils.equals treats two nulls as equal, so logs with no type or name can
                // still merge.
                if (TextUtils.equals(eventLog.eventType, storedLog.eventType)) {
                    if (TextUtils.equals(eventLog.eventName, storedLog.eventName)) {
                        long time = eventLog.timestamp;
                        long storedTime = storedLog.timestamp;
                        // Day checks use YEAR, MONTH and DAY_OF_MONTH in the default time zone;
                        // counts 2 and 4 on one day end as one stored log with 6.
                        Calendar instance = Calendar.getInstance();
                        instance.setTimeInMillis(time);
                        int year = instance.get(1);
                        int month = instance.get(2);
                        int day = instance.get(5);
                        instance.setTimeInMillis(storedTime);
                        int storedYear = instance.get(1);
                        int storedMonth = instance.get(2);
                        int storedDay = instance.get(5);
                        boolean sameDay = year == storedYear && month == storedMonth && storedDay == day;
                        if (sameDay) {
                            // add up the counts of logs from the same day
                            storedLog.count += eventLog.count;
                            merged = true;
                        }
                    }
                }
            }
            if (!merged) {
                addLog(eventLog);
            }
        }
    }
}
