/*
 * Integer item-type codes for the rank article list's column-info and guide rows.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import com.iflytek.ys.common.contentlist.entities.ContentListItemType;

public interface RankArticleItemType extends ContentListItemType{
    int TYPE_COLUMN_INFO = 1;
    int TYPE_GUIDE = 2;
    int COUNT = 3;
}
