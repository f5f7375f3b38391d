/*
 * Stores DocumentItemDbInfo objects in the document_item_list table, keyed by a text originId that
 * the caller supplies rather than a generated number. bindValues writes the five fields to
 * parameters 1 to 5, and readEntity reads them back from cursor columns offset+0 to offset+4, in
 * the order fixed by Properties and createTable. Because the key is not generated,
 * updateKeyAfterInsert ignores the SQLite row id, and hasKey depends only on whether originId is
 * set.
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
 * Maps DocumentItemDbInfo to document_item_list, keyed by the String originId rather than a generated
 * number.
 */
public class DocumentItemDbInfoDao extends AbstractDao<DocumentItemDbInfo, String> {

    public static final String TABLENAME = "document_item_list";

    /**
     * Properties of entity DocumentItemDbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The String type of this sole primary-key property is why the DAO's key type is String.
         */
        public final static Property originId = new Property(0, String.class, "originId", true, "ORIGIN_ID");
        public final static Property source = new Property(1, String.class, "source", false, "SOURCE");
        /**
         * The property maps to the column ORDER, an SQL keyword. It works because createTable
         * quotes it, so raw SQL that touches this column must quote it as well.
         */
        public final static Property order = new Property(2, Long.class, "order", false, "ORDER");
        public final static Property updateTime = new Property(3, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property extra = new Property(4, String.class, "extra", false, "EXTRA");
    }


    public DocumentItemDbInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DocumentItemDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ORIGIN_ID is TEXT PRIMARY KEY NOT NULL, so each originId occurs at most once and a row
        // without one is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"document_item_list\" (" + //
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: originId
                "\"SOURCE\" TEXT," + // 1: source
                "\"ORDER\" INTEGER," + // 2: order
                "\"UPDATE_TIME\" INTEGER," + // 3: updateTime
                "\"EXTRA\" TEXT);"); // 4: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"document_item_list\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentItemDbInfo entity) {
        // Cleared first so that fields that are null now are written as NULL rather than as values
        // left from a previous entity.
        stmt.clearBindings();
 
        String originId = entity.getOriginId();
        // A null originId leaves parameter 1 as NULL, which the NOT NULL key rejects on insert, so
        // it must be set beforehand.
        if (originId != null) {
            stmt.bindString(1, originId);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
 
        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(3, order);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(4, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(5, extra);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentItemDbInfo entity) {
        stmt.clearBindings();
 
        String originId = entity.getOriginId();
        if (originId != null) {
            stmt.bindString(1, originId);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
 
        // order is bound at index 3, one past its Properties position.
        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(3, order);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(4, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(5, extra);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as text from offset+0, and is null if the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DocumentItemDbInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the five-column order, and each isNull test preserves SQL NULL as Java
        // null.
        DocumentItemDbInfo entity = new DocumentItemDbInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // originId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // source
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // order
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // updateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // extra
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DocumentItemDbInfo entity, int offset) {
        // Refills an existing entity in place using the same column positions as the
        // constructor-based readEntity.
        entity.setOriginId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrder(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setExtra(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DocumentItemDbInfo entity, long rowId) {
        // The row id SQLite returns is not this table's key, so it is ignored and the entity's own
        // originId is returned unchanged.
        return entity.getOriginId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DocumentItemDbInfo entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getOriginId();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null. The result is false until originId has been set.
     */
    @Override
    public boolean hasKey(DocumentItemDbInfo entity) {
        return entity.getOriginId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Enables greenDAO update and refresh for these rows.
        return true;
    }
}
