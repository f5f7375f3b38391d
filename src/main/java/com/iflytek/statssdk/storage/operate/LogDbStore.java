/*
 * Database log storage contract: count by impt, delete by ids, insert, and query by timely codes
 * or type within an impt.
 */
package com.iflytek.statssdk.storage.operate;

import com.iflytek.statssdk.entity.EventLog;

import java.util.List;
import java.util.Set;

public interface LogDbStore {
    int countByImpt(int impt);
    void deleteByIds(List<Integer> ids);
    void insert(List<EventLog> logs);
    List<EventLog> queryByTimely(Set<Integer> timelySet, int impt, int count);
    List<EventLog> queryByType(String type, int impt, int count);
}
