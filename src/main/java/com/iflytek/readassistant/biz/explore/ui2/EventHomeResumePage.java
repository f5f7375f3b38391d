/*
 * An event carrying the channel page position to restore. The position is set once at construction
 * and read back through getCurrentPage.
 */
package com.iflytek.readassistant.biz.explore.ui2;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 频道恢复当前页面
 */
public class EventHomeResumePage extends EventBaseParam {
	/**
	 * 当前关键词页
	 */
	private int currentPage;

	public EventHomeResumePage(int position) {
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
