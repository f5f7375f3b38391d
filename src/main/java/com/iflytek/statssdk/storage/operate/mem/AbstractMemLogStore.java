/*
 * Keeps logs in one list sorted by timestamp, oldest first: addLog and addAll re-sort after every
 * change, and removeBefore and the queries depend on that order. Subclasses decide in insert how
 * new logs reach the list through those two helpers.
 */
package com.iflytek.statssdk.storage.operate.mem;

import com.iflytek.statssdk.entity.EventLog;
import com.iflytek.statssdk.storage.operate.LogMemStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class AbstractMemLogStore implements LogMemStore {
    private Comparator<EventLog> comparator = new TimeComparator(this);
    protected List<EventLog> logs = new ArrayList<>();

    @Override
    public final int size() {
        return this.logs.size();
    }

    protected final void addLog(EventLog eventLog) {
        this.logs.add(eventLog);
        sortLogs();
    }

    protected final void addAll(List<EventLog> list) {
        this.logs.addAll(list);
        sortLogs();
    }

    @Override
    public final List<EventLog> getAll() {
        // Returns the live list, not a copy, so callers see and can change the stored logs.
        return this.logs;
    }

    @Override
    public final void clear() {
        // Replaces the list rather than emptying it, so a list obtained earlier from getAll keeps
        // its old contents.
        this.logs = new ArrayList<>();
    }

    @Override
    public final void removeBefore(long time) {
        // logs are sorted by time, so removal stops at the first newer log
        Iterator<EventLog> iterator = this.logs.iterator();
        while (iterator.hasNext() && iterator.next().timestamp <= time) {
            iterator.remove();
        }
    }

    @Override
    public final void removeExpired(long time) {
        removeBefore(time);
    }

    private void sortLogs() {
        Collections.sort(this.logs, this.comparator);
    }

    @Override
    public final List<EventLog> queryByTimely(Set<Integer> set, int count) {
        // With no codes the oldest min(count, size) logs are copied out, so 5 stored and count 3
        // give the first 3; a count of zero or less, or an empty list, gives null.
        if (set == null || set.isEmpty()) {
            int size;
            if (count > this.logs.size()) {
                size = this.logs.size();
            } else {
                size = count;
            }
            if (size <= 0) {
                return null;
            }
            return new ArrayList<>(this.logs.subList(0, size));
        }
        int found = 0;
        List<EventLog> result = null;
        for (EventLog eventLog : this.logs) {
            if (found > count) {
                return result;
            }
            // Matches on getDecodedCode; the result stays null when no log matches.
            if (set.contains(eventLog.getDecodedCode())) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                found++;
                result.add(eventLog);
            }
        }
        return result;
    }

    @Override
    public final List<EventLog> queryByType(String type, int count) {
        // A null type gives null, as does a type that no log has.
        if (type == null) {
            return null;
        }
        List<EventLog> result = null;
        int found = 0;
        for (EventLog eventLog : this.logs) {
            if (found > count) {
                return result;
            } else if (type.equals(eventLog.eventType)) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                found++;
                result.add(eventLog);
            }
        }
        return result;
    }
}
