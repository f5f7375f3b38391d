/*
 * Retry handler for the share page's error view; a click reloads data through the fragment's
 * presenter.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.view.View;

class UserShareRetryListener implements View.OnClickListener {
    final UserShareFragment fragment;

    UserShareRetryListener(UserShareFragment userShareFragment) {
        this.fragment = userShareFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.presenter.loadData();
    }
}
