/*
 * Intent action and extra keys for messages between processes; each action is paired with the
 * extra that carries its payload.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

/**
 * 跨进程通信 action 定义
 */
public final class ProcessActions {

    public static final String MONITOR_ACTION = "com.iflytek.readassistant.process_monitor_action";
    public static final String MONITOR_EXTRA = "com.iflytek.readassistant.process_monitor_extra";

    /**
     * ProtocolServerRunnable sends the request path under PROTOCOL_EXTRA to
     * MainProcessKeepService.
     */
    public static final String PROTOCOL_ACTION =
            "com.iflytek.readassistant.process_protocol_action";
    public static final String PROTOCOL_EXTRA = "com.iflytek.readassistant.process_protocol_extra";

}
