/*
 * Maps FileListDbInfo entities to and from rows of the file_list table. createTable defines the
 * eleven columns, and the two a(stmt, o) methods bind an entity's fields to statement positions 1
 * to 11. b(Cursor) rebuilds an entity from cursor columns 0 to 10 in the same order. The text
 * fileId is the key: the a(Object) variants return it from an entity, and a(Cursor) reads it from
 * column 0. Positions are hard-coded here, in the Properties ordinals and in the constructor call,
 * so all three must stay in step.
 */
package com.iflytek.readassistant.business.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * 文件列表（file_list 表）的数据库操作类
 * */
public class FileListDbInfoDao extends org.a.a.a_2 {

    public static final String TABLENAME = "file_list";

    public FileListDbInfoDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table in the database if it doesn't exist.
     * @param db
     */
    public static void createTable(org.a.a.a.a_2 db) {
        // Only FILE_ID gets this constraint, so a row needs a fileId and no two rows can share
        // one.
        String constraint = "PRIMARY KEY NOT NULL ";
        // IF NOT EXISTS makes repeated calls harmless once the table exists; every name is
        // double-quoted, which ORDER needs because it is an SQL keyword.
        db.a("CREATE TABLE " + "IF NOT EXISTS " + "\"" + TABLENAME + "\" ("
                + "\"FILE_ID\" TEXT " + constraint + "," //0: fileId
                + "\"TITLE\" TEXT," //1: title
                + "\"IMAGE_URL\" TEXT," // 2: imageUrl
                + "\"FILE_PATH\" TEXT," // 3: filePath
                + "\"SOURCE\" TEXT," // 4: source
                + "\"CHAPTER_LIST\" TEXT," // 5: chapterList
                + "\"UPDATE_TIME\" INTEGER," // 6: updateTime
                + "\"SPEAKER\" TEXT," // 7: speaker
                + "\"BROADCAST_PROGRESS_INFO\" TEXT," // 8: broadcastProgressInfo
                + "\"ORDER\" INTEGER," // 9: order
                + "\"EXTRA\" TEXT);"); // 10: extra

    }

    @Override
    protected final void a(SQLiteStatement stmt, Object o) {
        FileListDbInfo entity = (FileListDbInfo) o;
        // Clearing first means any field left null below stays unbound and is written as NULL,
        // rather than keeping a value bound for a previous entity.
        stmt.clearBindings();
        String fileId = entity.getFileId();
        if (fileId != null) {
            // SQLite parameters are 1-based, so each field binds at its Property ordinal plus one,
            // e.g. fileId (ordinal 0) at 1 and extra (ordinal 10) at 11.
            stmt.bindString(1, fileId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(5, source);
        }

        String chapterList = entity.getChapterList();
        if (chapterList != null) {
            stmt.bindString(6, chapterList);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            // updateTime and order are Long values, unboxed for bindLong; a null leaves the
            // INTEGER column NULL rather than 0.
            stmt.bindLong(7, updateTime);
        }

        String speaker = entity.getSpeaker();
        if (speaker != null) {
            stmt.bindString(8, speaker);
        }

        String broadcastProgressInfo = entity.getBroadcastProgressInfo();
        if (broadcastProgressInfo != null) {
            stmt.bindString(9, broadcastProgressInfo);
        }

        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(10, order);
        }

        String extra = entity.getExtra();
        if(extra != null) {
            stmt.bindString(11, extra);
        }
    }

    @Override
    protected final void a(org.a.a.a.c stmt, Object o) {
        FileListDbInfo entity = (FileListDbInfo) o;
        stmt.c();
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.a(1, fileId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.a(2, title);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.a(3, imageUrl);
        }

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.a(4, filePath);
        }

        String source = entity.getSource();
        if (source != null) {
            stmt.a(5, source);
        }

        String chapterList = entity.getChapterList();
        if (chapterList != null) {
            stmt.a(6, chapterList);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.a(7, updateTime.longValue());
        }

        String speaker = entity.getSpeaker();
        if (speaker != null) {
            stmt.a(8, speaker);
        }

        String broadcastProgressInfo = entity.getBroadcastProgressInfo();
        if (broadcastProgressInfo != null) {
            stmt.a(9, broadcastProgressInfo);
        }

        Long order = entity.getOrder();
        if (order != null) {
            stmt.a(10, order.longValue());
        }

        String extra = entity.getExtra();
        if(extra != null) {
            stmt.a(11, extra);
        }
    }

    @Override
    public final Object a(Object o) {
        FileListDbInfo docDbInfo = (FileListDbInfo)o;
        // A null entity yields a null key instead of throwing.
        return docDbInfo != null ? docDbInfo.getFileId() : null;
    }

    @Override
    protected final Object a(Object o, long l) {
        // Casts without a null check, so o must be a non-null FileListDbInfo; the returned key is
        // its fileId.
        return ((FileListDbInfo)o).getFileId();
    }

    @Override
    public final Object a(Cursor cursor) {
        // Column 0 is FILE_ID, so this reads the key straight from a row; a NULL column gives
        // null.
        return cursor.isNull(0) ? null : cursor.getString(0);
    }

    @Override
    public final Object b(Cursor cursor) {
        // Arguments are passed in column order 0 to 10. Each NULL column becomes null, and INTEGER
        // columns are boxed with Long.valueOf, so a missing time or order stays null instead of 0.
        FileListDbInfo entity = new FileListDbInfo( //
                cursor.isNull(0) ? null : cursor.getString(0),     // fileId
                cursor.isNull(1) ? null : cursor.getString(1),     // title
                cursor.isNull(2) ? null : cursor.getString(2),     // imageUrl
                cursor.isNull(3) ? null : cursor.getString(3),     // filePath
                cursor.isNull(4) ? null : cursor.getString(4),     // source
                cursor.isNull(5) ? null : cursor.getString(5),     // chapterList
                cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6)),       // updateTime
                cursor.isNull(7) ? null : cursor.getString(7),     // speaker
                cursor.isNull(8) ? null : cursor.getString(8),     // broadcastProgressInfo
                cursor.isNull(9) ? null : Long.valueOf(cursor.getLong(9)),       // order
                cursor.isNull(10) ? null : cursor.getString(10)    // extra
        );

        return entity;
    }
}
