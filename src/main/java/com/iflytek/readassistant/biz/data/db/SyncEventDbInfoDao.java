/*
 * Maps SyncEventDbInfo objects to the sync_event table, keyed by an auto-incremented INTEGER ID.
 * The Properties ordinals, the CREATE TABLE column order, bind slots 1 to 5 and cursor offsets
 * offset+0 to offset+4 all follow the same order: id, type, data, invalid count, time. The
 * entity's accessors use underscore names, while this DAO's locals and Properties field names use
 * camelCase. An insert with a null id gets a generated id, which updateKeyAfterInsert writes back
 * to the entity.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "sync_event".
*/
public class SyncEventDbInfoDao extends AbstractDao<SyncEventDbInfo, Long> {
    public static final String TABLENAME = "sync_event";

    /**
     * Column properties of entity SyncEventDbInfo.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        /**
         * The third argument is the underscore property name, matching accessors such as
         * getSync_type, while the Java field name here is syncType.
         */
        public final static Property syncType = new Property(1, String.class, "sync_type", false, "SYNC_TYPE");
        public final static Property syncData = new Property(2, String.class, "sync_data", false, "SYNC_DATA");
        /**
         * Declared Integer in Java but an INTEGER column in SQLite: written with bindLong, which
         * widens the int, and read back with getInt.
         */
        public final static Property invalidCount = new Property(3, Integer.class, "invalid_count", false, "INVALID_COUNT");
        public final static Property time = new Property(4, Long.class, "time", false, "TIME");
    }


    public SyncEventDbInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SyncEventDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except ID accepts NULL, so an event can be stored with any subset of its
        // fields set.
        db.execSQL("CREATE TABLE " + constraint + "\"sync_event\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SYNC_TYPE\" TEXT," + // 1: syncType
                "\"SYNC_DATA\" TEXT," + // 2: syncData
                "\"INVALID_COUNT\" INTEGER," + // 3: invalidCount
                "\"TIME\" INTEGER);"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, this builds DROP TABLE IF EXISTS "sync_event".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sync_event\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SyncEventDbInfo entity) {
        // Without this clear, a null field skipped below would keep the value bound for the
        // previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so SQLite generates the key on insert.
            stmt.bindLong(1, id);
        }
 
        String syncType = entity.getSync_type();
        if (syncType != null) {
            stmt.bindString(2, syncType);
        }
 
        String syncData = entity.getSync_data();
        if (syncData != null) {
            stmt.bindString(3, syncData);
        }
 
        Integer invalidCount = entity.getInvalid_count();
        if (invalidCount != null) {
            // The Integer is unboxed and widened to long for bindLong. A null count is skipped and
            // stored as NULL.
            stmt.bindLong(4, invalidCount);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SyncEventDbInfo entity) {
        // Mirror of the DatabaseStatement overload for a raw Android statement; keep both in step
        // when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String syncType = entity.getSync_type();
        if (syncType != null) {
            stmt.bindString(2, syncType);
        }
 
        String syncData = entity.getSync_data();
        if (syncData != null) {
            stmt.bindString(3, syncData);
        }
 
        Integer invalidCount = entity.getInvalid_count();
        if (invalidCount != null) {
            stmt.bindLong(4, invalidCount);
        }
 
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SyncEventDbInfo readEntity(Cursor cursor, int offset) {
        // Column offset+3 uses getInt to match the constructor's Integer parameter. Each isNull
        // check turns a NULL column into null instead of 0.
        SyncEventDbInfo entity = new SyncEventDbInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // syncType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // syncData
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // invalidCount
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SyncEventDbInfo entity, int offset) {
        // Refresh path that overwrites all five fields of an existing entity, id included.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSync_type(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSync_data(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInvalid_count(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SyncEventDbInfo entity, long rowId) {
        // On a freshly created table, the first insert gets rowId 1, so the entity's id becomes 1
        // and 1 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SyncEventDbInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SyncEventDbInfo entity) {
        // A null argument throws NullPointerException here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base DAO to update and refresh these entities.
        return true;
    }
}
