/*
 * Upgrades item ids stored in column 2 of document_category_item_relation through the shared
 * single-id logic, writing to the ITEM_ID column and never touching meta_data.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.database.Cursor;

public class DocumentRelationUpgradeHelperV9 extends CommonOriginIdUpgradeHelperV9 {

    private static final String TAG = DocumentRelationUpgradeHelperV9.class.getSimpleName();
    private static final String TABLE_NAME_DOCUMENT_CATEGORY_ITEM_RELATION = "document_category_item_relation";

    @Override
    protected String getOldOriginId(Cursor cursor) {
        // Index 2 must point at the ITEM_ID column, since this same value is matched in the
        // UPDATE's WHERE clause.
        return cursor.getString(2);
    }

    @Override
    protected boolean isNeedUpdateMetaData() {
        return false;
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME_DOCUMENT_CATEGORY_ITEM_RELATION;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected String getUpdateTableItemName() {
        //表的列名是ITEM_ID,不是ORIGIN_ID，所以这里需要指定不同的名字
        return "ITEM_ID";
    }
}
