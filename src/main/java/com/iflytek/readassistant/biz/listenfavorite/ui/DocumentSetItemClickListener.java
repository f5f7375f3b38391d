/*
 * Click handler for one row of DocumentSetChooseAdapter. It makes the clicked set the only chosen
 * one, reports it to the adapter's listener and redraws the list.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.ys.common.store.value.IndexedValue;

class DocumentSetItemClickListener implements View.OnClickListener {

    final DocumentSetChooseAdapter adapter;
    final IndexedValue item;

    DocumentSetItemClickListener(DocumentSetChooseAdapter adapter, IndexedValue item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a click does nothing, not even a visual change. A wrapper with
        // null content is also ignored.
        if (null != adapter.listener) {
            if (null == item.content) {
                return;
            }

            // Every set's flag is cleared first so only the clicked set is marked.
            // notifyDataSetChanged then redraws all rows.
            adapter.clearSelection();
            ((DocumentSet)item.content).setCurrentChoose(true);
            adapter.listener.onDocumentSelected((DocumentSet)item.content);
            adapter.notifyDataSetChanged();
        }
    }

}
