/*
 * Sets the left and right offsets of RecyclerView items from their adapter position modulo 4,
 * converting the dp values to pixels with the screen density.
 */
package com.iflytek.readassistant.biz.vip;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VipItemDecoration  extends RecyclerView.ItemDecoration{
    private Context context;
    int spacing=0;

    public VipItemDecoration(Context context){
        this.context=context;
        spacing=dpToPx(this.context,16);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Example: position 5 gives 5 % 4 = 1, so left is 10dp and right is 16dp, which is 20px
        // and 32px at density 2.0. A view with no adapter position (-1) matches no branch, because
        // -1 % 4 is -1 in Java, and it keeps the offsets set by super.
        if(parent.getChildAdapterPosition(view)%4==0){
            //左边
            outRect.left=0;
            outRect.right=dpToPx(context,14);
        }
        if(parent.getChildAdapterPosition(view)%4==1){
            outRect.left=dpToPx(context,10);
            outRect.right=spacing;
        }
        if(parent.getChildAdapterPosition(view)%4==2){
            outRect.left=dpToPx(context,18);
            outRect.right=dpToPx(context,18);
        }
        if(parent.getChildAdapterPosition(view)%4==3){
            //右边
            outRect.left=dpToPx(context,30);
            outRect.right=0;

        }
    }

    public static int pxToDp(Context context, float pxVal)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxVal / scale + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 14dp at density 2.75 is 38.5,
        // which gives 39px.
        return (int) (dp * scale + 0.5f);
    }
}
