package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

/**
 * Scrolls the view to the page index captured when this runnable was created.
 */
class FontChangeRunnable implements Runnable {
      FontChangeRunnable(final  FontChangePageView aView,
                               final int aPageIndex) {
        this.view = aView;
        this.pageIndex = aPageIndex;
    }

    final  FontChangePageView view;
    final int pageIndex;

    @Override
    public void run() {
        view.scrollToPage(this.pageIndex);
    }
}
