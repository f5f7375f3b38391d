/*
 * Stores ColumnCardListDbInfo objects as rows of the column_list SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. The two bindValues overloads copy an
 * entity's nine fields into statement parameters 1 to 9, and readKey and the readEntity methods
 * copy cursor columns offset+0 to offset+8 back into objects. After an insert, greenDAO calls
 * updateKeyAfterInsert so the entity receives its generated id, and it uses getKey and hasKey to
 * tell whether an entity already has a row. Column order in Properties, the CREATE statement, the
 * bind indices and the cursor offsets must stay in step, or every later field shifts.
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
 * Maps ColumnCardListDbInfo to the column_list table, keyed by a Long id.
 */
public class ColumnCardListDbInfoDao extends AbstractDao<ColumnCardListDbInfo, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable repeat as literals.
     */
    public static final String TABLENAME = "column_list";

    /**
     * Properties of entity ColumnCardListDbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position that readEntity reads at offset plus that
         * number. Bind indices are one higher because SQLite parameters count from 1, so cardId at
         * position 1 binds at index 2. Only id carries the primary-key flag.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property cardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public final static Property type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property template = new Property(3, String.class, "template", false, "TEMPLATE");
        public final static Property title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property originIds = new Property(5, String.class, "originIds", false, "ORIGIN_IDS");
        public final static Property columnInfo = new Property(6, String.class, "columnInfo", false, "COLUMN_INFO");
        public final static Property updateTime = new Property(7, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property extra = new Property(8, String.class, "extra", false, "EXTRA");
    }


    public ColumnCardListDbInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ColumnCardListDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "column_list"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that leaves ID as NULL gets a
        // fresh id from SQLite, and ids of deleted rows are not handed out again. Every other
        // column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"column_list\" (" + //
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
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the result is DROP TABLE "column_list", which fails when the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"column_list\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ColumnCardListDbInfo entity) {
        // Statements are reused across entities, so earlier bindings are cleared first. Otherwise
        // a null field would keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which means NULL, so on insert AUTOINCREMENT
        // chooses the id. An id that is already set is written as given.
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
    protected final void bindValues(DatabaseStatement stmt, ColumnCardListDbInfo entity) {
        // Same mapping as the SQLiteStatement overload, but for greenDAO's Database wrapper. Both
        // must change together, or the two paths write different columns.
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
        // offset is where this entity's columns begin in the cursor row, so the key is the column
        // at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ColumnCardListDbInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. Each isNull test keeps SQL NULL as Java null rather
        // than the default value a cursor getter would return.
        ColumnCardListDbInfo entity = new ColumnCardListDbInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cardId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // template
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // originIds
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // columnInfo
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // updateTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // extra
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ColumnCardListDbInfo entity, int offset) {
        // Refreshes an existing instance in place, with the same columns and null handling as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTemplate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOriginIds(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setColumnInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setExtra(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ColumnCardListDbInfo entity, long rowId) {
        // SQLite reports the new row id, which for an INTEGER PRIMARY KEY table is the ID column.
        // Writing it back lets later update or delete calls find this row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ColumnCardListDbInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity, so the entity must not be null. It returns true
     * once an id has been assigned.
     */
    @Override
    public boolean hasKey(ColumnCardListDbInfo entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update and refresh on these entities.
        return true;
    }
}
