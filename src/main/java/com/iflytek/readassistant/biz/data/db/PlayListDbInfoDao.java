/*
 * Maps PlayListDbInfo objects to rows of the play_list table, whose key is the caller-supplied
 * text column ORIGIN_ID rather than a generated row id. createTable and dropTable issue the DDL.
 * bindValues writes the entity's four fields into statement slots 1 to 4, and the readEntity
 * methods read them back from cursor columns offset+0 to offset+3 in the same order. Because
 * ORIGIN_ID is NOT NULL, an entity needs its originId set before it is inserted.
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
 * DAO for table "play_list".
*/
public class PlayListDbInfoDao extends AbstractDao<PlayListDbInfo, String> {
    /**
     * Matches the literal in createTable and dropTable; renaming only one of them would point them
     * at different tables.
     */
    public static final String TABLENAME = "play_list";

    /**
     * Column properties of entity PlayListDbInfo.
     */
    public static class Properties {
        /**
         * The first number in each entry is the column's updateTime in createTable and its cursor
         * offset in readEntity and readEntityFields.
         */
        public final static Property originId = new Property(0, String.class, "originId", true, "ORIGIN_ID");
        /**
         * A property's first argument is its ordinal. Ordinals must match the column order in
         * createTable and the cursor offsets in readEntity. For example, source is ordinal 1, so
         * it is read from offset+1 and bound to statement slot 2.
         */
        public final static Property source = new Property(1, String.class, "source", false, "SOURCE");
        public final static Property updateTime = new Property(2, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property extra = new Property(3, String.class, "extra", false, "EXTRA");
    }


    public PlayListDbInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PlayListDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement begins CREATE TABLE IF NOT EXISTS "play_list".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ORIGIN_ID is NOT NULL, so an insert whose originId is null fails the constraint instead
        // of receiving a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"play_list\" (" +
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: originId
                "\"SOURCE\" TEXT," + // 1: source
                "\"UPDATE_TIME\" INTEGER," + // 2: updateTime
                "\"EXTRA\" TEXT);"); // 3: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, this builds DROP TABLE IF EXISTS "play_list", which succeeds even
        // when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"play_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayListDbInfo entity) {
        // Statements are reused across entities, and a null field below is skipped rather than
        // bound. Without this clear, the previous entity's value would stay bound in that slot;
        // after it, a skipped slot binds NULL.
        stmt.clearBindings();
 
        String originId = entity.getOriginId();
        if (originId != null) {
            // Slots are 1-based while property ordinals are 0-based, so ordinal 0 binds to slot 1.
            stmt.bindString(1, originId);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(3, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayListDbInfo entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android statement. Both
        // overloads must change together if a column is added.
        stmt.clearBindings();
 
        String originId = entity.getOriginId();
        if (originId != null) {
            stmt.bindString(1, originId);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(3, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from column offset+0. The offset lets an entity's columns start later in
        // a cursor that holds other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PlayListDbInfo readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because getLong on a NULL column returns 0. A
        // stored NULL updateTime therefore comes back as null, not 0.
        PlayListDbInfo entity = new PlayListDbInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // originId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // source
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // updateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // extra
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PlayListDbInfo entity, int offset) {
        // Overwrites every field of an existing entity in place, originId included.
        entity.setOriginId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setExtra(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(PlayListDbInfo entity, long rowId) {
        // The key is the caller-supplied originId, so rowId is ignored and the entity is left
        // unchanged.
        return entity.getOriginId();
    }
    
    @Override
    public String getKey(PlayListDbInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getOriginId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PlayListDbInfo entity) {
        // Unlike getKey, this dereferences the entity, so a null argument throws
        // NullPointerException.
        return entity.getOriginId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base DAO that these entities may be updated and refreshed in place.
        return true;
    }
}
