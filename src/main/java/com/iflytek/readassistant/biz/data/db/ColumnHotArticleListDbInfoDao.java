/*
 * Stores ColumnHotArticleListDbInfo objects in the cl_hot_article_list SQLite table through
 * greenDAO's AbstractDao. The layout matches the column card table but has no COLUMN_INFO column,
 * so there are eight fields. bindValues writes them to parameters 1 to 8, and readEntity reads
 * them from cursor columns offset+0 to offset+7. Inserts get an autoincrement id that
 * updateKeyAfterInsert copies into the entity. Properties positions, the CREATE column list, bind
 * indices and cursor offsets must move together whenever a field is added or removed.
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
 * Maps ColumnHotArticleListDbInfo to the cl_hot_article_list table, keyed by a Long id.
 */
public class ColumnHotArticleListDbInfoDao extends AbstractDao<ColumnHotArticleListDbInfo, Long> {

    /**
     * Repeated as a literal in createTable and dropTable, so renaming the table means changing all
     * three.
     */
    public static final String TABLENAME = "cl_hot_article_list";

    /**
     * Properties of entity ColumnHotArticleListDbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Positions run 0 to 7 with no gap, and updateTime sits at 6 here. Code copied from the
         * column card DAO, where it is 7, would read the wrong column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property cardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public final static Property type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property template = new Property(3, String.class, "template", false, "TEMPLATE");
        public final static Property title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property originIds = new Property(5, String.class, "originIds", false, "ORIGIN_IDS");
        /**
         * Position 6 means cursor column offset+6 and bind index 7.
         */
        public final static Property updateTime = new Property(6, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property extra = new Property(7, String.class, "extra", false, "EXTRA");
    }


    public ColumnHotArticleListDbInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ColumnHotArticleListDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS "cl_hot_article_list" (...), which
        // makes repeated schema creation harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The autoincrement ID is the only constrained column. Duplicate CARD_ID values are
        // accepted because nothing declares them unique.
        db.execSQL("CREATE TABLE " + constraint + "\"cl_hot_article_list\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CARD_ID\" TEXT," + // 1: cardId
                "\"TYPE\" TEXT," + // 2: type
                "\"TEMPLATE\" TEXT," + // 3: template
                "\"TITLE\" TEXT," + // 4: title
                "\"ORIGIN_IDS\" TEXT," + // 5: originIds
                "\"UPDATE_TIME\" INTEGER," + // 6: updateTime
                "\"EXTRA\" TEXT);"); // 7: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists false yields DROP TABLE "cl_hot_article_list", which throws if the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"cl_hot_article_list\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ColumnHotArticleListDbInfo entity) {
        // Clearing is needed because the statement is reused. A field that is null now must not
        // inherit a value bound for an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving id unbound on insert makes SQLite generate it.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(2, cardId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(4, template);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String originIds = entity.getOriginIds();
        if (originIds != null) {
            stmt.bindString(6, originIds);
        }
 
        // updateTime binds at index 7, one past its Properties position of 6.
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(8, extra);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ColumnHotArticleListDbInfo entity) {
        // Mirrors the SQLiteStatement overload for greenDAO's Database wrapper, with identical
        // indices.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(2, cardId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(4, template);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String originIds = entity.getOriginIds();
        if (originIds != null) {
            stmt.bindString(6, originIds);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(8, extra);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, read at offset+0. SQL NULL becomes a null
        // Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ColumnHotArticleListDbInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the eight-column order. The isNull checks keep missing
        // values as null.
        ColumnHotArticleListDbInfo entity = new ColumnHotArticleListDbInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cardId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // template
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // originIds
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // updateTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // extra
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ColumnHotArticleListDbInfo entity, int offset) {
        // Overwrites every field of an existing entity from the current cursor row, including
        // setting null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTemplate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOriginIds(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setExtra(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ColumnHotArticleListDbInfo entity, long rowId) {
        // For this INTEGER PRIMARY KEY table the SQLite row id equals ID, so storing it makes the
        // inserted entity addressable by key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ColumnHotArticleListDbInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reads entity without a null check, so it requires a non-null argument. It reports whether an
     * id is set.
     */
    @Override
    public boolean hasKey(ColumnHotArticleListDbInfo entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Allows greenDAO update and refresh calls for this entity type.
        return true;
    }
}
