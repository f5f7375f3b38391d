/*
 * Runs when the category popup is dismissed: tells the popup listener, if any, that the popup
 * closed, then calls dismiss on the manager's popup.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.widget.PopupWindow;

class CategoryDismissListener implements PopupWindow.OnDismissListener {

    final TitleCategoryPopupWindowManager manager;

    CategoryDismissListener(TitleCategoryPopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss() {
        if (manager.listener != null) {
            manager.listener.onPopupClosed();
        }
        manager.popupWindow.dismiss();
    }
}
