/*
 * Compares two logs by timestamp, earlier first, for sorting the in-memory store; both arguments
 * must be EventLog instances, since they are cast.
 */
package com.iflytek.statssdk.storage.operate.mem;

import com.iflytek.statssdk.entity.EventLog;

import java.util.Comparator;

final class TimeComparator implements Comparator {
    final AbstractMemLogStore store;

    TimeComparator(AbstractMemLogStore abstractMemLogStore) {
        this.store = abstractMemLogStore;
    }

    @Override
    public final int compare(Object first, Object second) {
        EventLog other = (EventLog) second;
        return Long.compare(((EventLog) first).timestamp, other.timestamp);
    }
}
