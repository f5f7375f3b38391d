/*
 * Appends every incoming log to the sorted list without merging, after logging the batch under a
 * tag ending in the given name.
 */
package com.iflytek.statssdk.storage.operate.mem;

import com.iflytek.statssdk.entity.EventLog;
import com.iflytek.statssdk.util.Logger;

import java.util.List;

public final class MemLogCollector extends AbstractMemLogStore {
    private String tag = "LogMemOperate_";

    public MemLogCollector(String name) {
        this.tag += name;
    }

    @Override
    public final void insert(List<EventLog> list) {
        Logger.info(this.tag, "collect log : " + list);
        addAll(list);
    }
}
