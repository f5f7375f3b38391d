/*
 * Event with no payload that signals a document refresh; both base fields are null.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class EventDocumentRefresh extends EventBaseParam {

	public EventDocumentRefresh() {
		super(null, null);
	}
}
