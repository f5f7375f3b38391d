/*
 * Holds the extra view shown by HeaderFooterAdapter, with a back-reference to the adapter that
 * created it.
 */
package com.iflytek.readassistant.dependency.base.ui.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderViewHolder extends RecyclerView.ViewHolder {

    final HeaderFooterAdapter headerAdapter;

    HeaderViewHolder(HeaderFooterAdapter adapter, View itemView) {
        super(itemView);
        headerAdapter = adapter;
    }
}
