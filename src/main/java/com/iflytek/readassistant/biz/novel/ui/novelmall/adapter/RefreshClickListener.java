/*
 * Passes a click on a title row's refresh action to the adapter's item click listener, along with
 * the row position, the view type 3, the title view and the clicked view's id. Nothing happens
 * while no listener is set.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall.adapter;

import android.view.View;

import com.iflytek.readassistant.biz.novel.ui.novelmall.view.ListTitleHintView;

class RefreshClickListener implements View.OnClickListener{
    final NovelMallAdapter adapter;
    final int position;
    final ListTitleHintView hintView;

    RefreshClickListener(NovelMallAdapter adapter, int position, ListTitleHintView hintView) {
        this.adapter = adapter;
        this.position = position;
        this.hintView = hintView;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position, 3, hintView, null, v.getId());
        }
    }
}
