/*
 * Converts the single origin id held in each row of a subclass table into the server TTS id form.
 * For each row from AbstractTableUpgradeHelper, upgradeRow reads the id and skips it if it is
 * empty or already prefixed. Otherwise it computes the new id and updates the subclass table, then
 * updates meta_data ORIGIN_ID as well if shouldUpdateMetaData allows.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.readassistant.biz.data.convert.IdPrefixUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import org.greenrobot.greendao.database.Database;

public abstract class OriginIdUpgradeHelper extends AbstractTableUpgradeHelper {
    private static final String META_DATA_TABLE = "meta_data";

    private static final String ORIGIN_ID_COLUMN = "ORIGIN_ID";

    private final String LOG_TAG = getLogTag();

    @Override
    public void prepare() {
        // 可忽略
    }

    @Override
    public boolean canUpgrade(Database db, int oldVersion, int newVersion) {
        return 9 <= newVersion;
    }

    @Override
    protected void upgradeRow(Database db, Cursor cursor) {
        String oldOriginId = readOriginId(cursor);
        SdkLog.debug(LOG_TAG, "extractData() | oldOriginId = " + oldOriginId);

        if (StringUtils2.isEmpty(oldOriginId)) {
            SdkLog.debug(LOG_TAG, "extractData() | originId error");
            return;
        }
        // 确定有前缀则直接返回，无需更新
        if (IdPrefixUtils.hasKnownPrefix(oldOriginId)) {
            return;
        }

        // 1.计算新oriId
        String newOriginId = computeNewOriginId(oldOriginId, cursor);
        SdkLog.debug(LOG_TAG, "extractData() | newOriginId = " + newOriginId);
        // 2.更新表中oriId
        db.execSQL(buildUpdateSql(getTableName(), getPrimaryKeyColumn()),
                new Object[]{newOriginId, oldOriginId});

        if (!shouldUpdateMetaData()) {
            SdkLog.debug(LOG_TAG, "extractData() | is not need update meta data");
            return;
        }
        // 3.更新metaData表中老的oriId为计算的新oriId
        try {
            db.execSQL(buildUpdateSql(META_DATA_TABLE, ORIGIN_ID_COLUMN),
                    new Object[]{newOriginId, oldOriginId});
        } catch (Exception e) {
            SdkLog.debugWithThrowable(LOG_TAG, "extractData() | update metaData error happened", e);
        }
    }

    // 新值与旧值通过绑定参数传入
    private String buildUpdateSql(String tableName, String column) {
        // Example: meta_data with ORIGIN_ID gives UPDATE meta_data SET ORIGIN_ID = ? WHERE
        // ORIGIN_ID = ?, bound to the new id and then the old one.
        String sql = "UPDATE " + tableName + " SET " + column + " = ? WHERE " + column + " = ?";
        SdkLog.debug(LOG_TAG, "getUpdateSQL() | sql = " + sql);
        return sql;
    }

    /**
     * The cursor is passed so that an override can use other columns; this default ignores it.
     */
    protected String computeNewOriginId(String oldOriginId, Cursor cursor) {
        return IdPrefixUtils.addServerTtsPrefix(IdPrefixUtils.extractSuffix(oldOriginId));
    }

    protected abstract String readOriginId(Cursor cursor);

    protected abstract boolean shouldUpdateMetaData();

    @Override
    public void deleteOldData(Database db, int oldVersion, int newVersion) {
        // 无旧数据需要删除
    }

    /**
     * Default key column, used both as the updated column and in the WHERE clause.
     */
    protected String getPrimaryKeyColumn() {
        return ORIGIN_ID_COLUMN;
    }

}
