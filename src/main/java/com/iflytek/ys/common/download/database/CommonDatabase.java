/*
 * Provides a synchronized base for storing objects of one type in a private SQLite database file,
 * leaving the mapping between an object and a row to subclasses through obtainContentValues and
 * obtainDBObject. A subclass calls open and then createTable. The insert, update, delete and query
 * helpers use mDatabase directly and expect it to be open already. These helpers catch and log
 * failures and return 0, -1, false or null instead of throwing. The helpers are synchronized on
 * the instance, so calls on one database object run one at a time.
 */
package com.iflytek.ys.common.download.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;

/**
 * Base class for SQLite backed tables
 */
public abstract class CommonDatabase<T> {
	private static final String TAG = "CommonDatabase";
	/**
	 * Set once by the constructor and passed to openOrCreateDatabase, which places the file in the
	 * app's private database directory.
	 */
	protected String mDatabaseName;
	/**
	 * Null until open succeeds. After close the field still holds the closed handle, so open
	 * checks isOpen as well as null.
	 */
	protected SQLiteDatabase mDatabase;
	protected Context mContext;
	/**
	 * Name of the autoincrement key column that the id-based delete, update and queryById helpers
	 * build their where clauses from.
	 */
	public static final String COLUMN_ID = "id";
	
	/**
	 * Fragments for building CREATE TABLE statements; each is padded with spaces so plain
	 * concatenation keeps the tokens apart.
	 */
	public static final String SQL_LEFT_KUO = " ( ";
	public static final String SQL_RIGHT_KUO = " ) ";
	public static final String SQL_SEP = " , ";
	public static final String SQL_CREATE = " CREATE TABLE IF NOT EXISTS ";
	public static final String SQL_TEXT = " TEXT ";
	public static final String SQL_INTEGERID = " INTEGER DEFAULT \'1\' PRIMARY KEY AUTOINCREMENT ";
	
	/**
	 * Constructor function
	 */
	public CommonDatabase(Context context, String databaseName) {
		mContext = context;
		mDatabaseName = databaseName;
	}
	
	/**
	 * Open the database with openOrCreateDatabase, if it is not open yet
	 * @return true if the database is open
	 */
	protected synchronized boolean open(Context context) {
		// An already open handle is reused, so calling open before every operation costs little.
		if(mDatabase != null && mDatabase.isOpen()) {
			return true;
		}
		// With a null context and no open handle there is nothing to open, so the result is false.
		if(context != null) {
			try {
				mDatabase = context.openOrCreateDatabase(mDatabaseName, Context.MODE_PRIVATE, null); 
				return true; 
			} catch (Exception  e1) {
				if(Logging.isDebugLogging()) {
					Logging.e(TAG, "", e1);
				}
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Close database  
	 */
	public synchronized void close() {
		if(mDatabase != null && mDatabase.isOpen()) {
			mDatabase.close();
		}
	}
	
	/**
	 * Delete entry from table
	 */
	protected synchronized int delete(long id, String tableName) {
		// Builds an unparameterized clause such as id=42 from the numeric id, then returns the
		// number of rows removed, or 0 on failure.
		return delete(COLUMN_ID + "=" + id, null,  tableName);
	}
	
	protected synchronized int delete(String whereClause, String[] whereArgs, String tableName) {
		int res = 0;
		try {
            res = mDatabase.delete(tableName, whereClause, whereArgs);
        } catch (Exception  e) {
        	Logging.e(TAG, "", e);
        }
		return res;
	}
	
	protected synchronized int deleteAll(String tableName) {
		int res = 0;
		try {
            // A null where clause makes SQLiteDatabase.delete remove every row and report how many
            // it removed; an exception leaves res at 0.
            res = mDatabase.delete(tableName, null, null);
        } catch (Exception  e) {
        	Logging.e(TAG, "", e);
        }
		return res;
	}
	
	@Override
	protected void finalize() throws Throwable {
		 // Closes the handle when the object is garbage collected, in case close was never called.
		 close();
		 super.finalize();
	}
	
	/**
	 * Create a table for database
	 */
	protected synchronized boolean createTable(String sql) {
		// The handle may never have been opened, or close may have closed it, so both checks must
		// pass before any SQL runs.
		if(mDatabase == null) {
			return false;
		}
		if(!mDatabase.isOpen()) {
			return false;
		}
		try {
            mDatabase.execSQL(sql);
        } catch (Exception  e) {
        	if(Logging.isDebugLogging()) {
        		Logging.e(TAG, "", e);
        	}
        	return false;
        }
        return true;
	}
	
	/**
	 * Insert a object into database
	 */
	protected synchronized long insert(T object, String tableName) {
		try {
			 // A null ContentValues from the subclass counts as nothing to insert and ends in -1,
			 // the same value returned after an exception.
			 ContentValues contentValues = obtainContentValues(object);
		     if(contentValues != null) {
		      return mDatabase.insert(tableName, null, contentValues);
		     }
		} catch (Exception e) {
			Logging.e(TAG, "", e);
		}
		return -1;
	}
	
	/**
	 * Update data with specified id
	 */
	protected synchronized int update(T object, long id, String tableName) {
		return update(object, COLUMN_ID + "=" + id, null, tableName);
	}
	
	/**
	 * Update data with where clause
	 */
	protected synchronized int update(T object, String whereClause, String[] whereArgs, String tableName) {
		try {
			 ContentValues contentValues = obtainContentValues(object);
		     if(contentValues != null) {
		      // Returns how many rows matched and were updated, which is 0 when the clause matches
		      // none; -1 means there were no values or an exception was thrown.
		      return mDatabase.update(tableName, contentValues, whereClause, whereArgs);
		     }
		}catch (Exception e) {
			Logging.e(TAG, "", e);
		}
		return -1;
	}

	/**
	 * Query all entry from this table
	 */
	protected synchronized ArrayList<T> queryAll(String tableName) {
		try {
			return query(null, null, tableName);
		} catch (Exception e) {
			Logging.e(TAG, "", e);
			return null;
		}
	}
	
	/**
	 * Query with specified sql condition
	 */
	protected synchronized ArrayList<T> query(String selection, String[] selectionArgs, String tableName) {
		Cursor cursor = null;
		// Stays null unless at least one row exists, so callers get null rather than an empty list
		// for an empty table or a failure.
		ArrayList<T> resultList = null;
		try {
			cursor = mDatabase.query(tableName, 
					null, selection, selectionArgs,
					null, null, null);
			if(cursor != null && cursor.moveToFirst()) {
				resultList = new ArrayList<T>();
				do {
					// Rows that the subclass maps to null are skipped, so the list can be shorter
					// than the cursor.
					T object= obtainDBObject(cursor);
					if(object != null) {
						resultList.add(object);
					}
				}while(cursor.moveToNext());
			}		
		}catch (Exception e) {
			Logging.e(TAG, "", e);
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return resultList;
	}
	
	protected synchronized T queryById(long id, String tableName) {
		Cursor cursor = null;
		try {
			cursor = mDatabase.query(tableName, 
					null, COLUMN_ID + "=" + id, null,
					null, null, null);
			if(cursor != null && cursor.moveToFirst()) {
				// Only the first matching row is mapped, and the result may be null.
				return obtainDBObject(cursor);
			}		
		}catch (Exception e) {
			Logging.e(TAG, "", e);
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
	
	/**
	 * 按条数获取最老的几条数据
	 * @param count 条数
	 */
	protected synchronized ArrayList<T> queryOldestByCount(String tableName, int count, String orderby) {
		Cursor cursor = null;
		ArrayList<T> resultList = null;
		try {
			cursor = mDatabase.query(tableName, 
					null, null, null,
					null, null, orderby);
			// Walks forward in orderby order until count non-null objects are collected. With rows
			// ordered 1..5 and count 2, the result is [1, 2]. The check comes after the add, so a
			// count of 0 or less still returns one object.
			if(cursor != null && cursor.moveToFirst()) {
				int number = 0;
				resultList = new ArrayList<T>();
				do {
					T object= obtainDBObject(cursor);
					if(object != null) {
						resultList.add(object);
						number++;
						if(number >= count) {
							break;
						}
					}
				}while(cursor.moveToNext());
			}		
		}catch (Exception e) {
			Logging.e(TAG, "", e);
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return resultList;
	}
	
	/**
	 * 按条数获取最新的几条数据
	 * @param count 条数
	 */
	protected synchronized ArrayList<T> queryLatestByCount(String tableName, int count, String orderby) {
		Cursor cursor = null;
		ArrayList<T> resultList = null;
		try {
			cursor = mDatabase.query(tableName, 
					null, null, null,
					null, null, orderby);
			// Walks backward from the last row, so the result is in reverse orderby order. With
			// rows ordered 1..5 and count 2, it is [5, 4].
			if(cursor != null && cursor.moveToLast()) {
				int number = 0;
				resultList = new ArrayList<T>();
				do {
					T object= obtainDBObject(cursor);
					if(object != null) {
						resultList.add(object);
						number++;
						if(number >= count) {
							break;
						}
					}
				}while(cursor.moveToPrevious());
			}		
		}catch (Exception e) {
			Logging.e(TAG, "", e);
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return resultList;
	}
	
	/**
	 * 表的大小
	 */
	protected synchronized int getTableSize(String tableName) {
		int result = 0;
		Cursor cursor = null;
		try {
			// Counts rows by opening a cursor over the whole table and taking getCount; a failed
			// query gives 0.
			cursor = mDatabase.query(tableName, 
					null, null, null,
					null, null, null);
			if(cursor != null) {
				result = cursor.getCount();
			}		
		}catch (Exception e) {
			Logging.e(TAG, "", e);
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
	
	/**
	 * Get content values from object
	 */
	protected abstract ContentValues obtainContentValues(T object);
	
	/**
	 * obtain object from cursor
	 */
	protected abstract T obtainDBObject(Cursor cursor);
}
