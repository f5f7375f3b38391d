/*
 * Event carrying the current page index of the home view; both base fields are empty strings.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class EventHomeCurrentPage extends EventBaseParam {

	private int currentPage;

	public EventHomeCurrentPage(int currentPage) {
		super("","");
		this.currentPage = currentPage;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	public String toString() {
		// The page is reported under the name mCurrentPage.
		return "EventHomeCurrentPage{" +
				"mCurrentPage=" + currentPage +
				"}";
	}
}
