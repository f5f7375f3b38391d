package com.iflytek.ys.common.browser.listener;

/**
 * 页面状态监听接口
 */
public interface WebListener {

}
