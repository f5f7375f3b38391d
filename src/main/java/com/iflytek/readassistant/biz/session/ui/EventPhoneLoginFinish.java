/*
 * Event marking that phone login has finished, carrying a name and a result string given to the
 * EventBase constructor.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 手机登录完成事件
 */
public class EventPhoneLoginFinish extends EventBase {

	public EventPhoneLoginFinish(String name, String result) {
		super(name, result);
	}
	
	
}
