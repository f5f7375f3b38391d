/*
 * Event with no payload, posted on the default bus whenever the headset control switch changes.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.headset;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 线控开关变更事件
 */
public class HeadsetSwitchEvent extends EventBaseParam{

	public HeadsetSwitchEvent() {
		super(null, null);
	}

}
