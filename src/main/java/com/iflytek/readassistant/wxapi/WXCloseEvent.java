/*
 * A signal-only event; its constructor gives both base parameters as empty strings.
 */
package com.iflytek.readassistant.wxapi;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 微信授权已应答（同意、取消或出错）：微信登录的等待页收到后关闭
 */
public class WXCloseEvent extends EventBaseParam {

    public WXCloseEvent() {
        super("", "");
    }
}
