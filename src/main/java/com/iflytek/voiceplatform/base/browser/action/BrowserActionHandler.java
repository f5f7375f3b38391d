package com.iflytek.voiceplatform.base.browser.action;

import android.content.Context;

import com.iflytek.voiceplatform.base.browser.WebViewComponentManager;

/**
 * 注册到 WebViewComponentManager 的组件，处理web发来的调用
 */
public interface BrowserActionHandler {
    /**
     * @param action 方法名
     * @param data   参数
     */
    ActionResult dispatch(String action, String data);

    void onAttach(Context context, WebViewComponentManager manager);

    void onDetach();
}
