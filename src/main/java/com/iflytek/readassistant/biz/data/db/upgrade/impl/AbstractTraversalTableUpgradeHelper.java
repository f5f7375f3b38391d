/*
 * Walks every row of one table, named by the subclass, and hands each row with the open database
 * to extractData, which rewrites data in place. Rows come from a raw select-all cursor, and the
 * loop runs inside one transaction that is committed after the last row; canUpgrade, deleteOldData
 * and initDbHelper are left to subclasses.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.database.Cursor;

import com.iflytek.readassistant.biz.data.db.upgrade.IDbUpgradeHelper;
import com.iflytek.ys.core.util.log.Logging;

import org.greenrobot.greendao.database.Database;

/**
 *
 * 遍历原表所有数据升级的帮助器
 *
 */
public abstract class AbstractTraversalTableUpgradeHelper implements IDbUpgradeHelper {
    /**
     * Both fields are filled during construction by calling subclass overrides, so getTag and
     * getTableName must not rely on subclass instance fields, which are still unset at that point.
     */
    private final String TAG = getTag();
    private final String mTableName;

    public AbstractTraversalTableUpgradeHelper() {
        mTableName = getTableName();
    }

    /**
     * 真正执行升级操作，如果{@link #canUpgrade(a_2, int, int)}返回true则调用该方法
     *
     * @param db         数据库
     * @param oldVersion 旧版本号
     * @param newVersion 新板本号
     */
    @Override
    public void execUpgrade(Database db, int oldVersion, int newVersion) {
        long start = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            String query = "select * from " + mTableName;
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                //使用事务提高批量处理的性能
                db.beginTransaction();
                do {
                    // A failing row is logged and skipped, so the remaining rows are still
                    // processed and committed.
                    try {
                        extractData(db, cursor);
                    } catch (Exception e) {
                        Logging.d(TAG, "execUpgrade() error happened", e);
                    }
                } while (cursor.moveToNext());
                //提交并结束事务
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        } catch (Exception e) {
            Logging.d(TAG, "execUpgrade() error happened", e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        Logging.d(TAG, "execUpgrade()| waste time= " + (System.currentTimeMillis() - start));
    }

    /**
     * 从旧表中抽取出数据
     *
     * @param cursor 旧表数据
     */
    protected abstract void extractData(Database db, Cursor cursor);

    protected abstract String getTag();

    protected abstract String getTableName();
}
