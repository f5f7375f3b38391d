/*
 * An event carrying one int, the home content page position to restore. The position is set at
 * construction, read through getCurrentPage, and printed by toString for logging.
 */
package com.iflytek.readassistant.biz.explore.ui2;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 首页恢复当前页面
 */
public class EventHomeResumeContentPage extends EventBaseParam {
	/**
	 * 当前内容页
	 */
	private int currentPage;

	public EventHomeResumeContentPage(int position) {
		super("", "");
		this.currentPage = position;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	public String toString() {
		return "EventHomeResumeContentPage{" +
				"mCurrentContentPage=" + currentPage +
				'}';
	}
}
