/*
 * Puts spacing above every item and also below the last, so each gap equals spacing. For three
 * items with spacing 8, each gets 8 on top and only the third gets 8 below.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class SpacingItemDecoration extends RecyclerView.ItemDecoration{
    final int spacing;
    final ChapterView chapterView;

    SpacingItemDecoration(ChapterView chapterView, int spacing){
        this.chapterView = chapterView;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state){
        outRect.top = spacing;
        if(parent.getChildAdapterPosition(view) == state.getItemCount() -1){
            outRect.bottom = spacing;
        }
    }
}
