/*
 * Item-type constants for the ranking list. Header and content tag the two fixed items at its top.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import com.iflytek.ys.common.store.value.StoreState;

public interface RankArticleItemTypes extends StoreState {

	/**
	 * 头部
	 */
	public static final int ITEM_TYPE_HEADER = 1;

	/**
	 * 内容简介
	 */
	public static final int ITEM_TYPE_CONTENT = 2;

	/**
	 * 底部
	 */
	public static final int ITEM_TYPE_FOOTER = 3;
}
