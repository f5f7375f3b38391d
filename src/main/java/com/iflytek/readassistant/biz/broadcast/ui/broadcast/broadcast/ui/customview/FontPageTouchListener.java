package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.view.MotionEvent;
import android.view.View;

class FontPageTouchListener implements View.OnTouchListener {
    private final FontChangePageView pageView;
    FontPageTouchListener(FontChangePageView pageView) {
        this.pageView = pageView;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch is forwarded to the seek bar and then consumed, so nothing else on this view
        // receives it.
        pageView.seekBar.dispatchTouchEvent(event);
        return true;
    }
}
