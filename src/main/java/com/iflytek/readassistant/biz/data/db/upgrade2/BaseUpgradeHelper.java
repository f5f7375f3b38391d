/*
 * Shared base for steps that copy one old table row by row and then drop it. Subclasses supply the
 * table name, a log tag and migrateRow; canUpgrade only checks that the table exists, execUpgrade
 * hands the cursor on each row to migrateRow, and deleteOldData drops the table.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.content.Context;
import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.db.GreenDaoDBUtils;
import com.iflytek.readassistant.biz.data.db.upgrade.UpgradeStep;
import com.iflytek.ys.core.log.SdkLog;
import org.greenrobot.greendao.database.Database;

public abstract class BaseUpgradeHelper implements UpgradeStep{
	
    /**
     * Both fields are set while the base constructor runs, before subclass fields are initialised,
     * so getLogTag and getTableName must not depend on subclass instance fields.
     */
    private final String logTag = getLogTag();
    private final String tableName = getTableName();
	
	protected Context context;

	@Override
	public void prepare() {
		// Subclasses can use context only after prepare has run.
		context = ReadAssistantApp.getAppContext();
	}

	@Override
	public boolean canUpgrade(Database db, int oldVersion, int newVersion) {
		boolean result = GreenDaoDBUtils.tableExists(db, tableName);
		
		return result;
	}

	@Override
	public void execUpgrade(Database db, int oldVersion, int newVersion) {
		long start = System.currentTimeMillis();
		
		Cursor cursor = null;
		// A row whose migration throws is logged and skipped, and the pass goes on with the next
		// row. Errors are logged, not thrown, so the thread still calls deleteOldData and drops the table.
		try {
			cursor = db.rawQuery("select * from " + tableName, null);
			// On an empty table moveToFirst is false and migrateRow is never called, yet the table
			// is still dropped afterwards.
			if (cursor.moveToFirst()) {
	            do {
	            	try {
	            		migrateRow(cursor);
	            	} catch (Exception e) {
	            		SdkLog.debugWithThrowable(logTag, "migrateRow() error happened", e);
	            	}

	            } while(cursor.moveToNext());
	        }
		} catch (Exception e) {
			SdkLog.debugWithThrowable(logTag, "execUpgrade() error happened", e);
		} finally {
			if(null != cursor) {
				cursor.close();
			}
		}
		
		long end = System.currentTimeMillis();
		SdkLog.debug(logTag, "execUpgrade()| waste time= " + (end-start));
	}
	
	
	protected abstract void migrateRow(Cursor cursor);

	@Override
	public void deleteOldData(Database db, int oldVersion, int newVersion) {
		GreenDaoDBUtils.dropTable(db, tableName);
	}
	
	protected abstract String getLogTag();
	
	protected abstract String getTableName();
}
