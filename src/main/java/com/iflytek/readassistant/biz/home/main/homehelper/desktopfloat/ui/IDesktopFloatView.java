/*
 * Declares the floating view of the global text picker, whose views are shown, moved and removed
 * through WindowManager with caller-supplied layout params. initView prepares the view;
 * addFunctionView and addGuideView build the ball and the guide; show and remove act on the ball;
 * the real* methods do the window work.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * 全局文本拾取器 悬浮view
 * @ClassName: IDesktopFloatView
 */
public interface IDesktopFloatView {

    void initView(Context context);

    /**
     * 悬浮球
     */
    void addFunctionView();

    /**
     * 新手引导
     */
    void addGuideView(Context context);

    /**
     * 展示悬浮球
     */
    void show();

    /**
     * 实际展示的方法
     */
    void realShow(View view, WindowManager.LayoutParams layoutParams, int alfa, int delay,
                  final boolean isEdge);

    /**
     * 实际隐藏的方法
     */
    void realRemove(View view);

    /**
     * 移除悬浮球
     */
    void remove();

    /**
     * 更新view的位置
     */
    void updateViewPosition(View view, WindowManager.LayoutParams layoutParams);

    /**
     * Shows the background view, which removeBgView takes away again.
     */
    void showBgView();

    void removeBgView();

}
