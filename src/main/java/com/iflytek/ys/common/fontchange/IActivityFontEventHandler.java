/*
 * Per-activity font-change handler, driven by the activity's lifecycle calls from onCreate through
 * onDestroy; its three setters return the handler itself so options can be chained, and it exposes
 * a parser that reads font attributes from a view's name and AttributeSet.
 */
package com.iflytek.ys.common.fontchange;

import android.app.Activity;

public interface IActivityFontEventHandler {

    /**
     * Receives the activity that this handler serves.
     */
    void onCreate(Activity activity);

    /**
     * 注册view创建监听器
     */
    void setViewCreateListener(IViewCreateListener listener);

    /**
     * 页面资源加载完
     */
    void onViewCreated();


    /**
     * 每次页面切换到前台处理字体更改事件
     */
    void onResume();

    /**
     * 窗口焦点改变监听该事件
     */
    void onWindowFocusChanged(boolean hasFocus);


    /**
     * activity关闭时调用
     */
    void onDestroy();

    /**
     * 设置activity是否需要监听view的创建过程
     */
    IActivityFontEventHandler setNeedDelegateViewCreate(boolean need);

    /**
     * 设置activity是否受字体改变
     */
    IActivityFontEventHandler setSupportFontChange(boolean enable);

    /**
     * 设置activity是否一旦字体更改式立即重画
     */
    IActivityFontEventHandler setSwitchFontImmediately(boolean enable);

    /**
     * 处理字体更改事件
     */
    void handleFontUpdate();

    /**
     * 获取字体属性解析器
     */
    IFontAttributeParser getFontAttributeParser();
}
