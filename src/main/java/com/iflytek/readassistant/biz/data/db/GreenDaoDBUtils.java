/*
 * Static helpers that check for, drop or empty a SQLite table through a greenDAO Database. Each
 * one returns at once, with false or nothing, when the database is null or the name is empty, and
 * logs any exception rather than rethrowing it.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import org.greenrobot.greendao.database.Database;

public class GreenDaoDBUtils {
    private static final String TAG = "DBUtils";

    public static boolean tableExists(Database db, String tableName) {
        if (null == db || StringUtils.isEmpty(tableName)) {
            return false;
        }
        boolean res = false;
        Cursor cursor = null;
        try {
            String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";
            // The name is trimmed and bound as a parameter, so " notes " looks up the table notes.
            cursor = db.rawQuery(sql, new String[]{tableName.trim()});
            // count(*) always yields one row, and a count above zero means the table exists; any
            // query error leaves the result false.
            if (cursor.moveToNext() && cursor.getInt(0) > 0) {
                res = true;
            }
        } catch (Exception e) {
            Logging.d(TAG, "tableIsExist() error happened", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return res;
    }

    public static void dropTable(Database db, String tableName) {
        if (null == db || StringUtils.isEmpty(tableName)) {
            return;
        }
        try {
            // double embedded quotes so the name stays a single quoted identifier
            String sql = "DROP TABLE IF EXISTS \"" + tableName.replace("\"", "\"\"") + "\"";
            // IF EXISTS makes a missing table a no-op; unlike tableExists, the name is not trimmed
            // here.
            db.execSQL(sql);
        } catch (Exception e) {
            Logging.d(TAG, "tableIsExist() error happened", e);
        }
    }

    public static void clear(Database db, String tableName) {
        if (null == db || StringUtils.isEmpty(tableName)) {
            return;
        }
        try {
            // double embedded quotes so the name stays a single quoted identifier
            String sql = "DELETE FROM \"" + tableName.replace("\"", "\"\"") + "\"";
            // Removes every row but keeps the table and its schema.
            db.execSQL(sql);
        } catch (Exception e) {
            Logging.d(TAG, "clear() error happened", e);
        }
    }
}
