/*
 * Defines list item type constant 1 alongside StoreState's inherited members.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.list;

import com.iflytek.ys.common.store.value.StoreState;

/**
 * 列表展示item类型定义
 */
public interface ListItemTypes extends StoreState {
    int ITEM_TYPE = 1;
}
