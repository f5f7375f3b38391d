/*
 * Turns the store calls into LogDao requests, each passing a selection array with the where clause
 * first and the values for its ? marks after it. Id lists and timely codes are joined by joinIds
 * into the clause text itself, while impt and type go in as arguments. The count, delete and query
 * methods are final.
 */
package com.iflytek.statssdk.storage.operate.db;

import com.iflytek.statssdk.entity.EventLog;
import com.iflytek.statssdk.storage.db.dao.LogDao;
import com.iflytek.statssdk.storage.operate.LogDbStore;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Every method returns 0 or null, or does nothing, when no dao is set. Subclasses only decide how
 * insert stores logs.
 */
public abstract class AbstractDbLogStore implements LogDbStore {
    protected LogDao<EventLog> db;

    public AbstractDbLogStore(LogDao<EventLog> dao) {
        this.db = dao;
    }

    @Override
    public final int countByImpt(int impt) {
        if (db != null) {
            return this.db.count(impt);
        }
        return 0;
    }

    @Override
    public final void deleteByIds(List<Integer> list) {
        if (list != null && !list.isEmpty() && this.db != null) {
            LogDao<EventLog> dao = this.db;
            // Ids go straight into the clause, so delete gets no arguments; ids 4, 7 and 9 give
            // "id in (4,7,9)".
            String where = "id in (" + joinIds(list) + ")";
            dao.delete(new String[]{where});
        }
    }

    /**
     * Joins the values with commas in iteration order, so [3, 8] gives "3,8"; both callers rule
     * out the null or empty input that makes it return null.
     */
    private static String joinIds(Collection<Integer> collection) {
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        for (int intValue : collection) {
            if (index != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(intValue);
            index++;
        }
        return stringBuilder.toString();
    }

    @Override
    public final List<EventLog> queryByTimely(Set<Integer> set, int impt, int count) {
        if (this.db == null) {
            return null;
        }
        String where;
        String[] selection = new String[2];
        // With no timely codes only impt filters; otherwise impt 2 and codes {5, 6} give "impt=?
        // and timely in (5,6)" with "2" as the one argument.
        if (set == null || set.isEmpty()) {
            where = "impt=?";
        } else {
            where = "impt=? and timely in (" + joinIds((Collection) set) + ")";
        }
        selection[0] = where;
        selection[1] = String.valueOf(impt);
        return this.db.query(count, selection);
    }

    @Override
    public final List<EventLog> queryByType(String type, int impt, int count) {
        if (this.db == null) {
            return null;
        }
        return this.db.query(count, new String[]{"etype=? and impt=?", type, String.valueOf(impt)});
    }
}
