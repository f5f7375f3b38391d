/*
 * Applies the origin-id list rewrite of MetaDataUpgradeHelper to sub_article_list, keyed on its ID
 * column.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.database.Cursor;

/**
 * 订阅文章表，主键字段为ID
 */
public class SubscribeArticleUpgradeHelperV9 extends MetaDataUpgradeHelper {
    private static final String LOG_TAG = "SubscribeArticleUpgradeHelperV9";

    private static final String TABLE_NAME = "sub_article_list";

    @Override
    protected String readPrimaryKey(Cursor cursor) {
        // Key at column 0 and id list at column 5, counted in the select-all result, so both
        // follow the table's column order.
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
