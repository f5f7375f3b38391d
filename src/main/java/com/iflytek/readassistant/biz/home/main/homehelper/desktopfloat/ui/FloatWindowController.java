package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Contract for attaching, moving, showing, hiding and removing a floating view through
 * WindowManager.
 */
public interface FloatWindowController {

    void initView(Context context);

    void initGuideView(Context context);

    void addView(View view);

    /**
     * 更新悬浮窗位置
     */
    void updateViewPosition(View view, WindowManager.LayoutParams params);

    /**
     * 添加悬浮窗
     */
    void addToWindow(View view, WindowManager.LayoutParams params,int desX,int desY,
                                 boolean wrapContent);

    /**
     * Counterpart of removeFullView().
     */
    void showFullView();

    /**
     * Removes the full-screen view.
     */
    void removeFullView();

    /**
     * Adds the function views at the float's position.
     */
    void addFunctionViews();

    /**
     * 显示悬浮窗
     */
    void showFloat();

    /**
     * 移除悬浮窗
     */
    void removeFloat();

}
