/*
 * Opens server_data.db once and shares one ServerSession; the Context is used only on the first
 * call.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 描述：服务端数据库操作类
 */

public class ServerDatabaseHolder {
	private static final String DATABASE_NAME = "server_data.db";
	private static ServerSession session;

	/**
	 * 获取数据库操作句柄。
	 * 
	 * @param ctx
	 * @return
	 */
	public static ServerSession getSession(Context ctx) {
		if (null == session) {
			synchronized (ServerDatabaseHolder.class) {
				if (null == session) {
					// Opening runs onCreate on a new file, or onUpgrade when the stored version
					// differs, which drops and recreates all four tables.
					SQLiteDatabase db = new ServerSchema.UpgradeOpenHelper(ctx,
							DATABASE_NAME, null).getWritableDatabase();
					ServerSchema schema = new ServerSchema(db);
					session = schema.newSession();
				}
			}
		}

		return session;
	}
}
