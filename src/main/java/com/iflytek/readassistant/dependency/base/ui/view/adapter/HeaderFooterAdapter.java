/*
 * Wraps an inner RecyclerView adapter and shows one extra view after its items. Counts, view types
 * and bindings for positions below the inner count go to the inner adapter, and the one position
 * past them is the extra view. A ForwardingDataObserver registered on the inner adapter passes its
 * change notices up unchanged.
 */
package com.iflytek.readassistant.dependency.base.ui.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 在内部adapter的数据之后追加一个额外view的适配器
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter {

    /**
     * Equals -1024. getItemViewType returns it for the extra view and onCreateViewHolder tests it
     * first, so inner view types must differ from it.
     */
    private static final int VIEW_TYPE_HEADER = -1 * (1 << 10);

    private RecyclerView.Adapter innerAdapter;

    private View headerView;

    private RecyclerView.AdapterDataObserver dataObserver = new ForwardingDataObserver(this);

    /**
     * @return 追加的view
     */
    public View getHeaderView() {
        return headerView;
    }

    /**
     * 设置追加的view
     *
     * @param headerView 追加的view
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /**
     * @return 内部adapter
     */
    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    /**
     * 设置内部adapter
     *
     * @param adapter 内部adapter
     */
    public void setInnerAdapter(RecyclerView.Adapter adapter) {
        // Detaches the old inner adapter first so that its later changes stop reaching this
        // adapter.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderViewHolder(this, headerView);
        }

        if (innerAdapter != null) {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The extra view's position falls through here: its view is built once in
        // onCreateViewHolder and needs no binding.
        if (innerAdapter != null && position < innerAdapter.getItemCount()) {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (innerAdapter != null && position < innerAdapter.getItemCount()) {
            return innerAdapter.getItemViewType(position);
        }
        return VIEW_TYPE_HEADER;
    }

    @Override
    public final int getItemCount() {
        // Example: 5 inner items and a set extra view give 6, and the extra view is then position
        // 5.
        int size = 0;
        if (innerAdapter != null) {
            size += innerAdapter.getItemCount();
        }
        if (headerView != null) {
            size += 1;
        }
        return size;
    }
}
