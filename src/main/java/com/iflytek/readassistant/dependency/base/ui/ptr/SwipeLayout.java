/*
 * Hosts a content view (child 0) and a header (child 1) drawn over it. The header slides by
 * translationY between 0, fully shown, and minus its height, fully hidden. dispatchTouchEvent
 * tracks vertical finger moves: moving up collapses a visible header and swallows the events, and
 * moving down expands it only when the content is at its top or the interceptor allows it. On
 * release, a Scroller animates the header to fully shown or fully hidden. computeScroll feeds each
 * step through setHeaderOffset, which clamps the value and notifies the SwipeListener.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 支持手势下拉显示和隐藏头部的容器布局。布局中需包含两个子元素，第一个为contentView，
 * 第二个为headerView。
 */
public class SwipeLayout extends FrameLayout {
    /**
     * Its Y value is used as the header translation, not as a scroll of this layout.
     */
    private Scroller scroller;

    /**
     * The distance a move must cover before it counts as a drag and the content's gesture is
     * cancelled.
     */
    private float touchSlop;

    private float downTouchY;

    private float lastTouchY;

    private VelocityTracker velocityTracker;

    private static final int DEFAULT_MAX_VELOCITY = 1000;

    private View contentView;

    View headerView;

    private boolean isDragging;

    /**
     * Set once the content has been given a synthetic DOWN after the header collapsed, so that
     * only one is sent per gesture.
     */
    private boolean hasSentDown;

    /**
     * Passed as the units argument of computeCurrentVelocity. With 1000, the velocity is in pixels
     * per second.
     */
    private int maxVelocity = DEFAULT_MAX_VELOCITY;

    private boolean swipeEnabled = true;

    /**
     * The last clamped offset applied. Offsets equal to it produce no listener calls.
     */
    private float headerOffset;

    /**
     * The requested state that onMeasure and the touch code use to keep the header hidden.
     */
    private boolean isHeaderHiddenState = false;

    private SwipeListener swipeListener;

    private SwipeInterceptor swipeInterceptor;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    /**
     * Tells whether the view can still scroll toward its top. Before Ice Cream Sandwich, a list
     * counts as scrollable when its first visible position is above 0 or its first child's top
     * lies above the top padding, and any other view when its scrollY is positive.
     */
    public static boolean canChildScrollUp(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0 && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());

            } else {
                return view.getScrollY() > 0;
            }
        } else {
            return view.canScrollVertically(-1);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        headerView = getChildAt(1);
        if (headerView != null) {
            // Posted to the header so that it runs after layout, when the header's measured height
            // is known.
            headerView.post(new SwipeLayoutInitRunnable(this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After a remeasure, the header is pushed fully out again if it no longer is. For example,
        // if the header grows from 100 to 150 pixels while its translation stays at -100, then
        // -100 is greater than -150, so it is hidden at -150.
        if (!swipeEnabled || isHeaderHiddenState) {
            int headerHeight = headerView.getMeasuredHeight();
            if (headerView.getTranslationY() > -headerHeight) {
                hideHeader(true);
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || headerView == null) {
            return super.dispatchTouchEvent(ev);
        }
        final float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A running settle animation is stopped so the finger takes over from the header's
                // current position.
                scroller.abortAnimation();
                velocityTracker = VelocityTracker.obtain();
                isDragging = false;
                // While the header is visible, the flag is cleared, so a DOWN is sent to the
                // content again once the header collapses during this gesture.
                if (!isHeaderHidden()) {
                    hasSentDown = false;
                }
                downTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 更新VelocityTracker
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }
                boolean isSwipingDown = y > lastTouchY;
                if (!isSwipingDown) {
                    // While the header is visible, an upward move shifts it by the finger's delta
                    // and the event is consumed, so the content does not scroll.
                    if (!isHeaderHidden()) {
                        final float headerY = headerView.getTranslationY();
                        float offset = headerY + y - lastTouchY;
                        setHeaderOffset(offset);

                        if (!isDragging && downTouchY - y > touchSlop) {
                            isDragging = true;
                            // Once the drag passes the touch slop, the content gets a CANCEL so it
                            // drops its own handling of the gesture.
                            dispatchSyntheticEvent(contentView, ev, MotionEvent.ACTION_CANCEL);
                        }
                        // Set here because returning early skips the shared update at the end of
                        // the method.
                        lastTouchY = y;
                        hasSentDown = false;
                        return true;
                    } else {
                        if (!hasSentDown) {
                            hasSentDown = true;
                            // Once the header is fully hidden, the content's gesture is restarted
                            // with a synthetic DOWN, and later moves go straight to the content.
                            dispatchSyntheticEvent(contentView, ev, MotionEvent.ACTION_DOWN);
                        }
                        lastTouchY = y;
                        return contentView.dispatchTouchEvent(ev);
                    }
                } else {
                    boolean notLoading = true;
                    if (swipeInterceptor != null) {
                        // An interceptor, when set, fully replaces the scroll check on the
                        // content.
                        notLoading = swipeInterceptor.shouldIntercept();
                    } else {
                        notLoading = !canChildScrollUp(contentView);
                    }
                    if (notLoading) {
                        final float headerY = headerView.getTranslationY();
                        float offset = headerY + y - lastTouchY;
                        setHeaderOffset(offset);

                        if (!isDragging && y - downTouchY > touchSlop) {
                            isDragging = true;
                            dispatchSyntheticEvent(contentView, ev, MotionEvent.ACTION_CANCEL);
                        }
                        lastTouchY = y;
                        // A downward move is consumed only while the header can take it. Otherwise
                        // the move falls through to normal dispatch and the content scrolls.
                        return true;
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // On release, the header settles to whichever end its position and velocity point
                // to.
                if (!isHeaderHidden()) {
                    float yVelocity = 0.0f;
                    if (velocityTracker != null) {
                        velocityTracker.computeCurrentVelocity(maxVelocity);
                        yVelocity = velocityTracker.getYVelocity();
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    float headerY = headerView.getTranslationY();
                    // The header is shown when the visible part plus the velocity exceeds half the
                    // height. For example, with a height of 200 and headerY of -120, the left side
                    // is 80 plus the velocity, so a velocity above 20 is needed. With no velocity
                    // the header scrolls from -120 to -200.
                    boolean shown = headerY + headerView.getMeasuredHeight() + yVelocity > headerView.getMeasuredHeight() / 2.0f;
                    float dstHeaderY = shown ? 0 : -headerView.getMeasuredHeight();
                    scroller.startScroll(0, Math.round(headerY), 0, Math.round(dstHeaderY - headerY));
                    invalidate();
                }
                break;
        }
        lastTouchY = y;
        return super.dispatchTouchEvent(ev);
    }

    private void setHeaderOffset(float offset) {
        if (headerView == null) {
            return;
        }
        // The offset is clamped to the range from minus the height to 0.
        if (offset > 0) {
            offset = 0;
        } else if (offset < -headerView.getMeasuredHeight()) {
            offset = -headerView.getMeasuredHeight();
        }

        if (headerOffset != offset) {
            headerView.setTranslationY(offset);
            if (swipeListener != null) {
                // Reports the shown fraction, from 0 when hidden to 1 when shown. For example, an
                // offset of -50 on a 200-pixel header gives 0.75.
                swipeListener.onOffsetChanged(1 + offset / headerView.getMeasuredHeight());

                if (offset == 0) {
                    isHeaderHiddenState = false;
                    swipeListener.onHeaderShown();
                } else if (offset == -headerView.getMeasuredHeight()) {
                    isHeaderHiddenState = true;
                    swipeListener.onHeaderHidden();
                }
            }
        }
        headerOffset = offset;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each animation frame moves the header through the same clamping and notifications as
            // a drag.
            final float offset = scroller.getCurrY();
            setHeaderOffset(offset);
            invalidate();
        }
    }

    private void dispatchSyntheticEvent(View child, MotionEvent ev, int action) {
        // Builds a copy of the current event with the given action and its time and position, sent
        // only to the given child.
        child.dispatchTouchEvent(MotionEvent.obtain(ev.getDownTime(), ev.getEventTime(), action, ev.getX(),
                ev.getY(), ev.getMetaState()));
    }

    public void setSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    public void setSwipeInterceptor(SwipeInterceptor interceptor) {
        this.swipeInterceptor = interceptor;
    }

    public void setMaxVelocity(int maxVelocity) {
        this.maxVelocity = maxVelocity;
    }

    public void hideHeader(boolean immediately) {
        if (headerView == null) {
            return;
        }
        isHeaderHiddenState = true;

        // Sets the translation directly, bypassing setHeaderOffset, so headerOffset is not updated
        // and onHeaderHidden is not called. Only onOffsetChanged(0) fires. The animated branch
        // reaches onHeaderHidden through computeScroll.
        if (immediately) {
            headerView.setTranslationY(-headerView.getMeasuredHeight());
            if (swipeListener != null) {
                swipeListener.onOffsetChanged(0);
            }
        } else {
            scroller.startScroll(0, Math.round(headerView.getTranslationY()), 0, Math.round(-headerView.getMeasuredHeight() - headerView.getTranslationY()));
            invalidate();
        }
    }

    public void showHeader(boolean immediately) {
        // Unlike hideHeader, this does nothing while swiping is disabled.
        if (!swipeEnabled || headerView == null) {
            return;
        }
        isHeaderHiddenState = false;

        if (immediately) {
            headerView.setTranslationY(0);
            if (swipeListener != null) {
                swipeListener.onOffsetChanged(1);
            }
        } else {
            scroller.startScroll(0, Math.round(headerView.getTranslationY()), 0, Math.round(-headerView.getTranslationY()));
            invalidate();
        }
    }

    public boolean isHeaderHidden() {
        // Uses an exact float comparison, and reports hidden when there is no header at all.
        return headerView == null || headerView.getTranslationY() == -headerView.getMeasuredHeight();
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public interface SwipeListener {
        void onHeaderShown();

        void onOffsetChanged(float offset);

        void onHeaderHidden();
    }

    public interface SwipeInterceptor {
        boolean shouldIntercept();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (!swipeEnabled || headerView == null) {
            return contentView.canScrollVertically(direction);
        }
        // An upward-scroll query reports true while the header is not fully shown, whatever the
        // content's own position.
        if (direction < 0) {
            return headerView.getTranslationY() < 0;
        }
        return contentView.canScrollVertically(direction);
    }
}
