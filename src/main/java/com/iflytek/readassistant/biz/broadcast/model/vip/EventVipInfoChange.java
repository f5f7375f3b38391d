/*
 * VipInfoManager posts this data-free event on the VIP event bus after it saves fetched VIP info.
 */
package com.iflytek.readassistant.biz.broadcast.model.vip;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * Vip信息变化
 *
 */
public class EventVipInfoChange extends EventBase {
	public EventVipInfoChange() {
		super("","");
	}

}
