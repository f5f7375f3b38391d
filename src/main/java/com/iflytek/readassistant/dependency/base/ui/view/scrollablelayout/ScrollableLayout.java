/*
 * Vertical LinearLayout that scrolls itself by up to its first child's height. Swiping up hides
 * that header first, and only then does the inner scrollable view move. Touches are observed in
 * dispatchTouchEvent but always passed on, so children still receive the whole gesture. Flings run
 * on a Scroller driven by computeScroll, and every position change goes through the clamping
 * scrollTo, which also notifies the scroll listener.
 */
package com.iflytek.readassistant.dependency.base.ui.view.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.iflytek.readassistant.dependency.base.ui.ptr.CommonPullRefreshView;
import com.iflytek.readassistant.dependency.base.ui.ptr.callback.RefreshHost;

/**
 * 可滚动的头部布局：第一个子View为头部，内容向上滑动时先将头部滑出，
 * 头部完全滑出后再由 {@link ScrollableHelper} 提供的可滑动View继续滑动。
 */
public class ScrollableLayout extends LinearLayout implements RefreshHost {

    /**
     * 滚动监听
     */
    public interface OnScrollListener {
        /**
         * @param currentY 当前滚动距离
         * @param maxY     最大滚动距离（头部高度）
         */
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper helper = new ScrollableHelper();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    private OnScrollListener scrollListener;
    private CommonPullRefreshView.FooterStateListener footerStateListener;

    private View headView;
    private int maxY;
    /**
     * Kept equal to the view's scrollY by scrollTo, within 0 to maxY.
     */
    private int currentY;

    private float downX;
    private float downY;
    private float lastY;
    private boolean verticalDragging;
    /**
     * Once a gesture is classed as horizontal, moves are ignored until the next ACTION_DOWN.
     */
    private boolean horizontalDragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * 头部完全展开且可滑动的View在顶部时，才可以下拉刷新
     */
    public boolean isAtTop() {
        return currentY <= 0 && helper.isTop() && !horizontalDragging;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child becomes the header; onMeasure repeats this for layouts built in code.
        if (headView == null && getChildCount() > 0) {
            headView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (headView == null && getChildCount() > 0) {
            headView = getChildAt(0);
        }
        // The header is measured with unspecified height, so maxY is its full natural height. For
        // example, a 600 px layout with a 200 px header is measured 800 px tall, so after a 200 px
        // scroll the rest fills the visible 600.
        if (headView != null) {
            measureChildWithMargins(headView, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            maxY = headView.getMeasuredHeight();
        }
        // 头部滑出后，其余内容填满整个布局
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // One tracker per gesture: it is obtained lazily and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastY = y;
                verticalDragging = false;
                horizontalDragging = false;
                // A new touch stops any running fling, so the finger takes over.
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDragging) {
                    break;
                }
                float deltaX = Math.abs(x - downX);
                float deltaY = Math.abs(y - downY);
                if (!verticalDragging) {
                    // The direction is decided once, when movement first passes the slop. For
                    // example, with a slop of 8, a move of 12 across and 5 down marks the gesture
                    // horizontal.
                    if (deltaX > touchSlop && deltaX > deltaY) {
                        horizontalDragging = true;
                        break;
                    }
                    if (deltaY > touchSlop) {
                        verticalDragging = true;
                    }
                }
                // lastY is updated before the slop is crossed too, so travel before the slop is
                // never applied as scroll.
                float dy = lastY - y;
                lastY = y;
                // 上滑时先滑出头部；下滑时可滑动的View已在顶部才展开头部
                if (verticalDragging && ((dy > 0 && currentY < maxY) || (dy < 0 && currentY > 0 && helper.isTop()))) {
                    // Adding half a pixel rounds upward moves: dy 3.4 scrolls 3 and dy 3.6 scrolls
                    // 4.
                    scrollBy(0, (int) (dy + 0.5f));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (verticalDragging && !horizontalDragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    // Negated so that a finger moving up, which has negative Y velocity, gives a
                    // positive fling that raises currentY and hides the header.
                    int velocityY = (int) -velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        // The Y bounds are left open because scrollTo clamps to 0 to maxY and
                        // computeScroll decides when to stop.
                        scroller.fling(0, currentY, 0, velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                        invalidate();
                    }
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // In an upward fling from 150 with maxY 200, scrollTo follows the scroller until
            // currentY reaches 200. The helper then receives the current velocity and the distance
            // left to finalY, and this scroller stops.
            if (scroller.getFinalY() > currentY) {
                // 向上fling：头部滑出后把剩余速度交给可滑动的View
                if (currentY >= maxY) {
                    helper.fling((int) scroller.getCurrVelocity(), 0, scroller.getFinalY() - y);
                    scroller.forceFinished(true);
                    return;
                }
                scrollTo(0, y);
            } else if (helper.isTop()) {
                scrollTo(0, y);
                if (currentY <= 0) {
                    scroller.forceFinished(true);
                    return;
                }
            }
            invalidate();
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll is clamped here, including scrollBy and fling steps: with maxY 200, a
        // request for 260 lands at 200 and -30 lands at 0. The listener is told on every call,
        // even when the value is unchanged.
        int toY = Math.max(0, Math.min(y, maxY));
        currentY = toY;
        super.scrollTo(x, toY);
        if (scrollListener != null) {
            scrollListener.onScroll(currentY, maxY);
        }
    }

    @Override
    public int computeVerticalScrollOffset() {
        return currentY;
    }

    /**
     * Adds the view after the existing children, so the header taken from the first child stays
     * first.
     */
    @Override
    public void setContentView(View view) {
        addView(view);
    }

    @Override
    public void setRefreshListener(CommonPullRefreshView.FooterStateListener listener) {
        this.footerStateListener = listener;
    }
}
