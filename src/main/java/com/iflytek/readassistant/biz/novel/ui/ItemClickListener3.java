/*
 * Lets a click anywhere on a scan result row act like a tap on that row's checkbox.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

class ItemClickListener3 implements View.OnClickListener {
    final LocalDocumentScanFragment.DocumentAdapter adapter;
    final LocalDocumentScanFragment.DocumentViewHolder holder;

    ItemClickListener3(LocalDocumentScanFragment.DocumentAdapter documentAdapter, LocalDocumentScanFragment.DocumentViewHolder viewHolder) {
        adapter = documentAdapter;
        holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        // Rows whose checkbox is hidden ignore the click; performClick runs the checkbox's own
        // listener, so selection logic stays in one place.
        if (holder.checkBox.getVisibility() == View.VISIBLE) {
            holder.checkBox.performClick();
        }
    }
}
