/*
 * Draws a one-pixel line in a fixed color under each attached RecyclerView child. getItemOffsets
 * reserves a matching one-pixel bottom gap for every item, so the line sits in that gap. Each line
 * starts 15dp in from the child's left edge and runs to its right edge.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.ys.core.util.app.DimensionUtils;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private int mDividerColor;


    public LinearItemDecoration(Context context, @ColorInt int dividerColor) {
        this.mDividerColor = dividerColor;
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // A new anti-aliased Paint with the configured color is built on every draw pass.
        final Paint colorPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        colorPaint.setColor(mDividerColor);

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The 15 is in dp, and dip2px converts it to pixels for the current display density.
            final int left = child.getLeft() + DimensionUtils.dip2px(parent.getContext(), 15);

            final int right = child.getRight();

            // 分割线画在item底部下方
            final int top = child.getBottom();

            // The rectangle is exactly one pixel tall, which matches the one-pixel bottom offset
            // set in getItemOffsets.
            final int bottom = top + 1;

            c.drawRect(left, top, right, bottom, colorPaint);


        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //在每个item下高度为1的位置，为分割线。
        outRect.bottom = 1;
    }
}
