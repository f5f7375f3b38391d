// Stand-in for SwipeBackHelper's SwipeBackLayout (com.jude.swipbackhelper), a library that no
// registry serves: holds a page's swipe settings. It never intercepts a touch, since the gesture
// is not offered here.
package com.jude.swipbackhelper;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    private boolean mEnable = true;
    private int mEdgeSize;
    private boolean mDisallowIntercept;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void setEdgeSize(int size) {
        mEdgeSize = size;
    }

    /** A child that handles its own drags (a seek bar) asks the layout to leave them alone. */
    public void setDisallowInterceptTouchEvent(boolean disallowIntercept) {
        mDisallowIntercept = disallowIntercept;
    }
}
