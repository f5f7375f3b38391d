package com.iflytek.readassistant.dependency.generated.db.server;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.a.a.i;

/**
 * DAO for table "BANNER_LIST".
*/
public class BannerDbInfoDao extends org.a.a.a_2 {

    /**
     * Lower-case name; the CREATE and DROP statements below quote it the same way.
     */
    public static final String TABLENAME = "banner_list";

    /**
     * Properties of entity ServerDbInfoBase.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        public final static i channelId = new i(0, String.class, "channelId", false, "CHANNEL_ID");
        public final static i bannerUuid = new i(1, String.class, "bannerUUId", true, "BANNER_UUID");
        public final static i bannerIdProp = new i(2, String.class, "bannerId", false, "BANNER_ID");
        public final static i orderProp = new i(3, Long.class, "order", false, "ORDER");
        public final static i nameProp = new i(4, String.class, "name", false, "NAME");
        public final static i descProp = new i(5, String.class, "desc", false, "DESC");
        public final static i imgDataProp = new i(6, String.class, "imgData", false, "IMG_DATA");
        public final static i actionInfoProp = new i(7, String.class, "actionInfo", false, "ACTION_INFO");
        public final static i extraProp = new i(8, String.class, "extra", false, "EXTRA");
    }


    public BannerDbInfoDao(org.a.a.f.a_2 config) {
        super(config);
    }
    
    public BannerDbInfoDao(org.a.a.f.a_2 config, ServerSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.d.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "ORDER" and "DESC" are SQL keywords, so every identifier must stay double-quoted or the
        // statement fails. With ifNotExists true, an existing table is kept as it is, even if its
        // columns differ.
        db.a("CREATE TABLE " + constraint + "\"banner_list\" (" +
                "\"CHANNEL_ID\" TEXT NOT NULL ," + // 0: channelId
                "\"BANNER_UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: bannerUUId
                "\"BANNER_ID\" TEXT," + // 2: bannerId
                "\"ORDER\" INTEGER," + // 3: order
                "\"NAME\" TEXT," + // 4: name
                "\"DESC\" TEXT," + // 5: desc
                "\"IMG_DATA\" TEXT," + // 6: imgData
                "\"ACTION_INFO\" TEXT," + // 7: actionInfo
                "\"EXTRA\" TEXT);"); // 8: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.a.a.d.a_2 db, boolean ifExists) {
        // Without IF EXISTS, SQLite rejects dropping a table that is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"banner_list\"";
        db.a(sql);
    }

    /**
     * Parameters are 1-based while columns are 0-based, so column n binds at slot n+1. For
     * example, ORDER (column 3) binds at 4. The getter names do not name columns; position alone
     * decides where each value lands. Null optional values are left unbound.
     */
    protected final void bindValues(org.a.a.d.c stmt, ServerDbInfoBase entity) {
        stmt.d();
        // The first two values are bound with no null check because CHANNEL_ID and BANNER_UUID are
        // NOT NULL.
        stmt.a(1, entity.getFirstText());
        stmt.a(2, entity.getSecondText());
 
        String thirdText = entity.getThirdText();
        if (thirdText != null) {
            stmt.a(3, thirdText);
        }
 
        Long numberValue = entity.getNumberValue();
        if (numberValue != null) {
            stmt.a(4, numberValue);
        }
 
        String fourthText = entity.getFourthText();
        if (fourthText != null) {
            stmt.a(5, fourthText);
        }
 
        String fifthText = entity.getFifthText();
        if (fifthText != null) {
            stmt.a(6, fifthText);
        }
 
        String sixthText = entity.getSixthText();
        if (sixthText != null) {
            stmt.a(7, sixthText);
        }
 
        String seventhText = entity.getSeventhText();
        if (seventhText != null) {
            stmt.a(8, seventhText);
        }
 
        String eighthText = entity.getEighthText();
        if (eighthText != null) {
            stmt.a(9, eighthText);
        }
    }

    /**
     * Clearing first stops a reused statement from keeping the previous entity's value in a slot
     * skipped for null. Unbound slots are NULL in SQLite.
     */
    protected final void bindStatement(SQLiteStatement stmt, ServerDbInfoBase entity) {
        stmt.clearBindings();
        // Android's bindString throws IllegalArgumentException on null, so both of these values
        // must be set before writing.
        stmt.bindString(1, entity.getFirstText());
        stmt.bindString(2, entity.getSecondText());
 
        String thirdText = entity.getThirdText();
        if (thirdText != null) {
            stmt.bindString(3, thirdText);
        }
 
        Long numberValue = entity.getNumberValue();
        if (numberValue != null) {
            stmt.bindLong(4, numberValue);
        }
 
        String fourthText = entity.getFourthText();
        if (fourthText != null) {
            stmt.bindString(5, fourthText);
        }
 
        String fifthText = entity.getFifthText();
        if (fifthText != null) {
            stmt.bindString(6, fifthText);
        }
 
        String sixthText = entity.getSixthText();
        if (sixthText != null) {
            stmt.bindString(7, sixthText);
        }
 
        String seventhText = entity.getSeventhText();
        if (seventhText != null) {
            stmt.bindString(8, seventhText);
        }
 
        String eighthText = entity.getEighthText();
        if (eighthText != null) {
            stmt.bindString(9, eighthText);
        }
    }

    @Override
    public Object a(Object entity) {
        return keyOf((ServerDbInfoBase) entity);
    }

    /**
     * The key is the text BANNER_UUID, not a rowid. A null entity gives a null key.
     */
    public String keyOf(ServerDbInfoBase entity) {
        return entity != null ? entity.getSecondText() : null;
    }

    /**
     * Offset is the cursor index of CHANNEL_ID. It is 0 for a plain select of this table and
     * larger when these columns follow others. Columns 0 and 1 are read without isNull because
     * they are NOT NULL.
     */
    public ServerDbInfoBase readBanner(Cursor cursor, int offset) {
        ServerDbInfoBase entity = new ServerDbInfoBase(
            cursor.getString(offset + 0), // channelId
            cursor.getString(offset + 1), // bannerUUId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bannerId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // order
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // desc
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imgData
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // actionInfo
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // extra
        );
        return entity;
    }
     
    /**
     * Uses the same positions as readBanner. Every field of the given entity is overwritten, with
     * null where the column is NULL.
     */
    public void readInto(Cursor cursor, ServerDbInfoBase entity, int offset) {
        entity.setFirstText(cursor.getString(offset + 0));
        entity.setSecondText(cursor.getString(offset + 1));
        entity.setThirdText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNumberValue(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setFourthText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFifthText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSixthText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSeventhText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEighthText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /**
     * The rowId is ignored because the key is the entity's own UUID, so nothing is written back.
     */
    protected final String assignKey(ServerDbInfoBase entity, long rowId) {
        return entity.getSecondText();
    }
    
    @Override
    protected Object a(Object entity, long rowId) {
        return assignKey((ServerDbInfoBase) entity, rowId);
    }
    
    /**
     * The key column sits at position 1, not 0.
     */
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 1);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @SuppressWarnings("all")
    @Override
    public Object d(Cursor cursor, int offset) {
        return readBanner(cursor, offset);
    }

    @SuppressWarnings("all")
    @Override
    public void a(Cursor cursor, Object entity, int offset) {
        readInto(cursor, (ServerDbInfoBase) entity, offset);
    }

    @SuppressWarnings("all")
    @Override
    protected void a(org.a.a.d.c stmt, Object entity) {
        bindValues(stmt, (ServerDbInfoBase) entity);
    }

    @SuppressWarnings("all")
    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindStatement(stmt, (ServerDbInfoBase) entity);
    }

    @Override
    protected final boolean a() {
        return true;
    }
    
}
