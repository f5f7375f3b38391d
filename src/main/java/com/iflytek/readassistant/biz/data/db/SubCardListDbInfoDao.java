package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "sub_article_list".
*/
public class SubCardListDbInfoDao extends org.a.a.a_2 {
    /**
     * Must match the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "sub_article_list";

    /**
     * Column properties of entity PlayListEntry.
     */
    public static class Properties {
        /**
         * The first number in each entry is the column's position in createTable and its cursor
         * offset in readEntity.
         */
        public final static org.a.a.i id = new org.a.a.i(0, Long.class, "id", true, "ID");
        public final static org.a.a.i cardId = new org.a.a.i(1, String.class, "cardId", false, "CARD_ID");
        public final static org.a.a.i type = new org.a.a.i(2, String.class, "type", false, "TYPE");
        public final static org.a.a.i template = new org.a.a.i(3, String.class, "template", false, "TEMPLATE");
        public final static org.a.a.i title = new org.a.a.i(4, String.class, "title", false, "TITLE");
        public final static org.a.a.i originIds = new org.a.a.i(5, String.class, "originIds", false, "ORIGIN_IDS");
        public final static org.a.a.i updateTime = new org.a.a.i(6, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static org.a.a.i extra = new org.a.a.i(7, String.class, "extra", false, "EXTRA");
    }


    public SubCardListDbInfoDao(org.a.a.f.a_2 config) {
        super(config);
    }
    
    public SubCardListDbInfoDao(org.a.a.f.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.d.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY AUTOINCREMENT. A row inserted with ID left NULL gets the next
        // id from SQLite, and ids of deleted rows are never reused.
        db.a("CREATE TABLE " + constraint + "\"sub_article_list\" (" +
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
    public static void dropTable(org.a.a.d.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sub_article_list\"";
        db.a(sql);
    }

    // Untyped overrides of the library's DAO methods; each casts and delegates to the typed method below.
    @Override
    public Object a(Object entity) {
        return getKey((PlayListEntry) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKey((PlayListEntry) entity, rowId);
    }

    @Override
    public void a(Cursor cursor, Object entity, int offset) {
        readEntityFields(cursor, (PlayListEntry) entity, offset);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (PlayListEntry) entity);
    }

    @Override
    protected void a(org.a.a.d.c stmt, Object entity) {
        bindValues(stmt, (PlayListEntry) entity);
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
     * null id leaves slot 1 unbound (NULL), so SQLite assigns it. Slots 1 to 8 follow the column
     * order in createTable.
     */
    protected final void bindValues(org.a.a.d.c stmt, PlayListEntry entity) {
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
 
        String originId = entity.getArtist();
        if (originId != null) {
            stmt.a(6, originId);
        }
 
        Long updateTime = entity.getDuration();
        if (updateTime != null) {
            stmt.a(7, updateTime);
        }
 
        String extra = entity.getLyrics();
        if (extra != null) {
            stmt.a(8, extra);
        }
    }

    /**
     * Same binding order and null rule as the overload above, using the platform statement type.
     */
    protected final void bindValues(SQLiteStatement stmt, PlayListEntry entity) {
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
 
        String originId = entity.getArtist();
        if (originId != null) {
            stmt.bindString(6, originId);
        }
 
        Long updateTime = entity.getDuration();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime);
        }
 
        String extra = entity.getLyrics();
        if (extra != null) {
            stmt.bindString(8, extra);
        }
    }

    /**
     * The key is the Long in the first column. A NULL column gives null.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Constructor arguments follow column order. With offset 0, id is read from column 0 and extra
     * from column 7.
     */
    public PlayListEntry readEntity(Cursor cursor, int offset) {
        PlayListEntry entity = new PlayListEntry(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cardId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // template
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // originId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // updateTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // extra
        );
        return entity;
    }
     
    /**
     * Fills an existing entity in place from the same eight column positions as readEntity.
     */
    public void readEntityFields(Cursor cursor, PlayListEntry entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArtist(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlbum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDuration(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setLyrics(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Stores the row id assigned on insert back into the entity, so getKey then returns it. For
     * example, the first insert into an empty table gets id 1.
     */
    protected final Long updateKey(PlayListEntry entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity, or one never inserted, gives a null key.
     */
    public Long getKey(PlayListEntry entity) {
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
