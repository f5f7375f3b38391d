/*
 * Declares row view types for column lists: 1 for an empty row, 2 for column info, and COUNT 3 as
 * the adapter's view-type total.
 */
package com.iflytek.readassistant.biz.column.ui;

import com.iflytek.ys.common.contentlist.entities.ContentListItemType;

/**
 * 栏目下的item类型
 */
public interface ColumnItemType extends ContentListItemType {
    /**
     * 没有数据时的类型
     */
    int TYPE_EMPTY = 1;

    /**
     * 栏目类型
     */
    int TYPE_COLUMN_INFO = TYPE_EMPTY + 1;

    int COUNT = TYPE_COLUMN_INFO + 1;
}
