/*
 * Hides the header fully at startup by setting its translation to minus its measured height. It
 * runs after layout, when that height is known. The translation is set directly, so no
 * SwipeListener call is made and the layout's headerOffset stays at 0.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

class SwipeLayoutInitRunnable implements Runnable {

    final SwipeLayout swipeLayout;

    SwipeLayoutInitRunnable(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void run() {
        swipeLayout.headerView.setTranslationY(-swipeLayout.headerView.getMeasuredHeight());
    }

}
