package com.iflytek.ys.common.browser.listener;

/**
 * WebView监听接口。所有WebView的监听接口都继承此接口，以便进行统一管理
 *
 */
public interface IWebViewListener {
}
