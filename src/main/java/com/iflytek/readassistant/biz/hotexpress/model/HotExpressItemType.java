/*
 * Declares the hot express content list item types, adding column info and article classify ids to
 * the shared set.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.ys.common.contentlist.entities.ContentListItemType;

public interface HotExpressItemType extends ContentListItemType {

	/**
	 * 该类型栏目信息
	 */
	int TYPE_COLUMN_INFO = 1;

	int TYPE_ARTICLE_CLASSIFY = 2;

	int COUNT = 3;
	
}
