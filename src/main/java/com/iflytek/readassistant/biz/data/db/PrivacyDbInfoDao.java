/*
 * Maps PrivacyDbInfo objects to rows of the PRIVACY_DB_INFO SQLite table for greenDAO. It creates
 * and drops the table, binds an entity's four fields into statements and rebuilds entities from
 * cursor rows. Column order is fixed in four places that must change together: the Properties
 * ordinals, the CREATE TABLE statement, the bind indexes and the cursor offsets. The id is the
 * key, and after an insert the row id SQLite assigned is written back into the entity.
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
 * DAO for table "PRIVACY_DB_INFO".
*/
public class PrivacyDbInfoDao extends AbstractDao<PrivacyDbInfo, Long> {

    public static final String TABLENAME = "PRIVACY_DB_INFO";

    /**
     * Properties of entity PrivacyDbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the column offsets used in readEntity; the true flag marks Id as the
         * primary key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Desc = new Property(2, String.class, "desc", false, "DESC");
        public final static Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
    }


    public PrivacyDbInfoDao(DaoConfig config) {
        super(config);
    }
    
    public PrivacyDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing; with false, SQLite raises an error if the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PRIVACY_DB_INFO\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" TEXT," + // 1: type
                "\"DESC\" TEXT," + // 2: desc
                "\"TIMESTAMP\" INTEGER);"); // 3: timestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRIVACY_DB_INFO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PrivacyDbInfo entity) {
        // Bindings are cleared first so a null field is left unbound and stored as SQL NULL,
        // rather than keeping a value bound by an earlier use of the statement.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one above the column offsets: id 1, type 2, desc 3, timestamp
        // 4. A null id leaves ID as NULL, which lets the AUTOINCREMENT key assign a new value.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrivacyDbInfo entity) {
        // Same binding as the DatabaseStatement overload above, but for a raw Android
        // SQLiteStatement; keep both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(3, desc);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and the id is its first
        // column; a NULL id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Long getKey(PrivacyDbInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PrivacyDbInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public PrivacyDbInfo readEntity(Cursor cursor, int offset) {
        // Timestamp is also read through readKey: passing offset + 3 makes it read that column as
        // a nullable Long, the same way as the id.
        PrivacyDbInfo entity = new PrivacyDbInfo(
            readKey(cursor, offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // desc
            readKey(cursor, offset + 3) // timestamp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PrivacyDbInfo entity, int offset) {
        // Refills an existing entity in place, using the same column offsets as the constructor
        // form.
        entity.setId(readKey(cursor, offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(readKey(cursor, offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PrivacyDbInfo entity, long rowId) {
        // For example, an insert that got row 42 leaves getId() returning 42, so later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
}
