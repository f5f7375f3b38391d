package com.iflytek.readassistant.dependency.generated.db.server;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.a.a.i;

/**
 * 文章信息表{@link MetaArticleDbInfo}数据操作
 */
public class MetaArticleDbInfoDao
        extends org.a.a.a_2<MetaArticleDbInfo, String> {

    /**
     * The same name is spelled out again inside createTable and dropTable, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "meta_article_list";

    /**
     * Properties of entity MetaArticleDbInfo.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal. A column is read from the cursor at offset +
         * ordinal and bound at position ordinal + 1. For example, date has ordinal 5, is read at
         * offset + 5 and is bound at position 6. Only originId passes true as the fourth argument,
         * which marks it as the primary key.
         */
        public final static i originId = new i(0, String.class, "originId", true, "ORIGIN_ID");
        public final static i serverArticleId = new i(1, String.class, "serverArticleId", false, "SERVER_ARTICLE_ID");
        public final static i title = new i(2, String.class, "title", false, "TITLE");
        public final static i contentUrl = new i(3, String.class, "contentUrl", false, "CONTENT_URL");
        public final static i author = new i(4, String.class, "author", false, "AUTHOR");
        public final static i date = new i(5, Long.class, "date", false, "DATE");
        public final static i middleImgs = new i(6, String.class, "middleImgs", false, "MIDDLE_IMGS");
        public final static i shareUrl = new i(7, String.class, "shareUrl", false, "SHARE_URL");
        public final static i ctype = new i(8, String.class, "ctype", false, "CTYPE");
        public final static i dtype = new i(9, String.class, "dtype", false, "DTYPE");
        public final static i status = new i(10, Integer.class, "status", false, "STATUS");
        public final static i content = new i(11, String.class, "content", false, "CONTENT");
        public final static i sourceUrl = new i(12, String.class, "sourceUrl", false, "SOURCE_URL");
        public final static i subscribeInfo = new i(13, String.class, "subscribeInfo", false, "SUBSCRIBE_INFO");
        public final static i audio = new i(14, String.class, "audio", false, "AUDIO");
        public final static i sourceName = new i(15, String.class, "sourceName", false, "SOURCE_NAME");
        public final static i largeImgs = new i(16, String.class, "largeImgs", false, "LARGE_IMGS");
        /**
         * A Boolean is kept in an INTEGER column as 1 or 0.
         */
        public final static i isSynthetic = new i(17, Boolean.class, "isSynthetic", false, "IS_SYNTHETIC");
        public final static i duration = new i(18, Long.class, "duration", false, "DURATION");
        public final static i broadCount = new i(19, Integer.class, "broadCount", false, "BROAD_COUNT");
        public final static i sort = new i(20, Long.class, "sort", false, "SORT");
        public final static i extra = new i(21, String.class, "extra", false, "EXTRA");
    }

    public MetaArticleDbInfoDao(org.a.a.f.a_2 config) {
        super(config);
    }

    public MetaArticleDbInfoDao(org.a.a.f.a_2 config, ServerSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表{@link #TABLENAME}
     */
    public static void createTable(org.a.a.d.a_2 db, boolean ifNotExists) {
        // With ifNotExists true, running this against an existing table leaves it and its rows
        // alone. With false, SQLite reports an error when the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here has to match the Properties ordinals, the bind positions and the
        // cursor offsets below. A new column belongs at the end in all four places. ORIGIN_ID is
        // the only NOT NULL column, so every other field may be stored as NULL.
        db.a("CREATE TABLE " + constraint + "\"meta_article_list\" (" +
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
    public static void dropTable(org.a.a.d.a_2 db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"meta_article_list\"";
        db.a(sql);
    }

    // binds the entity's columns to the statement
    @Override
    protected final void a(org.a.a.d.c stmt, MetaArticleDbInfo entity) {
        // Null fields are skipped below rather than bound. Clearing first makes those positions go
        // in as NULL instead of keeping the previous entity's value when the statement is reused.
        stmt.d();

        // The key is bound with no null check. ORIGIN_ID is NOT NULL, so an entity without a key
        // cannot be stored.
        stmt.a(1, entity.getArticleId());

        // Position n always fills the n-th column of the CREATE TABLE list, whatever the local
        // variable is called. Position 2 is TITLE, position 6 is DATE and position 22 is EXTRA.
        String title = entity.getTitle();
        if (title != null) {
            stmt.a(2, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.a(3, author);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.a(4, category);
        }

        String tags = entity.getTags();
        if (tags != null) {
            stmt.a(5, tags);
        }

        Long createTime = entity.getPublishTime();
        if (createTime != null) {
            stmt.a(6, createTime);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.a(7, coverUrl);
        }

        String digest = entity.getDigest();
        if (digest != null) {
            stmt.a(8, digest);
        }

        String editor = entity.getEditor();
        if (editor != null) {
            stmt.a(9, editor);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.a(10, region);
        }

        Integer readCount = entity.getReadCount();
        if (readCount != null) {
            // The Integer is widened to a long binding for the INTEGER column.
            stmt.a(11, readCount);
        }

        String channel = entity.getChannel();
        if (channel != null) {
            stmt.a(12, channel);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.a(13, shareUrl);
        }

        String commentUrl = entity.getCommentUrl();
        if (commentUrl != null) {
            stmt.a(14, commentUrl);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.a(15, source);
        }

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.a(16, subtitle);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.a(17, thumbnail);
        }

        Boolean top = entity.getTop();
        if (top != null) {
            // true is stored as 1 and false as 0. Both readers below turn any non-zero value back
            // into true.
            stmt.a(18, top ? 1L : 0L);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.a(19, updateTime);
        }

        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.a(20, sortOrder);
        }

        Long expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.a(21, expireTime);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.a(22, extra);
        }
    }

    // binds the entity's columns to the statement
    @Override
    protected final void a(SQLiteStatement stmt, MetaArticleDbInfo entity) {
        // This clears bindings for the same reason as the other binding method: skipped null
        // fields must reach the database as NULL, not as the previous entity's values.
        stmt.clearBindings();

        // bindString rejects null with IllegalArgumentException, so an entity whose key is null
        // fails here before any SQL runs.
        stmt.bindString(1, entity.getArticleId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(4, category);
        }

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(5, tags);
        }

        Long createTime = entity.getPublishTime();
        if (createTime != null) {
            stmt.bindLong(6, createTime);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(7, coverUrl);
        }

        String digest = entity.getDigest();
        if (digest != null) {
            stmt.bindString(8, digest);
        }

        String editor = entity.getEditor();
        if (editor != null) {
            stmt.bindString(9, editor);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(10, region);
        }

        Integer readCount = entity.getReadCount();
        if (readCount != null) {
            stmt.bindLong(11, readCount);
        }

        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(12, channel);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(13, shareUrl);
        }

        String commentUrl = entity.getCommentUrl();
        if (commentUrl != null) {
            stmt.bindString(14, commentUrl);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(15, source);
        }

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(16, subtitle);
        }

        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(17, thumbnail);
        }

        Boolean top = entity.getTop();
        if (top != null) {
            stmt.bindLong(18, top ? 1L : 0L);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(19, updateTime);
        }

        Integer sortOrder = entity.getSortOrder();
        if (sortOrder != null) {
            stmt.bindLong(20, sortOrder);
        }

        Long expireTime = entity.getExpireTime();
        if (expireTime != null) {
            stmt.bindLong(21, expireTime);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(22, extra);
        }
    }

    // reads the primary key from the cursor
    @Override
    public String c(Cursor cursor, int offset) {
        // There is no isNull check because ORIGIN_ID is NOT NULL and always holds a value for rows
        // of this table.
        return cursor.getString(offset + 0);
    }

    // reads a new entity from the cursor
    @Override
    public MetaArticleDbInfo d(Cursor cursor, int offset) {
        // Reading starts at offset, so the table's columns may follow other columns in the cursor,
        // and column k is read at offset + k. Each nullable column is tested with isNull first
        // because getLong, getInt and getShort return primitives and cannot report NULL.
        MetaArticleDbInfo entity = new MetaArticleDbInfo( //
                cursor.getString(offset + 0), // articleId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // category
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tags
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // createTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // coverUrl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // digest
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // editor
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // region
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // readCount
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // channel
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // shareUrl
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // commentUrl
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // source
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // subtitle
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // thumbnail
                cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // top
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // updateTime
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // sortOrder
                cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // expireTime
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // extra
        );
        return entity;
    }

    // fills an existing entity from the cursor
    @Override
    public void a(Cursor cursor, MetaArticleDbInfo entity, int offset) {
        // This uses the same offsets as d(). Every field is overwritten, so a NULL column sets the
        // field to null instead of leaving its old value.
        entity.setArticleId(cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTags(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPublishTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCoverUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDigest(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEditor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRegion(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReadCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setChannel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShareUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCommentUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSource(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSubtitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setThumbnail(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTop(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setUpdateTime(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setSortOrder(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setExpireTime(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setExtra(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    // key after insert: the text primary key is kept, the row id is ignored
    @Override
    protected final String a(MetaArticleDbInfo entity, long rowId) {
        // The SQLite row id has nothing to do with the TEXT key. The entity keeps the key it was
        // written with and is not modified.
        return entity.getArticleId();
    }

    // returns the entity's primary key
    @Override
    public String a(MetaArticleDbInfo entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getArticleId();
        }
        return null;
    }

    // entities of this table can be updated
    @Override
    protected final boolean a() {
        return true;
    }

}
