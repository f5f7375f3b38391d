/*
 * Feeds every touch event, and each vertical scroll offset while enabled, into a FlingDetector
 * that calls back onFlingDown or onFlingUp on this list. Those callbacks post an
 * ActivityFlingDownEvent or ActivityFlingUpEvent on the SPEECH event bus, carrying the class name
 * of the hosting activity. The detector is released when the view leaves the window.
 */
package com.iflytek.readassistant.ui.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.iflytek.lib.base.util.Logger;
import com.iflytek.readassistant.business.eventbus.EventBus;
import com.iflytek.readassistant.business.eventbus.EventBusKeys;
import com.iflytek.readassistant.business.speech.ui.event.ActivityFlingDownEvent;
import com.iflytek.readassistant.business.speech.ui.event.ActivityFlingUpEvent;

/**
 * 替换系统ListView，重写onDetachedFromWindow，用来解绑监听器
 * */
public class ListViewEx extends ListView implements FlingListener {

    /**
     * 是否监听列表滚动回调
     */
    private boolean scrollCallbackEnabled = true;

    /**
     * Created in the two-argument constructor, which the one-argument constructor also reaches, so
     * the detector exists before any touch or scroll arrives.
     */
    private FlingDetector touchHandler;

    public ListViewEx(Context context) {
        this(context, null);
    }

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchHandler = new FlingDetector(context);
        touchHandler.setFlingListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The detector's result is ignored, and the event always goes on to the ListView. The
        // return value comes only from super.dispatchTouchEvent.
        touchHandler.handleTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The detector gets the list's computed vertical offset, not the l and t arguments.
        int scrollOffset = computeVerticalScrollOffset();
        Logger.d("ListViewEx", "onScrollChanged() scrollOffset = " + scrollOffset);

        if (scrollCallbackEnabled) {
            touchHandler.handleScroll(scrollOffset);
        }
    }

    /**
     * 禁用列表回调监听
     */
    public final void disableScrollCallback() {
        // This is a one-way switch, since nothing shown turns it back on. After this call, scroll
        // offsets stop reaching the detector, but touch events still do.
        scrollCallbackEnabled = false;
    }

    /**
     * 获取列表滚动位置
     * @return scroll offset
     */
    public final int getScrollOffset() {
        return computeVerticalScrollOffset();
    }

    /**
     * 手势下滑处理
     */
    @Override
    public final void onFlingDown() {
        if (getContext() instanceof Activity) {
            // When the view's context is not an Activity, for example a ContextWrapper around one,
            // no event is posted and only a debug line is logged.
            EventBus.getEventBus(EventBusKeys.SPEECH).post(
                    new ActivityFlingDownEvent(((Activity) getContext()).getComponentName()
                            .getClassName()));
        } else {
            Logger.d("ListViewEx", "onFlingDown() context not activity");
        }
    }

    /**
     * 手势上滑处理
     */
    @Override
    public final void onFlingUp() {
        if (getContext() instanceof Activity) {
            // Works the same way as onFlingDown but posts the up event.
            EventBus.getEventBus(EventBusKeys.SPEECH).post(
                    new ActivityFlingUpEvent(((Activity) getContext()).getComponentName()
                            .getClassName()));
        } else {
            Logger.d("ListViewEx", "onFlingDown() context not activity");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        touchHandler.release();
    }

}
