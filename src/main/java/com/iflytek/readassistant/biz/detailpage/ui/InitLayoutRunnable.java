package com.iflytek.readassistant.biz.detailpage.ui;

/**
 * Runs once the header has its height: the content starts just below the fully shown header, the
 * position that nested scrolling moves both from.
 */
class InitLayoutRunnable implements Runnable {

    final NestedScrollFrameLayout layout;

    InitLayoutRunnable(NestedScrollFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.contentView.setTranslationY(layout.headerView.getHeight());
        layout.headerView.setTranslationY(0);
    }
}
