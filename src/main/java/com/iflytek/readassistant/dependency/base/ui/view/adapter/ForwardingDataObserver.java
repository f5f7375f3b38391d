/*
 * Relays every change notice from an inner adapter to the HeaderFooterAdapter that registered it,
 * with positions unchanged. Positions need no shift because the extra view sits after all inner
 * items, so inner position n is also outer position n.
 */
package com.iflytek.readassistant.dependency.base.ui.view.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

class ForwardingDataObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Outer adapter that receives the forwarded notices; it is set once in the constructor.
     */
    final HeaderFooterAdapter adapter;

    ForwardingDataObserver(HeaderFooterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        adapter.notifyItemMoved(fromPosition, toPosition);
    }
}
