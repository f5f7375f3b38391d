/*
 * Click handler that asks the given fragment's listController to reload the right-hand list.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import android.view.View;

class RefreshClickListener implements View.OnClickListener{
    private SubscribeManageFragment fragment;

    RefreshClickListener(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listController.reloadRightListView();
    }
}
