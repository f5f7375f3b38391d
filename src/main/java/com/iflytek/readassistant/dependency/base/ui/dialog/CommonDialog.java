/*
 * Full-window dialog with a transparent background whose content is a GuideLayout. Tips added with
 * addTip sit next to their anchor views and are placed again on every layout pass, with each
 * placement wrapped to add the margin's left and top. A tap on the layout calls the stored
 * GuideListener but does not dismiss the dialog.
 */
package com.iflytek.readassistant.dependency.base.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.iflytek.readassistant.dependency.base.ui.guide.GuideLayout;
import com.iflytek.readassistant.dependency.base.ui.guide.manager.GuideManager;
import com.iflytek.readassistant.dependency.base.ui.guide.margin.TipMargin;

/**
 * 引导对话框：全屏蒙层，在锚点View附近显示提示布局。
 * 设置确认监听（{@link GuideManager.GuideShowListener}）后，在主线程下一轮回调它，由它加入提示并显示；
 * 点击蒙层时回调 {@link GuideManager.GuideListener}。
 */
public class CommonDialog extends Dialog {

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

    private final GuideLayout layout;
    private GuideManager.GuideListener listener;

    /**
     * The no-title feature has to be requested before setContentView. The transparent window
     * background leaves the layout's own color as the only mask.
     */
    public CommonDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout = new GuideLayout(activity);
        // setOnClickListener also makes the layout clickable, so it consumes touches until
        // setInterceptMode(intercept_none) turns that off.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 对话框铺满整个窗口
     */
    public void setWindowFull() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setInterceptMode(InterceptMode mode) {
        layout.setClickable(mode == InterceptMode.intercept_all);
    }

    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * The runnable is queued when this is called, not when show() runs. If show() follows in the
     * same main-thread task, onShow runs after the dialog is showing.
     */
    public void setShowListener(final GuideManager.GuideShowListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
    }

    /**
     * Writes the same field as setListener, so whichever of the two is called last decides what a
     * tap invokes.
     */
    public void setCancelListener(GuideManager.GuideListener listener) {
        this.listener = listener;
    }

    public void setListener(GuideManager.GuideListener listener) {
        this.listener = listener;
    }

    public void setBackgroundColor(int color) {
        layout.setBackgroundColor(color);
    }

    /**
     * 在锚点附近加一个提示布局
     */
    public CommonDialog addTip(View anchor, int layoutId, final GuideLayout.Placement placement, final TipMargin margin) {
        // Margins are truncated to int before they are added. For example, anchor left 40 and
        // bottom 200, a placement returning left and bottom, and a margin of left 12.7 and top 5
        // give x 52 and y 205. A null margin adds nothing.
        layout.addTip(anchor, layoutId, new GuideLayout.Placement() {
            @Override
            public int left(Rect rect) {
                return placement.left(rect) + (margin == null ? 0 : (int) margin.left);
            }

            @Override
            public int top(Rect rect) {
                return placement.top(rect) + (margin == null ? 0 : (int) margin.top);
            }
        });
        return this;
    }

    /**
     * 当前（最后加入的）提示，没有时为null
     */
    public View getCurrentGuide() {
        return layout.getLastTip();
    }

    public void removeCurrentGuide() {
        layout.removeLastTip();
    }

    /**
     * 按锚点当前的位置重新放置提示
     */
    public void refresh() {
        // requestLayout leads to GuideLayout.onLayout, which reads every anchor's window position
        // again.
        layout.requestLayout();
    }
}
