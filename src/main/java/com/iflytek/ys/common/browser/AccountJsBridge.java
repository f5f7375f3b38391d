package com.iflytek.ys.common.browser;

import android.webkit.JavascriptInterface;

/**
 * 用于给javascript提供的JavaBridge
 * Remark: 该类的所有方法必须使用提供的@JavascriptInterface注解来显示声明
 *
 * @see WebViewEx
 */

public class AccountJsBridge {

    /**
     * 接口名称
     */
    public static String interfaceName = "WebViewInterface";

    public AccountJsBridge() {
    }

    /**
     * 接收Javascript消息
     * @param message   Javascript消息
     */
    @JavascriptInterface
    public void onMessage(String message) {

    }
}
