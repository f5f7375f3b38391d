/*
 * Turns each touch sequence into nested-scroll calls around the WebView's own scrolling.
 * ACTION_DOWN starts a vertical nested scroll. Each ACTION_MOVE first offers the drag to the
 * parent, lets the page scroll what is left, and then reports the consumed and unconsumed parts.
 * Any other action stops the nested scroll. Because the parent can move this view within the
 * window during a drag, lastY and nestedOffsetY carry that movement from one event to the next, so
 * the WebView sees a steady finger position. All NestedScrollingChild methods delegate to one
 * NestedScrollingChildHelper.
 */
package com.iflytek.ys.common.browser;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * A WebView that takes part in nested scrolling as a child: vertical drags are offered to the
 * nested scrolling parent (e.g. a CoordinatorLayout with a collapsing header) before and after the
 * page scrolls itself.
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    /**
     * Reused output array: index 1 holds how far this view moved in the window during the last
     * dispatch.
     */
    private final int[] scrollOffset = new int[2];
    /**
     * Reused output array: index 1 holds the vertical distance the parent consumed in the
     * pre-scroll.
     */
    private final int[] scrollConsumed = new int[2];
    /**
     * Finger y of the previous event in view coordinates, adjusted for any shift of the view in
     * the window.
     */
    private int lastY;
    /**
     * Total vertical shift of this view in the window since ACTION_DOWN; it is added to every
     * copied event.
     */
    private int nestedOffsetY;
    private NestedScrollingChildHelper childHelper;

    public NestedScrollWebView(Context context) {
        super(context);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The helper is created before setNestedScrollingEnabled is called, because that override
        // delegates to it.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only this copy is shifted and passed to WebView, so the caller's event stays unchanged;
        // the copy must be recycled at the end.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        int eventY = (int) ev.getY();
        event.offsetLocation(0, nestedOffsetY);
        boolean result;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up; for example, lastY 500 and eventY 480 give 20
                // px toward the end of the page.
                int deltaY = lastY - eventY;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // Only what the parent left over is scrolled by the page.
                    deltaY -= scrollConsumed[1];
                    // Adding back the view's window shift stops the next delta from counting that
                    // shift as finger movement: if the view moved up 20 px (offset -20) with
                    // eventY 480, lastY becomes 500.
                    lastY = eventY - scrollOffset[1];
                    event.offsetLocation(0, -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                } else {
                    lastY = eventY;
                }
                int oldScrollY = getScrollY();
                result = super.onTouchEvent(event);
                // Taken from the change in getScrollY, so it is what the page actually scrolled.
                int scrolledY = getScrollY() - oldScrollY;
                // The part the page could not take, for example at the top of the page, goes to
                // the parent: deltaY 30 with scrolledY 10 offers 20 px as unconsumed.
                if (dispatchNestedScroll(0, scrolledY, 0, deltaY - scrolledY, scrollOffset)) {
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                    lastY -= scrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_DOWN:
                result = super.onTouchEvent(event);
                lastY = eventY;
                // Opens the vertical nested scroll that each later MOVE dispatches within.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            default:
                result = super.onTouchEvent(event);
                // UP, CANCEL and every other action end the nested scroll.
                stopNestedScroll();
                break;
        }
        event.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
