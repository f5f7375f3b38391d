/*
 * Offsets up to scrollThreshold give 0. Beyond it, progress grows linearly over scrollRange pixels
 * and holds at 1. The child list is filled by one depth-first walk of the parent, the parent
 * itself included, on the first dispatch and reused after that, so views added later are never
 * reached. The setters ignore out-of-range values.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.dependency.base.ui.view.immerse.abs.ImmerseChildView;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a scroll offset to progress in [0, 1] and sends it to every ImmerseChildView under
 * the parent.
 */
public class ImmerseParentHelper {

    private static final String TAG = "ImmerseParentHelper";

    private ViewGroup parent;
    /**
     * Starts at 1 and only takes positive values, so the division in onScrollChange never divides
     * by zero.
     */
    private int scrollRange = 1;
    private int scrollThreshold;

    /**
     * Null until the first dispatch; ImmerseChildCollector fills it during the walk.
     */
    List<ImmerseChildView> children;

    public ImmerseParentHelper(ViewGroup parent) {
        this.parent = parent;
    }

    public void setScrollRange(int scrollRange) {
        SdkLog.debug(TAG, "setScrollRange() scrollRange = " + scrollRange);
        if (scrollRange > 0) {
            this.scrollRange = scrollRange;
        }
    }

    public void setScrollThreshold(int scrollThreshold) {
        SdkLog.debug(TAG, "setScrollThreshold() scrollThreshold = " + scrollThreshold);
        if (scrollThreshold >= 0) {
            this.scrollThreshold = scrollThreshold;
        }
    }

    public float onScrollChange(int scrollY) {
        SdkLog.debug(TAG, "onScrollChange() scrollOffset = " + scrollY);
        if (scrollY <= scrollThreshold) {
            dispatchPercent(0);
            return 0;
        }
        // Example: with threshold 100 and range 200, scrollY 250 gives 150/200 = 0.75, and scrollY
        // 400 clamps to 200 and gives 1.
        scrollY = Math.max(scrollY - scrollThreshold, 0);
        scrollY = Math.min(scrollY, scrollRange);
        final float percent = scrollY * 1.0f / scrollRange;
        dispatchPercent(percent);
        return percent;
    }

    public int getScrollThreshold() {
        return scrollThreshold;
    }

    public int getScrollRange() {
        return scrollRange;
    }

    private void dispatchPercent(float percent) {
        SdkLog.debug(TAG, "dispatchImmersePercent() percent = " + percent);
        if (children == null) {
            children = new ArrayList<>();
            traverse(parent, new ImmerseChildCollector(this));
        }
        for (ImmerseChildView child : children) {
            child.onImmersePercentChange(percent);
        }
    }

    private void traverse(View view, ViewVisitor visitor) {
        if (view == null || visitor == null) {
            return;
        }

        // Pre-order: each view is visited before its children, and recursion depth follows the
        // depth of the view tree.
        visitor.visit(view);

        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            final int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                traverse(group.getChildAt(i), visitor);
            }
        }
    }

    interface ViewVisitor {
        void visit(View view);
    }
}
