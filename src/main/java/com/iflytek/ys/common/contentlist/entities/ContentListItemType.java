package com.iflytek.ys.common.contentlist.entities;

/**
 * 内容列表项类型
 * 
 * 
 */
public interface ContentListItemType {
	/** 类型数 */
	int COUNT = 2;
	/** 未知类型 */
	int TYPE_UNKNOWN = -1;
	/** 内容类型 */
	int TYPE_CONTENT = 0;
}
