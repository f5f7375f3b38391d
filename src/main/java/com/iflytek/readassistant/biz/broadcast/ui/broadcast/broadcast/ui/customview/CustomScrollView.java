/*
 * Scroll view that tracks whether it sits at the top or bottom edge and reports reaching either
 * edge to an OverScrollListener, while forwarding every scroll change to a ScrollChangedListener.
 * Edge state comes from onOverScrolled and, below SDK 9, from onScrollChanged. Both paths update
 * atTop and atBottom and then call notifyScrollState. isAtTop and isAtBottom return the last
 * computed state.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可通知是否滚动到顶部或底部的ScrollView
 *
 */
public class CustomScrollView extends ScrollView {

    /**
     * A new view counts as at the top and not at the bottom until the first scroll event updates
     * these flags.
     */
    private boolean atTop = true;

    private boolean atBottom = false;

    public ScrollChangedListener scrollChangedListener;

    public void setOnScrollChangedListener(ScrollChangedListener changedListener) {
        scrollChangedListener = changedListener;
    }

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOverScrollListener (OverScrollListener listener) {
        this.overScrollListener = listener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // At offset 0 the top counts as reached only when the vertical position was clamped; at
        // any nonzero offset a clamped position is taken as the bottom.
        if (scrollY == 0) {
            atTop = clampedY;
            atBottom = false;
        } else {
            atTop = false;
            atBottom = clampedY;
        }
        // 通知滚动状态
        notifyScrollState();
    }

    /**
     * Top takes priority over bottom, and the callback fires on each over-scroll event while an
     * edge is held, so listeners may be called repeatedly.
     */
    private void notifyScrollState(){
        if (atTop) {
            if (overScrollListener != null) {
                overScrollListener.onTopReached();
            }
        } else if (atBottom) {
            if (overScrollListener != null) {
                overScrollListener.onBottomReached();
            }
        }
    }

    private OverScrollListener overScrollListener;

    public interface OverScrollListener {
        void onTopReached();
        void onBottomReached();
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldx,
            int oldy) {
        super.onScrollChanged(scrollX, scrollY, oldx, oldy);
        // Below SDK 9 onOverScrolled is not called, so the edge is computed from positions. With
        // height 800, no padding and a child 2000 tall, scrollY 1200 gives 1200 + 800 = 2000 and
        // marks the bottom.
        if (Build.VERSION.SDK_INT < 9) {
            if (getScrollY() == 0) {
                atTop = true;
                atBottom = false;
            } else if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(
                    0).getHeight()) {
                atBottom = true;
                atTop = false;
            } else {
                atTop = false;
                atBottom = false;
            }

            notifyScrollState();
        }

        // Runs on every SDK level, after any edge handling.
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(scrollX, scrollY, oldx, oldy);
        }
    }

    public boolean isAtTop() {
        return atTop;
    }

    public boolean isAtBottom() {
        return atBottom;
    }

    public interface ScrollChangedListener {

        void onScrollChanged(int scrollX, int scrollY, int oldx,
                int oldy);
    }
}
