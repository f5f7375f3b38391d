package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "meta_data".
 * Maps MetaDataDbInfo (the body and state of an article or document), keyed by the String
 * originId.
*/
public class MetaDataDbInfoDao extends AbstractDao<MetaDataDbInfo, String> {

    public static final String TABLENAME = "meta_data";

    /**
     * Properties of entity MetaDataDbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property originId = new Property(0, String.class, "originId", true, "ORIGIN_ID");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property contentUrl = new Property(3, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property mediaInfo = new Property(4, String.class, "mediaInfo", false, "MEDIA_INFO");
        public final static Property broadcastPercent = new Property(5, Double.class, "broadcastPercent", false, "BROADCAST_PERCENT");
        public final static Property createTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property speaker = new Property(7, String.class, "speaker", false, "SPEAKER");
        public final static Property isReaded = new Property(8, Boolean.class, "isReaded", false, "IS_READED");
        public final static Property originData = new Property(9, String.class, "originData", false, "ORIGIN_DATA");
        public final static Property extra = new Property(10, String.class, "extra", false, "EXTRA");
    }


    public MetaDataDbInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MetaDataDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"meta_data\" (" + //
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: originId
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"CONTENT_URL\" TEXT," + // 3: contentUrl
                "\"MEDIA_INFO\" TEXT," + // 4: mediaInfo
                "\"BROADCAST_PERCENT\" REAL," + // 5: broadcastPercent
                "\"CREATE_TIME\" INTEGER," + // 6: createTime
                "\"SPEAKER\" TEXT," + // 7: speaker
                "\"IS_READED\" INTEGER," + // 8: isReaded
                "\"ORIGIN_DATA\" TEXT," + // 9: originData
                "\"EXTRA\" TEXT);"); // 10: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"meta_data\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MetaDataDbInfo entity) {
        stmt.clearBindings();
 
        String originId = entity.getOriginId();
        if (originId != null) {
            stmt.bindString(1, originId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(4, contentUrl);
        }
 
        String mediaInfo = entity.getMediaInfo();
        if (mediaInfo != null) {
            stmt.bindString(5, mediaInfo);
        }
 
        Double broadcastPercent = entity.getBroadcastPercent();
        if (broadcastPercent != null) {
            stmt.bindDouble(6, broadcastPercent);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
 
        String speaker = entity.getSpeaker();
        if (speaker != null) {
            stmt.bindString(8, speaker);
        }
 
        Boolean isReaded = entity.getIsReaded();
        if (isReaded != null) {
            stmt.bindLong(9, isReaded ? 1L: 0L);
        }
 
        String originData = entity.getOriginData();
        if (originData != null) {
            stmt.bindString(10, originData);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(11, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MetaDataDbInfo entity) {
        stmt.clearBindings();
 
        String originId = entity.getOriginId();
        if (originId != null) {
            stmt.bindString(1, originId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(4, contentUrl);
        }
 
        String mediaInfo = entity.getMediaInfo();
        if (mediaInfo != null) {
            stmt.bindString(5, mediaInfo);
        }
 
        Double broadcastPercent = entity.getBroadcastPercent();
        if (broadcastPercent != null) {
            stmt.bindDouble(6, broadcastPercent);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
 
        String speaker = entity.getSpeaker();
        if (speaker != null) {
            stmt.bindString(8, speaker);
        }
 
        Boolean isReaded = entity.getIsReaded();
        if (isReaded != null) {
            stmt.bindLong(9, isReaded ? 1L: 0L);
        }
 
        String originData = entity.getOriginData();
        if (originData != null) {
            stmt.bindString(10, originData);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(11, extra);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MetaDataDbInfo readEntity(Cursor cursor, int offset) {
        MetaDataDbInfo entity = new MetaDataDbInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MetaDataDbInfo entity, int offset) {
        entity.setOriginId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMediaInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBroadcastPercent(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSpeaker(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsReaded(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setOriginData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExtra(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(MetaDataDbInfo entity, long rowId) {
        return entity.getOriginId();
    }
    
    @Override
    public String getKey(MetaDataDbInfo entity) {
        if(entity != null) {
            return entity.getOriginId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MetaDataDbInfo entity) {
        return entity.getOriginId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
