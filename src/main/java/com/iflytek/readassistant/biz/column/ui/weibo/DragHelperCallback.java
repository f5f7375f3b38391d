/*
 * ViewDragHelper callback that lets any child of DragView be dragged and keeps it fully inside the
 * container. The drag ranges and the clamps both use the container size minus the child's measured
 * size. A child's left edge therefore runs from 0 to container width minus child width, and its
 * top runs the same way.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * {@link DragView}的事件处理实现类
 */
class DragHelperCallback extends ViewDragHelper.Callback {
    final DragView dragView;

    DragHelperCallback(DragView dragView) {
        this.dragView = dragView;
    }

    @Override
    public boolean tryCaptureView(View capturedChild, int activePointerId) {
        // Returning true captures every touched child, with no filter by view or pointer.
        return true;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        // A child as wide as the container gets a range of 0 here.
        return dragView.getMeasuredWidth() - child.getMeasuredWidth();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return dragView.getMeasuredHeight() - child.getMeasuredHeight();
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Example: a 1080-wide container and a 200-wide child give a maximum left of 880. A left
        // of 900 becomes 880, and a left of -15 becomes 0.
        if (left > dragView.getWidth() - child.getMeasuredWidth()) {
            // 限制往右拖动到容器右侧边界时，停止拖动
            left = dragView.getWidth() - child.getMeasuredWidth();
        } else if (left < 0) {
            // 限制往左拖动到容器左侧边界时，停止拖动
            left = 0;
        }
        return left;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Same rule vertically: with a 1920-high container and a 300-high child, top is held
        // between 0 and 1620.
        if (top > dragView.getHeight() - child.getMeasuredHeight()) {
            // 限制往下拖动到容器底部边界时，停止拖动
            top = dragView.getHeight() - child.getMeasuredHeight();
        } else if (top < 0) {
            // 限制往上拖动到容器顶部边界时，停止拖动
            top = 0;
        }
        return top;
    }

}
