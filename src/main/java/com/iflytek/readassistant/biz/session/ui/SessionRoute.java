/*
 * Event parameter carrying an activity type and argument, both handed unchanged to EventBaseParam.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class SessionRoute extends EventBaseParam {

	public SessionRoute(String activityType, String activityArg) {
		super(activityType, activityArg);
	}
}
