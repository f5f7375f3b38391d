/*
 * Converts HistoryDocumentDbInfo objects to and from rows of the historydocument table through
 * greenDAO's AbstractDao, using historyid as the text primary key. createTable and dropTable issue
 * the schema SQL on a greenDAO Database. Two bindValues overloads, one for greenDAO's
 * DatabaseStatement and one for Android's SQLiteStatement, write the nine fields to parameters 1
 * to 9. The readEntity overloads read them from columns offset+0 to offset+8. All of these,
 * together with HistoryDocumentDbInfoDao$Properties, share one column order, so a schema change
 * must touch each of them.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.iflytek.readassistant.biz.data.db.DaoSession;

public class HistoryDocumentDbInfoDao extends
		AbstractDao<HistoryDocumentDbInfo, String> {

	public static final String TABLENAME = "historydocument";

	public HistoryDocumentDbInfoDao(DaoConfig config) {
		super(config);
	}

	public HistoryDocumentDbInfoDao(DaoConfig config,
			DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		// ifNotExists adds IF NOT EXISTS, letting the same call run against a database that
		// already has the table.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// HISTORYID is the primary key and HISTORYDOCTYPE is also NOT NULL; the remaining seven
		// columns accept NULL.
		db.execSQL("CREATE TABLE " + constraint + "\"historydocument\" (" +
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
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "")
				+ "\"historydocument\"";
		db.execSQL(sql);
	}

	/**
	 * Both overloads bind identically, so a change to one has to be repeated in the other.
	 */
	@Override
	protected final void bindValues(DatabaseStatement stmt,
			HistoryDocumentDbInfo entity) {
		// Clearing before binding makes every skipped null field NULL, instead of leaving the
		// previous entity's value in that parameter.
		stmt.clearBindings();
		// historyid and historydoctype are bound unconditionally because their columns reject
		// NULL. Parameter n holds cursor column n-1, so docid, column 4, goes to parameter 5.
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
			stmt.bindLong(7, updatetime.longValue());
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
	protected final void bindValues(
			SQLiteStatement stmt, HistoryDocumentDbInfo entity) {
		stmt.clearBindings();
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
		// historyid is the first column, so the key is read at offset + 0, unlike
		// DocumentDbInfoDao, whose key is its second column.
		return cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public HistoryDocumentDbInfo readEntity(Cursor cursor, int offset) {
		// Arguments follow the nine-argument constructor's order. Nullable columns go through
		// isNull so that SQL NULL becomes a Java null, while the two NOT NULL columns are read
		// directly.
		HistoryDocumentDbInfo entity = new HistoryDocumentDbInfo(
				cursor.getString(offset + 0), // historyid
				cursor.getString(offset + 1), // historydoctype
				cursor.isNull(offset + 2) ? null : cursor
						.getString(offset + 2), // title
				cursor.isNull(offset + 3) ? null : cursor
						.getString(offset + 3), // jsondata
				cursor.isNull(offset + 4) ? null : cursor
						.getString(offset + 4), // docid
				cursor.isNull(offset + 5) ? null : cursor
						.getString(offset + 5), // extra
				cursor.isNull(offset + 6) ? null : cursor
						.getLong(offset + 6), // updatetime
				cursor.isNull(offset + 7) ? null : cursor
						.getString(offset + 7), // speakerinfo
				cursor.isNull(offset + 8) ? null : cursor
						.getString(offset + 8) // readprogressinfo
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor,
			HistoryDocumentDbInfo entity, int offset) {
		// Refills an existing entity in place, key included, from the same column positions as the
		// readEntity that builds a new object.
		entity.setHistoryid(cursor.getString(offset + 0));
		entity.setHistorydoctype(cursor.getString(offset + 1));
		entity.setTitle(cursor.isNull(offset + 2) ? null : cursor
				.getString(offset + 2));
		entity.setJsondata(cursor.isNull(offset + 3) ? null : cursor
				.getString(offset + 3));
		entity.setDocid(cursor.isNull(offset + 4) ? null : cursor
				.getString(offset + 4));
		entity.setExtra(cursor.isNull(offset + 5) ? null : cursor
				.getString(offset + 5));
		entity.setUpdatetime(cursor.isNull(offset + 6) ? null : cursor
				.getLong(offset + 6));
		entity.setSpeakerinfo(cursor.isNull(offset + 7) ? null : cursor
				.getString(offset + 7));
		entity.setReadprogressinfo(cursor.isNull(offset + 8) ? null
				: cursor.getString(offset + 8));
	}

	/** @inheritdoc */
	@Override
	protected final String updateKeyAfterInsert(
			HistoryDocumentDbInfo entity, long rowId) {
		// The key is historyid, so the SQLite rowId is ignored and the entity keeps the key it was
		// inserted with.
		return entity.getHistoryid();
	}

	/** @inheritdoc */
	@Override
	public String getKey(HistoryDocumentDbInfo entity) {
		// A null entity gives a null key rather than an exception.
		if (entity != null) {
			return entity.getHistoryid();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(HistoryDocumentDbInfo entity) {
		// Unlike getKey, this reads from the entity without a null check, so callers must pass a
		// non-null entity. An entity whose historyid is still null reports that it has no key.
		return entity.getHistoryid() != null;
	}

	/** @inheritdoc */
	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}
