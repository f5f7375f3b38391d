/*
 * Expandable list that feeds its touches and scroll offset to a FlingHelper and turns flings into
 * broadcast-bar events: a downward fling posts a hide event and an upward fling a show event. Both
 * carry the hosting activity's class name. Group clicks toggle expansion without animation, and
 * the helper is reset when the view leaves the window.
 */
package com.iflytek.readassistant.dependency.base.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import com.iflytek.readassistant.dependency.base.event.HideBroadcastBarEvent;
import com.iflytek.readassistant.dependency.base.event.ShowBroadcastBarEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.util.FlingHelper;
import com.iflytek.ys.core.log.SdkLog;

public class ExpandableListViewEx extends ExpandableListView implements FlingHelper.FlingListener{
    private static final String TAG = "ExpandableListViewEx";

    private FlingHelper flingHandler;

    public ExpandableListViewEx(Context context) {
        this(context, null);
    }

    public ExpandableListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);

        flingHandler = new FlingHelper(context);
        flingHandler.setListener(this);
        // 点击group时自行切换展开状态（无动画）
        setOnGroupClickListener(new GroupClickListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaching this list goes to the helper before normal dispatch, including
        // touches a child row later consumes.
        flingHandler.recordEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The list's computed vertical scroll offset is passed on rather than the t argument.
        int offset = computeVerticalScrollOffset();
        flingHandler.trackMove(offset);
    }

    @Override
    public void onFlingDown() {
        // With a non-activity context, such as a wrapped one, nothing is posted and only a debug
        // line is logged.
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
        flingHandler.reset();
    }
}
