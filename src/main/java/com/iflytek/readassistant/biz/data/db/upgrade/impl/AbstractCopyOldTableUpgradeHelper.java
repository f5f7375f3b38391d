package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.content.Context;
import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.db.GreenDaoDBUtils;
import com.iflytek.readassistant.biz.data.db.upgrade.IDbUpgradeHelper;
import com.iflytek.ys.core.util.log.Logging;

import org.greenrobot.greendao.database.Database;

/**
 * 复制旧表数据的升级帮助器
 *
 */
public abstract class AbstractCopyOldTableUpgradeHelper implements IDbUpgradeHelper {
    protected Context mContext;
    /**
     * getTag() and getOldTableName() run from this base constructor before subclass fields are
     * set, so implementations must return constants such as static final values, not instance
     * fields.
     */
    private final String TAG = getTag();
    private final String mOldTableName;
    private boolean mCopyFailed;

    public AbstractCopyOldTableUpgradeHelper() {
        this.mOldTableName = getOldTableName();
    }

    /**
     * 初始化helper中需要用到的DbHelper
     */
    @Override
    public void initDbHelper() {
        // mContext stays null until this runs, so subclasses may only use it after initDbHelper.
        mContext = ReadAssistantApp.getAppContext();
    }

    /**
     * 是否需要执行该{@link IDbUpgradeHelper}的{@link #execUpgrade(a_2, int, int)}
     *
     * @param db         数据库
     * @param oldVersion 旧版本号
     * @param newVersion 新板本号
     */
    @Override
    public boolean canUpgrade(Database db, int oldVersion, int newVersion) {
        // Runs only while the old table exists; once deleteOldData has dropped it, this returns
        // false.
        return GreenDaoDBUtils.tableExists(db, mOldTableName);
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
        // Any exception ends the copy: rows after the failing one are skipped, the error is logged,
        // the old table is kept by deleteOldData, and the cursor is still closed.
        mCopyFailed = false;
        try {
            String query = "select * from " + mOldTableName;
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    extractData(cursor);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            mCopyFailed = true;
            Logging.d(TAG, "execUpgrade() error happened", e);
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // The elapsed time is logged even when the copy failed.
        Logging.d(TAG, "execUpgrade()| waste time= " + (System.currentTimeMillis() - start));
    }

    /**
     * 删除旧版本数据
     *
     * @param db         数据库
     * @param oldVersion 旧版本号
     * @param newVersion 新板本号
     */
    @Override
    public void deleteOldData(Database db, int oldVersion, int newVersion) {
        if (mCopyFailed) {
            Logging.d(TAG, "deleteOldData()| copy failed, keep old table");
            return;
        }
        GreenDaoDBUtils.dropTable(db, mOldTableName);
    }

    /**
     * 从旧表中抽取出数据
     *
     * @param cursor 旧表数据
     */
    protected abstract void extractData(Cursor cursor);

    protected abstract String getTag();

    protected abstract String getOldTableName();
}
