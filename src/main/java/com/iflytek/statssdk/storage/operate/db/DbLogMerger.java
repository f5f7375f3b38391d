/*
 * Folds incoming logs into stored rows by day: for each log it queries rows with the same event
 * type and name, and when one falls on the same calendar day it adds the log's count to that row
 * and updates it in place. Logs that match no row are gathered and inserted together at the end.
 * Because that insert comes after the loop, logs in one list are compared only with rows already
 * stored, not with each other.
 */
package com.iflytek.statssdk.storage.operate.db;

import com.iflytek.statssdk.entity.EventLog;
import com.iflytek.statssdk.storage.db.dao.LogDao;
import com.iflytek.statssdk.util.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class DbLogMerger extends AbstractDbLogStore {
    public DbLogMerger(LogDao<EventLog> dao) {
        super(dao);
    }

    @Override
    public final void insert(List<EventLog> list) {
        if (list != null && !list.isEmpty()) {
            List<EventLog> readyInsertLogs = null;
            for (EventLog eventLog : list) {
                boolean merged = false;
                String[] selection = new String[3];
                selection[0] = "etype=? and ename=?";
                selection[1] = eventLog.eventType;
                selection[2] = eventLog.eventName;
                List<EventLog> storedLogs = this.db.query(-1, selection);
                if (storedLogs != null && !storedLogs.isEmpty()) {
                    Iterator<EventLog> it = storedLogs.iterator();
                    while (it.hasNext()) {
                        EventLog storedLog = it.next();
                        long time = eventLog.timestamp;
                        long storedTime = storedLog.timestamp;
                        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH in the
                        // default time zone, so 09:00 and 23:59 of one day match while 23:59 and
                        // 00:01 of the next do not.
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
                            // a log of the same day is already stored: add up the counts
                            storedLog.count += eventLog.count;
                            // The row is found by type, name and its own stored time, so the
                            // stored timestamp is kept: a stored count of 3 and an incoming count
                            // of 2 leave one row with count 5.
                            String[] updateSelection = new String[4];
                            updateSelection[0] = "etype=? and ename=? and time=?";
                            updateSelection[1] = storedLog.eventType;
                            updateSelection[2] = storedLog.eventName;
                            updateSelection[3] = String.valueOf(storedLog.timestamp);
                            this.db.update(storedLog, updateSelection);
                            merged = true;
                            // Only the first same-day row takes the count; later rows of that day
                            // stay as they are.
                            break;
                        }
                    }
                }
                if (!merged) {
                    if (readyInsertLogs == null) {
                        readyInsertLogs = new ArrayList<>();
                    }
                    readyInsertLogs.add(eventLog);
                }
            }
            if (!(readyInsertLogs == null || readyInsertLogs.isEmpty())) {
                Logger.debug("StatsLogDbOperate", "insert(), readyInsertLogs is " + readyInsertLogs);
                this.db.insert(readyInsertLogs);
            }
        }
    }
}
