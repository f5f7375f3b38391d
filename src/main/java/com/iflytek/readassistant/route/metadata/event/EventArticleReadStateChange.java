/*
 * Event with no fields of its own; its constructor passes EventBase two empty strings.
 */
package com.iflytek.readassistant.route.metadata.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 文章阅读状态变化event
 *
 */

public class EventArticleReadStateChange extends EventBase {

	public EventArticleReadStateChange() {
		super("", "");
	}
}
