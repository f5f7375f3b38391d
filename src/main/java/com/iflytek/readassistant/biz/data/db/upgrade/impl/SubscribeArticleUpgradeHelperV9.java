/*
 * Supplies the sub_article_list table's hooks to CommonOriginIdListUpgradeHelperV9. The primary
 * key is read from column 0 under the name ID, and the stored origin ids are read from column 5.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.database.Cursor;

/**
 * 订阅文摘升级
 *
 */
public class SubscribeArticleUpgradeHelperV9 extends CommonOriginIdListUpgradeHelperV9 {
    private static final String TAG = "SubscribeArticleUpgradeHelperV9";

    /**
     * 表名
     */
    private static final String TABLE_NAME_SUB_ARTICLE = "sub_article_list";

    @Override
    protected String getPrimaryKey(Cursor cursor) {
        int index = 0;
        return cursor.getString(index++);
    }

    @Override
    protected String getOldOriginIds(Cursor cursor) {
        // Position 5 must stay in step with the table's column order.
        return cursor.getString(5);
    }

    @Override
    protected String getPrimaryKeyItemName() {
        return "ID";
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME_SUB_ARTICLE;
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
