/*
 * Fluent wrapper around a full-window CommonDialog that is created in the constructor. Tips, the
 * listener and the touch settings are forwarded to the dialog at once. The mask color is applied,
 * and the dialog shown, only in build(). The builder's own InterceptMode maps one to one onto
 * CommonDialog's enum.
 */
package com.iflytek.readassistant.dependency.base.ui.guide;

import android.app.Activity;

import com.iflytek.readassistant.dependency.base.ui.dialog.CommonDialog;
import com.iflytek.readassistant.dependency.base.ui.guide.manager.GuideManager;
import com.iflytek.readassistant.dependency.base.ui.guide.margin.TipMargin;

/**
 * 构建并显示引导对话框 {@link CommonDialog}
 */
public class GuideBuilder {

    /**
     * 蒙层的触摸拦截方式
     */
    public enum InterceptMode {
        /**
         * 拦截所有触摸
         */
        intercept_all,
        /**
         * 不拦截触摸
         */
        intercept_none
    }

    private final Activity activity;
    private final CommonDialog dialog;
    private boolean dimBackground;
    private int backgroundColor;

    public GuideBuilder(Activity activity) {
        this.activity = activity;
        this.dialog = new CommonDialog(activity);
        dialog.setWindowFull();
    }

    public GuideBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public GuideBuilder setInterceptMode(InterceptMode mode) {
        dialog.setInterceptMode(mode == InterceptMode.intercept_all
                ? CommonDialog.InterceptMode.intercept_all : CommonDialog.InterceptMode.intercept_none);
        return this;
    }

    /**
     * 是否使用背景色作为蒙层，不使用时蒙层透明
     */
    public GuideBuilder setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
        return this;
    }

    /**
     * 在id为anchorId的View附近加一个提示布局
     */
    public GuideBuilder addTip(int anchorId, int layoutId, GuideLayout.Placement placement, TipMargin margin) {
        // The anchor is looked up when addTip is called, so it must already be in the activity's
        // layout. If findViewById returns null, GuideLayout leaves the tip at its plain
        // FrameLayout position.
        dialog.addTip(activity.findViewById(anchorId), layoutId, placement, margin);
        return this;
    }

    public GuideBuilder setListener(GuideManager.GuideListener listener) {
        dialog.setListener(listener);
        return this;
    }

    public GuideBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /**
     * 显示并返回引导对话框
     */
    public CommonDialog build() {
        // Without dimming, the layout gets no background and the mask stays transparent. With
        // dimming but no setBackgroundColor call, the color is 0, which is also fully transparent.
        if (dimBackground) {
            dialog.setBackgroundColor(backgroundColor);
        }
        dialog.show();
        return dialog;
    }
}
