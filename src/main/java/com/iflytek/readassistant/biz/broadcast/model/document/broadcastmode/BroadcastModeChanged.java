/*
 * EventBase subclass with no fields of its own; both super arguments are null.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode;

import com.iflytek.readassistant.route.common.EventBase;

public class BroadcastModeChanged extends EventBase {
	public BroadcastModeChanged() {
		super(null, null);
	}
}
