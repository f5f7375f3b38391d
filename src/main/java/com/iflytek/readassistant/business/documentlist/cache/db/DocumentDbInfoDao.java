/*
 * Maps DocumentDbInfo to the SQLite table documentinfo for greenDAO. Properties fixes each
 * column's ordinal, Java type and column name; createTable lays the columns out in that order,
 * bindValues writes entity fields to statement slots at ordinal plus one, and readEntity reads
 * them from cursor positions at offset plus ordinal. The string docid is the primary key, so key
 * lookups, updates and deletes go by docid rather than the SQLite row id. Changing a column means
 * changing all four places together.
 */
package com.iflytek.readassistant.business.documentlist.cache.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.iflytek.readassistant.biz.data.db.DaoSession;

/**
 * DAO for table "documentinfo".
 */
public class DocumentDbInfoDao extends AbstractDao<DocumentDbInfo, String> {

    /**
     * Must match the table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "documentinfo";

    /**
     * Properties of entity DocumentDbInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the cursor offset and, plus one, the bind index; the fourth argument
         * marks the primary key and is true only for Docid.
         */
        public final static Property Ctype = new Property(0, String.class, "ctype", false, "CTYPE");
        public final static Property Docid = new Property(1, String.class, "docid", true, "DOCID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Readpercent = new Property(3, Double.class, "readpercent", false, "READPERCENT");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Actionurl = new Property(5, String.class, "actionurl", false, "ACTIONURL");
        public final static Property Action = new Property(6, String.class, "action", false, "ACTION");
        /**
         * DbHelper orders its queries by this column.
         */
        public final static Property Updatetime = new Property(7, Long.class, "updatetime", false, "UPDATETIME");
        public final static Property Speaker = new Property(8, String.class, "speaker", false, "SPEAKER");
        public final static Property Extra = new Property(9, String.class, "extra", false, "EXTRA");
    }

    public DocumentDbInfoDao(DaoConfig config) {
        // The two-argument constructor below is the one DaoSession uses.
        super(config);
    }

    public DocumentDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "documentinfo"
        // (...), so an existing table is left as is instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CTYPE and DOCID are NOT NULL and DOCID is the primary key; the other eight columns
        // accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"documentinfo\" (" + //
                "\"CTYPE\" TEXT NOT NULL ," + // 0: ctype
                
                "\"DOCID\" TEXT PRIMARY KEY NOT NULL ," + // 1: docid
                "\"TITLE\" TEXT," + // 2: title
                "\"READPERCENT\" REAL," + // 3: readpercent
                "\"CONTENT\" TEXT," + // 4: content
                "\"ACTIONURL\" TEXT," + // 5: actionurl
                "\"ACTION\" TEXT," + // 6: action
                "\"UPDATETIME\" INTEGER," + // 7: updatetime
                "\"SPEAKER\" TEXT," + // 8: speaker
                "\"EXTRA\" TEXT);"); // 9: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"documentinfo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentDbInfo entity) {
        // Statements are reused and a null field skips its bind, so without clearing, that slot
        // would keep the previous entity's value.
        stmt.clearBindings();
 
        // ctype and docid are bound without a null check because their columns are NOT NULL; both
        // must be set on the entity.
        stmt.bindString(1, entity.getCtype());
        stmt.bindString(2, entity.getDocid());
 
        // Nullable columns are bound only when set; an unbound slot is written as NULL.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        Double readpercent = entity.getReadpercent();
        if (readpercent != null) {
            stmt.bindDouble(4, readpercent);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String actionurl = entity.getActionurl();
        if (actionurl != null) {
            stmt.bindString(6, actionurl);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(7, action);
        }
 
        Long updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(8, updatetime);
        }
 
        String speaker = entity.getSpeaker();
        if (speaker != null) {
            stmt.bindString(9, speaker);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentDbInfo entity) {
        // Same binding as the DatabaseStatement version, for the raw Android statement type; the
        // two must stay in step.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getCtype());
        stmt.bindString(2, entity.getDocid());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        Double readpercent = entity.getReadpercent();
        if (readpercent != null) {
            stmt.bindDouble(4, readpercent);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String actionurl = entity.getActionurl();
        if (actionurl != null) {
            stmt.bindString(6, actionurl);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.bindString(7, action);
        }
 
        Long updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindLong(8, updatetime);
        }
 
        String speaker = entity.getSpeaker();
        if (speaker != null) {
            stmt.bindString(9, speaker);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is docid, the second column, hence offset + 1.
        return cursor.getString(offset + 1);
    }    

    @Override
    public DocumentDbInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; each nullable column is checked with isNull so a NULL
        // becomes null rather than a value the getter produces, such as 0 for a number.
        DocumentDbInfo entity = new DocumentDbInfo( //
            cursor.getString(offset + 0), // ctype
            cursor.getString(offset + 1), // docid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // readpercent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // actionurl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // action
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // updatetime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // speaker
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // extra
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DocumentDbInfo entity, int offset) {
        // Refills an existing entity in place with the same column mapping and null handling as
        // the constructor version.
        entity.setCtype(cursor.getString(offset + 0));
        entity.setDocid(cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReadpercent(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActionurl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAction(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdatetime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSpeaker(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtra(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DocumentDbInfo entity, long rowId) {
        // The key is the string docid already on the entity, so the SQLite rowId from the insert
        // is not used.
        return entity.getDocid();
    }
    
    @Override
    public String getKey(DocumentDbInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getDocid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DocumentDbInfo entity) {
        // True only when docid is set; entities built with the no-argument constructor start
        // without one.
        return entity.getDocid() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that entities may take a key after insert
        // and be refilled in place; here the key step only returns the docid already set.
        return true;
    }

}
