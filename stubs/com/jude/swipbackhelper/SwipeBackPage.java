// Stand-in for SwipeBackHelper's SwipeBackPage (com.jude.swipbackhelper), a library that no
// registry serves: one activity's swipe-back settings, held in its SwipeBackLayout.
package com.jude.swipbackhelper;

import android.app.Activity;

public class SwipeBackPage {
    final Activity mActivity;
    private final SwipeBackLayout mSwipeBackLayout;

    SwipeBackPage(Activity activity) {
        mActivity = activity;
        mSwipeBackLayout = new SwipeBackLayout(activity);
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
        return this;
    }

    /** How far from the left edge, in pixels, a swipe may start. */
    public SwipeBackPage setSwipeEdge(int swipeEdge) {
        mSwipeBackLayout.setEdgeSize(swipeEdge);
        return this;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
