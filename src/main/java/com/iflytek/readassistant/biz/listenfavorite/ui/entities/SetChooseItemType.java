/*
 * Item-type constants for set-choose lists, extending the shared content-list item types.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.entities;

import com.iflytek.ys.common.contentlist.entities.ContentListItemType;

/**
 * 合集选择的列表项类型
 */
public interface SetChooseItemType extends ContentListItemType{
	int COUNT_TYPES = 1;
}
