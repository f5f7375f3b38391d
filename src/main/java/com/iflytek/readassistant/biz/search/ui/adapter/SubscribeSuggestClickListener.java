/*
 * Opens the product suggestion screen, with no extras, when a suggest row of
 * SubscribeContentAdapter is tapped.
 */
package com.iflytek.readassistant.biz.search.ui.adapter;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.settings.ProductSuggestActivity;

class SubscribeSuggestClickListener implements View.OnClickListener {
    final SubscribeContentAdapter adapter;

    SubscribeSuggestClickListener(SubscribeContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Uses the adapter's context at click time, which is null after the adapter's clear.
        AndroidUtil.gotoActivity(adapter.context, ProductSuggestActivity.class, null);
    }
}
