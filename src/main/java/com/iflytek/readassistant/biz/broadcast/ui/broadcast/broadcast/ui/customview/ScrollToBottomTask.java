/*
 * Posted by SwitchClickListener when the countdown is switched on; it scrolls the timing view's
 * ScrollView fully down. Posting runs it after the click handling finishes, and the poster checks
 * that scrollView is non-null.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {
    final SwitchClickListener owner;

    ScrollToBottomTask(SwitchClickListener switchClickListener) {
        owner = switchClickListener;
    }

    @Override
    public void run() {
        owner.owner.scrollView.fullScroll(
                ScrollView.FOCUS_DOWN);
    }
}
