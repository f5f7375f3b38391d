/*
 * Closes the more popup on the first finger-down inside its root area; returning false lets the
 * touch continue to other handlers.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.view.MotionEvent;
import android.view.View;

class MorePopupTouchListener implements View.OnTouchListener {

    final TitleMorePopupWindowManager manager;

    MorePopupTouchListener(TitleMorePopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 隐藏弹出窗口
            manager.hide();
        }

        return false;
    }
}
