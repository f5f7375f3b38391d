/*
 * Generic SQLite helper for subclasses, which supply the row-to-object mapping through
 * toContentValues and fromCursor and then call the protected insert, update, delete and query
 * helpers with a table name. A single database handle is opened lazily by openDatabase and shared
 * by all the helpers, so it must be opened before they are used. Every helper is synchronized on
 * the instance, so calls through one object run one at a time. Errors inside the helpers are
 * logged and turned into return values of 0, -1, null or false instead of being thrown.
 */
package com.iflytek.ys.common.download.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;

public abstract class BaseDatabase<T> {
    /**
     * The fragments are padded with spaces so they can be joined into statement text without
     * adding separators.
     */
    public final static String SQL_CREATE_TABLE = " CREATE TABLE IF NOT EXISTS ";
    public final static String SQL_PRIMARY_KEY = " INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT ";
    public final static String SQL_OPEN_PAREN = " ( ";
    public final static String SQL_CLOSE_PAREN = " ) ";
    public final static String SQL_COMMA = " , ";
    public final static String SQL_TEXT = " TEXT ";
    /**
     * All id-based helpers filter on this column, so a subclass table needs a column with this
     * name.
     */
    public final static String ID_COLUMN = "id";
    private static final String TAG = "CommonDatabase";

    protected SQLiteDatabase database;
    protected String databaseName;
    protected Context context;

    public BaseDatabase(Context context, String databaseName) {
        this.context = context;
        this.databaseName = databaseName;
    }

    /**
     * Returns true at once if the handle is already open, without reopening it. Otherwise it opens
     * or creates the named file in private mode using the given context rather than the stored
     * one. It returns false for a null context or on any exception.
     */
    protected synchronized boolean openDatabase(Context _context) {
        try {
            if (database != null && database.isOpen()) {
                return true;
            }
            if (_context != null) {
                database = _context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            if (SdkLog.isEnabled()) {
                SdkLog.errorWithThrowable(TAG, "", e);
            }
            return false;
        }
    }

    /**
     * The field keeps the closed handle, so the next openDatabase call sees that it is not open
     * and opens a new one.
     */
    public synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    protected synchronized int deleteById(long id, String tableName) {
        // The numeric id is written straight into the selection, so id 7 becomes "id=7" and no
        // selection args are needed.
        return deleteRows(ID_COLUMN + "=" + id, null, tableName);
    }

    protected synchronized int deleteRows(String selection, String[] selectionArgs, String tableName) {
        int count = 0;
        try {
            count = database.delete(tableName, selection, selectionArgs);
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        }
        return count;
    }

    /**
     * A null where clause deletes every row in the table.
     */
    protected synchronized int deleteAll(String tableName) {
        int count = 0;
        try {
            count = database.delete(tableName, null, null);
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        }
        return count;
    }

    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }

    protected abstract ContentValues toContentValues(T t);

    protected abstract T fromCursor(Cursor cursor);

    /**
     * Returns false without running anything when the handle is not open, so the database has to
     * be opened first.
     */
    protected synchronized boolean execSql(String sql) {
        try {
            if (database == null || !database.isOpen()) {
                return false;
            }
            database.execSQL(sql);
            return true;
        } catch (Exception e) {
            if (SdkLog.isEnabled()) {
                SdkLog.errorWithThrowable(TAG, "", e);
            }
            return false;
        }
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, or -1 when the mapping gives null values
     * or an exception is caught.
     */
    protected synchronized long insert(T t, String tableName) {
        try {
            ContentValues values = toContentValues(t);
            if (values != null) {
                return database.insert(tableName, null, values);
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        }
        return -1;
    }

    protected synchronized int updateById(T t, long id, String tableName) {
        return update(t, ID_COLUMN + "=" + id, null, tableName);
    }

    /**
     * Returns the number of rows changed, so 0 means no row matched while -1 means null values or
     * a caught exception.
     */
    protected synchronized int update(T t, String selection, String[] selectionArgs, String tableName) {
        try {
            ContentValues values = toContentValues(t);
            if (values != null) {
                return database.update(tableName, values, selection, selectionArgs);
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        }
        return -1;
    }

    protected synchronized ArrayList<T> queryAll(String tableName) {
        try {
            return query(null, null, tableName);
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "", e);
            return null;
        }
    }

    /**
     * Returns null, not an empty list, when no row matches or the query fails. Rows that map to
     * null are skipped, so the list can be shorter than the row count and is empty if every row
     * maps to null. A null selection reads all rows.
     */
    protected synchronized ArrayList<T> query(String selection, String[] selectionArgs, String tableName) {
        ArrayList<T> list;

        Cursor cursor = null;
        list = null;
        try {

            cursor = database.query(tableName, null, selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                list = new ArrayList<T>();
                do {
                    T t = fromCursor(cursor);
                    if (t != null) {
                        list.add(t);
                    }
                } while (cursor.moveToNext());
            } else {
                list = null;
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Only the first matching row is mapped, and null is returned when no row matches or an error
     * is caught.
     */
    protected synchronized T queryById(long id, String tableName) {
        Cursor cursor = null;
        T t = null;
        try {
            cursor = database.query(tableName, null, ID_COLUMN + "=" + id, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                t = fromCursor(cursor);
            } else {
                t = null;
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return t;
    }

    /**
     * Reads the whole table in orderBy order and stops after n non-null objects, so n=3 over 10
     * rows returns the first 3. The limit is checked only after an item is added, so n=0 still
     * returns one item.
     */
    protected synchronized ArrayList<T> queryFirstN(String tableName,
                                                    int n,
                                                    String orderBy) {
        ArrayList<T> list = null;
        int counter = 0;
        Cursor cursor = null;
        try {
            cursor = database.query(tableName, null, null, null, null, null,
                    orderBy);
            if (cursor != null && cursor.moveToFirst()) {
                list = new ArrayList<T>();
                do {
                    T t = fromCursor(cursor);
                    if (t != null) {
                        list.add(t);
                        counter++;
                        if (counter >= n) {
                            break;
                        }
                    }
                }
                while (cursor.moveToNext());
            } else {
                list = null;
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Walks backward from the last row, so the result is in reverse orderBy order. For rows A, B,
     * C, D and n=2 it returns [D, C].
     */
    protected synchronized ArrayList<T> queryLastN(String tableName,
                                                   int n,
                                                   String orderBy) {
        ArrayList<T> list = null;
        int counter = 0;
        Cursor cursor = null;
        try {
            cursor = database.query(tableName, null, null, null, null, null,
                    orderBy);
            if (cursor != null && cursor.moveToLast()) {
                list = new ArrayList<T>();
                do {
                    T t = fromCursor(cursor);
                    if (t != null) {
                        list.add(t);
                        counter++;
                        if (counter >= n) {
                            break;
                        }
                    }
                }
                while (cursor.moveToPrevious());
            } else {
                list = null;
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Counts by loading every row and reading the cursor's size. Returns 0 on error.
     */
    protected synchronized int count(String tableName) {
        int count = 0;
        Cursor cursor = null;
        try {
            cursor = database.query(tableName, null,  null, null, null, null, null);
            if(cursor != null){
                count =  cursor.getCount();
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return count;
    }
}
