/*
 * RecyclerView decoration that paints a Drawable divider under and to the right of every attached
 * child, and reserves 1-pixel gaps arranged by the rows of a GridLayoutManager. onDraw runs the
 * horizontal pass, then the vertical pass, over the same children. Setting includeLast to false
 * leaves the last attached child out of both passes. getItemOffsets works from the adapter's item
 * count and the grid's span count.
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
 * 列表分割线绘制类
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private boolean includeLast = true;
    private Drawable divider;

    /**
     * @param context
     *            上下文信息
     * @param drawable
     *            分割线Drawable
     */
    public DividerItemDecoration(Context context, Drawable drawable) {
        // Rejecting null here means the draw passes can use the divider without checks.
        if (drawable == null) {
            throw new IllegalArgumentException("divider can't be null.");
        }
        this.divider = drawable;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(canvas, parent);
        drawVerticalDividers(canvas, parent);
    }

    /**
     * 获取 GridLayoutManager 的列数
     *
     * @param parent
     *            RecyclerView
     *
     * @return -1, 如果不是使用GridLayoutManager
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return -1;
    }

    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        // includeLast false skips the last child currently attached, counted by view index, not
        // the last adapter item.
        final int childCount = includeLast ? parent.getChildCount() : parent.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            final int left1 = child.getLeft() - params.leftMargin;
            // Adding the divider's width covers the corner where this strip meets the vertical
            // strip of the same child.
            final int right1 = child.getRight() + params.rightMargin + divider
                    .getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left1, top, right1, bottom);
            divider.draw(c);
        }
    }

    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        final int childCount = includeLast ? parent.getChildCount() : parent.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top1 = child.getTop() - params.topMargin;
            final int bottom1 = child.getBottom() + params.bottomMargin;
            // The vertical strip starts at the child's right margin and spans its full height,
            // vertical margins included.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top1, right, bottom1);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        // An adapter must be set. The count is the whole data set, not only the attached views.
        int childCount = parent.getAdapter().getItemCount();
        int itemPosition = parent.getChildAdapterPosition(view);
        int rows = 0;
        // 动态计算有多少行
        rows = (int) Math.ceil(childCount * 1.0f / spanCount);

        // 当前所在的行
        int currentRow = itemPosition / spanCount;

        // 每一项都设置右边间隔，除了最后一行，其它的都设置底部间隔
        outRect.right = 1;
        // Example: 7 items in 3 spans gives rows = ceil(7/3) = 3. Item 6 falls in row 2, the last
        // row, so it gets no bottom gap, while items 0–5 get 1.
        if (currentRow != rows - 1) {
            outRect.bottom = 1;
        }
    }

    public boolean isIncludeLast() {
        return includeLast;
    }

    public void setIncludeLast(boolean includeLast) {
        this.includeLast = includeLast;
    }
}
