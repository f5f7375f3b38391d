/*
 * Maps HistoryListDbInfo objects to rows of hist_list for greenDAO. createTable and dropTable
 * manage the schema. bindValues writes an entity's four fields into a prepared statement by
 * 1-based parameter, and readEntity reads them back from a cursor by 0-based column counted from
 * an offset. Properties, createTable, bindValues and readEntity each hard-code the column
 * positions, so all four must keep the same order. The String originId is the key, so the SQLite
 * rowid plays no part in identity.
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
 * DAO for table "hist_list".
 * Maps HistoryListDbInfo (the read history), keyed by the String originId.
*/
public class HistoryListDbInfoDao extends AbstractDao<HistoryListDbInfo, String> {

    public static final String TABLENAME = "hist_list";

    /**
     * Properties of entity HistoryListDbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Index 0 with the true flag marks originId as the primary key; each property's index is
         * also its column position in the table and its cursor offset.
         */
        public final static Property originId = new Property(0, String.class, "originId", true, "ORIGIN_ID");
        public final static Property source = new Property(1, String.class, "source", false, "SOURCE");
        public final static Property updateTime = new Property(2, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property extra = new Property(3, String.class, "extra", false, "EXTRA");
    }


    public HistoryListDbInfoDao(DaoConfig config) {
        super(config);
    }
    
    public HistoryListDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement leaves an existing table and its rows in place
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"hist_list\" (" + //
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: originId
                "\"SOURCE\" TEXT," + // 1: source
                "\"UPDATE_TIME\" INTEGER," + // 2: updateTime
                "\"EXTRA\" TEXT);"); // 3: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping deletes every stored history row; ifExists avoids an error when the table is
        // already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"hist_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryListDbInfo entity) {
        // The statement may run again for another entity, so old bindings are cleared first. A
        // null field is then left unbound and stored as NULL instead of keeping the previous row's
        // value.
        stmt.clearBindings();
 
        String originId = entity.getOriginId();
        if (originId != null) {
            // originId must be set before insert: ORIGIN_ID is NOT NULL, so leaving parameter 1
            // unbound makes SQLite reject the row.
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

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; both must
     * keep identical parameter numbers, for example updateTime at 3.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryListDbInfo entity) {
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
        // offset is where this entity's columns start in the cursor; with offset 0 the key is
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public HistoryListDbInfo readEntity(Cursor cursor, int offset) {
        // With offset 0, updateTime comes from column 2; the isNull check matters there because
        // getLong on a NULL column gives 0, not a null Long.
        HistoryListDbInfo entity = new HistoryListDbInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // originId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // source
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // updateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // extra
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistoryListDbInfo entity, int offset) {
        entity.setOriginId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setExtra(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final String updateKeyAfterInsert(HistoryListDbInfo entity, long rowId) {
        return entity.getOriginId();
    }
    
    @Override
    public String getKey(HistoryListDbInfo entity) {
        if(entity != null) {
            return entity.getOriginId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryListDbInfo entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getOriginId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
