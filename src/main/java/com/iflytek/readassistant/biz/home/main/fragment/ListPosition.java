package com.iflytek.readassistant.biz.home.main.fragment;

/**
 * 列表页面的位置
 * 
 */
public enum ListPosition {
	/** 首页 */
	home,

	/** 我制作的 */
	my_create,

	/** 我收藏的 */
	my_favorite,

	/** 作者 */
	author

}
