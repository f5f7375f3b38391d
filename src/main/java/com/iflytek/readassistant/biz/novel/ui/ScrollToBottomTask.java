/*
 * Runnable that calls fullScroll(66) on the fragment's path scroll view when run, for example
 * after being posted to a handler.
 */
package com.iflytek.readassistant.biz.novel.ui;

class ScrollToBottomTask implements Runnable {
    final ExplorerFragment fragment;

    ScrollToBottomTask(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pathScrollView.fullScroll(66);
    }
}
