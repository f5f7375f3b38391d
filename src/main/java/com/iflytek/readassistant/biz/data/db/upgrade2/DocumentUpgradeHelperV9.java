/*
 * Supplies the OriginIdUpgradeHelper hooks for the document_item_list table: the origin id is read
 * from the first column of each row, metadata updating is switched on, and this class's tag labels
 * the logs.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.database.Cursor;

/**
 * 本地文档数据迁移
 */
public class DocumentUpgradeHelperV9 extends OriginIdUpgradeHelper {
    private static final String TAG = "DocumentUpgradeHelperV9";

    private static final String TABLE_NAME = "document_item_list";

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
