/*
 * Defines the hot-article list's view types: two in all, with 1 marking empty items.
 */
package com.iflytek.readassistant.biz.subscribe.model.main;

import com.iflytek.ys.common.contentlist.entities.ContentListItemType;

/**
 * 热文文章适配item
 */
public interface SubHotItemType extends ContentListItemType {

	final int COUNT = 2;
	
	/** listItem为空对象时的标记 */
	final static int TYPE_EMPTY = 1;

}
