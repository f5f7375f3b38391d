package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Contract for attaching, moving, showing, hiding and removing a floating view through
 * WindowManager.
 */
public interface FloatWindowController {

    void bindContext(Context context);

    void onContextChanged(Context context);

    void addView(View view);

    /**
     * 添加悬浮窗
     */
    void addViewWithParams(View view, WindowManager.LayoutParams params);

    /**
     * 更新悬浮窗位置
     */
    void updateViewLayout(View view, WindowManager.LayoutParams params,int desX,int desY,
                                 boolean changeViewHeight);

    /**
     * Counterpart of hide(). remove() and destroy() are separate, stronger steps.
     */
    void show();

    /**
     * 隐藏
     */
    void hide();

    /**
     * 移除悬浮窗
     */
    void remove();

    /**
     * 解绑定
     */
    void destroy();

    /**
     * 刷新
     */
    void refresh();

}
