package com.iflytek.readassistant.business.document.data.cache.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.a.a.a_2;
import org.a.a.b.d;

/**
 * DAO for the meta_data table. Rows are keyed by the text column ORIGIN_ID, not by a SQLite row
 * id.
 */
public class MetaDataDbInfoDao extends a_2<MetaDataDbInfo, String> {
	public static final String TABLENAME = "meta_data";

	public MetaDataDbInfoDao(org.a.a.d.a_2 paramAbstractDaoConfig) {
		super(paramAbstractDaoConfig);
	}

	public MetaDataDbInfoDao(org.a.a.d.a_2 paramAbstractDaoConfig, DaoSession paramDaoSession) {
		super(paramAbstractDaoConfig, paramDaoSession);
	}

	/**
	 * When paramBoolean is true the statement adds IF NOT EXISTS, so running it against an
	 * existing table does nothing instead of failing. The column order below fixes the bind
	 * indexes and cursor offsets used throughout this class.
	 */
	public static void createTable(org.a.a.b.a_2 paramDatabase, boolean paramBoolean) {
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
		paramDatabase.a(sql);
	}

	/**
	 * When paramBoolean is true the statement adds IF EXISTS, so dropping a table that is not
	 * there is not an error.
	 */
	public static void dropTable(org.a.a.b.a_2 paramDatabase, boolean paramBoolean) {
		String sql = "DROP TABLE " + (paramBoolean ? "IF EXISTS " : "") + "\"meta_data\"";
		paramDatabase.a(sql);
	}

	/**
	 * Each bind index is the column position plus one, because SQL parameters count from 1. For
	 * example, ORIGIN_ID (column 0) binds at 1 and EXTRA (column 10) binds at 11. A null field is
	 * skipped, so its parameter stays NULL.
	 */
	protected final void bindValues(d paramSQLiteStatement,
			MetaDataDbInfo paramWeatherInfo) {
		paramSQLiteStatement.d();

		// originId must be set before an insert. ORIGIN_ID is declared NOT NULL, so leaving
		// parameter 1 unbound makes the insert fail on that constraint.
		String origin_id = paramWeatherInfo.getOriginId();
		if (origin_id != null) {
			paramSQLiteStatement.a(1, origin_id);
		}

		String title = paramWeatherInfo.getTitle();
		if (title != null) {
			paramSQLiteStatement.a(2, title);
		}

		String content = paramWeatherInfo.getContent();
		if (content != null) {
			paramSQLiteStatement.a(3, content);
		}

		String contentUrl = paramWeatherInfo.getContentUrl();
		if (contentUrl != null) {
			paramSQLiteStatement.a(4, contentUrl);
		}

		String mediaInfoId = paramWeatherInfo.getMediaInfo();
		if (mediaInfoId != null) {
			paramSQLiteStatement.a(5, mediaInfoId);
		}

		Double brodcastPercent = paramWeatherInfo.getBroadcastPercent();
		if (brodcastPercent != null) {
			paramSQLiteStatement.a(6, brodcastPercent.doubleValue());
		}

		Long createTime = paramWeatherInfo.getCreateTime();
		if (createTime != null) {
			paramSQLiteStatement.a(7, createTime.longValue());
		}

		String speaker = paramWeatherInfo.getSpeaker();
		if (speaker != null) {
			paramSQLiteStatement.a(8, speaker);
		}

		// Stored as INTEGER 1 or 0. readEntity turns any nonzero value back into true.
		Boolean isReaded = paramWeatherInfo.getIsReaded();
		if (isReaded != null) {
			paramSQLiteStatement.a(9, isReaded ? 1L : 0L);
		}

		String originData = paramWeatherInfo.getOriginData();
		if (originData != null) {
			paramSQLiteStatement.a(10, originData);
		}

		String extra = paramWeatherInfo.getExtra();
		if (extra != null) {
			paramSQLiteStatement.a(11, extra);
		}
	}

	/**
	 * Uses the same index mapping as the overload above. If a column is added or reordered, both
	 * overloads must change together.
	 */
	protected final void bindValues(SQLiteStatement paramDatabaseStatement, MetaDataDbInfo paramWeatherInfo) {
		// Clearing first stops a value from the previously bound entity from remaining in a
		// parameter whose field is now null.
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

	/**
	 * The key is column 0 of the row, counted from paramInt.
	 */
	public String readKey(Cursor paramCursor, int paramInt) {
		if (paramCursor.isNull(paramInt + 0))
			return null;
		return paramCursor.getString(paramInt + 0);
	}

	/**
	 * Offsets paramInt + 0 to paramInt + 10 follow the CREATE TABLE order and are passed in that
	 * order. A SQL NULL becomes a Java null rather than 0 or false.
	 */
	public MetaDataDbInfo readEntity(Cursor paramCursor, int paramInt) {
		return new MetaDataDbInfo(
				paramCursor.isNull(paramInt + 0) ? null : paramCursor.getString(paramInt + 0),
				paramCursor.isNull(paramInt + 1) ? null : paramCursor.getString(paramInt + 1),
				paramCursor.isNull(paramInt + 2) ? null : paramCursor.getString(paramInt + 2),
				paramCursor.isNull(paramInt + 3) ? null : paramCursor.getString(paramInt + 3),
				paramCursor.isNull(paramInt + 4) ? null : paramCursor.getString(paramInt + 4),
				paramCursor.isNull(paramInt + 5) ? null : Double.valueOf(paramCursor.getDouble(paramInt + 5)),
				paramCursor.isNull(paramInt + 6) ? null : Long.valueOf(paramCursor.getLong(paramInt + 6)),
				paramCursor.isNull(paramInt + 7) ? null : paramCursor.getString(paramInt + 7),
				paramCursor.isNull(paramInt + 8) ? null : Boolean.valueOf(paramCursor.getShort(paramInt + 8) != 0),
				paramCursor.isNull(paramInt + 9) ? null : paramCursor.getString(paramInt + 9),
				paramCursor.isNull(paramInt + 10) ? null : paramCursor.getString(paramInt + 10));
	}

	/**
	 * Refills an existing object. Every field is written, so a NULL column clears any value the
	 * object already held.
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

		paramWeatherInfo.setIsReaded(paramCursor.isNull(paramInt + 8) ? null : Boolean.valueOf(paramCursor.getShort(paramInt + 8) != 0));

		paramWeatherInfo.setOriginData(paramCursor.isNull(paramInt + 9) ? null : paramCursor.getString(paramInt + 9));

		paramWeatherInfo.setExtra(paramCursor.isNull(paramInt + 10) ? null : paramCursor.getString(paramInt + 10));
	}

	/**
	 * The row id is ignored. The key is the text originId the entity already carries.
	 */
	protected final String updateKeyAfterInsert(MetaDataDbInfo paramForecastInfo, long paramLong) {
		return paramForecastInfo.getOriginId();
	}

	public String getKey(MetaDataDbInfo paramDailyForecastInfo) {
		if (paramDailyForecastInfo != null)
			return paramDailyForecastInfo.getOriginId();
		return null;
	}

	protected final boolean isEntityUpdateable() {
		return true;
	}
}
