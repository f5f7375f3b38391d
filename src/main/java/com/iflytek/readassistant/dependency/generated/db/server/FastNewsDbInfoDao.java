/*
 * Maps FastNewsDbInfo objects to rows of the fast_news_card_list SQLite table and back for
 * greenDAO's AbstractDao. The Properties ordinals set the column order: createTable declares the
 * columns in that order, bindValues writes ordinal n to parameter n+1, and readKey and readEntity
 * read cursor column offset+n. The Long cardId key may be null on a new entity. In that case
 * SQLite assigns the key, and updateKeyAfterInsert copies the new row id back into the entity so
 * that later updates and deletes find the row. createTable must run before any other access.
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
 * DAO for table "FAST_NEWS_CARD_LIST".
*/
public class FastNewsDbInfoDao extends AbstractDao<FastNewsDbInfo, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so a rename must change all three
     * places.
     */
    public static final String TABLENAME = "fast_news_card_list";

    /**
     * Properties of entity FastNewsDbInfo.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key. It is declared as Long so that an entity not yet inserted
         * can hold null until the insert gives it an id.
         */
        public final static Property CardId = new Property(0, Long.class, "cardId", true, "CARD_ID");
        public final static Property ServerCardId = new Property(1, String.class, "serverCardId", false, "SERVER_CARD_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Template = new Property(4, String.class, "template", false, "TEMPLATE");
        public final static Property Articles = new Property(5, String.class, "articles", false, "ARTICLES");
        public final static Property OriginData = new Property(6, String.class, "originData", false, "ORIGIN_DATA");
        public final static Property UpdateTime = new Property(7, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Extra = new Property(8, String.class, "extra", false, "EXTRA");
    }


    public FastNewsDbInfoDao(DaoConfig config) {
        super(config);
    }
    
    public FastNewsDbInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY makes SQLite issue ids above the largest ever
        // used, so an id freed by a delete is never given to a later card.
        db.execSQL("CREATE TABLE " + constraint + "\"fast_news_card_list\" (" +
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
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"fast_news_card_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FastNewsDbInfo entity) {
        // Clearing also matters for the key. Without it, a reused statement would keep the
        // previous entity's cardId in parameter 1, and the insert would collide with that row.
        stmt.clearBindings();

        // When cardId is null, parameter 1 stays cleared and SQLite picks the key. For example, if
        // the largest id ever used is 6, the row gets 7, and updateKeyAfterInsert writes 7 into
        // the entity.
        Long cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindLong(1, cardId);
        }

        String serverCardId = entity.getServerCardId();
        if (serverCardId != null) {
            stmt.bindString(2, serverCardId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(5, template);
        }

        String articles = entity.getArticles();
        if (articles != null) {
            stmt.bindString(6, articles);
        }

        String originData = entity.getOriginData();
        if (originData != null) {
            stmt.bindString(7, originData);
        }

        // A null updateTime leaves parameter 8 cleared, so the row stores NULL rather than 0.
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(8, updateTime);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }
    }

    /**
     * Performs the same binding for a raw SQLiteStatement, so both overloads must list the same
     * columns in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FastNewsDbInfo entity) {
        stmt.clearBindings();

        Long cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindLong(1, cardId);
        }

        String serverCardId = entity.getServerCardId();
        if (serverCardId != null) {
            stmt.bindString(2, serverCardId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(5, template);
        }

        String articles = entity.getArticles();
        if (articles != null) {
            stmt.bindString(6, articles);
        }

        String originData = entity.getOriginData();
        if (originData != null) {
            stmt.bindString(7, originData);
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

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+0. The isNull check returns null rather than a number when the
        // column holds NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FastNewsDbInfo readEntity(Cursor cursor, int offset) {
        // Every column, including the key, goes through isNull so that SQL NULL maps to Java null.
        // getLong returns a primitive, so a missing cardId or updateTime could not come back as
        // null without the check.
        FastNewsDbInfo entity = new FastNewsDbInfo( //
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

    @Override
    public void readEntity(Cursor cursor, FastNewsDbInfo entity, int offset) {
        // Refreshes an existing instance with the same mapping as the constructing readEntity
        // above, so a new column must be added to both.
        entity.setCardId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTemplate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setArticles(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOriginData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setExtra(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(FastNewsDbInfo entity, long rowId) {
        // Stores the database-assigned row id in the entity and returns it as the key. CARD_ID is
        // an INTEGER PRIMARY KEY, so the row id and the key are the same value.
        entity.setCardId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FastNewsDbInfo entity) {
        // Tolerates a null entity. It also returns null for an entity whose cardId has not been
        // set yet.
        if (entity != null) {
            return entity.getCardId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(FastNewsDbInfo entity) {
        // Returns false for an entity whose cardId is still null, such as one not yet inserted.
        // The entity itself must not be null, since it is dereferenced here.
        return entity.getCardId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the instance-filling readEntity overload to refresh existing
        // objects.
        return true;
    }

}
