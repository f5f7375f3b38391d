/*
 * Configures the shared origin-id upgrade base class for play history: it targets the hist_list
 * table, reads the old origin id from column 0, asks for metadata to be updated too, and logs
 * under its own tag.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.database.Cursor;

/**
 * 迁移播放历史originId
 *
 */

public class HistoryUpgradeHelperV9 extends CommonOriginIdUpgradeHelperV9{
    private static final String TAG = "HistoryUpgradeHelperV9";

    private static final String TABLE_NAME_HIST_LIST = "hist_list";

    @Override
    protected String getOldOriginId(Cursor cursor) {
        return cursor.getString(0);
    }

    @Override
    protected boolean isNeedUpdateMetaData() {
        return true;
    }


    @Override
    protected String getTableName() {
        return TABLE_NAME_HIST_LIST;
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
