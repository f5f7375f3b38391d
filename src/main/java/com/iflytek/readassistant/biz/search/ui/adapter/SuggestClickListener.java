/*
 * Opens the product suggestion screen, with no extras, when a suggest row of NovelContentAdapter
 * is tapped.
 */
package com.iflytek.readassistant.biz.search.ui.adapter;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.settings.ProductSuggestActivity;

class SuggestClickListener implements View.OnClickListener {
    final NovelContentAdapter adapter;

    SuggestClickListener(NovelContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The adapter's context is read at click time and is null once the adapter is cleared.
        AndroidUtil.gotoActivity(adapter.context, ProductSuggestActivity.class, null);
    }
}
