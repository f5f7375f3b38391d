/*
 * Gives a ContentAdapter access to the inner list's on-screen rows by forwarding to
 * ContentListView's inner list view. The visible first and last positions are passed through
 * unchanged.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.view.View;

import com.iflytek.ys.common.listview.ItemSource;

class ListPositionProvider implements ItemSource {

    final ContentListView contentListView;

    ListPositionProvider(ContentListView contentListView) {
        this.contentListView = contentListView;
    }

    @Override
    public View getView(int position) {
        // The argument is used directly as a child index among the attached rows, without
        // subtracting the first visible position as listAbility.getItemView does.
        return contentListView.getInnerListView().getChildAt(position);
    }

    @Override
    public int getFirstVisiblePosition() {
        return contentListView.getInnerListView().getFirstVisiblePosition();
    }

    @Override
    public int getLastVisiblePosition() {
        return contentListView.getInnerListView().getLastVisiblePosition();
    }

}
