/*
 * Marker event for a network status change; it passes null for both base-class constructor
 * arguments.
 */
package com.iflytek.readassistant.dependency.monitor.system;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 
 * @ClassName: EventNetworkChanged
 * @Description: 网络状态发生变化
 *
 */
public class EventNetworkChanged extends EventBase {

	public EventNetworkChanged(){
		super(null, null);
	}
}
