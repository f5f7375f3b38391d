/*
 * Handles retry taps for the subscription search fragment: it logs the click and asks the
 * fragment's presenter to reload its empty-state content.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.ys.core.log.SdkLog;

class RefreshClickListener implements View.OnClickListener {

    final SubscribeSearchFragment fragment;

    RefreshClickListener(SubscribeSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SdkLog.debug("SubscribeSearchFragment", " refresh onClick");
        // The presenter is read from the fragment on every click, so the tap goes to whichever
        // presenter the fragment holds at that moment.
        fragment.presenter.reloadEmpty();
    }
}
