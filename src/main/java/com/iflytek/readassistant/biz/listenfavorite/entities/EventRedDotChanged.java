/*
 * Signals a red-dot state change, passing null for both base-class arguments.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 红点状态改变事件
 * 
 */
public class EventRedDotChanged extends EventBase {
	
	public EventRedDotChanged() {
		super(null, null);
	}
	
}
