package com.iflytek.readassistant.dependency.generated.db.server;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.a.a.i;

/**
 * DAO for table "FAST_NEWS_CARD_LIST".
*/
public class FastNewsDbInfoDao extends org.a.a.a_2 {

    public static final String TABLENAME = "fast_news_card_list";

    /**
     * Properties of entity NewsCardsDbInfo.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The leading numbers follow the column order in createTable. The entry marked true is
         * CARD_ID, the primary key.
         */
        public final static i cardIdProp = new i(0, Long.class, "cardId", true, "CARD_ID");
        public final static i serverCardIdProp = new i(1, String.class, "serverCardId", false, "SERVER_CARD_ID");
        public final static i titleProp = new i(2, String.class, "title", false, "TITLE");
        public final static i typeProp = new i(3, String.class, "type", false, "TYPE");
        public final static i templateProp = new i(4, String.class, "template", false, "TEMPLATE");
        public final static i articlesProp = new i(5, String.class, "articles", false, "ARTICLES");
        public final static i originDataProp = new i(6, String.class, "originData", false, "ORIGIN_DATA");
        public final static i updateTimeProp = new i(7, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static i extraProp = new i(8, String.class, "extra", false, "EXTRA");
    }


    public FastNewsDbInfoDao(org.a.a.f.a_2 config) {
        super(config);
    }
    
    public FastNewsDbInfoDao(org.a.a.f.a_2 config, ServerSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.d.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes CARD_ID the rowid, and AUTOINCREMENT stops SQLite from reusing
        // ids of deleted rows. UPDATE_TIME is stored as an INTEGER.
        db.a("CREATE TABLE " + constraint + "\"fast_news_card_list\" (" +
                "\"CARD_ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: cardId
                "\"SERVER_CARD_ID\" TEXT," + // 1: serverCardId
                "\"TITLE\" TEXT," + // 2: title
                "\"TYPE\" TEXT," + // 3: type
                "\"TEMPLATE\" TEXT," + // 4: template
                "\"ARTICLES\" TEXT," + // 5: articles
                "\"ORIGIN_DATA\" TEXT," + // 6: originData
                "\"UPDATE_TIME\" INTEGER," + // 7: updateTime
                "\"EXTRA\" TEXT);"); // 8: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.a.a.d.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"fast_news_card_list\"";
        db.a(sql);
    }

    /**
     * Column n binds at slot n+1; for example, UPDATE_TIME (column 7) binds at 8. The getter names
     * differ from the column names. Only position decides where a value lands, and readFastNews
     * reads it back from the same position.
     */
    protected final void bindValues(org.a.a.d.c stmt, NewsCardsDbInfo entity) {
        stmt.d();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.a(2, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.a(3, author);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.a(4, imageUrl);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.a(5, link);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.a(6, summary);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.a(7, category);
        }
 
        Long publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.a(8, publishTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.a(9, extra);
        }
    }

    protected final void bindStatement(SQLiteStatement stmt, NewsCardsDbInfo entity) {
        // Clearing first stops a value from the previous entity from surviving in a slot skipped
        // for null.
        stmt.clearBindings();
 
        // With a null id, slot 1 stays NULL, so SQLite chooses a new rowid on insert. A non-null
        // id is stored as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(5, link);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(6, summary);
        }
 
        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(7, category);
        }
 
        Long publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindLong(8, publishTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }
    }

    @Override
    public Object a(Object entity) {
        return keyOf((NewsCardsDbInfo) entity);
    }

    /**
     * Returns null both for a null entity and for one whose id is not yet set.
     */
    public Long keyOf(NewsCardsDbInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * Every column is nullable, CARD_ID included, so each one is checked with isNull. Calling
     * getLong on NULL could yield 0, which would make "no value" look like 0.
     */
    public NewsCardsDbInfo readFastNews(Cursor cursor, int offset) {
        NewsCardsDbInfo entity = new NewsCardsDbInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cardId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serverCardId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // template
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // articles
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // originData
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // updateTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // extra
        );
        return entity;
    }
     
    /**
     * Overwrites every field of the given entity, setting null where the column is NULL.
     */
    public void readInto(Cursor cursor, NewsCardsDbInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLink(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSummary(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategory(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPublishTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setExtra(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /**
     * Writes the SQLite rowid into the entity so it carries its new CARD_ID after insert, and
     * returns the same value.
     */
    protected final Long assignKey(NewsCardsDbInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    protected Object a(Object entity, long rowId) {
        return assignKey((NewsCardsDbInfo) entity, rowId);
    }
    
    /**
     * Returns null when CARD_ID is NULL in the row.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @SuppressWarnings("all")
    @Override
    public Object d(Cursor cursor, int offset) {
        return readFastNews(cursor, offset);
    }

    @SuppressWarnings("all")
    @Override
    public void a(Cursor cursor, Object entity, int offset) {
        readInto(cursor, (NewsCardsDbInfo) entity, offset);
    }

    @SuppressWarnings("all")
    @Override
    protected void a(org.a.a.d.c stmt, Object entity) {
        bindValues(stmt, (NewsCardsDbInfo) entity);
    }

    @SuppressWarnings("all")
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindStatement(stmt, (NewsCardsDbInfo) entity);
    }

    @Override
    protected final boolean a() {
        return true;
    }
    
}
