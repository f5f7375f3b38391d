/*
 * Lazily creates one DaoSession for the document_db database and hands that instance to every
 * caller. The check is repeated inside a class-level lock, so only one thread opens the database.
 * Creation opens a writable database through DaoMaster.DevOpenHelper, builds the session from a
 * DaoMaster, and then runs DatabaseUpgradeController's upgrade, but only after the session has
 * been assigned.
 */
package com.iflytek.readassistant.biz.data.impl.sync;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.readassistant.biz.data.db.DaoMaster;
import com.iflytek.readassistant.biz.data.db.DaoSession;
import com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController;

/**
 * 本地文档存取使用数据库的session创建类
 */
public class LocalDBDaoSessionCreator {

    private static DaoSession mDaoSession;

    /**
     * 获取本地文档Dao内容{@link DocumentItemDbInfoDao}
     */
    public static DaoSession getDaoSession(Context context) {
        if (mDaoSession == null) {
            synchronized (LocalDBDaoSessionCreator.class) {
                if (mDaoSession == null) {
                    DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context,
                            "document_db", null);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    DaoMaster daoMaster = new DaoMaster(db);
                    mDaoSession = daoMaster.newSession();

                    // 升级
                    DatabaseUpgradeController.getInstance().doUpgrade();
                }
            }
        }
        return mDaoSession;
    }
}
