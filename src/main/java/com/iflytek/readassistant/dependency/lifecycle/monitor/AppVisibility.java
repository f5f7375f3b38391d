package com.iflytek.readassistant.dependency.lifecycle.monitor;

/**
 * @description app前后台的可见状态,在app前后台状态发生变化时发送此枚举类
 *
 *
 *
 */
public enum AppVisibility {
    /**
     * Posted as-is on the MONITOR bus, so subscribers receive the enum constant.
     */
    background,//后台
    foreground//前台
}
