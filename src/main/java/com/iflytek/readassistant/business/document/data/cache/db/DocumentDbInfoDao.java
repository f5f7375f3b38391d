/*
 * Maps DocumentDbInfo objects to and from rows of the documentinfo table, keyed by the text docid.
 * createTable and dropTable build the schema statements. The two bindValues overloads write an
 * entity's fields into statement parameters 1 to 10, and the readEntity overloads read them back
 * from cursor columns offset+0 to offset+9. Both directions rely on one fixed column order, so
 * adding or moving a column means changing createTable, both bindValues, both readEntity methods,
 * readKey and DocumentDbInfoDao$Properties together.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.a.a.a_2;
import org.a.a.b.d;

public class DocumentDbInfoDao extends a_2<DocumentDbInfo, String> {

    public static final String TABLENAME = "documentinfo";

    public DocumentDbInfoDao(org.a.a.d.a_2 config) {
        super(config);
    }
    
    public DocumentDbInfoDao(org.a.a.d.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(org.a.a.b.a_2 db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "documentinfo"
        // (...), which SQLite accepts when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only CTYPE and DOCID are NOT NULL; every other column may hold NULL, which is why only
        // those two fields are bound below without a null check.
        db.a("CREATE TABLE " + constraint + "\"documentinfo\" (" +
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
    public static void dropTable(org.a.a.b.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"documentinfo\"";
        db.a(sql);
    }

    /**
     * This d-typed overload uses the same parameter positions and the same null checks as the
     * SQLiteStatement overload below, so a change to one has to be repeated in the other.
     */
    @Override
    protected final void bindValues(d stmt, DocumentDbInfo entity) {
        stmt.d();
        stmt.a(1, entity.getCtype());
        stmt.a(2, entity.getDocid());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.a(3, title);
        }
 
        Double readpercent = entity.getReadpercent();
        if (readpercent != null) {
            stmt.a(4, readpercent.doubleValue());
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.a(5, content);
        }
 
        String actionurl = entity.getActionurl();
        if (actionurl != null) {
            stmt.a(6, actionurl);
        }
 
        String action = entity.getAction();
        if (action != null) {
            stmt.a(7, action);
        }
 
        Long updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.a(8, updatetime.longValue());
        }
 
        String speaker = entity.getSpeaker();
        if (speaker != null) {
            stmt.a(9, speaker);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.a(10, extra);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DocumentDbInfo entity) {
        // Clearing first matters when the statement is reused: a null field is skipped rather than
        // bound, so without this the previous entity's value would stay in that slot. After
        // clearing, a skipped slot is NULL.
        stmt.clearBindings();
        // Parameter indices are 1-based and sit one above the cursor column: ctype is column 0 and
        // parameter 1, and readpercent is column 3 and parameter 4.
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
        // docid is the second column, so the key sits at offset + 1; with offset 0 it is read from
        // column 1, and with offset 4 from column 5.
        return cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public DocumentDbInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull, so SQL NULL becomes a Java null instead of
        // whatever getDouble or getLong returns for NULL. ctype and docid are read directly
        // because their columns are NOT NULL.
        DocumentDbInfo entity = new DocumentDbInfo(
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
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DocumentDbInfo entity, int offset) {
        // Overwrites every field of the given entity in place, key included, using the same column
        // positions as the readEntity that builds a new object.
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
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DocumentDbInfo entity, long rowId) {
        // The key is the text docid rather than SQLite's row id, so rowId is ignored and the
        // entity's own docid is returned unchanged.
        return entity.getDocid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DocumentDbInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getDocid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
