package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "sync_event".
*/
public class SyncEventDbInfoDao extends org.a.a.a_2 {
    /**
     * Must match the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "sync_event";

    /**
     * Column properties of entity HistoryListEntry.
     */
    public static class Properties {
        public final static org.a.a.i id = new org.a.a.i(0, Long.class, "id", true, "ID");
        public final static org.a.a.i syncType = new org.a.a.i(1, String.class, "sync_type", false, "SYNC_TYPE");
        public final static org.a.a.i syncData = new org.a.a.i(2, String.class, "sync_data", false, "SYNC_DATA");
        /**
         * Declared Integer but stored in an INTEGER column. It is widened to long when bound and
         * read back with getInt.
         */
        public final static org.a.a.i invalidCount = new org.a.a.i(3, Integer.class, "invalid_count", false, "INVALID_COUNT");
        public final static org.a.a.i time = new org.a.a.i(4, Long.class, "time", false, "TIME");
    }


    public SyncEventDbInfoDao(org.a.a.f.a_2 config) {
        super(config);
    }
    
    public SyncEventDbInfoDao(org.a.a.f.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.d.a_2 db, boolean ifNotExists) {
        // ID is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted without an id gets a new,
        // never-reused one. When ifNotExists is true, an existing table is left untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.a("CREATE TABLE " + constraint + "\"sync_event\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SYNC_TYPE\" TEXT," + // 1: syncType
                "\"SYNC_DATA\" TEXT," + // 2: syncData
                "\"INVALID_COUNT\" INTEGER," + // 3: invalidCount
                "\"TIME\" INTEGER);"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.a.a.d.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sync_event\"";
        db.a(sql);
    }

    // Untyped overrides of the library's DAO methods; each casts and delegates to the typed method below.
    @Override
    public Object a(Object entity) {
        return getKey((HistoryListEntry) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKey((HistoryListEntry) entity, rowId);
    }

    @Override
    public void a(Cursor cursor, Object entity, int offset) {
        readEntityFields(cursor, (HistoryListEntry) entity, offset);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (HistoryListEntry) entity);
    }

    @Override
    protected void a(org.a.a.d.c stmt, Object entity) {
        bindValues(stmt, (HistoryListEntry) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    /**
     * Bindings are cleared first so a reused statement keeps nothing from the previous entity. A
     * null id leaves slot 1 NULL, so SQLite assigns it. Slots 1 to 5 follow the column order in
     * createTable.
     */
    protected final void bindValues(org.a.a.d.c stmt, HistoryListEntry entity) {
        stmt.d();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String syncType = entity.getBookId();
        if (syncType != null) {
            stmt.a(2, syncType);
        }
 
        String syncData = entity.getTitle();
        if (syncData != null) {
            stmt.a(3, syncData);
        }
 
        Integer invalidCount = entity.getProgress();
        if (invalidCount != null) {
            stmt.a(4, invalidCount);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.a(5, time);
        }
    }

    /**
     * Same binding order and null rule as the overload above, using the platform statement type.
     */
    protected final void bindValues(SQLiteStatement stmt, HistoryListEntry entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String syncType = entity.getBookId();
        if (syncType != null) {
            stmt.bindString(2, syncType);
        }
 
        String syncData = entity.getTitle();
        if (syncData != null) {
            stmt.bindString(3, syncData);
        }
 
        Integer invalidCount = entity.getProgress();
        if (invalidCount != null) {
            // The Integer is widened for bindLong. Any value bound here fits the int read back by
            // getInt.
            stmt.bindLong(4, invalidCount);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
    }

    /**
     * The key is the Long in the first column. A NULL column gives null.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Constructor arguments follow column order. With offset 0, id comes from column 0 and time
     * from column 4.
     */
    public HistoryListEntry readEntity(Cursor cursor, int offset) {
        HistoryListEntry entity = new HistoryListEntry(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // syncType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // syncData
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // invalidCount
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // time
        );
        return entity;
    }
     
    /**
     * Fills an existing entity in place from the same five column positions as readEntity.
     */
    public void readEntityFields(Cursor cursor, HistoryListEntry entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProgress(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /**
     * Stores the row id assigned on insert back into the entity, so getKey then returns it.
     */
    protected final Long updateKey(HistoryListEntry entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key.
     */
    public Long getKey(HistoryListEntry entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean a() {
        return true;
    }
}
