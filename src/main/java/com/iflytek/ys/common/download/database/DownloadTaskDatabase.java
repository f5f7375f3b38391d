/*
 * Persists download tasks in the DownloadTask table, one DownloadInfo per row, on top of
 * CommonDatabase. The constructor opens the database file and creates the table if it is missing.
 * Each public method calls open again before it delegates to a base helper, so the instance keeps
 * working after close. obtainContentValues and obtainDBObject map DownloadInfo fields to columns
 * and back: status is stored as its numeric value, and error codes are stored as integers and read
 * back as strings.
 */
package com.iflytek.ys.common.download.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;

import java.util.ArrayList;

public class DownloadTaskDatabase extends CommonDatabase<DownloadInfo> {
	private static final String TAG = "DownloadTaskDatabase";
	private static final String DATABASE_NAME = "donwload_task.db";
	private static final String TABLE_NAME = "DownloadTask";
	
	/**
	 * The table must have every column that obtainContentValues writes and obtainDBObject reads.
	 * Because of IF NOT EXISTS, changing this statement does not alter a table that already exists
	 * on the device.
	 */
	private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS DownloadTask ( id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT, type INTEGER, entry_type TEXT, url TEXT NOT NULL, title TEXT, retry_count INTEGER, view INTEGER, specified_path TEXT, file_path TEXT, mime_type TEXT, status INTEGER, error_code INTEGER, total_bytes INTEGER, current_bytes INTEGER, visibility INTEGER, delete_db INTEGER, cover INTEGER, range INTEGER, etag TEXT, redirect_url TEXT, extra TEXT)";
	
	public DownloadTaskDatabase(Context context) {
		super(context, DATABASE_NAME);
		// open must run first, because createTable returns false when there is no open handle.
		open(context);
		createTable(CREATE_TABLE);	
	}
	
	/**
	 * Asks sqlite_master how many tables have the trimmed name. Returns true only when that count
	 * is positive, and false for a null name or any exception.
	 */
	private synchronized boolean tabIsExist(String tabName){
		boolean result = false;
		if(tabName == null){
			return false;
		}
		try {
		    String sql = "select count(*) as c from sqlite_master where type ='table' and name =?";
		    Cursor cursor = mDatabase.rawQuery(sql, new String[]{tabName.trim()});
		    if(cursor.moveToNext()){
		        int count = cursor.getInt(0);
		        if(count>0){
		            result = true;
		        }
		    }
		}catch (Exception e) {
		    result = false;
	    }
		return result;
	}
	
	public synchronized DownloadInfo queryByUrl(String url) {
		
		open(mContext);
        // The url is bound as an argument. Exceptions from this query reach the caller, unlike in
        // the base helpers.
        Cursor cursor = mDatabase.query(TABLE_NAME, 
				null, "url=?", new String[]{url},
				null, null, null);
		if(cursor != null && cursor.moveToFirst()) {
			DownloadInfo object = null;
			// Returns the first matching row that maps to a non-null object, or null if there is
			// none.
			do {
				 object= obtainDBObject(cursor);
			}while(object == null && cursor.moveToNext());
			cursor.close();
			return object;
		}		
		if(cursor != null) cursor.close();
		return null;
	}
	
	public synchronized DownloadInfo queryById(long id) {
		
		open(mContext);
		return queryById(id, TABLE_NAME);	
	}
	
	public synchronized ArrayList<DownloadInfo> queryAll() {
		
		open(mContext);
		return queryAll(TABLE_NAME);	 
	}
	
	public synchronized int update(DownloadInfo object) {
		open(mContext);
		// The row is chosen by the object's own id, so the object must carry the id that SQLite
		// assigned.
		return update(object, object.getId(), TABLE_NAME);
		
	}
	
	public synchronized int delete(long id) {
		open(mContext);
		return delete(id, TABLE_NAME);
	}

	public synchronized int deleteAll() {
		open(mContext);
		return deleteAll(TABLE_NAME);
	}
	
	public synchronized long insert(DownloadInfo object) {
		open(mContext);
		return insert(object, TABLE_NAME);
	}

	@Override
	protected ContentValues obtainContentValues(DownloadInfo object) {
		if (object == null)
			return null;
		ContentValues contentValues = new ContentValues();
		contentValues.put("type", object.getType());
		contentValues.put("entry_type", object.getEntry());
		contentValues.put("url", object.getUrl());
		contentValues.put("file_path", object.getFilePath());
		contentValues.put("mime_type", object.getMimeType());
		// A missing status is stored as -1.
		contentValues.put("status", object.getStatus() != null ? object.getStatus().getValue() : -1);
		// A code of "42" is stored as 42, while a null, empty or non-numeric code becomes 0.
		contentValues.put("error_code", toIntCode(object.getErrorCode()));
		contentValues.put("total_bytes", object.getTotleBytes());
		contentValues.put("current_bytes", object.getCurrentBytes());
		contentValues.put("visibility", object.getVisibility());
		contentValues.put("etag", object.getETag());
		contentValues.put("title", object.getTitle());
		// Flags are written through ContentValues and read back as true only when the stored
		// integer equals 1.
		contentValues.put("view", object.isView());
		contentValues.put("range", object.isRange());
	    contentValues.put("delete_db", object.isDeleteDB());
	    contentValues.put("retry_count", object.getRetryCount());
	    contentValues.put("redirect_url", object.getRedirectUrl());
	    contentValues.put("cover", object.isCover());
	    contentValues.put("specified_path", object.getSpecifiedPath());
	    contentValues.put("extra", object.getExtra());
		return contentValues;
	}

	/**
	 * Parses a decimal code. It returns 0 when the code is null or empty, or when it fails to
	 * parse, such as "E12" or a value beyond int range.
	 */
	private int toIntCode(String code) {
		if(code == null || code.length() <= 0) {
			return 0;
		}
		int result = 0;
		try {
			result = Integer.parseInt(code);
		}catch (Exception e) {
		}
		return result;
	}
	
	@Override
	protected DownloadInfo obtainDBObject(Cursor cursor) {
		if(cursor == null) return null;
		
		// Columns are looked up by name, so their order in the table does not matter. A missing
		// column makes getColumnIndexOrThrow throw.
		DownloadInfo object = DownloadInfo.newInstance()
				  .setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)))
				  .setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")))
				  .setEntry(cursor.getString(cursor.getColumnIndexOrThrow("entry_type")))
				  .setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")))
				  .setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")))
				  .setFilePath(cursor.getString(cursor.getColumnIndexOrThrow("file_path")))
				  .setSpecifiedPath(cursor.getString(cursor.getColumnIndexOrThrow("specified_path")))
				  .setMimeType(cursor.getString(cursor.getColumnIndexOrThrow("mime_type")))
				  .setStatus(DownloadStatus.parseFromValue(cursor.getInt(cursor.getColumnIndexOrThrow("status"))))
				  .setErrorCode(parseErrorCode(cursor.getInt(cursor.getColumnIndexOrThrow("error_code"))))
				  .setTotalBytes(cursor.getLong(cursor.getColumnIndexOrThrow("total_bytes")))
				  .setCurrentBytes(cursor.getLong(cursor.getColumnIndexOrThrow("current_bytes")))
				  .setVisibility(cursor.getInt(cursor.getColumnIndexOrThrow("visibility")))
				  .setETag(cursor.getString(cursor.getColumnIndexOrThrow("etag")))
				  .setRetryCount(cursor.getInt(cursor.getColumnIndexOrThrow("retry_count")))
				  .setViewFlag(cursor.getInt(cursor.getColumnIndexOrThrow("view")) == 1)
				  .setRange(cursor.getInt(cursor.getColumnIndexOrThrow("range")) == 1)
				  .setCover(cursor.getInt(cursor.getColumnIndexOrThrow("cover")) == 1)
				  .setDeleteDB(cursor.getInt(cursor.getColumnIndexOrThrow("delete_db")) == 1)
				  .setRedirectUrl(cursor.getString(cursor.getColumnIndexOrThrow("redirect_url")))
				  .setExtra(cursor.getString(cursor.getColumnIndexOrThrow("extra")));
		return object;
	}

	/**
	 * A stored 0, whether it came from a missing code or from "000000", reads back as "000000";
	 * any other value, such as 404, becomes "404".
	 */
	@NonNull private String parseErrorCode(int errorCode) {
		return errorCode != 0 ? String.valueOf(errorCode) : "000000";
	}
}
