package com.iflytek.readassistant.dependency.monitor.system;

/**
 *
 * 监控系统事件类型
 */
public enum SystemEventType {

    //电话
    phone,
    //屏幕
    screen,
    //网络
    network,
    //剪贴板
    clipboard
}
