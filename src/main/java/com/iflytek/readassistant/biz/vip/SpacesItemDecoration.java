/*
 * Sets per-item horizontal spacing for a four-column RecyclerView grid. Each column is picked by
 * adapter position modulo 4, and the dp values are converted to pixels through the display
 * density. Position 0 gets left 0 and right 14dp, and position 3 gets left 30dp and right 0, so
 * the outer edges stay flush with the list.
 */
package com.iflytek.readassistant.biz.vip;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;

    /**
     * Computed once at construction, so it keeps the density in effect when the decoration was
     * created; 16dp is 32px at density 2.0.
     */
    int delta;
    public SpacesItemDecoration(Context context) {
        this.mContext = context;
        delta = dip2px(mContext, 16f);
    }

    /**
     * When the view has no adapter position, getChildAdapterPosition returns -1, and -1 % 4 is -1
     * in Java. No branch then matches, so the offsets keep the values the super call set.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        //按位置对4取余，为每一列设置左右偏移

        if(parent.getChildAdapterPosition(view) % 4 == 0){
            outRect.left = 0;
            outRect.right = dip2px(mContext,14f);
        }
        if(parent.getChildAdapterPosition(view) % 4 == 1){
            outRect.left = dip2px(mContext, 10f);
            outRect.right = delta;
        }
        if(parent.getChildAdapterPosition(view) % 4 == 2){
            outRect.left = dip2px(mContext, 18f);
            outRect.right = dip2px(mContext, 18f);
        }
        if(parent.getChildAdapterPosition(view) % 4 == 3){
            outRect.left = dip2px(mContext,30f);
            outRect.right = 0;
        }
    }

    /**
     * Adds 0.5 before truncating to round to the nearest integer: 45px at density 3.0 gives 15.5,
     * which becomes 15.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Same rounding the other way: 14dp at density 1.5 gives 21.5, which becomes 21px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
