/*
 * Adapter for the set list in DocumentSetChooseDialog. It binds each DocumentSet wrapped in an
 * IndexedValue to a DocumentSetChooseItemView and gives each row a DocumentSetItemClickListener
 * that reports clicks to the listener field. It can also reset every row's chosen flag.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.ui.callback.DocumentSelectCallback;
import com.iflytek.readassistant.biz.listenfavorite.ui.view.DocumentSetChooseItemView;
import com.iflytek.readassistant.dependency.base.ui.adapter.SkinSimpleListAdapter;
import com.iflytek.ys.common.store.value.IndexedValue;

import java.util.List;

public class DocumentSetChooseAdapter extends SkinSimpleListAdapter<IndexedValue<DocumentSet>, DocumentSetChooseItemView> {

    /**
     * 听单选中监听
     */
    DocumentSelectCallback listener;

    public DocumentSetChooseAdapter(Context ctx) {
        super(ctx);
        setViewClass(0, DocumentSetChooseItemView.class);
    }

    public void setListener(DocumentSelectCallback listener) {
        this.listener = listener;
    }



    @Override
    protected long getStableId(IndexedValue<DocumentSet> item) {
        if (null != item && null != item.content) {
            // The stable id is the hash code of the set's id string. An item or content that is
            // null gets 0.
            return item.content.getId().hashCode();
        }
        return 0;
    }

    @Override
    protected int getViewTypeFor(IndexedValue<DocumentSet> item) {
        // The view type is the wrapper's index. DocumentSetChooseDialog.wrapSets always uses 0,
        // which is the only type bindView handles and the only one getViewTypeCount reports.
        return item.index;
    }

    @Override
    protected void bindView(DocumentSetChooseItemView view, IndexedValue<DocumentSet> item,
            int viewType, int position) {
        switch (viewType) {
            case 0:
                DocumentSetChooseItemView itemView = (DocumentSetChooseItemView)view;
                itemView.bind(item.content);
                // A new click listener is created at each bind, so it always refers to the item
                // currently shown in the recycled view.
                itemView.setOnClickListener(new DocumentSetItemClickListener(this, item));
                break;
            default:
                break;
        }

    }

    /**
     * 将当前列表里所有元素的selected的状态置为false
     */
    final void clearSelection() {
        // The loop runs over copy() rather than the live list. Null wrappers or contents are
        // skipped.
        List<IndexedValue<DocumentSet>> sets = copy();
        for (IndexedValue<DocumentSet> info : sets) {
            if (null != info && null != info.content) {
                info.content.setCurrentChoose(false);
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }
}
