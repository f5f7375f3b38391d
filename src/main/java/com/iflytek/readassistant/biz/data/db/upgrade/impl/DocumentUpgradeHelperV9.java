/*
 * Configures the shared originId upgrade for the article table: it supplies its log tag and table
 * name, asks for metadata to be updated as well, and reads the old originId from the cursor's
 * first column.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.database.Cursor;

/**
 * @ClassName: DocumentUpgradeHelperV9
 * @Description: 更新文章表中的originId
 */
public class DocumentUpgradeHelperV9 extends CommonOriginIdUpgradeHelperV9 {
    private static final String TAG = "DocumentUpgradeHelperV9";
    private static final String TABLE_NAME_DOCUMENT_ITEM = "document_item_list";

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME_DOCUMENT_ITEM;
    }

    @Override
    protected boolean isNeedUpdateMetaData() {
        return true;
    }

    @Override
    protected String getOldOriginId(Cursor cursor) {
        return cursor.getString(0);
    }
}
