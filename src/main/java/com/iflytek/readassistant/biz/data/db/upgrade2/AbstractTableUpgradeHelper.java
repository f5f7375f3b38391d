/*
 * Runs a per-row rewrite over every row of one table during a database upgrade. execUpgrade
 * selects all rows of the table named by getTableName and hands each row to upgradeRow inside one
 * transaction. Subclasses supply only the table, the log tag and the row logic.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.readassistant.biz.data.db.upgrade.UpgradeStep;
import com.iflytek.ys.core.log.SdkLog;

import org.greenrobot.greendao.database.Database;

public abstract class AbstractTableUpgradeHelper implements UpgradeStep {

    /**
     * Both fields are filled by calling abstract methods while this constructor runs, before
     * subclass instance fields are set, so getLogTag and getTableName must return constants.
     */
    private final String LOG_TAG = getLogTag();
    private final String TABLE_NAME = getTableName();

    @Override
    public void execUpgrade(Database db, int oldVersion, int newVersion) {
        long startTime = System.currentTimeMillis();
        // 执行查询每条记录并更新操作
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select * from " + TABLE_NAME, null);
            // An empty table returns here before any transaction is begun, so nothing is
            // committed.
            if (cursor.moveToFirst()) {
                // 4.每条记录的修改统一由一个方法处理，具体做法由子类提供
                db.beginTransaction();

                do {
                    try {
                        // A failing row is logged and skipped, and the loop and the commit still
                        // go on.
                        upgradeRow(db, cursor);
                    } catch (Exception e) {
                        SdkLog.debugWithThrowable(LOG_TAG, "execUpgrade() error happened", e);
                    }
                } while (cursor.moveToNext());

                // 5.更新完正常事务
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        } catch (Exception e) {
            SdkLog.debugWithThrowable(LOG_TAG, "execUpgrade() error happened", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        SdkLog.debug(LOG_TAG, "execUpgrade()| waste time= " + (System.currentTimeMillis() - startTime));
    }

    protected abstract void upgradeRow(Database db, Cursor cursor);

    protected abstract String getLogTag();

    protected abstract String getTableName();
}
