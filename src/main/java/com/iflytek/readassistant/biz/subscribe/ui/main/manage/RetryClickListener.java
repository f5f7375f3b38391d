/*
 * Click handler that asks the given fragment's listController to request the left-hand category
 * list again.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
    private SubscribeManageFragment fragment;

    RetryClickListener(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listController.refreshLeftListView();
    }
}
