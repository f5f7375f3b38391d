/*
 * Maps PlayListDbInfo onto the SQLite table playlist, keyed by the TEXT column HISTORYID.
 * createTable and dropTable build the schema; the two bindValues overloads write the nine fields
 * at 1-based indices 1 to 9, and readKey and the readEntity methods read them back at offset + 0
 * to offset + 8. HISTORYID and HISTORYDOCTYPE are NOT NULL and are bound and read without null
 * checks, while the other seven are left unbound when null and read back as null. The key is
 * always the entity's historyid, never the SQLite rowid.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.a.a.a_2;
import org.a.a.b.d;

public class PlayListDbInfoDao extends a_2<PlayListDbInfo, String> {
	public static final String TABLENAME = "playlist";

	public PlayListDbInfoDao(org.a.a.d.a_2 config) {
		super(config);
	}
	
	public PlayListDbInfoDao(org.a.a.d.a_2 config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(org.a.a.b.a_2 db, boolean ifNotExists) {
		// The trailing space keeps the result well formed: true gives CREATE TABLE IF NOT EXISTS
		// "playlist" (..., false gives CREATE TABLE "playlist" (....
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		db.a("CREATE TABLE " + constraint + "\"playlist\" (" + //
				"\"HISTORYID\" TEXT PRIMARY KEY NOT NULL ," + // 0: historyid
				"\"HISTORYDOCTYPE\" TEXT NOT NULL ," + // 1: historydoctype
				"\"TITLE\" TEXT," + // 2: title
				"\"JSONDATA\" TEXT," + // 3: jsondata
				"\"DOCID\" TEXT," + // 4: docid
				"\"EXTRA\" TEXT," + // 5: extra
				"\"UPDATETIME\" INTEGER," + // 6: updatetime
				"\"SPEAKERINFO\" TEXT," + // 7: speakerinfo
				"\"READPROGRESSINFO\" TEXT);"); // 8: readprogressinfo
	}

	/** Drops the underlying database table. */
	public static void dropTable(org.a.a.b.a_2 db, boolean ifExists) {
		// ifExists true adds IF EXISTS, so dropping an absent table does not raise an error.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"playlist\"";
		db.a(sql);
	}

	@Override
	protected final void bindValues(d stmt, PlayListDbInfo entity) {
		stmt.d();
 
		// Both required columns are bound with no null check, at index 1 and 2; the optional ones
		// after them are bound only when non-null.
		stmt.a(1, entity.getHistoryid());
		stmt.a(2, entity.getHistorydoctype());
 
		// An unset optional field is skipped and stays at whatever the statement holds for that
		// index.
		String title = entity.getTitle();
		if (title != null) {
			stmt.a(3, title);
		}
 
		String jsondata = entity.getJsondata();
		if (jsondata != null) {
			stmt.a(4, jsondata);
		}
 
		String docid = entity.getDocid();
		if (docid != null) {
			stmt.a(5, docid);
		}
 
		String extra = entity.getExtra();
		if (extra != null) {
			stmt.a(6, extra);
		}
		
		Long updatetime = entity.getUpdatetime();
		if (updatetime != null) {
			stmt.a(7, updatetime.longValue());
		}
 
		String speakerinfo = entity.getSpeakerinfo();
		if (speakerinfo != null) {
			stmt.a(8, speakerinfo);
		}
 
		String readprogressinfo = entity.getReadprogressinfo();
		if (readprogressinfo != null) {
			stmt.a(9, readprogressinfo);
		}
	}

    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayListDbInfo entity) {
        // Bindings are cleared first so that skipped null fields become SQL NULL rather than
        // keeping a previous entity's value.
        stmt.clearBindings();
 
		// Android's bindString rejects a null value with IllegalArgumentException, so a null
		// historyid or historydoctype fails the write here.
		stmt.bindString(1, entity.getHistoryid());
		stmt.bindString(2, entity.getHistorydoctype());
 
		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(3, title);
		}
 
		String jsondata = entity.getJsondata();
		if (jsondata != null) {
			stmt.bindString(4, jsondata);
		}
 
		String docid = entity.getDocid();
		if (docid != null) {
			stmt.bindString(5, docid);
		}
 
		String extra = entity.getExtra();
		if (extra != null) {
			stmt.bindString(6, extra);
		}
 
		Long updatetime = entity.getUpdatetime();
		if (updatetime != null) {
			// The Long is auto-unboxed; the null check above keeps that from throwing.
			stmt.bindLong(7, updatetime);
		}
 
		String speakerinfo = entity.getSpeakerinfo();
		if (speakerinfo != null) {
			stmt.bindString(8, speakerinfo);
		}
 
		String readprogressinfo = entity.getReadprogressinfo();
		if (readprogressinfo != null) {
			stmt.bindString(9, readprogressinfo);
		}
    }
    
    @Override
    public String readKey(Cursor cursor, int offset) {
        // No isNull check, since HISTORYID is declared NOT NULL.
        return cursor.getString(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public PlayListDbInfo readEntity(Cursor cursor, int offset) {
    	// Builds the entity through the nine-argument constructor, whose parameter order matches
    	// the column order; with offset 0, title comes from cursor column 2 and updatetime from
    	// column 6.
    	PlayListDbInfo entity = new PlayListDbInfo( //
			cursor.getString(offset + 0), // historyid
			cursor.getString(offset + 1), // historydoctype
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
			cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jsondata
			cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // docid
			cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // extra
			cursor.isNull(offset + 6) ? null : Long.valueOf(cursor.getLong(offset + 6)), // updatetime
			cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // speakerinfo
			cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // readprogressinfo
		);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PlayListDbInfo entity, int offset) {
        // Overwrites every field of an existing entity, setting optional ones to null when their
        // cell is NULL, so nothing from an earlier row remains.
        entity.setHistoryid(cursor.getString(offset + 0));
        entity.setHistorydoctype(cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setJsondata(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDocid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExtra(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdatetime(cursor.isNull(offset + 6) ? null : Long.valueOf(cursor.getLong(offset + 6)));
        entity.setSpeakerinfo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReadprogressinfo(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PlayListDbInfo entity, long rowId) {
        // The key is the entity's own historyid text, so rowId is not used.
        return entity.getHistoryid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PlayListDbInfo entity) {
        // A null entity yields null instead of throwing.
        if(entity != null) {
            return entity.getHistoryid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the key be written back into the entity after an insert through
        // updateKeyAfterInsert.
        return true;
    }
    
}
