/*
 * Event object that carries no data; its base is built from two empty strings.
 */
package com.iflytek.readassistant.biz.broadcast.model.vip;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * Vip购买成功事件
 *
 */
public class EventPaySuccessChange extends EventBase {
	public EventPaySuccessChange() {
		super("","");
	}

}
