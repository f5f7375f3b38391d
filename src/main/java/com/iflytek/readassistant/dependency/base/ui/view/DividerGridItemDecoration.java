/*
 * Draws divider drawables for a grid RecyclerView. onDraw paints one strip below and one strip to
 * the right of each attached child. getItemOffsets reserves a one-pixel right gap for every item
 * and a one-pixel bottom gap for items outside the last row, finding the row from the span count.
 * The mDrawLast flag decides whether the last attached child also gets its strips.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider for RV to show divider between items in a list or grid.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    /**
     * When false, both draw passes stop one child short, so the last attached child gets no
     * divider strips.
     */
    private boolean mDrawLast = true;

    public DividerGridItemDecoration(Context context, Drawable divider) {
        // A null divider is rejected here since every draw pass reads its bounds and intrinsic
        // size.
        if(divider == null) {
            throw new IllegalArgumentException("divider can't be null.");
        }
        this.mDivider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    private int getSpanCount(RecyclerView parent) {
        // Stays -1 unless the layout manager is a GridLayoutManager.
        int spanCount = -1;
        // 列数
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount;
        if(mDrawLast) {
            childCount = parent.getChildCount();
        } else {
            childCount = parent.getChildCount()-1;
        }
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // The strip runs past the right margin by one divider width, so it also covers the
            // corner where this child's right-side strip ends.
            final int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int childCount;
        if(mDrawLast) {
            childCount = parent.getChildCount();
        } else {
            childCount = parent.getChildCount()-1;
        }
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The vertical strip spans the child's full height including both margins and sits
            // just outside the right margin.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 每一变成item的 列/行
        int spanCount = getSpanCount(parent);
        // 一共多少个item
        int itemCount = parent.getAdapter().getItemCount();
        // 取得当前view的位置
        int itemPosition = parent.getChildAdapterPosition(view);
        // Example: 7 items in 3 columns give ceil(7/3) = 3 rows. Position 6 falls in row 2, the
        // last row, and gets no bottom gap, while position 4 in row 1 does.
        int rows = (int) Math.ceil(itemCount * 1.0f / spanCount);
        int currentRow = itemPosition / spanCount;
        // Every item, including those in the last column, gets a one-pixel right gap.
        outRect.right = 1;
        // 如果当前行不是最后一行，绘制底部分割线
        if(currentRow != rows - 1) {
            outRect.bottom = 1;
        }
    }

    public boolean isDrawLast() {
        return mDrawLast;
    }

    /**
     * Set whether draw divider after last row/col
     * @param drawLast
     */
    public void setDrawLast(boolean drawLast) {
        this.mDrawLast = drawLast;
    }
}
