/*
 * Maps ArticleStateDbInfo to the articlestate table through greenDAO's AbstractDao. createTable
 * and dropTable manage the schema, both bindValues overloads write an entity into statement
 * positions 1 to 5, and the readers rebuild entities from cursor columns starting at a given
 * offset. The key is the article id text the caller sets, so inserts never assign one, and null
 * optional fields are stored and read back as NULL.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.iflytek.readassistant.biz.data.db.DaoSession;

public class ArticleStateDbInfoDao extends AbstractDao<ArticleStateDbInfo, String> {

    public static final String TABLENAME = "articlestate";

    public ArticleStateDbInfoDao(DaoConfig config) {
        super(config);
    }
    
    public ArticleStateDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement leaves an existing table and its rows untouched,
        // which lets table creation run again over an old database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"articlestate\" (" + //
                "\"ARTICLEID\" TEXT PRIMARY KEY NOT NULL ," + // 0: articleid
                "\"ISREADED\" INTEGER," + // 1: isreaded
                "\"READPERCENT\" REAL," + // 2: readpercent
                "\"UPDATETIME\" INTEGER," + // 3: updatetime
                "\"EXTRA\" TEXT);"); // 4: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"articlestate\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleStateDbInfo entity) {
        // Bindings are cleared first because each null field below skips its bind; without
        // clearing, a value left from an earlier use of the statement would be written in that
        // slot.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getArticleid());
 
        Boolean isreaded = entity.getIsreaded();
        if (isreaded != null) {
            // Booleans are stored as INTEGER 1 or 0, and a null flag leaves the slot unbound,
            // which SQLite treats as NULL.
            stmt.bindLong(2, isreaded ? 1L: 0L);
        }
 
        Double readpercent = entity.getReadpercent();
        if (readpercent != null) {
            stmt.bindDouble(3, readpercent);
        }
 
        Long updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(4, updatetime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(5, extra);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleStateDbInfo entity) {
        // Binds exactly as the DatabaseStatement overload above does; a column change must be made
        // in both.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getArticleid());
 
        Boolean isreaded = entity.getIsreaded();
        if (isreaded != null) {
            stmt.bindLong(2, isreaded ? 1L: 0L);
        }
 
        Double readpercent = entity.getReadpercent();
        if (readpercent != null) {
            stmt.bindDouble(3, readpercent);
        }
 
        Long updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(4, updatetime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(5, extra);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read without a null check, since the column is declared NOT NULL.
        return cursor.getString(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public ArticleStateDbInfo readEntity(Cursor cursor, int offset) {
        ArticleStateDbInfo entity = new ArticleStateDbInfo( //
            cursor.getString(offset + 0), // articleid
            cursor.isNull(offset + 1) ? null: cursor.getShort(offset + 1) != 0, // isreaded
            cursor.isNull(offset + 2) ? null: cursor.getDouble(offset + 2), // readpercent
            cursor.isNull(offset + 3) ? null: cursor.getLong(offset + 3), // updatetime
            cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4) // extra
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticleStateDbInfo entity, int offset) {
        // Refills an existing entity in place, using the same column order as the constructing
        // readEntity.
        entity.setArticleid(cursor.getString(offset + 0));
        entity.setIsreaded(cursor.isNull(offset + 1) ? null: cursor.getShort(offset + 1) != 0);
        entity.setReadpercent(cursor.isNull(offset + 2) ? null: cursor.getDouble(offset + 2));
        entity.setUpdatetime(cursor.isNull(offset + 3) ? null: cursor.getLong(offset + 3));
        entity.setExtra(cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ArticleStateDbInfo entity, long rowId) {
        // rowId is ignored and the article id is returned, because the text key is set before the
        // insert and is the table's key.
        return entity.getArticleid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ArticleStateDbInfo entity) {
        if(entity != null) {
            return entity.getArticleid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ArticleStateDbInfo entity) {
        // The entity is dereferenced directly, so a null entity throws here, while an entity with
        // a null id counts as having no key.
        return entity.getArticleid() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
