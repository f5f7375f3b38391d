/*
 * Expandable list that feeds every touch event and every vertical scroll offset into a
 * FlingDetector. When the detector reports an upward or downward fling, it posts a matching event
 * on the activity-fling event bus, tagged with the class name of the hosting activity. Group
 * clicks go to a GroupClickListener built around this list. The detector is released when the view
 * leaves its window.
 */
package com.iflytek.readassistant.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

import com.iflytek.common.lib.utils.Logger;
import com.iflytek.readassistant.business.event.EventBusManager;
import com.iflytek.readassistant.business.event.EventBusKeys;
import com.iflytek.readassistant.business.speech.ui.event.ActivityFlingDownEvent;
import com.iflytek.readassistant.business.speech.ui.event.ActivityFlingUpEvent;
import com.iflytek.readassistant.ui.common.FlingDetector;
import com.iflytek.readassistant.ui.common.FlingListener;

/**
 * 扩展的View
 *
 * @implNote 扩展功能，手势上滑与下滑事件通知到上层
 */
public class ExpandableListViewEx extends ExpandableListView implements FlingListener {
  
  private FlingDetector gestureHelper;

  public ExpandableListViewEx(Context context) {
    this(context, null);
  }

  public ExpandableListViewEx(Context context, AttributeSet attrs) {
    super(context, attrs);
    gestureHelper = new FlingDetector(context);
    gestureHelper.setFlingListener(this);

    setOnGroupClickListener(new GroupClickListener(this));
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // The detector sees each event before normal dispatch, and its result is ignored, so scrolling
    // and item clicks behave as usual.
    gestureHelper.onTouchEvent(ev);
    return super.dispatchTouchEvent(ev);
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    // The list's computed vertical scroll offset is passed to the detector alongside the touch
    // stream.
    int scrollOffset = computeVerticalScrollOffset();
    Logger.d("ExpandableListViewEx", "onScrollChanged() scrollOffset = " + scrollOffset);
    gestureHelper.onScrollOffsetChanged(scrollOffset);
  }

  @Override
  public final void onFlingDown() {
    // Only an Activity context yields a class name for the event. With any other context the list
    // only logs and posts nothing.
    if (getContext() instanceof Activity) {
      EventBusManager.getEventBus(EventBusKeys.ACTIVITY_FLING).post(
          new ActivityFlingDownEvent(((Activity) getContext()).getComponentName().getClassName()));
    } else {
      Logger.d("ExpandableListViewEx", "onFlingDown() context not activity");
    }
  }

  @Override
  public final void onFlingUp() {
    if (getContext() instanceof Activity) {
      EventBusManager.getEventBus(EventBusKeys.ACTIVITY_FLING).post(
          new ActivityFlingUpEvent(((Activity) getContext()).getComponentName().getClassName()));
    } else {
      Logger.d("ExpandableListViewEx", "onFlingDown() context not activity");
    }
  }
  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Releases the detector when the list leaves its window.
    gestureHelper.release();
  }
}
