/*
 * Persists crash records as BugEntity rows through the inherited xorm base DAO and adds
 * bug-specific queries on top. Counting and the suspending-bug lookup go through the inherited
 * count and find helpers with bound arguments. Age-based deletion and state updates open the
 * helper's writable database directly and close it afterwards. Each of those two methods swallows
 * its exceptions and logs them only in debug mode, so callers never see a database failure there.
 */
package com.iflytek.crashcollect.bug;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.crashcollect.util.Logging;
import com.iflytek.xorm.dao.BaseDaoImpl;

import java.util.List;

public class BugEntityDaoImpl extends BaseDaoImpl<BugEntity> implements
        BugEntityDao {

    /**
     * Kept alongside the base class so the raw-SQL methods below can open the writable database
     * themselves.
     */
    private SQLiteOpenHelper dbHelper;

    public BugEntityDaoImpl(SQLiteOpenHelper helper) {
        super(helper);
        dbHelper = helper;
    }

    @Override
    public long countBugs(String bugid, String version, String channel, String crashday) {
        // Counts rows matching all four keys; BugManager calls this right after inserting a crash,
        // so the result includes that new row.
        StringBuilder sql = new StringBuilder().append("select count(*) from")
                .append(' ').append(getTableName()).append(' ')
                .append("where bugid=? and version=? and channel=? and crashday=? ");
        String[] selectionArgs = new String[]{bugid, version, channel, crashday};
        return count(sql.toString(), selectionArgs);
    }

    @Override
    public long countByBugId(String bugid) {
        StringBuilder sql = new StringBuilder().append("select count(*) from")
                .append(' ').append(getTableName()).append(' ')
                .append("where bugid=? ");
        return count(sql.toString(), new String[]{bugid});
    }

    @Override
    public void clearOutOfDated(long deadTime) {
        if (Logging.isDebugable()) {
            Logging.d("BugEntityDaoImpl", "clearOutOfDated | deadTime = " + deadTime);
        }
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            Object[] bindArgs = new Object[]{deadTime};
            // The comparison is strict: with deadTime 1000, a row created at 999 is deleted and
            // one created at 1000 is kept.
            String sql = getDeleteSqlBuilder().append(" where createtime < ?").toString();
            if (Logging.isDebugable()) {
                Logging.d("BugEntityDaoImpl", "clearOutOfDated | sql = " + sql);
            }
            db.execSQL(sql, bindArgs);
            // Without this call endTransaction rolls the delete back, which is what happens when
            // execSQL throws.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            if (Logging.isDebugable()) {
                Logging.e("BugEntityDaoImpl", "clearOutOfDated | DB exception", e);
            }
        } finally {
            try {
                if (db != null) {
                    db.endTransaction();
                    db.close();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public List<BugEntity> findSuspendingBugs() {
        String selection = "state=?";
        String[] selectionArgs = new String[]{String.valueOf(BugStateEntity.STATE_SUSPENDING)};
        String groupBy = "bugid";
        String orderBy = "createtime desc";
        // Offset 0 and limit 10 return at most ten rows, grouped by bugid with the newest
        // createtime first, so further suspending bugs wait for a later call.
        String limit = "0, 10";
        return find(null, selection, selectionArgs, groupBy, null, orderBy, limit);
    }

    @Override
    public void updateState(String bugid, int state) {
        if (Logging.isDebugable()) {
            if (Logging.isDebugable()) {
                Logging.d("BugEntityDaoImpl", "updateState | update " + getTableName() + "set state='" + state + "' where bugid=" + bugid);
            }
        }
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("state", state);
            String whereClause = "bugid=?";
            String[] whereArgs = new String[]{String.valueOf(bugid)};
            // Updates every row sharing the bugid, across versions, channels and days, without a
            // transaction.
            db.update(getTableName(), values, whereClause, whereArgs);

        } catch (Exception e) {
            if (Logging.isDebugable()) {
                Logging.e("BugEntityDaoImpl", "updateState error", e);
            }
        } finally {
            try {
                if (db != null) {
                    db.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
