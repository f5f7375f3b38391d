/*
 * Integer view-type codes for fast-news list items, added to the shared content-list item types;
 * COUNT holds their declared total.
 */
package com.iflytek.readassistant.biz.fastnews.entities;

import com.iflytek.ys.common.contentlist.entities.ContentListItemType;

/**
 * 描述：资讯item类型的定义
 */
public interface FastNewsItemType extends ContentListItemType {
    int TYPE_EMPTY = 1;      // 空白
    int TYPE_CLASSIFY = 2;   // 分类
    int COUNT = 3;           // 类型总数
}
