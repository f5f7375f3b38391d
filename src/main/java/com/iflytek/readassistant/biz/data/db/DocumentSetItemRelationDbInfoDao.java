/*
 * greenDAO mapping between DocumentSetItemRelationDbInfo and the document_category_item_relation
 * table. createTable and dropTable manage the schema. The bindValues overloads write the six
 * fields into statement parameters 1 to 6, and the readEntity methods read them back from cursor
 * columns offset+0 to offset+5, following the Properties ordinals. The key is the caller-supplied
 * String id rather than the SQLite rowid, so inserts leave it untouched and updates find rows by
 * it.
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
 * DAO for table "document_category_item_relation".
 * Maps DocumentSetItemRelationDbInfo (an item inside a document set), keyed by the String id.
*/
public class DocumentSetItemRelationDbInfoDao extends AbstractDao<DocumentSetItemRelationDbInfo, String> {

    public static final String TABLENAME = "document_category_item_relation";

    /**
     * Properties of entity DocumentSetItemRelationDbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 equal the column positions used by readEntity, and each bind index is
         * the ordinal plus one; these three sets of numbers must change together.
         */
        public final static Property id = new Property(0, String.class, "id", true, "ID");
        public final static Property setId = new Property(1, String.class, "setId", false, "SET_ID");
        public final static Property itemId = new Property(2, String.class, "itemId", false, "ITEM_ID");
        public final static Property serverId = new Property(3, String.class, "serverId", false, "SERVER_ID");
        /**
         * ORDER is an SQL keyword, so the column must stay quoted in any SQL written against this
         * table.
         */
        public final static Property order = new Property(4, Long.class, "order", false, "ORDER");
        public final static Property extra = new Property(5, String.class, "extra", false, "EXTRA");
    }


    public DocumentSetItemRelationDbInfoDao(DaoConfig config) {
        super(config);
    }
    
    public DocumentSetItemRelationDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and is skipped
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so an entity with a null id cannot be inserted; SET_ID,
        // ITEM_ID and the other columns accept NULL, and nothing in this schema ties SET_ID or
        // ITEM_ID to another table.
        db.execSQL("CREATE TABLE " + constraint + "\"document_category_item_relation\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SET_ID\" TEXT," + // 1: setId
                "\"ITEM_ID\" TEXT," + // 2: itemId
                "\"SERVER_ID\" TEXT," + // 3: serverId
                "\"ORDER\" INTEGER," + // 4: order
                "\"EXTRA\" TEXT);"); // 5: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"document_category_item_relation\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentSetItemRelationDbInfo entity) {
        // Earlier values are cleared so a null field leaves its parameter NULL instead of reusing
        // one bound for a previous entity. Example: id "r1", setId "s1" and every other field null
        // binds parameters 1 and 2 and leaves 3 to 6 NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String setId = entity.getSetId();
        if (setId != null) {
            stmt.bindString(2, setId);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(3, itemId);
        }
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(4, serverId);
        }
 
        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(5, order);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentSetItemRelationDbInfo entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android SQLiteStatement;
        // keep both overloads' indexes identical.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String setId = entity.getSetId();
        if (setId != null) {
            stmt.bindString(2, setId);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(3, itemId);
        }
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(4, serverId);
        }
 
        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(5, order);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, which starts at offset within the
        // cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DocumentSetItemRelationDbInfo readEntity(Cursor cursor, int offset) {
        // Creates a new instance through the six-argument constructor, so the argument order here
        // must match that constructor's parameters.
        DocumentSetItemRelationDbInfo entity = new DocumentSetItemRelationDbInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // setId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serverId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // order
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // extra
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DocumentSetItemRelationDbInfo entity, int offset) {
        // Overwrites all six fields of an existing instance, setting NULL columns to null, so no
        // earlier value survives a refresh.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSetId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServerId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrder(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setExtra(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DocumentSetItemRelationDbInfo entity, long rowId) {
        // The SQLite rowId is ignored because the key is the String id already on the entity.
        return entity.getId();
    }
    
    @Override
    public String getKey(DocumentSetItemRelationDbInfo entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DocumentSetItemRelationDbInfo entity) {
        // A null id counts as having no key, which the NOT NULL primary key would not accept.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh operations on stored rows, addressed by their
        // id.
        return true;
    }

}
