/*
 * Page count and indices for the two document pages; indices 0 and 1 stay below the count of 2.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.constant;

/**
 * 文档分页相关属性常量
 *
 */
public class DocumentFragmentConstant {
	public static final int DOCUMENT_PAGE_SIZE = 2;
	// 第1页"添加文章"的下标
	public static final int DOCUMENT_PAGE_INDEX_ADD = 0;
	// 第2页"库中文章"的下标
	public static final int DOCUMENT_PAGE_INDEX_LIST = 1;
}
