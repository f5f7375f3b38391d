/*
 * Applies the origin-id list rewrite of MetaDataUpgradeHelper to cl_hot_article_list, keyed on its
 * ID column.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.database.Cursor;

/**
 * 栏目热门文章表，主键字段为ID
 */
public class ColumnUpgradeHelperV9 extends MetaDataUpgradeHelper {
    private static final String LOG_TAG = "ColumnUpgradeHelperV9";

    private static final String TABLE_NAME = "cl_hot_article_list";

    @Override
    protected String readPrimaryKey(Cursor cursor) {
        // Indexes 0 and 5 are positions in the select-all result, so they follow the table's
        // column order.
        return cursor.getString(0);
    }

    @Override
    protected String readOriginIds(Cursor cursor) {
        return cursor.getString(5);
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
        return "ID";
    }

}
