/*
 * Stores event logs in one SQLite table per instance, each table in its own database file named
 * after it. insert writes a batch in one transaction, query reads rows ordered by time, count
 * tallies rows by upload level, and delete and update act on a selection. insert, query, count,
 * delete and update are synchronized on the instance and catch their own errors, logging them and
 * returning an empty or zero result. Reading builds a NamedEventLog whose code is the row id,
 * which can then go into a selection such as {"id=?", id}.
 */
package com.iflytek.statssdk.storage.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.statssdk.control.LogTypeResolver;
import com.iflytek.statssdk.entity.EventLog;
import com.iflytek.statssdk.entity.NamedEventLog;
import com.iflytek.statssdk.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Logs kept in one table of the stats database. A selection is {where clause, args...}; impt is
 * the upload level of the log's control code and timely its decoded code. Logs come back as
 * NamedEventLog, oldest first.
 */
public class LogDao<T extends EventLog> {
    private static final String TAG = "LogDao";
    private final DbHelper helper;
    private final String tableName;

    private static final class DbHelper extends SQLiteOpenHelper {
        private final String table;

        DbHelper(Context context, String table) {
            // Version 1; onUpgrade drops the table, so raising the version discards every stored
            // log.
            super(context, "stats_sdk_" + table + ".db", null, 1);
            this.table = table;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, etype TEXT, ename TEXT,"
                    + " count INTEGER, data TEXT, ctrl TEXT, code INTEGER, impt INTEGER, timely INTEGER,"
                    + " time INTEGER, subtype TEXT, extra TEXT, version TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
            onCreate(db);
        }
    }

    public LogDao(Context context, String tableName) {
        this.tableName = tableName;
        this.helper = new DbHelper(context, tableName);
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * All logs go in one transaction: if any insert throws, endTransaction runs without success
     * and none of the batch is kept.
     */
    public synchronized void insert(List<T> logs) {
        if (logs == null || logs.isEmpty()) {
            return;
        }
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (T log : logs) {
                    db.insert(tableName, null, toValues(log, true));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            Logger.warn(TAG, "insert error " + e);
        }
    }

    /**
     * @param count at most this many logs; a negative count means all
     */
    public synchronized List<T> query(int count, String[] selection) {
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            // The limit is the count as text, so 50 gives at most 50 rows and 0 gives no rows; a
            // negative count passes no limit.
            cursor = db.query(tableName, null, where(selection), args(selection), null, null, "time asc",
                    count < 0 ? null : String.valueOf(count));
            while (cursor.moveToNext()) {
                result.add(read(cursor));
            }
        } catch (Exception e) {
            Logger.warn(TAG, "query error " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public synchronized int count(int impt) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            // impt holds the upload level set at insert, so this counts the logs stored at one
            // level.
            cursor = db.rawQuery("select count(*) from " + tableName + " where impt=?", new String[]{String.valueOf(impt)});
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            Logger.warn(TAG, "count error " + e);
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public synchronized void delete(String[] selection) {
        try {
            // A null or empty selection gives a null where clause, which deletes every row of the
            // table.
            helper.getWritableDatabase().delete(tableName, where(selection), args(selection));
        } catch (Exception e) {
            Logger.warn(TAG, "delete error " + e);
        }
    }

    public synchronized void update(T log, String[] selection) {
        try {
            helper.getWritableDatabase().update(tableName, toValues(log, false), where(selection), args(selection));
        } catch (Exception e) {
            Logger.warn(TAG, "update error " + e);
        }
    }

    /**
     * selection[0] is the where clause and the rest are its bind args. For example, {"impt=?",
     * "2"} gives where "impt=?" with args {"2"}, and {"id=5"} gives no args.
     */
    private static String where(String[] selection) {
        return selection == null || selection.length == 0 ? null : selection[0];
    }

    private static String[] args(String[] selection) {
        return selection == null || selection.length <= 1 ? null : Arrays.copyOfRange(selection, 1, selection.length);
    }

    private ContentValues toValues(T log, boolean insert) {
        ContentValues values = new ContentValues();
        values.put("etype", log.eventType);
        values.put("ename", log.eventName);
        values.put("count", log.count);
        values.put("data", log.logData);
        values.put("code", log.code);
        // ctrl, impt, timely and time are written only on insert, so update leaves a log's control
        // code, upload level and timestamp as first stored.
        if (insert) {
            values.put("ctrl", log.getCtrlCode());
            // impt is looked up from the control code's config at insert time, so a later config
            // change does not move stored rows to another level.
            values.put("impt", LogTypeResolver.getControlConfig(log.getCtrlCode()).getUploadLevel());
            values.put("timely", log.getDecodedCode());
            values.put("time", log.timestamp);
        }
        if (log instanceof NamedEventLog) {
            NamedEventLog named = (NamedEventLog) log;
            values.put("subtype", named.subtype);
            values.put("extra", named.extra);
            values.put("version", named.version);
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    private T read(Cursor cursor) {
        // Every row becomes a NamedEventLog whatever T is; the cast on return is unchecked.
        NamedEventLog log = new NamedEventLog(cursor.getString(cursor.getColumnIndexOrThrow("etype")),
                cursor.getString(cursor.getColumnIndexOrThrow("ename")),
                cursor.getInt(cursor.getColumnIndexOrThrow("count")),
                cursor.getString(cursor.getColumnIndexOrThrow("subtype")),
                cursor.getString(cursor.getColumnIndexOrThrow("extra")));
        log.logData = cursor.getString(cursor.getColumnIndexOrThrow("data"));
        // code is taken from the row id, not from the code column.
        log.code = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        log.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("time"));
        log.version = cursor.getString(cursor.getColumnIndexOrThrow("version"));
        String ctrl = cursor.getString(cursor.getColumnIndexOrThrow("ctrl"));
        if (ctrl != null && !ctrl.equals(log.eventType)) {
            log.setCtrlCodeOverride(ctrl);
        }
        return (T) log;
    }
}
