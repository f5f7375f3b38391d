package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.jude.swipbackhelper.SwipeBackLayout;

/**
 * 请求父视图不拦截触摸事件时，同时通知外层的SwipeBackLayout
 */
public class ProgressSeekBarWrapper extends FrameLayout {
    public ProgressSeekBarWrapper(@NonNull Context context) {
        this(context, null);
    }

    public ProgressSeekBarWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks up for the nearest SwipeBackLayout and calls its setDisallowInterceptTouchEvent(true) before the normal request. It
     * calls this whatever disallowIntercept is. If there is no such ancestor, only the usual
     * propagation happens.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        ViewParent curParent = getParent();
        SwipeBackLayout parentLayout = null;
        while (curParent != null) {
            if (curParent instanceof SwipeBackLayout) {
                parentLayout = (SwipeBackLayout) curParent;
                break;
            }
            curParent = curParent.getParent();
        }
        if (parentLayout != null) {
            parentLayout.setDisallowInterceptTouchEvent(true);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

}
