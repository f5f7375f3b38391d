/*
 * Lists the eleven columns of the file_list table as greenDAO Property constants, each giving its
 * ordinal, Java type, field name, primary-key flag and column name. The ordinals match the cursor
 * indexes read by FileListDbInfoDao, and each ordinal plus one is the bind position that class
 * uses.
 */
package com.iflytek.readassistant.business.data.db;

import org.greenrobot.greendao.Property;

public class FileListDbInfoDao$Properties {

    /**
     * fileId is the only property flagged as primary key, matching FILE_ID TEXT PRIMARY KEY NOT
     * NULL in the table definition.
     */
    public final static Property fileId = new Property(0, String.class, "fileId", true, "FILE_ID");
    public final static Property title = new Property(1, String.class, "title", false, "TITLE");
    public final static Property imageUrl = new Property(2, String.class, "imageUrl", false, "IMAGE_URL");
    public final static Property filePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
    public final static Property source = new Property(4, String.class, "source", false, "SOURCE");
    public final static Property chapterList = new Property(5, String.class, "chapterList", false, "CHAPTER_LIST");
    public final static Property updateTime = new Property(6, Long.class, "updateTime", false, "UPDATE_TIME");
    public final static Property speaker = new Property(7, String.class, "speaker", false, "SPEAKER");
    public final static Property broadcastProgressInfo = new Property(8, String.class, "broadcastProgressInfo", false, "BROADCAST_PROGRESS_INFO");
    public final static Property order = new Property(9, Long.class, "order", false, "ORDER");
    public final static Property extra = new Property(10, String.class, "extra", false, "EXTRA");

}
