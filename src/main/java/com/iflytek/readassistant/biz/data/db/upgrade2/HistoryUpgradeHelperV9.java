package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.database.Cursor;

/**
 * 播放历史数据库升级工具
 */
public class HistoryUpgradeHelperV9 extends OriginIdUpgradeHelper {
    private static final String TAG = "HistoryUpgradeHelperV9";

    private static final String TABLE_NAME = "hist_list";

    /**
     * Column 0 of hist_list is read as the origin id, so the id column must stay first.
     */
    @Override
    protected String readOriginId(Cursor cursor) {
        // id字段
        return cursor.getString(0);
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected boolean shouldUpdateMetaData() {
        return true;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }
}
