/*
 * Draws a divider between RecyclerView rows using the theme's listDivider drawable, and reserves
 * room for it. getItemOffsets leaves a gap after each child, below it in a vertical list and to
 * its right in a horizontal one, and onDraw paints the drawable into that gap. Both read the
 * orientation from the layout manager on every call, so the parent must use a LinearLayoutManager.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** 自定义RecyclerView的分隔线 分隔线使用系统listDivider样式的图片 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    //系统自带的列表样式属性
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    /**
     * These values match LinearLayoutManager.HORIZONTAL and VERTICAL, which getOrientation
     * returns.
     */
    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    private Drawable divider;

    public DividerItemDecoration(Context context) {
        // Index 0 is listDivider, the only attribute in ATTRS; recycling returns the TypedArray to
        // the system pool once the drawable is read.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /** 获取方向
     * @param parent RecyclerView
     * @return 方向
     */
    private int getOrientation(RecyclerView parent) {
        try{
            // Any other layout manager fails this cast and is reported as an
            // IllegalStateException.
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        }catch (ClassCastException e){
            throw new IllegalStateException(
                    "DividerDecoration can only be used with a LinearLayoutManager.", e);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (getOrientation(parent) == ORIENTATION_VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    /** 为竖直方向的列表在每个item下方绘制分割线
     * @param c Canvas
     * @param parent RecyclerView
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        // The divider spans the parent's width minus padding; top and bottom clamp each divider so
        // none is drawn into the padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // Example: a child ending at y=100 with a bottom margin of 4 and a 2px divider gets a
            // divider from 104 to 106, cut short if that passes the bottom padding edge.
            final int realTop = Math.max(top, child.getBottom() + params.bottomMargin);
            final int realBottom = Math.min(bottom, realTop + divider.getIntrinsicHeight());

            divider.setBounds(left, realTop, right, realBottom);
            divider.draw(c);
        }
    }

    /** 为水平方向的列表在每个item右侧绘制分割线
     * @param c Canvas
     * @param parent RecyclerView
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The divider starts at the child's right edge plus its right margin and is clamped to
            // the area inside the horizontal padding.
            final int realLeft = Math.max(left, child.getRight() + params.rightMargin);
            final int realRight = Math.min(right, realLeft + divider.getIntrinsicHeight());
            divider.setBounds(realLeft, top, realRight, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (getOrientation(parent) == ORIENTATION_VERTICAL) {
            // Vertical lists get a bottom gap as tall as the divider; horizontal lists get a right
            // gap as wide as it.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
