/*
 * Maps NewsCardsDbInfo entities to and from rows of news_card_list for greenDAO, keyed by a Long
 * CARD_ID that SQLite can assign. Property ordinals, the column order in createTable, the bind
 * indices in both bindValues overloads and the readEntity cursor offsets share one order and must
 * change together. A card written with a null cardId leaves its key parameter NULL, so SQLite
 * picks a rowid. updateKeyAfterInsert then writes that rowid back into the entity, so later
 * updates and key lookups reach the same row.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 新闻卡片表{@link BannerDbInfo}数据操作
 */
public class NewsCardsDbInfoDao extends AbstractDao<NewsCardsDbInfo, Long> {

    public static final String TABLENAME = "news_card_list";

    /**
     * Properties of entity NewsCardsDbInfo.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * CARD_ID is declared INTEGER PRIMARY KEY, which in SQLite is an alias for the rowid; this
         * is why updateKeyAfterInsert can use rowId as the key.
         */
        public final static Property CardId = new Property(0, Long.class, "cardId", true, "CARD_ID");
        /**
         * ChannelId is the only non-key column declared NOT NULL.
         */
        public final static Property ChannelId = new Property(1, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property ServerCardId = new Property(2, String.class, "serverCardId", false, "SERVER_CARD_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Template = new Property(5, String.class, "template", false, "TEMPLATE");
        public final static Property Articles = new Property(6, String.class, "articles", false, "ARTICLES");
        public final static Property UpdateTime = new Property(7, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property OriginData = new Property(8, String.class, "originData", false, "ORIGIN_DATA");
        public final static Property Extra = new Property(9, String.class, "extra", false, "EXTRA");
    }

    public NewsCardsDbInfoDao(DaoConfig config) {
        super(config);
    }

    public NewsCardsDbInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表{@link #TABLENAME}
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, creating a table that already exists does nothing; when it is
        // false, SQLite reports an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"news_card_list\" (" +
                "\"CARD_ID\" INTEGER PRIMARY KEY ," + // 0: cardId
                "\"CHANNEL_ID\" TEXT NOT NULL ," + // 1: channelId
                "\"SERVER_CARD_ID\" TEXT," + // 2: serverCardId
                "\"TITLE\" TEXT," + // 3: title
                "\"TYPE\" TEXT," + // 4: type
                "\"TEMPLATE\" TEXT," + // 5: template
                "\"ARTICLES\" TEXT," + // 6: articles
                "\"UPDATE_TIME\" INTEGER," + // 7: updateTime
                "\"ORIGIN_DATA\" TEXT," + // 8: originData
                "\"EXTRA\" TEXT);"); // 9: extra
    }

    /**
     * 删除表{@link #TABLENAME}
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"news_card_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsCardsDbInfo entity) {
        // Clearing first makes the skipped null fields, including a null cardId, bind as NULL
        // rather than keep the previous entity's values.
        stmt.clearBindings();

        Long cardId = entity.getCardId();
        // A null cardId leaves parameter 1 NULL, so on insert SQLite assigns the next rowid. A
        // cardId that is set targets that exact row.
        if (cardId != null) {
            stmt.bindLong(1, cardId);
        }
        // channelId is bound without a null check and its column is NOT NULL, so it must be set
        // before writing.
        stmt.bindString(2, entity.getChannelId());

        String serverCardId = entity.getServerCardId();
        if (serverCardId != null) {
            stmt.bindString(3, serverCardId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(6, template);
        }

        String articles = entity.getArticles();
        if (articles != null) {
            stmt.bindString(7, articles);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(8, updateTime);
        }

        String originData = entity.getOriginData();
        if (originData != null) {
            stmt.bindString(9, originData);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement; both must keep identical
     * indices and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsCardsDbInfo entity) {
        stmt.clearBindings();

        Long cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindLong(1, cardId);
        }
        stmt.bindString(2, entity.getChannelId());

        String serverCardId = entity.getServerCardId();
        if (serverCardId != null) {
            stmt.bindString(3, serverCardId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(6, template);
        }

        String articles = entity.getArticles();
        if (articles != null) {
            stmt.bindString(7, articles);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(8, updateTime);
        }

        String originData = entity.getOriginData();
        if (originData != null) {
            stmt.bindString(9, originData);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Unlike channelId, the key is read with a null check, so a NULL CARD_ID in the cursor
        // yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewsCardsDbInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity in ordinal order. channelId is read without isNull because its
        // column is NOT NULL; every other column maps SQL NULL to Java null.
        NewsCardsDbInfo entity = new NewsCardsDbInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // cardId
            cursor.getString(offset + 1), // channelId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // serverCardId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // template
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // articles
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // updateTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // originData
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // extra
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewsCardsDbInfo entity, int offset) {
        // Overwrites every field of the given entity, including the key, from the row starting at
        // offset.
        entity.setCardId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChannelId(cursor.getString(offset + 1));
        entity.setServerCardId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTemplate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setArticles(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setOriginData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtra(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewsCardsDbInfo entity, long rowId) {
        // Example: inserting a card whose cardId is null and which SQLite stores as rowid 42 sets
        // cardId to 42 and returns 42. A card inserted with cardId 7 gets rowid 7, and 7 is
        // written back.
        entity.setCardId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewsCardsDbInfo entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getCardId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(NewsCardsDbInfo entity) {
        // Throws on a null entity. Returns false for cards not yet inserted, whose key SQLite will
        // assign on insert.
        return entity.getCardId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update operations through this DAO.
        return true;
    }

}
