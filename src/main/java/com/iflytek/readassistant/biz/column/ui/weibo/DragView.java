/*
 * A layout whose first child can be dragged by touch through a ViewDragHelper, with left-edge
 * tracking enabled. Interception is left to the helper, and touches are forwarded only when they
 * land on the child. computeScroll keeps the settle animation running frame by frame. The child is
 * captured after inflation, so touch handling needs a fully inflated layout.
 */
package com.iflytek.readassistant.biz.column.ui.weibo;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 可拖拽的移动窗口
 *
 */
public class DragView extends RelativeLayout {

    private ViewDragHelper dragHelper;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragHelperCallback(this));
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    private View dragTarget;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent intercept) {
        return dragHelper.shouldInterceptTouchEvent(intercept);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();

        int targetLeft = (int) dragTarget.getX();
        int targetTop = (int) dragTarget.getY();
        int targetWidth = dragTarget.getWidth();
        int targetHeight = dragTarget.getHeight();

        // Edges are inclusive. For a child at (100, 200) sized 50×40, a touch at (150, 240) counts
        // as inside and one at (151, 240) does not.
        boolean isInViewBounds = touchX >= targetLeft && touchY >= targetTop && touchX <= targetLeft + targetWidth && touchY <= targetTop + targetHeight;
        if(isInViewBounds){
            try{
                dragHelper.processTouchEvent(event);
                return true;
            }catch (IllegalArgumentException e){
                return false;
            }
        }

        return false;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dragTarget = getChildAt(0);
    }
}
