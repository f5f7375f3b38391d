package com.iflytek.readassistant.biz.explore.mainframe.callback;

/**
 * 需要在频道显示、切换事件进行特定业务处理的请实现此接口
 */
public interface IChannelLifeCircle {
	/**
	 * 频道Tab点击
	 */
	void onTabClick();
	/**
	 * 首页发现Tab点击
	 */
	void onExploreTabClick();
	/**
	 * 频道从后台切换到前台
	 */
	void onExplorePageForeground();
	/**
	 * 频道从前台切换到后台
	 */
	void onExplorePageBackground();
}
