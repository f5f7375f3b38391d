/*
 * Rewrites comma-separated origin-id lists in a table into the server TTS id form and renames the
 * matching meta_data rows. Subclasses name the table and its key column, and say how to read the
 * key and the list from a row; AbstractTableUpgradeHelper feeds every row to upgradeRow. Each
 * unprefixed id is converted by computeNewOriginId, the meta_data row holding it is updated, and
 * the rebuilt list is written back to the current row.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.readassistant.biz.data.convert.IdPrefixUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import org.greenrobot.greendao.database.Database;

public abstract class MetaDataUpgradeHelper extends AbstractTableUpgradeHelper {
    private static final String ORIGIN_IDS_COLUMN = "ORIGIN_IDS";
    private static final String META_DATA_TABLE = "meta_data";
    private static final String ORIGIN_ID_COLUMN = "ORIGIN_ID";
    private static final String SEPARATOR = ",";

    private final String LOG_TAG = getLogTag();

    @Override
    public void prepare() {
        // 可忽略
    }

    @Override
    public boolean canUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion is ignored, so this runs on any upgrade to version 9 or later; the
        // known-prefix check in upgradeRow leaves ids that already carry a known prefix alone.
        return 9 <= newVersion;
    }

    @Override
    protected void upgradeRow(Database db, Cursor cursor) {
        String primaryKey = readPrimaryKey(cursor);
        String originIds = readOriginIds(cursor);
        SdkLog.debug(LOG_TAG, "extractData() | primaryKey = " + primaryKey
                + ", originIds = " + originIds);

        if (StringUtils2.isEmpty(originIds)) {
            return;
        }
        // 1.获取表中老originId
        String[] oldIds = originIds.split(SEPARATOR);
        // 2.使用StringBuilder收集拼装字段
        StringBuilder stringBuilder = new StringBuilder();
        for (String oldId : oldIds) {
            SdkLog.debug(LOG_TAG, "extractData() | oldOriginId = " + oldId);
            // Empty pieces such as the middle of "a,,b" are skipped, and ids that already
            // carry a known prefix are kept as they are.
            if (StringUtils2.isEmpty(oldId)) {
                continue;
            }
            if (IdPrefixUtils.hasKnownPrefix(oldId)) {
                stringBuilder.append(oldId).append(SEPARATOR);
                continue;
            }

            // 3.根据老originId计算新的originId
            String newOriginId = computeNewOriginId(oldId);
            SdkLog.debug(LOG_TAG, "extractData() | newOriginId = " + newOriginId);
            // 4.更新metaData表中老的oriId为计算的新oriId
            try {
                db.execSQL(buildUpdateSql(META_DATA_TABLE, ORIGIN_ID_COLUMN, ORIGIN_ID_COLUMN),
                        new Object[]{newOriginId, oldId});
            } catch (Exception e) {
                SdkLog.debugWithThrowable(LOG_TAG, "extractData() | update metaData error happened", e);
            }
            // 5.将新的originId收集起来
            stringBuilder.append(newOriginId).append(SEPARATOR);
        }
        // 6.stringBuilder在结合点处去掉分隔符
        if (stringBuilder.length() > 0) {
            stringBuilder.delete(stringBuilder.length() - SEPARATOR.length(), stringBuilder.length());
        }
        // 7.更新当前表
        db.execSQL(buildUpdateSql(getTableName(), ORIGIN_IDS_COLUMN, getPrimaryKeyColumn()),
                new Object[]{stringBuilder.toString(), primaryKey});
    }

    // 值通过绑定参数传入
    private String buildUpdateSql(String tableName, String column, String primaryKeyColumn) {
        String sql = "UPDATE " + tableName + " SET " + column + " = ? WHERE " + primaryKeyColumn + " = ?";
        SdkLog.debug(LOG_TAG, "getUpdateSQL() | sql = " + sql);
        return sql;
    }

    protected String computeNewOriginId(String oldId) {
        return IdPrefixUtils.addServerTtsPrefix(IdPrefixUtils.extractSuffix(oldId));
    }

    protected abstract String readPrimaryKey(Cursor cursor);

    protected abstract String readOriginIds(Cursor cursor);

    @Override
    public void deleteOldData(Database db, int oldVersion, int newVersion) {
        // 无旧数据需要删除
    }

    protected abstract String getPrimaryKeyColumn();

}
