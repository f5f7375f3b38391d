/*
 * Keeps chapterView.isTouching true from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; other
 * actions leave it as is. Returning false lets the view still handle each event.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.view.MotionEvent;
import android.view.View;

class TouchStateListener implements View.OnTouchListener {
    final ChapterView chapterView;

    TouchStateListener(ChapterView chapterView) {
        this.chapterView = chapterView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                chapterView.isTouching = true;

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chapterView.isTouching = false;
                break;
        }
        return false;
    }
}
