package com.iflytek.readassistant.business.data.db;

/**
 * Column descriptors. The first argument is the column position and must match the createTable
 * order and the cursor indexes in the DAO.
 */
public class FileListDbInfoDao$Properties {

    /**
     * The true flag appears only here, matching FILE_ID as the primary-key column.
     */
    public final static org.a.a.f fileId = new org.a.a.f(0, String.class, "fileId", true, "FILE_ID");
    public final static org.a.a.f title = new org.a.a.f(1, String.class, "title", false, "TITLE");
    public final static org.a.a.f imageUrl = new org.a.a.f(2, String.class, "imageUrl", false, "IMAGE_URL");
    public final static org.a.a.f filePath = new org.a.a.f(3, String.class, "filePath", false, "FILE_PATH");
    public final static org.a.a.f source = new org.a.a.f(4, String.class, "source", false, "SOURCE");
    public final static org.a.a.f chapterList = new org.a.a.f(5, String.class, "chapterList", false, "CHAPTER_LIST");
    public final static org.a.a.f updateTime = new org.a.a.f(6, Long.class, "updateTime", false, "UPDATE_TIME");
    public final static org.a.a.f speaker = new org.a.a.f(7, String.class, "speaker", false, "SPEAKER");
    public final static org.a.a.f broadcastProgressInfo = new org.a.a.f(8, String.class, "broadcastProgressInfo", false, "BROADCAST_PROGRESS_INFO");
    public final static org.a.a.f order = new org.a.a.f(9, Long.class, "order", false, "ORDER");
    public final static org.a.a.f extra = new org.a.a.f(10, String.class, "extra", false, "EXTRA");

}
