/*
 * A ScrollView that reports scroll direction to a broadcast bar. Every touch event and each new
 * vertical scroll offset go to a FlingHelper, whose onFlingDown and onFlingUp callbacks post a
 * hide or show event on the BROADCAST_BAR bus, tagged with the hosting activity's class name.
 * Without an Activity context no event is posted and a debug line is logged.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.iflytek.readassistant.dependency.base.event.HideBroadcastBarEvent;
import com.iflytek.readassistant.dependency.base.event.ShowBroadcastBarEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.util.FlingHelper;
import com.iflytek.ys.core.log.SdkLog;

public class ScrollViewEx extends ScrollView implements FlingHelper.FlingListener{
	private static final String TAG = "ScrollViewEx";
	private FlingHelper gestureHelper;
	public ScrollViewEx(Context context){
		this(context, null);
	}

	public ScrollViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureHelper = new FlingHelper(context);
		gestureHelper.setListener(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Recorded before the ScrollView handles the event, so the helper sees the touch even if
		// it gets consumed.
		gestureHelper.recordEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		int scrollY = computeVerticalScrollOffset();
		// The helper tracks the offset from computeVerticalScrollOffset rather than the t
		// argument.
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
		// Reset on detach so gesture state is not reused after the view is attached again.
		gestureHelper.reset();
	}
}
