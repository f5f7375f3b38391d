/*
 * In-memory log list contract: insert, read all, clear, drop logs up to a time, report size, and
 * query by timely codes or type.
 */
package com.iflytek.statssdk.storage.operate;

import com.iflytek.statssdk.entity.EventLog;

import java.util.List;
import java.util.Set;

public interface LogMemStore {
    void clear();
    List<EventLog> getAll();
    void insert(List<EventLog> logs);
    void removeBefore(long time);
    void removeExpired(long time);
    List<EventLog> queryByTimely(Set<Integer> timelySet, int count);
    List<EventLog> queryByType(String type, int count);
    int size();
}
