package com.iflytek.readassistant.dependency.statisitics.drip.constant;

/**
 * 搜索参数定义
 * 
 */
public interface SearchParams {

	/** 关键词，来源：用户的输入 */
	String SEARCHWORD = "d_searchword";
	/** 搜索类型,取值：search,articlelist,bookname */
	String STYPE = "d_stype";
	/** 搜索会话ID */
	String SSID = "i_ssid";
	/** 搜索的错误码,182:参数droptext，drop_type_text文本为空 */
	String EC = "d_ec";
	/** 搜索入口 */
	String ENTRY_PAGE = "d_entrypage";
	/** 搜索结果列表，文章排列顺序，如果是0，该字段为默认值(0)搜索出的文章在本条列表的排列顺序 */
	String SORT_NO = "d_sortno";
	/** 翻页次数，如果是0，该字段为默认值(0) */
	String PAGE_NO = "d_pageno";
	/** 朗读文章在其所有文章中的位置 */
	String TEXT_NO = "d_textno";
	/** 搜索来源 */
	String RESULT_FROM = "d_resultfrom";
	/** 1:列表模式，2:卡片模式 */
	String VIEW_TYPE = "d_viewtype";
	/** 单篇文章阅读时长 */
	String READ_DUR = "d_readdur";
	/** 本次调用时长 */
	String DUR = "d_dur";
	/** 切换至较低速率网络时,已缓存最后一篇文章的总文字数,用户单次调用朗读时长、入口的所有参数均需传入在本次朗读前已缓存的第1篇文章数据,30分钟之内 */
	String TOTAL = "d_total";
}
