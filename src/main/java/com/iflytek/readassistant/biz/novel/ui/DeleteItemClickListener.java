/*
 * Handles taps on a row of the batch-delete grid by flipping that row's NovelHolder selection and
 * refreshing it.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.novel.model.NovelHolder;
import com.iflytek.readassistant.biz.novel.ui.view.FileDeleteItemView;
import com.iflytek.ys.common.adapter.OnItemClickListener;

class DeleteItemClickListener implements OnItemClickListener<NovelHolder> {
    final FileDocDeleteAdapter adapter;

    DeleteItemClickListener(FileDocDeleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int action, int position, View view, NovelHolder item, int viewId) {
        // Only taps on the item root toggle; the tapped row is redrawn at once, the adapter's
        // listener, if set, gets the new selected state, and then the whole list is refreshed.
        if (viewId == R.id.ra_view_file_item_root) {
            boolean selected = item.getSelected();
            item.setSelected(!selected);
            FileDeleteItemView fileView = (FileDeleteItemView) view;
            fileView.setData(item);
            if (adapter.selectionListener != null) {
                adapter.selectionListener.onSelectionChanged(item.getSelected());
            }
            adapter.notifyDataSetChanged();
        }
    }
}
