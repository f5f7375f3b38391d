/*
 * Event carrying the current page index of the document view; both base fields are empty strings.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class EventDocumentCurrentPage extends EventBaseParam {

	private int currentPage;

	public EventDocumentCurrentPage(int currentPage) {
		super("","");
		this.currentPage = currentPage;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	public String toString() {
		// The page is reported under the name mCurrentPage.
		return "EventDocumentCurrentPage{" +
				"mCurrentPage=" + currentPage +
				"}";
	}
}
