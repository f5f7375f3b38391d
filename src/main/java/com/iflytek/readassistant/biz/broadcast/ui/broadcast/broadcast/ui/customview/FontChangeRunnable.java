package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

/**
 * Selects the font label at the index captured when this runnable was created.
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
        view.setSelectedFont(this.pageIndex);
    }
}
