/*
 * Maps SubCardListDbInfo objects to the sub_article_list table, keyed by an INTEGER AUTOINCREMENT
 * ID that SQLite assigns on insert. createTable and dropTable emit the DDL. bindValues copies the
 * eight fields into statement slots 1 to 8, and readEntity copies cursor columns offset+0 to
 * offset+7 back in the same order. After an insert, updateKeyAfterInsert writes the new row id
 * into the entity, so later updates and deletes can find that row by key.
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
 * DAO for table "sub_article_list".
*/
public class SubCardListDbInfoDao extends AbstractDao<SubCardListDbInfo, Long> {
    /**
     * Differs from the class name; createTable and dropTable use this same literal.
     */
    public static final String TABLENAME = "sub_article_list";

    /**
     * Column properties of entity SubCardListDbInfo.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column. Ordinals run 0 to 7 in the same order as the CREATE TABLE
         * columns; each bind slot is the ordinal plus one, and each cursor offset is offset plus
         * the ordinal.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property cardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public final static Property type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property template = new Property(3, String.class, "template", false, "TEMPLATE");
        public final static Property title = new Property(4, String.class, "title", false, "TITLE");
        /**
         * Stored as one TEXT column; any structure inside the String is handled outside this DAO.
         */
        public final static Property originIds = new Property(5, String.class, "originIds", false, "ORIGIN_IDS");
        public final static Property updateTime = new Property(6, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property extra = new Property(7, String.class, "extra", false, "EXTRA");
    }


    public SubCardListDbInfoDao(DaoConfig config) {
        super(config);
    }
    
    public SubCardListDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS. With false, the statement throws if
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite pick an ID larger than any used before in this table, so ids
        // of deleted rows are not reused. No column besides ID is NOT NULL, so every other field
        // may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"sub_article_list\" (" +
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
        // With ifExists true, this builds DROP TABLE IF EXISTS "sub_article_list", which does not
        // fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sub_article_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubCardListDbInfo entity) {
        // Resets every slot to NULL. A null field below is skipped rather than bound, so without
        // this it would keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, and inserting NULL into an INTEGER PRIMARY KEY makes
        // SQLite generate the next id. A non-null id is inserted as given, and a duplicate of an
        // existing id fails the key constraint.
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
            // Bound through bindLong, so the value is stored as a 64-bit INTEGER.
            stmt.bindLong(7, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(8, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SubCardListDbInfo entity) {
        // Mirror of the DatabaseStatement overload for a raw Android statement; the slot numbers
        // in both must stay identical.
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null, not 0, when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SubCardListDbInfo readEntity(Cursor cursor, int offset) {
        // Arguments must follow the entity constructor's order. cardId, type, template and title
        // are all String, so a swap still compiles. With offset 0, title comes from column 4; with
        // offset 3, it comes from column 7.
        SubCardListDbInfo entity = new SubCardListDbInfo(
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
     
    @Override
    public void readEntity(Cursor cursor, SubCardListDbInfo entity, int offset) {
        // Refresh path: fills an existing object instead of creating one, overwriting all eight
        // fields including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTemplate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOriginIds(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setExtra(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SubCardListDbInfo entity, long rowId) {
        // For example, if an entity with a null id is stored as row 42, its id is set to 42 and 42
        // is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SubCardListDbInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubCardListDbInfo entity) {
        // False until an id is set by hand or by updateKeyAfterInsert. A null argument throws
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows the base DAO to update and refresh these entities.
        return true;
    }
}
