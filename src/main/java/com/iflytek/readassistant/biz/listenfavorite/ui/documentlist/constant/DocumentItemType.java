/*
 * Row view type ids; the adapter reports 3 view types to cover ids 0 to 2.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.constant;

/**
 * 文档数据条目的类型
 */
public interface DocumentItemType {
    int ITEM_TYPE_PLAY_ALL = 0;
    int ITEM_TYPE_ITEM = 1;
    int ITEM_TYPE_ADD_ARTICLE = 2;
}
