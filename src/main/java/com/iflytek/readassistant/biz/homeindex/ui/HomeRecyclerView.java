/*
 * RecyclerView that can decline to take over touch gestures, so its child views keep them. A
 * gesture is intercepted only when the base class would intercept it, the flag allows it, and the
 * header check passes. With no header set, that check always passes.
 */
package com.iflytek.readassistant.biz.homeindex.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.iflytek.readassistant.biz.news.ui.HomeExploreView;
import com.iflytek.readassistant.dependency.base.ui.view.RecyclerViewEx;
import com.iflytek.ys.core.log.SdkLog;

public class HomeRecyclerView extends RecyclerViewEx {
    private static final String TAG = "HomeRecyclerView";

    /**
     * Starts true; setInterceptEnabled(false) stops every interception after ACTION_DOWN, whatever
     * the base class decides.
     */
    private boolean interceptEnabled = true;

    private HomeExploreView headerView;

    int scrollOffsetX = 0;
    int scrollOffsetY = 0;


    public HomeRecyclerView(Context context) {
        this(context, null);
    }

    public HomeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeaderView(HomeExploreView headerView) {
        this.headerView = headerView;
    }

    public void setInterceptEnabled(boolean enabled) {
        this.interceptEnabled = enabled;
    }


    /**
     * With no header it returns true. Otherwise it returns true when the header's top has not
     * moved above this list's top (getTop() >= 0), or when the header reports its fragment at the
     * top. Example: a header scrolled up by 40 px has getTop() of -40, so the result depends only
     * on isFragmentAtTop().
     */
    private boolean isNeedIntercepted() {

        if (headerView == null) {
            return true;
        } else {
            SdkLog.debug(TAG, "isNeedIntercepted() getTop = " + headerView.getTop());
            return headerView.getTop() >= 0 || headerView.isFragmentAtTop();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        SdkLog.debug(TAG, "onInterceptTouchEvent()");
        // Returning false for ACTION_DOWN lets children receive the gesture start. Later events are
        // taken over only once the RecyclerView starts dragging, interception is enabled and the
        // header allows it; the children then get ACTION_CANCEL.
        boolean intercepted = super.onInterceptTouchEvent(ev);
        // super runs before this check, so the base class still sees ACTION_DOWN and can track the
        // drag that later events depend on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        }
        return intercepted && interceptEnabled && isNeedIntercepted();
    }

}
