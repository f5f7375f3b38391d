/*
 * Maps MetaArticleDbInfo entities to and from rows of the meta_article_list SQLite table for
 * greenDAO, keyed by the text column ORIGIN_ID. Four things share one column order: the Properties
 * ordinals, the column order in createTable, the 1-based bind indices in both bindValues
 * overloads, and the cursor offsets in the readEntity methods. A column that is added or moved
 * must change in all four together. On writes, AbstractDao calls bindValues to fill its insert or
 * update statement. On reads it calls readEntity or readKey with the offset where this table's
 * columns start in the cursor. Because the caller supplies the key, inserts never replace it with
 * a rowid.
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
 * 文章信息表{@link MetaArticleDbInfo}数据操作
 */
public class MetaArticleDbInfoDao
        extends AbstractDao<MetaArticleDbInfo, String> {

    /**
     * The same name is also written out by hand in the SQL of createTable and dropTable, so a
     * rename must change all three.
     */
    public static final String TABLENAME = "meta_article_list";

    /**
     * Properties of entity MetaArticleDbInfo.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property whose fourth argument, the primary-key flag, is true.
         * Each ordinal n is bind index n+1 and cursor column offset+n; for example, Extra at
         * ordinal 21 binds at index 22 and reads from offset+21.
         */
        public final static Property OriginId = new Property(0, String.class, "originId", true, "ORIGIN_ID");
        public final static Property ServerArticleId = new Property(1, String.class, "serverArticleId", false, "SERVER_ARTICLE_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property ContentUrl = new Property(3, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property Author = new Property(4, String.class, "author", false, "AUTHOR");
        /**
         * Date, Status, IsSynthetic, Duration, BroadCount and Sort are the only non-text
         * properties; they map to INTEGER columns, and IsSynthetic is stored as 1 or 0.
         */
        public final static Property Date = new Property(5, Long.class, "date", false, "DATE");
        public final static Property MiddleImgs = new Property(6, String.class, "middleImgs", false, "MIDDLE_IMGS");
        public final static Property ShareUrl = new Property(7, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property Ctype = new Property(8, String.class, "ctype", false, "CTYPE");
        public final static Property Dtype = new Property(9, String.class, "dtype", false, "DTYPE");
        public final static Property Status = new Property(10, Integer.class, "status", false, "STATUS");
        public final static Property Content = new Property(11, String.class, "content", false, "CONTENT");
        public final static Property SourceUrl = new Property(12, String.class, "sourceUrl", false, "SOURCE_URL");
        public final static Property SubscribeInfo = new Property(13, String.class, "subscribeInfo", false, "SUBSCRIBE_INFO");
        public final static Property Audio = new Property(14, String.class, "audio", false, "AUDIO");
        public final static Property SourceName = new Property(15, String.class, "sourceName", false, "SOURCE_NAME");
        public final static Property LargeImgs = new Property(16, String.class, "largeImgs", false, "LARGE_IMGS");
        public final static Property IsSynthetic = new Property(17, Boolean.class, "isSynthetic", false, "IS_SYNTHETIC");
        public final static Property Duration = new Property(18, Long.class, "duration", false, "DURATION");
        public final static Property BroadCount = new Property(19, Integer.class, "broadCount", false, "BROAD_COUNT");
        public final static Property Sort = new Property(20, Long.class, "sort", false, "SORT");
        public final static Property Extra = new Property(21, String.class, "extra", false, "EXTRA");
    }

    /**
     * Builds the DAO from its table configuration alone, without a session.
     */
    public MetaArticleDbInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument constructor, but also hands the session to AbstractDao.
     */
    public MetaArticleDbInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表{@link #TABLENAME}
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, which does
        // nothing if the table is already present. When it is false, creating an existing table
        // makes SQLite report an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ORIGIN_ID is TEXT PRIMARY KEY NOT NULL, so each originId can appear in only one row;
        // every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"meta_article_list\" (" +
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: originId
                "\"SERVER_ARTICLE_ID\" TEXT," + // 1: serverArticleId
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT_URL\" TEXT," + // 3: contentUrl
                "\"AUTHOR\" TEXT," + // 4: author
                "\"DATE\" INTEGER," + // 5: date
                "\"MIDDLE_IMGS\" TEXT," + // 6: middleImgs
                "\"SHARE_URL\" TEXT," + // 7: shareUrl
                "\"CTYPE\" TEXT," + // 8: ctype
                "\"DTYPE\" TEXT," + // 9: dtype
                "\"STATUS\" INTEGER," + // 10: status
                "\"CONTENT\" TEXT," + // 11: content
                "\"SOURCE_URL\" TEXT," + // 12: sourceUrl
                "\"SUBSCRIBE_INFO\" TEXT," + // 13: subscribeInfo
                "\"AUDIO\" TEXT," + // 14: audio
                "\"SOURCE_NAME\" TEXT," + // 15: sourceName
                "\"LARGE_IMGS\" TEXT," + // 16: largeImgs
                "\"IS_SYNTHETIC\" INTEGER," + // 17: isSynthetic
                "\"DURATION\" INTEGER," + // 18: duration
                "\"BROAD_COUNT\" INTEGER," + // 19: broadCount
                "\"SORT\" INTEGER," + // 20: sort
                "\"EXTRA\" TEXT);"); // 21: extra
    }

    /**
     * 删除表{@link #TABLENAME}
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a missing table makes SQLite report an error. When the
        // table does exist, its rows are discarded with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"meta_article_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MetaArticleDbInfo entity) {
        // Null fields below are skipped rather than bound, and the statement can be reused across
        // entities. Clearing first therefore makes every skipped parameter NULL instead of a value
        // left over from the previous entity.
        stmt.clearBindings();
        // The key is bound without a null check, so originId must be set before any insert or
        // update; its column is NOT NULL.
        stmt.bindString(1, entity.getOriginId());

        String serverArticleId = entity.getServerArticleId();
        if (serverArticleId != null) {
            stmt.bindString(2, serverArticleId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(4, contentUrl);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date);
        }

        String middleImgs = entity.getMiddleImgs();
        // Every nullable field follows the same pattern: it is bound only when it is non-null, and
        // otherwise it stays NULL from clearBindings.
        if (middleImgs != null) {
            stmt.bindString(7, middleImgs);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(8, shareUrl);
        }

        String ctype = entity.getCtype();
        if (ctype != null) {
            stmt.bindString(9, ctype);
        }

        String dtype = entity.getDtype();
        if (dtype != null) {
            stmt.bindString(10, dtype);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer is widened to long for binding and is read back with getInt.
            stmt.bindLong(11, status);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(12, content);
        }

        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(13, sourceUrl);
        }

        String subscribeInfo = entity.getSubscribeInfo();
        if (subscribeInfo != null) {
            stmt.bindString(14, subscribeInfo);
        }

        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(15, audio);
        }

        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(16, sourceName);
        }

        String largeImgs = entity.getLargeImgs();
        if (largeImgs != null) {
            stmt.bindString(17, largeImgs);
        }

        Boolean isSynthetic = entity.getIsSynthetic();
        if (isSynthetic != null) {
            // The Boolean is stored as an integer: true binds 1, false binds 0, and null leaves
            // the parameter NULL.
            stmt.bindLong(18, isSynthetic ? 1L : 0L);
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            // Duration and Sort are already Long and bind unchanged.
            stmt.bindLong(19, duration);
        }

        Integer broadCount = entity.getBroadCount();
        if (broadCount != null) {
            stmt.bindLong(20, broadCount);
        }

        Long sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(21, sort);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            // Index 22 is the last parameter, matching Extra's ordinal 21 and the EXTRA column
            // created last.
            stmt.bindString(22, extra);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but for a raw Android
     * SQLiteStatement. Both bodies must keep identical indices and null handling, or rows would
     * differ depending on which statement type AbstractDao uses.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MetaArticleDbInfo entity) {
        stmt.clearBindings();
        // As in the other overload, the key has no null check and must already be set.
        stmt.bindString(1, entity.getOriginId());

        String serverArticleId = entity.getServerArticleId();
        if (serverArticleId != null) {
            stmt.bindString(2, serverArticleId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(4, contentUrl);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date);
        }

        String middleImgs = entity.getMiddleImgs();
        if (middleImgs != null) {
            stmt.bindString(7, middleImgs);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(8, shareUrl);
        }

        String ctype = entity.getCtype();
        if (ctype != null) {
            stmt.bindString(9, ctype);
        }

        String dtype = entity.getDtype();
        if (dtype != null) {
            stmt.bindString(10, dtype);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(12, content);
        }

        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(13, sourceUrl);
        }

        String subscribeInfo = entity.getSubscribeInfo();
        if (subscribeInfo != null) {
            stmt.bindString(14, subscribeInfo);
        }

        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(15, audio);
        }

        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(16, sourceName);
        }

        String largeImgs = entity.getLargeImgs();
        if (largeImgs != null) {
            stmt.bindString(17, largeImgs);
        }

        Boolean isSynthetic = entity.getIsSynthetic();
        if (isSynthetic != null) {
            stmt.bindLong(18, isSynthetic ? 1L : 0L);
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(19, duration);
        }

        Integer broadCount = entity.getBroadCount();
        if (broadCount != null) {
            stmt.bindLong(20, broadCount);
        }

        Long sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(21, sort);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(22, extra);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key without an isNull check because ORIGIN_ID is NOT NULL. With offset 0, this
        // is the first column of the row.
        return cursor.getString(offset + 0);
    }

    @Override
    public MetaArticleDbInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the 22-argument constructor in ordinal order. For each
        // nullable column, the isNull check turns SQL NULL into a Java null instead of reading a
        // primitive number or string.
        MetaArticleDbInfo entity = new MetaArticleDbInfo( //
            cursor.getString(offset + 0), // originId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serverArticleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // contentUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // author
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // middleImgs
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shareUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ctype
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dtype
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // content
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sourceUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // subscribeInfo
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // audio
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // sourceName
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // largeImgs
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // isSynthetic
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // duration
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // broadCount
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // sort
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // extra
        );
        // Returns a fresh object on every call; the cursor is not advanced here.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MetaArticleDbInfo entity, int offset) {
        // Refills an existing entity in place. Every field is overwritten, including being set to
        // null where the column is NULL, so no earlier value survives.
        entity.setOriginId(cursor.getString(offset + 0));
        entity.setServerArticleId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setMiddleImgs(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShareUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCtype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDtype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setContent(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSourceUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSubscribeInfo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAudio(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSourceName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLargeImgs(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // Any nonzero stored value reads as true: 1 gives true and 0 gives false, the reverse of
        // the 1L/0L binding.
        entity.setIsSynthetic(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setDuration(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setBroadCount(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setSort(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setExtra(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    @Override
    protected final String updateKeyAfterInsert(MetaArticleDbInfo entity, long rowId) {
        // rowId is ignored because the key is the originId the caller already set. The entity is
        // left unchanged and its own key is returned.
        return entity.getOriginId();
    }

    @Override
    public String getKey(MetaArticleDbInfo entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getOriginId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(MetaArticleDbInfo entity) {
        // Unlike getKey, this dereferences entity, so a null entity throws NullPointerException.
        // It returns false when no originId has been set yet.
        return entity.getOriginId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations on these entities.
        return true;
    }

}
