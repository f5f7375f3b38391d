package com.iflytek.readassistant.dependency.generated.db.server;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.a.a.i;

/**
 * 新闻卡片表{@link BannerDbInfo}数据操作
 */
public class NewsCardsDbInfoDao extends org.a.a.a_2<BannerDbInfo, Long> {

    /**
     * This name is repeated literally in createTable and dropTable.
     */
    public static final String TABLENAME = "news_card_list";

    /**
     * Properties of entity BannerDbInfo.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * cardId is a nullable Long so that a new card can be inserted without a key and receive
         * one from SQLite.
         */
        public final static i cardId = new i(0, Long.class, "cardId", true, "CARD_ID");
        public final static i channelId = new i(1, String.class, "channelId", false, "CHANNEL_ID");
        public final static i serverCardId = new i(2, String.class, "serverCardId", false, "SERVER_CARD_ID");
        public final static i title = new i(3, String.class, "title", false, "TITLE");
        public final static i type = new i(4, String.class, "type", false, "TYPE");
        public final static i template = new i(5, String.class, "template", false, "TEMPLATE");
        public final static i articles = new i(6, String.class, "articles", false, "ARTICLES");
        public final static i updateTime = new i(7, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static i originData = new i(8, String.class, "originData", false, "ORIGIN_DATA");
        public final static i extra = new i(9, String.class, "extra", false, "EXTRA");
    }

    public NewsCardsDbInfoDao(org.a.a.f.a_2 config) {
        super(config);
    }

    public NewsCardsDbInfoDao(org.a.a.f.a_2 config, ServerSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表{@link #TABLENAME}
     */
    public static void createTable(org.a.a.d.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CARD_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it the row id. Leaving it
        // unbound on insert lets SQLite choose a fresh id. CHANNEL_ID is the only NOT NULL column.
        // Column order must match the Properties ordinals, bind positions and cursor offsets.
        db.a("CREATE TABLE " + constraint + "\"news_card_list\" (" +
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
    public static void dropTable(org.a.a.d.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"news_card_list\"";
        db.a(sql);
    }

    // binds the entity's columns to the statement
    @Override
    protected final void a(org.a.a.d.c stmt, BannerDbInfo entity) {
        // Null fields are skipped below. Clearing first makes them NULL rather than the previous
        // entity's values on a reused statement.
        stmt.d();

        // A null id stays unbound and goes in as NULL, so SQLite assigns the row id, which the key
        // write-back below copies into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
        // Position 2 is CHANNEL_ID. It is bound without a null check because the column is NOT
        // NULL.
        stmt.a(2, entity.getName());

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.a(3, imageUrl);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.a(4, linkUrl);
        }

        String position = entity.getPosition();
        if (position != null) {
            stmt.a(5, position);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.a(6, description);
        }

        String actionType = entity.getActionType();
        if (actionType != null) {
            stmt.a(7, actionType);
        }

        // Position 8 is the UPDATE_TIME column. Positions 9 and 10 are ORIGIN_DATA and EXTRA.
        Long sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.a(8, sortOrder);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.a(9, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.a(10, endTime);
        }
    }

    // binds the entity's columns to the statement
    @Override
    protected final void a(SQLiteStatement stmt, BannerDbInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // bindString throws IllegalArgumentException for null, so an entity without this value
        // fails here.
        stmt.bindString(2, entity.getName());

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(4, linkUrl);
        }

        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(5, position);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }

        String actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindString(7, actionType);
        }

        Long sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(8, sortOrder);
        }

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(9, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(10, endTime);
        }
    }

    // reads the primary key from the cursor
    @Override
    public Long c(Cursor cursor, int offset) {
        // The key is a nullable Long, so a NULL column yields null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // reads a new entity from the cursor
    @Override
    public BannerDbInfo d(Cursor cursor, int offset) {
        // Column 1 is read without isNull because CHANNEL_ID is NOT NULL.
        BannerDbInfo entity = new BannerDbInfo( //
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

    // fills an existing entity from the cursor
    @Override
    public void a(Cursor cursor, BannerDbInfo entity, int offset) {
        // Every field is overwritten from the cursor, so a NULL column sets the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setImageUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLinkUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPosition(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setActionType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSortOrder(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setStartTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEndTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));

    }

    // stores the new row id as the entity's key
    @Override
    protected final Long a(BannerDbInfo entity, long rowId) {
        // Because CARD_ID is the row id, the id SQLite picked on insert becomes the entity's key.
        // For example, an insert that returns row id 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }

    // returns the entity's primary key
    @Override
    public Long a(BannerDbInfo entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    // entities of this table can be updated
    @Override
    protected final boolean a() {
        return true;
    }

}
