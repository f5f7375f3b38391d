/*
 * Stores and looks up bug state rows through the inherited xorm base DAO, keyed by bugid, version,
 * channel and crashday. Lookup and state changes use the inherited find and update helpers.
 * Age-based deletion opens the writable database itself inside a transaction and swallows any
 * failure.
 */
package com.iflytek.crashcollect.bug;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.crashcollect.util.Logging;
import com.iflytek.xorm.dao.BaseDaoImpl;

import java.util.List;

public class BugStateEntityDaoImpl extends BaseDaoImpl<BugStateEntity> implements
        BugStateDao {

    private SQLiteOpenHelper dbHelper;

    public BugStateEntityDaoImpl(SQLiteOpenHelper helper) {
        super(helper);
        dbHelper = helper;
    }

    @Override
    public BugStateEntity findByBugKey(String bugid, String version,
                                       String channel, String crashday) {
        if (Logging.isDebugable()) {
            Logging.d("BugStateEntityDaoImpl", "get | " + bugid + "~" + version
                    + "~" + channel + "~" + crashday);
        }
        // Binds all four keys; when several rows match, the first one returned by find is used,
        // and no match gives null.
        String selection = "bugid=? and version=? and channel=? and crashday=?";
        String[] selectionArgs = new String[]{bugid, version, channel,
                crashday};
        List<BugStateEntity> result = find(null, selection, selectionArgs,
                null, null, null, null);
        if (result != null && result.size() > 0) {
            BugStateEntity bse = result.get(0);
            if (Logging.isDebugable()) {
                Logging.d("BugStateEntityDaoImpl", "get | " + bse);
            }
            return bse;
        }
        return null;
    }

    @Override
    public void clearOutOfDated(long deadTime) {
        if (Logging.isDebugable()) {
            Logging.d("BugStateEntityDaoImpl", "clearOutOfDated | deadTime = " + deadTime);
        }
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // The delete commits only after setTransactionSuccessful; an exception skips that
            // call, so endTransaction rolls the delete back.
            db.beginTransaction();
            Object[] bindArgs = new Object[]{deadTime};
            // Removes rows whose createtime is strictly below deadTime, the same cut-off rule as
            // the bug table.
            String sql = getDeleteSqlBuilder().append(" where createtime < ?").toString();
            if (Logging.isDebugable()) {
                Logging.d("BugStateEntityDaoImpl", "clearOutOfDated | sql = " + sql);
            }
            db.execSQL(sql, bindArgs);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            if (Logging.isDebugable()) {
                Logging.e("BugStateEntityDaoImpl", "clearOutOfDated | DB exception", e);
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
    public void updateState(int id, int state) {
        BugStateEntity bugStateEntity = new BugStateEntity();
        bugStateEntity.id = id;
        bugStateEntity.state = state;

        update(bugStateEntity);
    }
}
