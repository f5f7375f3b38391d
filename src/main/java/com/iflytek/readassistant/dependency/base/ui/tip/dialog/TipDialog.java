/*
 * Wraps a plain Dialog instead of extending it. The content is a full-window GuideLayout on a
 * transparent window, so tips placed with showAt follow their anchors on every layout pass. A tap
 * on the layer calls the click listener first and then dismisses. dismiss() does not go through
 * cancellation, so the cancel listener hears only back-key or outside-touch cancellation. showAt
 * only adds a tip; show() is a separate call.
 */
package com.iflytek.readassistant.dependency.base.ui.tip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.iflytek.readassistant.dependency.base.ui.guide.GuideLayout;
import com.iflytek.readassistant.dependency.base.ui.tip.bounds.TipBounds;
import com.iflytek.readassistant.dependency.base.ui.tip.event.TipEvent;
import com.iflytek.readassistant.dependency.base.ui.tip.position.TipPosition;

/**
 * 提示对话框：全屏蒙层，在锚点View附近显示提示布局。设置方法都返回自身，可链式调用。
 * 设置 {@link OnTipShowListener} 后，在主线程下一轮回调它，由它放置提示并显示；
 * 点击蒙层回调 {@link OnTipClickListener} 并关闭，
 * 取消时回调 {@link OnTipEventListener}。
 */
public class TipDialog {

    /**
     * 蒙层的触摸拦截方式
     */
    public enum InterceptType {
        /**
         * 拦截所有触摸
         */
        intercept_all,
        /**
         * 不拦截触摸
         */
        intercept_none
    }

    public interface OnTipShowListener {
        void onTipShow();
    }

    public interface OnTipClickListener {
        void onTipClick();
    }

    public interface OnTipEventListener {
        void onTipEvent(TipEvent tipEvent);
    }

    private final Dialog dialog;
    private final GuideLayout layout;
    private OnTipClickListener clickListener;
    private OnTipEventListener eventListener;

    public TipDialog(Context context) {
        dialog = new Dialog(context);
        // The no-title request has to come before setContentView below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout = new GuideLayout(context);
        // setOnClickListener also makes the layout clickable, so it intercepts touches until
        // setInterceptType(intercept_none).
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onTipClick();
                }
                dismiss();
            }
        });
        dialog.setContentView(layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each cancellation delivers a new, empty TipEvent; when no listener is set, cancellation
        // is silent.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (eventListener != null) {
                    eventListener.onTipEvent(new TipEvent());
                }
            }
        });
    }

    public TipDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public TipDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public TipDialog setInterceptType(InterceptType type) {
        layout.setClickable(type == InterceptType.intercept_all);
        return this;
    }

    /**
     * The runnable is queued when this is called, not when show() runs. If show() follows in the
     * same main-thread task, onTipShow runs after the dialog is showing.
     */
    public TipDialog setShowListener(final OnTipShowListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onTipShow();
                }
            }
        });
        return this;
    }

    public TipDialog setClickListener(OnTipClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public TipDialog setCancelListener(OnTipEventListener listener) {
        this.eventListener = listener;
        return this;
    }

    public TipDialog setBackgroundColor(int color) {
        layout.setBackgroundColor(color);
        return this;
    }

    /**
     * 在锚点附近显示提示布局
     */
    public void showAt(View anchor, int layoutId, final TipPosition position, final TipBounds bounds) {
        // Bounds are truncated to int. For example, anchor left 40 and bottom 200,
        // TipPosition(10), and bounds of left 12.7 and top 5 give x 52 and y 215. A null bounds
        // adds nothing, and calling showAt again adds another tip instead of replacing the first.
        layout.addTip(anchor, layoutId, new GuideLayout.Placement() {
            @Override
            public int left(Rect rect) {
                return position.left(rect) + (bounds == null ? 0 : (int) bounds.left);
            }

            @Override
            public int top(Rect rect) {
                return position.top(rect) + (bounds == null ? 0 : (int) bounds.top);
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
