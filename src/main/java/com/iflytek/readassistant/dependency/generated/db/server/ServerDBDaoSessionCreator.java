/*
 * Lazily opens server_data.db once and hands every caller the same DaoSession.
 */
package com.iflytek.readassistant.dependency.generated.db.server;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ServerDBDaoSessionCreator {

    private static final String SERVER_DB_NAME = "server_data.db";
    private static DaoSession mDaoSession;

    public static DaoSession getDaoSession(final Context context) {

        if (mDaoSession == null) {

            synchronized (ServerDBDaoSessionCreator.class) {
                // Checked again under the lock so two threads that both saw null do not each open
                // a database.
                if (mDaoSession == null) {
                    // DevOpenHelper means a schema version bump drops all stored server data.
                    DaoMaster.DevOpenHelper helper =
                            new DaoMaster.DevOpenHelper(context, SERVER_DB_NAME, null);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    DaoMaster daoMaster = new DaoMaster(db);
                    mDaoSession = daoMaster.newSession();
                }
            }
        }

        return mDaoSession;

    }

}
