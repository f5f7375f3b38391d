/*
 * Inserts each non-empty batch unchanged through the dao, after logging it under a tag ending in
 * the dao's table name; the dao must not be null, as the constructor reads that name.
 */
package com.iflytek.statssdk.storage.operate.db;

import com.iflytek.statssdk.entity.EventLog;
import com.iflytek.statssdk.storage.db.dao.LogDao;
import com.iflytek.statssdk.util.Logger;

import java.util.List;

public final class DbLogInserter extends AbstractDbLogStore {
    private String tag = "LogDbOperate_";

    public DbLogInserter(LogDao<EventLog> dao) {
        super(dao);
        this.tag += dao.getTableName();
    }

    @Override
    public final void insert(List<EventLog> list) {
        if (list != null && !list.isEmpty()) {
            Logger.info(this.tag, "collect log : " + list);
            if (this.db != null) {
                this.db.insert(list);
            }
        }
    }
}
