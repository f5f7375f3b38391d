/*
 * Intent action names and extra keys for passing data between processes, one pair for protocol
 * messages and one for monitor messages.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

public final class ProcessConstant {
	public static final String PROCESS_PROTOCOL_ACTION = "com.iflytek.readassistant.process_protocol_action";
	public static final String PROCESS_MONITOR_ACTION = "com.iflytek.readassistant.process_monitor_action";
	
	public static final String PROCESS_PROTOCOL_EXTRA = "com.iflytek.readassistant.process_protocol_extra";
	public static final String PROCESS_MONITOR_EXTRA = "com.iflytek.readassistant.process_monitor_extra";
}
