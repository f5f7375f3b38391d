package com.iflytek.readassistant.biz.detailpage.ui.moredialog;

import android.view.View;

import com.iflytek.readassistant.biz.detailpage.state.ItemState;

/**
 * The click runs no action itself. Handling is left to articleFilter.accept, and a true result
 * keeps the dialog open.
 */
class FunctionClickListener implements View.OnClickListener {
    final FunctionAdapter adapter;
    final ItemState item;

    FunctionClickListener(FunctionAdapter adapter, ItemState item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // the dialog closes only when a filter is set and does not accept the item
        if (adapter.owner.articleFilter != null && !adapter.owner.articleFilter.accept(item)) {
            adapter.owner.dismiss();
        }
    }
}
