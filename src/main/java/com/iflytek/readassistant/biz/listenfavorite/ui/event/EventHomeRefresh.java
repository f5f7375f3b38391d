/*
 * Event with no payload that signals a home refresh; both base fields are null.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class EventHomeRefresh extends EventBaseParam {

	public EventHomeRefresh() {
		super(null, null);
	}
}
