/*
 * Opens the collector's SQLite database and creates one table for each entity class, built from
 * the public fields that carry @Column. Each column's SQL type is chosen from the field's Java
 * type, and the @Id field becomes the AUTOINCREMENT primary key. An upgrade drops the tables and
 * builds them again.
 */
package com.iflytek.crashcollect.crashdata.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.crashcollect.bug.BugEntity;
import com.iflytek.crashcollect.bug.BugStateEntity;
import com.iflytek.crashcollect.crashdata.CrashEntity;
import com.iflytek.xorm.annotation.Column;
import com.iflytek.xorm.annotation.Id;
import com.iflytek.xorm.annotation.Table;

import java.lang.reflect.Field;

/**
 * The collector's database "crashcollector.db" (in the app's database folder, or in workDir when
 * one is given) with the tables of CrashEntity, BugEntity and BugStateEntity, built from their
 * xorm annotations.
 */
public class CrashDataDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "crashcollector.db";
    /**
     * When this number is raised, onUpgrade runs and every stored crash, bug and state row is
     * dropped.
     */
    private static final int DB_VERSION = 1;
    private static final Class<?>[] ENTITIES = {CrashEntity.class, BugEntity.class, BugStateEntity.class};

    public CrashDataDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * @param workDir a directory path ending with the separator
     */
    public CrashDataDbHelper(Context context, String workDir) {
        // The directory is joined to the name as is, so "/data/x" without a trailing separator
        // would give "/data/xcrashcollector.db".
        super(context, workDir + DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> entity : ENTITIES) {
            // IF NOT EXISTS lets this run again after onUpgrade without failing on tables that are
            // already there.
            db.execSQL(createTableSql(entity));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> entity : ENTITIES) {
            // DROP TABLE IF EXISTS removes each table whether or not it was ever created, and then
            // onCreate builds them all again empty.
            db.execSQL("DROP TABLE IF EXISTS " + entity.getAnnotation(Table.class).name());
        }
        onCreate(db);
    }

    private static String createTableSql(Class<?> entity) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(entity.getAnnotation(Table.class).name()).append(" (");
        boolean first = true;
        // getFields returns only public fields, inherited ones included, in no guaranteed order,
        // so column order can change. Fields without @Column are skipped.
        for (Field field : entity.getFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column == null) {
                continue;
            }
            if (!first) {
                sql.append(", ");
            }
            first = false;
            // For BugEntity this produces, for example, "id INTEGER PRIMARY KEY AUTOINCREMENT,
            // bugid TEXT, type INTEGER, …".
            sql.append(column.name()).append(' ').append(sqlType(field.getType()));
            if (field.getAnnotation(Id.class) != null) {
                // SQLite accepts AUTOINCREMENT only on an INTEGER primary key, so the @Id field
                // must map to INTEGER in sqlType.
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
        }
        return sql.append(')').toString();
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            // Booleans are stored as INTEGER as well.
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        // Every other type falls through to TEXT, String and char included.
        return "TEXT";
    }
}
