/*
 * Turns CommonListView pull events into calls on ContentListView's two optional listeners. Each
 * call passes the currently shown category and false. A pull down reaches onCategoryUnchecked and
 * onPullDown, and a pull up first shows the footer, then reaches onCategoryChecked and onPullUp.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

class ContentListCallback implements CommonListView.LoadMoreListener {

    final ContentListView contentListView;

    ContentListCallback(ContentListView contentListView) {
        this.contentListView = contentListView;
    }

    @Override
    public void onRefresh() {
        // The two listeners are checked separately, so either one, both or neither may receive the
        // event.
        if (contentListView.pullListener != null) {
            contentListView.pullListener.onCategoryUnchecked(contentListView.category, false);
        }
        if (contentListView.actionListener != null) {
            contentListView.actionListener.onPullDown(contentListView.category, false);
        }
    }

    @Override
    public void onLoadMore() {
        // The footer is shown before any listener runs, so a listener that finishes loading at
        // once sees the footer already present.
        contentListView.showFooterView();
        if (contentListView.pullListener != null) {
            contentListView.pullListener.onCategoryChecked(contentListView.category, false);
        }
        if (contentListView.actionListener != null) {
            contentListView.actionListener.onPullUp(contentListView.category, false);
        }
    }
}
