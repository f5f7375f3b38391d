/*
 * Event that carries only an action code; the second base parameter is always an empty string.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 桌面悬浮窗事件，code 表示动作（如 "1" 展开开始、"4" 关闭开始、"5" 移除悬浮窗）
 */
public class FloatEvent extends EventBaseParam {

    public FloatEvent(String code) {
        super(code, "");
    }
}
