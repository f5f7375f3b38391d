/*
 * Dismiss listener for the title popup. It notifies the manager's optional listener, skipping it
 * when null, and then calls dismiss on the manager's popup window.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.widget.PopupWindow;

/**
 * 标题下拉弹出框消失监听
 *
 */
class TitlePopupDismissListener implements PopupWindow.OnDismissListener {

    final TitleMorePopupWindowManager owner;

    TitlePopupDismissListener(TitleMorePopupWindowManager owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        if (owner.listener != null) {
            owner.listener.onDismiss();
        }
        owner.popupWindow.dismiss();
    }
};
