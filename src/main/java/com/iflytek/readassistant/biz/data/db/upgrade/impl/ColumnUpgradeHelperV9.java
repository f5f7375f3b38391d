/*
 * Rewrites the comma-separated origin id list held in column 5 of cl_hot_article_list, matching
 * each row by its ID value read from column 0, using the shared list-upgrade logic.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.database.Cursor;

public class ColumnUpgradeHelperV9 extends CommonOriginIdListUpgradeHelperV9 {

    private static final String TAG = ColumnUpgradeHelperV9.class.getSimpleName();

    private static final String TABLE_NAME_CL_HOT_ARTICLE = "cl_hot_article_list";

    @Override
    protected String getPrimaryKey(Cursor cursor) {
        //由于第一列是主键，所以用0
        return cursor.getString(0);
    }

    @Override
    protected String getOldOriginIds(Cursor cursor) {
        //具体行的顺序可通过${ITEMNAME}Dao.java中查看
        return cursor.getString(5);
    }

    @Override
    protected String getPrimaryKeyItemName() {
        // Column named in the UPDATE's WHERE clause; it must be the same column that is read at
        // index 0.
        return "ID";
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME_CL_HOT_ARTICLE;
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
