/*
 * Closes the category popup as soon as a finger goes down on the mask area; returning false leaves
 * the touch unconsumed so other handlers still see it.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.view.MotionEvent;
import android.view.View;

class CategoryTouchListener implements View.OnTouchListener {

    final TitleCategoryPopupWindowManager manager;

    CategoryTouchListener(TitleCategoryPopupWindowManager manager) {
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
