/*
 * Rewrites unprefixed ITEM_ID values in document_category_item_relation through
 * OriginIdUpgradeHelper, without touching meta_data.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.database.Cursor;

/**
 * 听单条目关联表，更新ITEM_ID字段
 */
public class DocumentRelationUpgradeHelperV9 extends OriginIdUpgradeHelper {
    private static final String LOG_TAG = "DocumentRelationUpgradeHelperV9";

    private static final String TABLE_NAME = "document_category_item_relation";

    @Override
    protected String readOriginId(Cursor cursor) {
        return cursor.getString(2);
    }

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected String getPrimaryKeyColumn() {
        // ITEM_ID is both the SET and the WHERE column, so every row holding an old id gets the
        // new one in one update; column 2 of the cursor supplies that old id.
        return "ITEM_ID";
    }

    @Override
    protected boolean shouldUpdateMetaData() {
        return false;
    }

}
