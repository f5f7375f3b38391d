/*
 * Both posted events carry the class name of the Activity that hosts the list, so listeners can
 * tell which screen sent them. When the context is not an Activity, nothing is posted and a debug
 * line is logged instead. Touches are always recorded, but scroll offsets are forwarded only while
 * scrollCallbackEnabled is true. The helper's reset method is called when the view is detached.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.iflytek.readassistant.dependency.base.event.HideBroadcastBarEvent;
import com.iflytek.readassistant.dependency.base.event.ShowBroadcastBarEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.util.FlingHelper;
import com.iflytek.ys.core.log.SdkLog;

/**
 * A ListView that passes its touches and scroll offsets to FlingHelper. Its FlingListener
 * callbacks, onFlingDown and onFlingUp, post hide and show events on the broadcast-bar bus.
 */
public class ListViewEx extends ListView implements FlingHelper.FlingListener {
    
    private static final String TAG = "ListViewEx";
    private FlingHelper touchHelper;
    /**
     * When false, onScrollChanged stops sending offsets, though dispatchTouchEvent keeps recording
     * touches.
     */
    private boolean scrollCallbackEnabled = true;
    
    public ListViewEx(Context context) {
        this(context, null);
    }
    
    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchHelper = new FlingHelper(context);
        touchHelper.setListener(this);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before super so the helper sees every event delivered to this list, whether or
        // not a child later consumes it.
        touchHelper.recordEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Uses the list's computed vertical scroll offset instead of the t argument.
        int offset = computeVerticalScrollOffset();
        if (scrollCallbackEnabled) {
            touchHelper.trackMove(offset);
        }
    }
    
    /**
     * 是否接受scroll监听回调
     *
     * @param enabled
     */
    public void setScrollCallbackEnabled(boolean enabled) {
        scrollCallbackEnabled = enabled;
    }
    
    /**
     * These three getters expose the protected computeVerticalScroll values to outside callers.
     */
    public int getScrollOffset() {
        return computeVerticalScrollOffset();
    }
    
    public int getScrollRange() {
        return computeVerticalScrollRange();
    }
    
    public int getScrollExtent() {
        return computeVerticalScrollExtent();
    }
    
    @Override
    public void onFlingDown() {
        // A ContextWrapper around an Activity is not itself an Activity, so in that case no event
        // is posted.
        if (getContext() instanceof Activity) {
            EventBusManager.getEventBus(EventBusType.BROADCAST_BAR).post(new HideBroadcastBarEvent(
                            ((Activity) getContext()).getComponentName().getClassName()));
        } else {
            SdkLog.debug(TAG, "onFlingDown() context not activity");
        }
    }
    
    @Override
    public void onFlingUp() {
        if (getContext() instanceof Activity) {
            EventBusManager.getEventBus(EventBusType.BROADCAST_BAR).post(new ShowBroadcastBarEvent(
                            ((Activity) getContext()).getComponentName().getClassName()));
        } else {
            SdkLog.debug(TAG, "onFlingDown() context not activity");
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        touchHelper.reset();
    }
    
}
