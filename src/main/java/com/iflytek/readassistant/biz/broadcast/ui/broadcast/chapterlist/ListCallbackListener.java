/*
 * Connects the list's load-more callback to the presenter's loadMoreChapters. The onRefresh
 * callback deliberately does nothing.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist;

import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;

class ListCallbackListener implements CommonListView.LoadMoreListener {
    final ChapterListDialog dialog;

    ListCallbackListener(ChapterListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoadMore() {
        dialog.presenter.loadMoreChapters();
    }

    @Override
    public void onRefresh() {

    }
}
