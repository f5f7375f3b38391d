/*
 * Does for a ScrollView what ListViewEx does for a list. Every touch event and every scroll offset
 * goes to a FlingDetector. When the detector reports a fling, an ActivityFlingDownEvent or
 * ActivityFlingUpEvent is posted on the SPEECH event bus with the hosting activity's class name.
 * There is no switch to stop scroll forwarding.
 */
package com.iflytek.readassistant.ui.common;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.iflytek.lib.base.util.Logger;
import com.iflytek.readassistant.business.eventbus.EventBus;
import com.iflytek.readassistant.business.eventbus.EventBusKeys;
import com.iflytek.readassistant.business.speech.ui.event.ActivityFlingDownEvent;
import com.iflytek.readassistant.business.speech.ui.event.ActivityFlingUpEvent;

/**
 * scroll view ex
 */
public class ScrollViewEx extends ScrollView implements FlingListener {

    public ScrollViewEx(Context context) {
        this(context, null);
    }

    public ScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchHandler = new FlingDetector(context);
        touchHandler.setFlingListener(this);
    }

    /**
     * Declared after the constructors but assigned only in the two-argument one, which the
     * one-argument constructor also calls.
     */
    private FlingDetector touchHandler;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The detector sees each event before the ScrollView does. The return value still comes
        // only from super.dispatchTouchEvent.
        touchHandler.handleTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The offset is recomputed instead of taken from t, and it reaches the detector on every
        // scroll change.
        int scrollOffset = computeVerticalScrollOffset();
        Logger.d("ScrollViewEx", "onScrollChanged() scrollOffset = " + scrollOffset);
        touchHandler.handleScroll(scrollOffset);
    }

    /**
     * 手势下滑处理
     */
    @Override
    public final void onFlingDown() {
        if (getContext() instanceof Activity) {
            // If the context is not an Activity, no event is posted and only a debug line is
            // written.
            EventBus.getEventBus(EventBusKeys.SPEECH).post(
                    new ActivityFlingDownEvent(((Activity) getContext()).getComponentName()
                            .getClassName()));
        } else {
            Logger.d("ScrollViewEx", "onFlingDown() context not activity");
        }
    }

    /**
     * 手势上滑处理
     */
    @Override
    public final void onFlingUp() {
        if (getContext() instanceof Activity) {
            EventBus.getEventBus(EventBusKeys.SPEECH).post(
                    new ActivityFlingUpEvent(((Activity) getContext()).getComponentName()
                            .getClassName()));
        } else {
            Logger.d("ScrollViewEx", "onFlingDown() context not activity");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The detector is released only after super.onDetachedFromWindow has finished.
        touchHandler.release();
    }

}
