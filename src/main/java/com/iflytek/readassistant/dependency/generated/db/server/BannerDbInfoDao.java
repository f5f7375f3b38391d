/*
 * Maps BannerDbInfo objects to rows of the banner_list SQLite table and back for greenDAO's
 * AbstractDao, which drives the insert, update, load and delete operations. The Properties
 * ordinals fix the column order everywhere: createTable declares the columns in that order,
 * bindValues writes ordinal n to statement parameter n+1, and readKey and readEntity read cursor
 * column offset+n. The primary key is the text bannerUUId that the caller supplies, so insert
 * never assigns a key. createTable must run before any other access, and dropTable removes every
 * stored banner.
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
 * DAO for table "BANNER_LIST".
*/
public class BannerDbInfoDao extends AbstractDao<BannerDbInfo, String> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal, so a rename must change
     * all three places.
     */
    public static final String TABLENAME = "banner_list";

    /**
     * Properties of entity BannerDbInfo.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Each first argument is the column ordinal. It equals the cursor offset used in
         * readEntity and is one less than the parameter index in bindValues, so ChannelId (0) is
         * read at offset+0 and bound at index 1.
         */
        public final static Property ChannelId = new Property(0, String.class, "channelId", false, "CHANNEL_ID");
        /**
         * The true flag marks the primary key, which readKey, getKey and hasKey all work from.
         */
        public final static Property BannerUUId = new Property(1, String.class, "bannerUUId", true, "BANNER_UUID");
        public final static Property BannerId = new Property(2, String.class, "bannerId", false, "BANNER_ID");
        /**
         * Declared as Long so that a missing order can be stored as SQL NULL instead of 0.
         */
        public final static Property Order = new Property(3, Long.class, "order", false, "ORDER");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Desc = new Property(5, String.class, "desc", false, "DESC");
        public final static Property ImgData = new Property(6, String.class, "imgData", false, "IMG_DATA");
        public final static Property ActionInfo = new Property(7, String.class, "actionInfo", false, "ACTION_INFO");
        public final static Property Extra = new Property(8, String.class, "extra", false, "EXTRA");
    }


    public BannerDbInfoDao(DaoConfig config) {
        super(config);
    }
    
    public BannerDbInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this when the table already exists leaves the table and
        // its rows in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column names are double-quoted, and ORDER and DESC need the quotes because both are SQL
        // keywords.
        db.execSQL("CREATE TABLE " + constraint + "\"banner_list\" (" +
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
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"banner_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BannerDbInfo entity) {
        // The statement may be reused for many entities. Clearing it first makes each optional
        // column skipped below go in as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
        // The first two columns are NOT NULL in the schema, so they are bound without a null check
        // and the entity must carry both.
        stmt.bindString(1, entity.getChannelId());
        stmt.bindString(2, entity.getBannerUUId());

        // Optional columns are bound only when present. For example, an entity with no bannerId
        // leaves parameter 3 cleared, and the row stores NULL.
        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(3, bannerId);
        }

        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(4, order);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(6, desc);
        }

        String imgData = entity.getImgData();
        if (imgData != null) {
            stmt.bindString(7, imgData);
        }

        String actionInfo = entity.getActionInfo();
        if (actionInfo != null) {
            stmt.bindString(8, actionInfo);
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
    protected final void bindValues(SQLiteStatement stmt, BannerDbInfo entity) {
        stmt.clearBindings();
        stmt.bindString(1, entity.getChannelId());
        stmt.bindString(2, entity.getBannerUUId());

        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(3, bannerId);
        }

        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(4, order);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(6, desc);
        }

        String imgData = entity.getImgData();
        if (imgData != null) {
            stmt.bindString(7, imgData);
        }

        String actionInfo = entity.getActionInfo();
        if (actionInfo != null) {
            stmt.bindString(8, actionInfo);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from offset+1 because channelId is declared before it.
        return cursor.getString(offset + 1);
    }

    @Override
    public BannerDbInfo readEntity(Cursor cursor, int offset) {
        // The NOT NULL columns are read directly. Each nullable column is checked with isNull
        // first, so a stored NULL comes back as null; getLong returns a primitive and could not
        // express a missing order on its own.
        BannerDbInfo entity = new BannerDbInfo( //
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

    @Override
    public void readEntity(Cursor cursor, BannerDbInfo entity, int offset) {
        // Refreshes an existing instance with the same mapping as the constructing readEntity, so
        // any new column must be added to both.
        entity.setChannelId(cursor.getString(offset + 0));
        entity.setBannerUUId(cursor.getString(offset + 1));
        entity.setBannerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrder(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImgData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setActionInfo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtra(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final String updateKeyAfterInsert(BannerDbInfo entity, long rowId) {
        // The key is the caller's text UUID, so the SQLite rowId is ignored and the entity is left
        // unchanged.
        return entity.getBannerUUId();
    }

    @Override
    public String getKey(BannerDbInfo entity) {
        // Accepts null and returns null, whereas hasKey calls getBannerUUId directly and so needs
        // a non-null entity.
        if (entity != null) {
            return entity.getBannerUUId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean hasKey(BannerDbInfo entity) {
        return entity.getBannerUUId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows the instance-filling readEntity overload to update existing
        // objects.
        return true;
    }

}
