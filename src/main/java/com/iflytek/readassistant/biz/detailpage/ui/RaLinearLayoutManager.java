/*
 * Replaces the RecyclerView scrollbar math with estimated heights. onMeasure measures items 0 to 7
 * for real and averages items 2 to 7. It then gives every later item that average without
 * inflating it, and stores the per-item heights and their total. The scroll offset is the sum of
 * the stored heights before the first visible item, minus that item's top. The range is the stored
 * total and the extent is the RecyclerView's height. recyclerView is set in onAttachedToWindow, so
 * measuring before attachment has no view to read.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

public class RaLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "RaLinearLayoutManager";

    //前两个item为header，不计入平均高度
    private static final int HEADER_ITEM_COUNT = 2;
    //header之后到该位置的item取平均高度，其后的item均使用该平均高度
    private static final int FIXED_ITEM_LIMIT = 7;

    /**
     * Indexed by adapter position and rebuilt from empty on every measure.
     */
    private List<Integer> itemHeights = new ArrayList<Integer>();
    private int totalHeight;

    private RecyclerView recyclerView;

    public RaLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        this.recyclerView = view;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if(SdkLog.isDebugable()) {
            SdkLog.debug(TAG, "onMeasure()");
        }
        long time = System.currentTimeMillis();
        super.onMeasure(recycler, state, widthSpec, heightSpec);

        if(SdkLog.isDebugable()) {
            SdkLog.debug(TAG, "system measure time usage = " + (System.currentTimeMillis() - time));
        }

        long time2 = System.currentTimeMillis();

        // The children are measured against the RecyclerView's width minus padding, as an upper
        // bound.
        int width = recyclerView.getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int itemCount = state.getItemCount();
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        // A very large AT_MOST height lets each child report its natural height.
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE / 4,
                        View.MeasureSpec.AT_MOST);

        //记录每个 item 的实际高度。
        int totalHeight = 0;
        int fixedHeight = 0;
        itemHeights.clear();

        try {
            //遍历所有 item 并计算它们的高度和总高度
            for (int i = 0; i < itemCount; i++) {
                // Positions past 7 are not inflated; they take the averaged fixedHeight.
                if (i > FIXED_ITEM_LIMIT) {
                    totalHeight += fixedHeight;
                    itemHeights.add(fixedHeight);
                } else {
                    View childAt = recycler.getViewForPosition(i);
                    childAt.measure(childWidthSpec, childHeightSpec);

                    int measuredHeight = childAt.getMeasuredHeight();
                    totalHeight += measuredHeight;
                    itemHeights.add(measuredHeight);

                    // Positions 0 and 1 are counted in the total but kept out of the average.
                    if (i >= HEADER_ITEM_COUNT) {
                        fixedHeight += measuredHeight;
                    }
                    if (i == FIXED_ITEM_LIMIT) {
                        // Divides by 6, the number of positions from 2 to 7. For example, if those
                        // six heights sum to 600, every item from position 8 on counts as 100.
                        // With eight or fewer items, no average is ever used.
                        fixedHeight = (int) (fixedHeight * 1.0 / (FIXED_ITEM_LIMIT - HEADER_ITEM_COUNT + 1));
                    }
                }
            }
            //添加遍历得到的实际高度
            this.totalHeight = totalHeight;

            if(SdkLog.isDebugable()) {
                SdkLog.debug(TAG, "custom measure time usage = " + (System.currentTimeMillis() - time2));
            }
        }catch (Exception e){
            if(SdkLog.isDebugable()) {
                SdkLog.debug(TAG,"Exception e = "+e.toString());
            }
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        int p = findFirstVisibleItemPosition();
        // Returns -1 when no child is laid out, and the offset is then reported as 0.
        if (p == -1) return 0;

        View childAt = findViewByPosition(p);
        int height = 0;
        // Bounded by the list size, since the adapter may hold more items than the last measure
        // recorded.
        for (int i = 0; i < p && i < itemHeights.size(); i++) {
            height += itemHeights.get(i);
        }
        // getTop is negative when the first visible item is partly scrolled off, so that hidden
        // part is added. For example, a height sum of 500 with a top of -40 gives an offset of
        // 540.
        return height - (childAt != null ? childAt.getTop() : 0);
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return recyclerView.getHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return totalHeight;
    }

}
