/*
 * Maps NovelListDbInfo objects to the fifteen columns of novel_list for greenDAO. createTable and
 * dropTable manage the schema. bindValues copies each non-null field into a prepared statement at
 * a 1-based parameter, and the two readEntity methods copy columns back from a cursor at 0-based
 * positions counted from an offset. Properties, createTable, both bindValues overloads and
 * readEntity each hard-code the same column order, so adding or moving a field means changing all
 * five together. novelId is the String key; the SQLite rowid is not used for identity.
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
 * DAO for table "novel_list".
 * Maps NovelListDbInfo (a book on the shelf), keyed by the String novelId. The column order is
 * the one NovelUpgradeHelperV7 writes into.
*/
public class NovelListDbInfoDao extends AbstractDao<NovelListDbInfo, String> {

    public static final String TABLENAME = "novel_list";

    /**
     * Properties of entity NovelListDbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Index 0 with the true flag makes novelId the primary key. Each index is also the
         * column's 0-based cursor position, one less than its bind parameter (title: index 4,
         * parameter 5).
         */
        public final static Property novelId = new Property(0, String.class, "novelId", true, "NOVEL_ID");
        public final static Property desc = new Property(1, String.class, "desc", false, "DESC");
        public final static Property author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property coverUrl = new Property(3, String.class, "coverUrl", false, "COVER_URL");
        public final static Property title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property source = new Property(5, String.class, "source", false, "SOURCE");
        public final static Property filePath = new Property(6, String.class, "filePath", false, "FILE_PATH");
        public final static Property chapterList = new Property(7, String.class, "chapterList", false, "CHAPTER_LIST");
        /**
         * order and updateTime are the only Long properties and map to INTEGER columns; every
         * other field is stored as TEXT.
         */
        public final static Property order = new Property(8, Long.class, "order", false, "ORDER");
        public final static Property speaker = new Property(9, String.class, "speaker", false, "SPEAKER");
        public final static Property broadcastProgressInfo = new Property(10, String.class, "broadcastProgressInfo", false, "BROADCAST_PROGRESS_INFO");
        public final static Property originData = new Property(11, String.class, "originData", false, "ORIGIN_DATA");
        public final static Property site = new Property(12, String.class, "site", false, "SITE");
        public final static Property updateTime = new Property(13, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property extra = new Property(14, String.class, "extra", false, "EXTRA");
    }


    public NovelListDbInfoDao(DaoConfig config) {
        super(config);
    }
    
    public NovelListDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing novel_list table and its rows are left untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column name is quoted, which lets DESC and ORDER, both SQL keywords, serve as
        // column names.
        db.execSQL("CREATE TABLE " + constraint + "\"novel_list\" (" + //
                "\"NOVEL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: novelId
                "\"DESC\" TEXT," + // 1: desc
                "\"AUTHOR\" TEXT," + // 2: author
                "\"COVER_URL\" TEXT," + // 3: coverUrl
                "\"TITLE\" TEXT," + // 4: title
                "\"SOURCE\" TEXT," + // 5: source
                "\"FILE_PATH\" TEXT," + // 6: filePath
                "\"CHAPTER_LIST\" TEXT," + // 7: chapterList
                "\"ORDER\" INTEGER," + // 8: order
                "\"SPEAKER\" TEXT," + // 9: speaker
                "\"BROADCAST_PROGRESS_INFO\" TEXT," + // 10: broadcastProgressInfo
                "\"ORIGIN_DATA\" TEXT," + // 11: originData
                "\"SITE\" TEXT," + // 12: site
                "\"UPDATE_TIME\" INTEGER," + // 13: updateTime
                "\"EXTRA\" TEXT);"); // 14: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every book on the shelf; ifExists avoids an error when the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"novel_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NovelListDbInfo entity) {
        // The statement can be reused for the next entity, so bindings are cleared first. A null
        // field then stays unbound and is stored as NULL rather than inheriting the previous
        // book's value.
        stmt.clearBindings();
 
        String novelId = entity.getNovelId();
        if (novelId != null) {
            // novelId must be non-null before insert, because NOVEL_ID is NOT NULL and an unbound
            // parameter 1 is NULL.
            stmt.bindString(1, novelId);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
 
        // title goes to parameter 5 and is read back from offset+4; the same one-step shift holds
        // for every field.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        String chapterList = entity.getChapterList();
        if (chapterList != null) {
            stmt.bindString(8, chapterList);
        }
 
        // order is a boxed Long, so a null order is stored as NULL rather than as 0.
        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(9, order);
        }
 
        String speaker = entity.getSpeaker();
        if (speaker != null) {
            stmt.bindString(10, speaker);
        }
 
        String broadcastProgressInfo = entity.getBroadcastProgressInfo();
        if (broadcastProgressInfo != null) {
            stmt.bindString(11, broadcastProgressInfo);
        }
 
        String originData = entity.getOriginData();
        if (originData != null) {
            stmt.bindString(12, originData);
        }
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(13, site);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // Parameter 14 is UPDATE_TIME, the column at 0-based position 13 in createTable.
            stmt.bindLong(14, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(15, extra);
        }
    }

    /**
     * Same mapping for Android's SQLiteStatement. Both overloads must bind identical parameter
     * numbers, for example extra at 15, or fields would land in the wrong columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NovelListDbInfo entity) {
        stmt.clearBindings();
 
        String novelId = entity.getNovelId();
        if (novelId != null) {
            stmt.bindString(1, novelId);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(4, coverUrl);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        String chapterList = entity.getChapterList();
        if (chapterList != null) {
            stmt.bindString(8, chapterList);
        }
 
        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(9, order);
        }
 
        String speaker = entity.getSpeaker();
        if (speaker != null) {
            stmt.bindString(10, speaker);
        }
 
        String broadcastProgressInfo = entity.getBroadcastProgressInfo();
        if (broadcastProgressInfo != null) {
            stmt.bindString(11, broadcastProgressInfo);
        }
 
        String originData = entity.getOriginData();
        if (originData != null) {
            stmt.bindString(12, originData);
        }
 
        String site = entity.getSite();
        if (site != null) {
            stmt.bindString(13, site);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(14, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(15, extra);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so with offset 0 it is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public NovelListDbInfo readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument readEntity, so the column
        // mapping for reading lives in one place.
        NovelListDbInfo entity = new NovelListDbInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NovelListDbInfo entity, int offset) {
        // Each column is checked with isNull first so a missing value stays null. The check
        // matters most for order and updateTime, where getLong on a NULL column would give 0.
        entity.setNovelId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDesc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSource(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFilePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChapterList(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // With offset 0, order is read from column 8 and updateTime from column 13, matching bind
        // parameters 9 and 14.
        entity.setOrder(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setSpeaker(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBroadcastProgressInfo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOriginData(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSite(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpdateTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        // extra is the last column at offset+14, so a cursor carrying this entity needs at least
        // offset+15 columns.
        entity.setExtra(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final String updateKeyAfterInsert(NovelListDbInfo entity, long rowId) {
        return entity.getNovelId();
    }
    
    @Override
    public String getKey(NovelListDbInfo entity) {
        if(entity != null) {
            return entity.getNovelId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NovelListDbInfo entity) {
        // Expects a non-null entity. An entity counts as having a key once novelId is set, whether
        // or not it was ever stored.
        return entity.getNovelId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
