/*
 * Stacks a header (child 0) over content (child 1) and lets vertical nested pre-scroll deltas
 * slide both views together. The content's translationY measures how much of the header is
 * revealed, from 0 to the header height. The header is always placed at that value minus its own
 * height, so it sits directly above the content. onNestedPreScroll consumes dy only until either
 * end of that range is reached. The rest of the delta is left for the scrolling child.
 * onStartNestedScroll returns false and both fling callbacks decline.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NestedScrollFrameLayout extends FrameLayout implements NestedScrollingParent {
    private static final String TAG = "NestedScrollFrameLayout";

    /**
     * Assigned by child order in onFinishInflate, so the layout must declare the header first and
     * the content second.
     */
    View headerView;
    View contentView;
    //用于获取和记录回调事件。
    private NestedScrollingParentHelper scrollHelper = new NestedScrollingParentHelper(this);

    public NestedScrollFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public NestedScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerView = getChildAt(0);
        contentView = getChildAt(1);
        // Posted so that the initial setup runs after inflation, on a later pass of the UI thread.
        headerView.post(new InitLayoutRunnable(this));
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes) {
        return false;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        scrollHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy,
                                  @Nullable int[] consumed) {
        // The header's reveal is read from the content view's translation, not from the header's
        // own.
        float headerTranslationY = contentView.getTranslationY();

        if (dy > 0) {
            //上滑
            if (headerTranslationY > 0) {
                // Scrolling up hides the header. With a header height of 200, a translation of 50
                // and dy of 80, the new value would be -30. So dy shrinks to 50 and the
                // translation is clamped to 0, leaving 30 for the child.
                float translationY = headerTranslationY - dy;
                if (translationY < 0) {
                    dy += translationY;
                    translationY = 0;
                }

                contentView.setTranslationY(translationY);
                headerView.setTranslationY(translationY - headerView.getHeight());

                // Written only while the header is moving; otherwise the whole delta is left for
                // the child.
                consumed[1] = dy;
            }
        } else if (dy < 0) {
            //下滑
            if (headerTranslationY < headerView.getHeight()) {
                // Scrolling down reveals the header. With a header height of 200, a translation of
                // 150 and dy of -80, the new value would be 230. So dy becomes -50 and the
                // translation is capped at 200.
                float translationY = headerTranslationY - dy;
                if (translationY > headerView.getHeight()) {
                    dy += translationY - headerView.getHeight();
                    translationY = headerView.getHeight();
                }

                contentView.setTranslationY(translationY);
                headerView.setTranslationY(translationY - headerView.getHeight());

                consumed[1] = dy;
            }
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        scrollHelper.onStopNestedScroll(target);
    }

    @Override
    public int getNestedScrollAxes() {
        return scrollHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return false;
    }
}
