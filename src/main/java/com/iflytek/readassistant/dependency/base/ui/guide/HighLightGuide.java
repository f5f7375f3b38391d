/*
 * Builds a mask layer on the activity's decor view instead of in a dialog. Tips go into a
 * GuideLayout, show() attaches it full size and remove() detaches it. Both calls check the
 * layout's parent, so repeating either one does nothing. While autoRemove is true, which is the
 * default, a tap on the layer removes it. setOnLayoutCallback lets callers wait for the content's
 * first layout pass, so anchors have positions before tips are added.
 */
package com.iflytek.readassistant.dependency.base.ui.guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.iflytek.readassistant.dependency.base.ui.guide.callback.GuideCallbacks;
import com.iflytek.readassistant.dependency.base.ui.guide.position.DefaultPositionCallback;
import com.iflytek.readassistant.dependency.base.ui.guide.shape.DefaultHighlightShape;

/**
 * 高亮引导：在页面之上加一层蒙层，并在指定View附近显示提示布局。
 * 页面布局完成后回调 {@link GuideCallbacks.OnLayoutCallback}，{@link #show()} 时才加到页面上。
 */
public class HighLightGuide {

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
    private final GuideLayout layout;
    private boolean autoRemove = true;
    private GuideCallbacks.OnLayoutCallback layoutCallback;

    public HighLightGuide(Activity activity) {
        this.activity = activity;
        this.layout = new GuideLayout(activity);
        // setOnClickListener also makes the layer clickable; interceptMode(intercept_none) clears
        // that afterwards.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoRemove) {
                    remove();
                }
            }
        });
    }

    /**
     * 点击蒙层时是否自动移除
     */
    public HighLightGuide autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLightGuide interceptMode(InterceptMode mode) {
        layout.setClickable(mode == InterceptMode.intercept_all);
        return this;
    }

    public HighLightGuide maskColor(int color) {
        layout.setBackgroundColor(color);
        return this;
    }

    /**
     * 页面布局完成后回调一次
     */
    public HighLightGuide setOnLayoutCallback(GuideCallbacks.OnLayoutCallback callback) {
        this.layoutCallback = callback;
        // The listener removes itself on its first call, so it fires once for each registration.
        // It reads the callback field at that moment, so a callback replaced before the first
        // layout is the one that gets invoked.
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (layoutCallback != null) {
                    layoutCallback.onShowGuide();
                }
            }
        });
        return this;
    }

    /**
     * 高亮id为viewId的View，并在其下方显示提示布局
     */
    public HighLightGuide addHighLight(int viewId, int layoutId, DefaultPositionCallback position,
                                      DefaultHighlightShape shape) {
        // The position object becomes the tip's placement. A view id that findViewById cannot
        // resolve leaves the tip at its plain FrameLayout position.
        layout.addTip(activity.findViewById(viewId), layoutId, position);
        return this;
    }

    public void show() {
        if (layout.getParent() == null) {
            ((ViewGroup) activity.getWindow().getDecorView()).addView(layout,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void remove() {
        if (layout.getParent() != null) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }
}
