package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.readassistant.biz.data.db.DaoMaster;
import com.iflytek.readassistant.biz.data.db.DaoSession;
import com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController;

public class DaoManager {
	private static DaoSession instance;
	
	
	/**
	 * Returns the single shared session for "document_db". Only the context from the first call is
	 * used, and doUpgrade runs only when the session is first created.
	 */
	public static DaoSession getDatabase(Context context) {
		if (instance == null) {
			synchronized (DaoManager.class) {
				if (instance == null) {
					DaoMaster.DevOpenHelper oh = new DaoMaster.DevOpenHelper(
							context, "document_db", null);

					SQLiteDatabase db = oh.getWritableDatabase();
					DaoMaster daoMaster = new DaoMaster(db);
					instance = daoMaster.newSession();
					
					DatabaseUpgradeController.getInstance().doUpgrade();
				}
			}
		}

		return instance;
	}

}
