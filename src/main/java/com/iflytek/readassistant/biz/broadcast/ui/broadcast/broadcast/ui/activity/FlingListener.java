/*
 * Closes BroadcastActivity when a fling goes far enough downward, stays mostly straight, is fast
 * enough, and happens while the first page is showing; other gestures fall through.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class FlingListener extends GestureDetector.SimpleOnGestureListener {

    final BroadcastActivity activity;

    FlingListener(BroadcastActivity activity) {
        this.activity = activity;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {

        // The first event can be null, so no fling is judged unless both events exist.
        if (e1 != null && e2 != null) {
            float deltaY = e2.getY() - e1.getY();
            float deltaX = e2.getX() - e1.getX();
            // On a 1920px screen, a fling 400px down and 100px sideways at 800px/s on page 0
            // closes the screen. The same fling on page 1, or one that moves 200px sideways, does
            // not.
            float absDeltaX = Math.abs(deltaX);
            // 向下滑动，关闭页面
            if (deltaY >= BroadcastActivity.MIN_FLING_DISTANCE && absDeltaX <= BroadcastActivity.MAX_FLING_HORIZONTAL && velocityY >= 300.0F && activity.viewPager.getCurrentItem() == 0) {

                DataStatisticsHelper.recordOpEvent("FT06031");
                activity.finish();
                return true;
            }
        }
        return false;
    }

}
