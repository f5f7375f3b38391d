/*
 * Closes the category popup through its manager when the clicked view is tapped.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.view.View;

class CategoryCloseClickListener implements View.OnClickListener {

    final TitleCategoryPopupWindowManager manager;

    CategoryCloseClickListener(TitleCategoryPopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.hide();
    }
}
