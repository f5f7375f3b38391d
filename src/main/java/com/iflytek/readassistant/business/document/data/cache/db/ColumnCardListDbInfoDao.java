/*
 * Maps ColumnCardListDbInfo to the column_list table. Static methods create or drop the table, two
 * bindValues overloads place the nine fields at statement positions 1 to 9, and the cursor readers
 * rebuild an entity from columns starting at an offset. The key is a Long id declared INTEGER
 * PRIMARY KEY AUTOINCREMENT, so an entity inserted without an id gets SQLite's row id, which
 * updateKeyAfterInsert writes back to it. Every field, including the id, is read back as null when
 * its column is NULL.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.a.a.a_2;
import org.a.a.b.d;

/**
 * 专栏数据库表
 */
public class ColumnCardListDbInfoDao extends a_2<ColumnCardListDbInfo, Long> {

    public static final String TABLENAME = "column_list";

    public ColumnCardListDbInfoDao(org.a.a.d.a_2 config) {
        super(config);
    }
    
    public ColumnCardListDbInfoDao(org.a.a.d.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.b.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row; the other eight columns
        // carry no constraints.
        db.a("CREATE TABLE " + constraint + "\"column_list\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CARD_ID\" TEXT," + // 1: cardId
                "\"TYPE\" TEXT," + // 2: type
                "\"TEMPLATE\" TEXT," + // 3: template
                "\"TITLE\" TEXT," + // 4: title
                "\"ORIGIN_IDS\" TEXT," + // 5: originIds
                "\"COLUMN_INFO\" TEXT," + // 6: columnInfo
                "\"UPDATE_TIME\" INTEGER," + // 7: updateTime
                "\"EXTRA\" TEXT);"); // 8: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.a.a.b.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"column_list\"";
        db.a(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(d stmt, ColumnCardListDbInfo entity) {
        // Follows the SQLiteStatement overload below field for field and position for position,
        // skipping null fields; a column change must be made in both.
        stmt.d();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.a(2, cardId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.a(3, type);
        }
 
        String template = entity.getTemplate();
        if (template != null) {
            stmt.a(4, template);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.a(5, title);
        }
 
        String originIds = entity.getOriginIds();
        if (originIds != null) {
            stmt.a(6, originIds);
        }
 
        String columnInfo = entity.getColumnInfo();
        if (columnInfo != null) {
            stmt.a(7, columnInfo);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.a(8, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.a(9, extra);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ColumnCardListDbInfo entity) {
        // Old bindings are cleared first, since each null field below skips its bind and would
        // otherwise keep an earlier value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 1 unbound, so on insert SQLite picks the next id; a set id
            // is written as given.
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
 
        String columnInfo = entity.getColumnInfo();
        if (columnInfo != null) {
            stmt.bindString(7, columnInfo);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(8, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL maps to null, the same way readEntity reads the id column.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public ColumnCardListDbInfo readEntity(Cursor cursor, int offset) {
        // Values are passed in column order 0 to 8 and must line up with the entity constructor's
        // parameters. For example, with offset 0, the id comes from column 0 and extra from column
        // 8.
        ColumnCardListDbInfo entity = new ColumnCardListDbInfo( //
            cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1), // cardId
            cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3), // template
            cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5), // originIds
            cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6), // columnInfo
            cursor.isNull(offset + 7) ? null: cursor.getLong(offset + 7), // updateTime
            cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8) // extra
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ColumnCardListDbInfo entity, int offset) {
        // Refills an existing entity, with the same column mapping as the constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
        entity.setCardId(cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2));
        entity.setTemplate(cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4));
        entity.setOriginIds(cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5));
        entity.setColumnInfo(cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6));
        entity.setUpdateTime(cursor.isNull(offset + 7) ? null: cursor.getLong(offset + 7));
        entity.setExtra(cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ColumnCardListDbInfo entity, long rowId) {
        // The new row id becomes the entity's id and the returned key. For example, the first
        // insert into a new table gets rowId 1, so the entity's id becomes 1. If the entity
        // already had an id, rowId equals it, because an INTEGER PRIMARY KEY column is the row id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ColumnCardListDbInfo entity) {
        // Null-safe: a null entity yields null, and so does an entity whose id has not been set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
