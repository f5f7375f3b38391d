/*
 * Item decoration whose getItemOffsets reserves a 1-pixel gap under every item and whose onDraw
 * fills that gap with a rectangle in the given colour. Nothing is drawn in onDrawOver, so the line
 * is painted beneath item content.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 在每一项底部绘制 1px 纯色分割线，左侧留出 15dp 间距
 */
public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int color;

    public ColorDividerItemDecoration(Context context, @ColorInt int color) {
        this.color = color;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The 15dp inset is converted on every draw; at density 3 that is 45px, so for a child
            // at left 0 the line runs from x 45 to the child's right edge.
            int left = view.getLeft() + DisplayUtils
                    .dpToPx(parent.getContext(), 15); // 画笔绘制的左边间距
            int right = view.getRight();
            int top = view.getBottom();
            // top to bottom is exactly the 1px strip reserved by getItemOffsets, so the line never
            // covers the child itself.
            int bottom = view.getBottom() + 1;
            c.drawRect(left, top, right,
                    bottom, mPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    /**
     * 设置间隔
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom is set; the other sides keep the values super wrote.
        outRect.bottom = 1;
    }
}
