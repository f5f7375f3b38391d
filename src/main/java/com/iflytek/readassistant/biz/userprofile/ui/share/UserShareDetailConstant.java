package com.iflytek.readassistant.biz.userprofile.ui.share;

/**
 * 常量定义
 *
 */
public interface UserShareDetailConstant {

	/**
	 * 适配器的视图类型总数
	 */
	final int TYPE_COUNT = 3;

	/**
	 * 分享卡片
	 */
	final int ITEM_TYPE_SHARE_CARD = 1;

	/**
	 * 分割线
	 */
	final int ITEM_TYPE_SHARE_DIVIDER = 2;

}
