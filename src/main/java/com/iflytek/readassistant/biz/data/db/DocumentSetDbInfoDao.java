/*
 * greenDAO mapping between DocumentSetDbInfo and the document_category table. createTable and
 * dropTable manage the schema. The bindValues overloads write the entity's six fields into
 * statement parameters 1 to 6, and the readEntity methods read them back from cursor columns
 * offset+0 to offset+5, in the same order as the Properties ordinals. The key is the
 * caller-supplied String id, so an insert does not assign it and updates find rows by that id.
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
 * DAO for table "document_category".
 * Maps DocumentSetDbInfo (a document set), keyed by the String id.
*/
public class DocumentSetDbInfoDao extends AbstractDao<DocumentSetDbInfo, String> {

    public static final String TABLENAME = "document_category";

    /**
     * Properties of entity DocumentSetDbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 equal the column positions used by readEntity, and each bind index is
         * the ordinal plus one; adding or moving a column means changing all of these together.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property imageUrl = new Property(2, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property serverId = new Property(3, String.class, "serverId", false, "SERVER_ID");
        public final static Property updateTime = new Property(4, Long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * ORDER is an SQL keyword, so the column must stay quoted in any SQL written against this
         * table.
         */
        public final static Property order = new Property(5, Long.class, "order", false, "ORDER");
    }


    public DocumentSetDbInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DocumentSetDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so inserting an entity with a null id fails with a
        // constraint error; the other five columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"document_category\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"IMAGE_URL\" TEXT," + // 2: imageUrl
                "\"SERVER_ID\" TEXT," + // 3: serverId
                "\"UPDATE_TIME\" INTEGER," + // 4: updateTime
                "\"ORDER\" INTEGER);"); // 5: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"document_category\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentSetDbInfo entity) {
        // Earlier values are cleared so that a null field leaves its parameter NULL instead of
        // reusing a value bound for a previous entity. Example: id "a", order 3 and everything
        // else null binds parameters 1 and 6 and leaves 2 to 5 NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(4, serverId);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(5, updateTime);
        }
 
        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(6, order);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentSetDbInfo entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android SQLiteStatement;
        // the two overloads must keep identical indexes.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(3, imageUrl);
        }
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(4, serverId);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(5, updateTime);
        }
 
        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(6, order);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block of columns; offset lets that block
        // start after other columns in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DocumentSetDbInfo readEntity(Cursor cursor, int offset) {
        // Builds a new instance through the six-argument constructor, so the argument order here
        // must match that constructor's parameters.
        DocumentSetDbInfo entity = new DocumentSetDbInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imageUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serverId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // updateTime
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // order
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DocumentSetDbInfo entity, int offset) {
        // Overwrites all six fields of an existing instance, setting NULL columns to null, so no
        // earlier value survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImageUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServerId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setOrder(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DocumentSetDbInfo entity, long rowId) {
        // The SQLite rowId is ignored because the key is the String id already set on the entity.
        return entity.getId();
    }
    
    @Override
    public String getKey(DocumentSetDbInfo entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DocumentSetDbInfo entity) {
        // A null id counts as having no key; under the NOT NULL primary key such an entity cannot
        // be stored.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh operations on stored rows, addressed by their
        // id.
        return true;
    }

}
