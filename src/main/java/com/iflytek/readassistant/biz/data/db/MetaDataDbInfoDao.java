/*
 * Maps MetaDataDbInfo objects onto the SQLite table meta_data through greenDAO, keyed by the TEXT
 * column ORIGIN_ID. createTable and dropTable build the schema. The two bindValues overloads write
 * an entity's eleven fields into a statement at 1-based indices 1 to 11, and readKey and
 * readEntity read them back from a cursor at paramInt + 0 to paramInt + 10. Each Property ordinal,
 * each CREATE TABLE column position and each bind index minus one must stay equal, or values land
 * in the wrong columns. Every column except the key is nullable, and a null field is left unbound
 * so it is stored as SQL NULL.
 */
package com.iflytek.readassistant.biz.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MetaDataDbInfoDao extends AbstractDao<MetaDataDbInfo, String> {
	public static final String TABLENAME = "meta_data";

	/**
	 * Column descriptors for greenDAO; they are listed alphabetically, so the first constructor
	 * argument gives the column position, not the order here. For example, BroadcastPercent is
	 * ordinal 5, bound at index 6 and read at paramInt + 5.
	 */
	public static class Properties {
		public static final Property BroadcastPercent = new Property(5, Double.class, "broadcastPercent", false, "BROADCAST_PERCENT");
		public static final Property Content = new Property(2, String.class, "content", false, "CONTENT");
		public static final Property ContentUrl = new Property(3, String.class, "contentUrl", false, "CONTENT_URL");
		public static final Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
		public static final Property Extra = new Property(10, String.class, "extra", false, "EXTRA");
		public static final Property IsReaded = new Property(8, Boolean.class, "isReaded", false, "IS_READED");
		public static final Property MediaInfo = new Property(4, String.class, "mediaInfo", false, "MEDIA_INFO");
		public static final Property OriginData = new Property(9, String.class, "originData", false, "ORIGIN_DATA");
		/**
		 * OriginId is the only property whose primary-key flag is true, matching ORIGIN_ID TEXT
		 * PRIMARY KEY NOT NULL in createTable.
		 */
		public static final Property OriginId = new Property(0, String.class, "originId", true, "ORIGIN_ID");
		public static final Property Speaker = new Property(7, String.class, "speaker", false, "SPEAKER");
		public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
	}

	public MetaDataDbInfoDao(DaoConfig paramAbstractDaoConfig) {
		super(paramAbstractDaoConfig);
	}

	public MetaDataDbInfoDao(DaoConfig paramAbstractDaoConfig, DaoSession paramDaoSession) {
		super(paramAbstractDaoConfig, paramDaoSession);
	}

	public static void createTable(Database paramDatabase, boolean paramBoolean) {
		// With paramBoolean true the statement gets IF NOT EXISTS, so running it on a database
		// that already has meta_data does nothing instead of raising an SQLite error; with false
		// it fails if the table exists.
		String sql = "CREATE TABLE " + (paramBoolean ? "IF NOT EXISTS " : "") +
				"\"meta_data\" ("
				+ "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL ," // 0 originId
				+ "\"TITLE\" TEXT," // 1: title
				+ "\"CONTENT\" TEXT," // 2: content
				+ "\"CONTENT_URL\" TEXT," // 3: contentUrl
				+ "\"MEDIA_INFO\" TEXT," // 4: mediaInfo
				+ "\"BROADCAST_PERCENT\" REAL," // 5: broadcastPercent
				+ "\"CREATE_TIME\" INTEGER," // 6: createTime
				+ "\"SPEAKER\" TEXT," // 7: speaker
				+ "\"IS_READED\" INTEGER," // 8: isReaded
				+ "\"ORIGIN_DATA\" TEXT," // 9: originData
				+ "\"EXTRA\" TEXT);"; // 10: extra
		paramDatabase.execSQL(sql);
	}

	public static void dropTable(Database paramDatabase, boolean paramBoolean) {
		// With paramBoolean true, IF EXISTS keeps a drop of an absent table from raising an error.
		String sql = "DROP TABLE " + (paramBoolean ? "IF EXISTS " : "") + "\"meta_data\"";
		paramDatabase.execSQL(sql);
	}

	protected final void bindValues(DatabaseStatement paramSQLiteStatement,
			MetaDataDbInfo paramWeatherInfo) {
		// Bindings are cleared first because null fields are skipped rather than bound; without
		// this a reused statement would keep the previous entity's value at that index.
		paramSQLiteStatement.clearBindings();

		String origin_id = paramWeatherInfo.getOriginId();
		if (origin_id != null) {
			// Indices are 1-based, one above the Property ordinal: ORIGIN_ID is ordinal 0 and
			// index 1, EXTRA is ordinal 10 and index 11.
			paramSQLiteStatement.bindString(1, origin_id);
		}

		String title = paramWeatherInfo.getTitle();
		if (title != null) {
			paramSQLiteStatement.bindString(2, title);
		}

		String content = paramWeatherInfo.getContent();
		if (content != null) {
			paramSQLiteStatement.bindString(3, content);
		}

		String contentUrl = paramWeatherInfo.getContentUrl();
		if (contentUrl != null) {
			paramSQLiteStatement.bindString(4, contentUrl);
		}

		String mediaInfoId = paramWeatherInfo.getMediaInfo();
		if (mediaInfoId != null) {
			paramSQLiteStatement.bindString(5, mediaInfoId);
		}

		Double brodcastPercent = paramWeatherInfo.getBroadcastPercent();
		if (brodcastPercent != null) {
			paramSQLiteStatement.bindDouble(6, brodcastPercent.doubleValue());
		}

		Long createTime = paramWeatherInfo.getCreateTime();
		if (createTime != null) {
			paramSQLiteStatement.bindLong(7, createTime.longValue());
		}

		String speaker = paramWeatherInfo.getSpeaker();
		if (speaker != null) {
			paramSQLiteStatement.bindString(8, speaker);
		}

		Boolean isReaded = paramWeatherInfo.getIsReaded();
		if (isReaded != null) {
			// Booleans are stored as INTEGER 1 or 0; readEntity turns any nonzero value back into
			// true.
			paramSQLiteStatement.bindLong(9, isReaded ? 1L : 0L);
		}

		String originData = paramWeatherInfo.getOriginData();
		if (originData != null) {
			paramSQLiteStatement.bindString(10, originData);
		}

		String extra = paramWeatherInfo.getExtra();
		if (extra != null) {
			paramSQLiteStatement.bindString(11, extra);
		}
	}

	/**
	 * Binds exactly as the DatabaseStatement overload above but on a raw Android SQLiteStatement,
	 * so both must change together for either statement path to write the same row.
	 */
	protected final void bindValues(SQLiteStatement paramDatabaseStatement, MetaDataDbInfo paramWeatherInfo) {
		paramDatabaseStatement.clearBindings();

		String origin_id = paramWeatherInfo.getOriginId();
		if (origin_id != null) {
			paramDatabaseStatement.bindString(1, origin_id);
		}

		String title = paramWeatherInfo.getTitle();
		if (title != null) {
			paramDatabaseStatement.bindString(2, title);
		}

		String content = paramWeatherInfo.getContent();
		if (content != null) {
			paramDatabaseStatement.bindString(3, content);
		}

		String contentUrl = paramWeatherInfo.getContentUrl();
		if (contentUrl != null) {
			paramDatabaseStatement.bindString(4, contentUrl);
		}

		String mediaInfoId = paramWeatherInfo.getMediaInfo();
		if (mediaInfoId != null) {
			paramDatabaseStatement.bindString(5, mediaInfoId);
		}

		Double brodcastPercent = paramWeatherInfo.getBroadcastPercent();
		if (brodcastPercent != null) {
			paramDatabaseStatement.bindDouble(6, brodcastPercent.doubleValue());
		}

		Long createTime = paramWeatherInfo.getCreateTime();
		if (createTime != null) {
			paramDatabaseStatement.bindLong(7, createTime.longValue());
		}

		String speaker = paramWeatherInfo.getSpeaker();
		if (speaker != null) {
			paramDatabaseStatement.bindString(8, speaker);
		}

		Boolean isReaded = paramWeatherInfo.getIsReaded();
		if (isReaded != null) {
			paramDatabaseStatement.bindLong(9, isReaded ? 1L : 0L);
		}

		String originData = paramWeatherInfo.getOriginData();
		if (originData != null) {
			paramDatabaseStatement.bindString(10, originData);
		}

		String extra = paramWeatherInfo.getExtra();
		if (extra != null) {
			paramDatabaseStatement.bindString(11, extra);
		}
	}

	public String readKey(Cursor paramCursor, int paramInt) {
		if (paramCursor.isNull(paramInt + 0))
			return null;
		return paramCursor.getString(paramInt + 0);
	}

	/**
	 * Fills a new entity through the readEntity below, whose offsets paramInt + 0 to paramInt + 10
	 * follow the CREATE TABLE order. A SQL NULL becomes a Java null rather than 0 or false.
	 */
	public MetaDataDbInfo readEntity(Cursor paramCursor, int paramInt) {
		MetaDataDbInfo entity = new MetaDataDbInfo();
		readEntity(paramCursor, entity, paramInt);
		return entity;
	}

	/**
	 * Sets every field of the given entity, assigning null where the cell is NULL, so a reused
	 * object keeps nothing from an earlier row.
	 */
	public void readEntity(Cursor paramCursor, MetaDataDbInfo paramWeatherInfo, int paramInt) {
		paramWeatherInfo.setOriginId(paramCursor.isNull(paramInt + 0) ? null : paramCursor.getString(paramInt + 0));
		paramWeatherInfo.setTitle(paramCursor.isNull(paramInt + 1) ? null : paramCursor.getString(paramInt + 1));
		paramWeatherInfo.setContent(paramCursor.isNull(paramInt + 2) ? null : paramCursor.getString(paramInt + 2));
		paramWeatherInfo.setContentUrl(paramCursor.isNull(paramInt + 3) ? null : paramCursor.getString(paramInt + 3));

		paramWeatherInfo.setMediaInfo(paramCursor.isNull(paramInt + 4) ? null : paramCursor.getString(paramInt + 4));
		paramWeatherInfo.setBroadcastPercent(paramCursor.isNull(paramInt + 5) ? null : Double.valueOf(paramCursor.getDouble(paramInt + 5)));

		paramWeatherInfo.setCreateTime(paramCursor.isNull(paramInt + 6) ? null : Long.valueOf(paramCursor.getLong(paramInt + 6)));

		paramWeatherInfo.setSpeaker(paramCursor.isNull(paramInt + 7) ? null : paramCursor.getString(paramInt + 7));

		// Example: a stored 1 gives getShort 1, and 1 != 0 yields true; a stored 0 yields false.
		paramWeatherInfo.setIsReaded(paramCursor.isNull(paramInt + 8) ? null : Boolean.valueOf(paramCursor.getShort(paramInt + 8) != 0));

		paramWeatherInfo.setOriginData(paramCursor.isNull(paramInt + 9) ? null : paramCursor.getString(paramInt + 9));

		paramWeatherInfo.setExtra(paramCursor.isNull(paramInt + 10) ? null : paramCursor.getString(paramInt + 10));
	}

	/**
	 * The key is the entity's own ORIGIN_ID text, so the SQLite rowid passed in paramLong is not
	 * used.
	 */
	protected final String updateKeyAfterInsert(MetaDataDbInfo paramForecastInfo, long paramLong) {
		return paramForecastInfo.getOriginId();
	}

	public String getKey(MetaDataDbInfo paramDailyForecastInfo) {
		// A null entity yields null here instead of throwing.
		if (paramDailyForecastInfo != null)
			return paramDailyForecastInfo.getOriginId();
		return null;
	}

	public boolean hasKey(MetaDataDbInfo entity) {
		// Unlike getKey, this expects a non-null entity.
		return entity.getOriginId() != null;
	}

	/**
	 * Returning true lets greenDAO write the key back into the entity after an insert through
	 * updateKeyAfterInsert.
	 */
	protected final boolean isEntityUpdateable() {
		return true;
	}
}
