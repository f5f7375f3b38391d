/*
 * Normalizes comma-separated origin id lists. For each row of the subclass's table, each entry
 * that OriginIdUtils rejects as illegal is replaced by a regenerated id, the same replacement is
 * applied to matching ORIGIN_ID rows of meta_data, and the rebuilt list is written back to the
 * row's ORIGIN_IDS column, keyed by the subclass's primary key. Rows are fed in by the traversal
 * base class; canUpgrade accepts any target version of 9 or higher regardless of the old version,
 * and nothing is deleted afterwards.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.database.Cursor;

import com.iflytek.readassistant.biz.data.utils.OriginIdUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import org.greenrobot.greendao.database.Database;

/**
 *
 *
 * 统一originIds升级帮助器
 *
 */
public abstract class CommonOriginIdListUpgradeHelperV9 extends AbstractTraversalTableUpgradeHelper {
    private final String TAG = getTag();

    private static final String TABLE_NAME_META_DATA = "meta_data";
    private static final String TABLE_ITEM_NAME_ORIGIN_ID = "ORIGIN_ID";
    private static final String TABLE_ITEM_NAME_ORIGIN_IDS = "ORIGIN_IDS";
    private static final String SPLITTER = ",";

    @Override
    protected void extractData(Database db, Cursor cursor) {
        String primaryKey = getPrimaryKey(cursor);
        //获取oldOriginIds
        String oldOriginIds = getOldOriginIds(cursor);
        Logging.d(TAG, "extractData() | primaryKey = " + primaryKey + ", originIds = " + oldOriginIds);
        // Rows whose list is empty are left unchanged and no UPDATE is issued for them.
        if (StringUtils.isEmpty(oldOriginIds)) {
            return;
        }
        // String.split drops trailing empty parts, so "a,b," yields two entries; an inner empty
        // part, as in the middle of "a,,b", stays in the array and is skipped below.
        String[] oldOriginIdArr = oldOriginIds.split(SPLITTER);
        StringBuilder sb = new StringBuilder();
        for (String oldOriginId : oldOriginIdArr) {
            Logging.d(TAG, "extractData() | oldOriginId = " + oldOriginId);
            // Empty parts are dropped; ids that are already legal get no meta_data update but are
            // kept in the rebuilt list.
            if (StringUtils.isEmpty(oldOriginId)) {
                continue;
            }
            if (OriginIdUtils.isLegalOriginId(oldOriginId)) {
                sb.append(oldOriginId);
                sb.append(SPLITTER);
                continue;
            }
            //需要更新列表数据的originId
            String newOriginId = getNewOriginId(oldOriginId);
            Logging.d(TAG, "extractData() | newOriginId = " + newOriginId);
            //更新meta_data表数据
            try {
                // A failed meta_data update is only logged; the converted id still goes into the
                // rebuilt list.
                String updateSQL = getUpdateSQL(TABLE_NAME_META_DATA, TABLE_ITEM_NAME_ORIGIN_ID, newOriginId, TABLE_ITEM_NAME_ORIGIN_ID, oldOriginId);
                db.execSQL(updateSQL);
            } catch (Exception e) {
                Logging.d(TAG, "extractData() | update metaData error happened", e);
            }

            sb.append(newOriginId);
            //先拼装，后裁切
            sb.append(SPLITTER);
        }
        //裁切掉最后一个SPLITTER
        sb.delete(sb.length() - SPLITTER.length(), sb.length());
        //更新自己的表数据
        String updateSQL = getUpdateSQL(getTableName(), TABLE_ITEM_NAME_ORIGIN_IDS, sb.toString(), getPrimaryKeyItemName(), primaryKey);
        // Example: "a,,b" with a legal and b illegal builds "a,newB,", trimmed to "a,newB", where
        // newB comes from getNewOriginId(b). An exception here propagates to the traversal loop,
        // which logs it and moves on to the next row.
        db.execSQL(updateSQL);
    }

    private String getUpdateSQL(String tableName, String updateColumnName, String updateText, String whereColName, String whereColText) {
        // Only the two values are escaped; table and column names are inserted as given. Example:
        // it's becomes 'it''s'.
        String sql = "UPDATE " + tableName + " SET " + updateColumnName + " = '" + escapeSqlValue(updateText) + "' WHERE " + whereColName + " = '" + escapeSqlValue(whereColText) + "'";
        Logging.d(TAG, "getUpdateSQL() | sql = " + sql);
        return sql;
    }

    /**
     * 转义字符串中的单引号，避免拼接SQL时出错
     */
    private static String escapeSqlValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    protected String getNewOriginId(String oldOriginId) {
        // The new id is built from the old id with its prefix stripped; subclasses may override
        // this.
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
     * 获取主键，用作更新的where条件
     *
     * @param cursor 旧表数据
     * @return 主键
     */
    protected abstract String getPrimaryKey(Cursor cursor);

    protected abstract String getOldOriginIds(Cursor cursor);

    protected abstract String getPrimaryKeyItemName();

    @Override
    public void initDbHelper() {
    }
}
