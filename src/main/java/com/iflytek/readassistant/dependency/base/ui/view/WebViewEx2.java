/*
 * A WebViewEx that reports scroll direction to a broadcast bar. Each touch event and each new
 * vertical scroll offset go to a FlingHelper. Its onFlingDown callback posts a hide event and
 * onFlingUp a show event on the BROADCAST_BAR bus, tagged with the hosting activity's class name.
 * Without an Activity context no event is posted and only a debug line is logged.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.iflytek.readassistant.dependency.base.event.HideBroadcastBarEvent;
import com.iflytek.readassistant.dependency.base.event.ShowBroadcastBarEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.util.FlingHelper;
import com.iflytek.ys.core.log.SdkLog;

public class WebViewEx2 extends WebViewEx implements FlingHelper.FlingListener{

    private static final String TAG = "WebViewEx2";

    private FlingHelper gestureHelper;

    public WebViewEx2(Context context) {
        this(context, null);
    }

    public WebViewEx2(Context context, AttributeSet attrs) {
        super(context, attrs);

        gestureHelper = new FlingHelper(context);
        gestureHelper.setListener(this);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before WebViewEx handles the event, so the helper sees the touch even if the
        // page consumes it.
        gestureHelper.recordEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The helper tracks the offset from computeVerticalScrollOffset, not the t argument.
        int scrollY = computeVerticalScrollOffset();
        gestureHelper.trackMove(scrollY);
    }

    @Override
    public void onFlingDown() {
        if(getContext() instanceof Activity){
            EventBusManager.getEventBus(EventBusType.BROADCAST_BAR).post(new HideBroadcastBarEvent(((Activity) getContext()).getComponentName().getClassName()));
        }
        else{
            SdkLog.debug(TAG, "onFlingDown() context not activity");
        }
    }

    @Override
    public void onFlingUp() {
        if(getContext() instanceof Activity){
            EventBusManager.getEventBus(EventBusType.BROADCAST_BAR).post(new ShowBroadcastBarEvent(((Activity) getContext()).getComponentName().getClassName()));
        }
        else{
            SdkLog.debug(TAG, "onFlingDown() context not activity");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Reset after detaching so gesture state is not carried into a later attach.
        gestureHelper.reset();
    }
}
