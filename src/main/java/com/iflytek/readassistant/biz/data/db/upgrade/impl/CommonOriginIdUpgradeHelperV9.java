/*
 * Converts one origin id per row. The traversal base class feeds each row in, and extractData
 * skips empty or already-legal ids, computes a new id, rewrites it in the subclass table's column
 * from getUpdateTableItemName, then optionally does the same in meta_data's ORIGIN_ID. canUpgrade
 * accepts any target version of 9 or higher, and deleteOldData does nothing.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.database.Cursor;

import com.iflytek.readassistant.biz.data.utils.OriginIdUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import org.greenrobot.greendao.database.Database;

/**
 * 统一originId升级帮助器
 *
 */
public abstract class CommonOriginIdUpgradeHelperV9 extends AbstractTraversalTableUpgradeHelper {

    private final String TAG = getTag();


    private static final String TABLE_NAME_META_DATA = "meta_data";
    private static final String TABLE_ITEM_NAME_ORIGIN_ID = "ORIGIN_ID";

    protected abstract String getOldOriginId(Cursor cursor);

    protected abstract boolean isNeedUpdateMetaData();

    @Override
    protected void extractData(Database db, Cursor cursor) {
        String oldOriginId = getOldOriginId(cursor);
        Logging.d(TAG, "extractData() | oldOriginId = " + oldOriginId);
        if (StringUtils.isEmpty(oldOriginId)) {
            Logging.d(TAG, "extractData() | originId error");
            return;
        }
        if (OriginIdUtils.isLegalOriginId(oldOriginId)) {
            //已经是合法的就不用升级了
            return;
        }

        String newOriginId = getNewOriginId(oldOriginId, cursor);
        Logging.d(TAG, "extractData() | newOriginId = " + newOriginId);
        String updateColumnName = getUpdateTableItemName();
        //更新entry表数据
        String updateSQL = getUpdateSQL(getTableName(), updateColumnName, oldOriginId, newOriginId);
        db.execSQL(updateSQL);
        if (!isNeedUpdateMetaData()) {
            Logging.d(TAG, "extractData() | is not need update meta data");
            return;
        }
        //更新meta_data表数据
        try {
            // A meta_data failure is caught and logged here, after the entry table has already
            // been updated.
            updateSQL = getUpdateSQL(TABLE_NAME_META_DATA, TABLE_ITEM_NAME_ORIGIN_ID, oldOriginId, newOriginId);
            db.execSQL(updateSQL);
        } catch (Exception e) {
            Logging.d(TAG, "extractData() | update metaData error happened", e);
        }
    }

    /**
     * The column used in SET is also the WHERE column; single quotes in both values are doubled,
     * so O'x becomes 'O''x'.
     */
    private String getUpdateSQL(String tableName, String updateColumnName, String where, String newValue) {
        String sql = "UPDATE " + tableName + " SET " + updateColumnName + " = '" + escapeSqlValue(newValue) + "' WHERE " + updateColumnName + " = '" + escapeSqlValue(where) + "'";
        Logging.d(TAG, "getUpdateSQL() | sql = " + sql);
        return sql;
    }

    /**
     * 转义字符串中的单引号，避免拼接SQL时出错
     */
    private static String escapeSqlValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * The cursor is passed so subclasses can derive the id from other columns; the default ignores
     * it.
     */
    protected String getNewOriginId(String oldOriginId, Cursor cursor) {
        return OriginIdUtils.generateTtsOriginId(OriginIdUtils.getOriginIdNotPrefix(oldOriginId));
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
        return 9 <= newVersion;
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
        //nothing
    }

    /**
     * Defaults to ORIGIN_ID; subclasses whose table stores the id under another column override
     * it.
     */
    protected String getUpdateTableItemName() {
        return TABLE_ITEM_NAME_ORIGIN_ID;
    }

    @Override
    public void initDbHelper() {
    }
}
