/*
 * Wraps another RecyclerView.Adapter and appends one row holding a fixed footer view after the
 * inner adapter's items. Positions below the inner count are forwarded unchanged, and the position
 * equal to that count gets the reserved footer type. An observer on the inner adapter relays its
 * change notifications, so the RecyclerView stays in sync. setInnerAdapter moves that observer
 * whenever the inner adapter is replaced.
 */
package com.iflytek.readassistant.dependency.base.ui.view.recyclerview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 为装饰者模式，添加一个footer至{@code RecyclerView}
 * <p>先调用{@link #setInnerAdapter(RecyclerView.Adapter)}设置内部Adapter，再调用{@link #setFooterView(View)}设置footer</p>
 */
public class FooterAdapter extends RecyclerView.Adapter {

    /**
     * Reserved view type; if an inner adapter also returned this value, its rows would be created
     * as the footer.
     */
    private static final int ITEM_TYPE_FOOTER = -1024;

    private View mFooterView;

    private RecyclerView.Adapter mInnerAdapter;

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    /**
     * The observer is unregistered from the old adapter first, otherwise its later changes would
     * still be relayed here.
     */
    public void setInnerAdapter(RecyclerView.Adapter innerAdapter) {
        if (mInnerAdapter != null) {
            // 先解除原有注册
            mInnerAdapter.unregisterAdapterDataObserver(mObserver);
        }
        if (innerAdapter != null) {
            // 注册，数据更新响应到FooterAdapter
            innerAdapter.registerAdapterDataObserver(mObserver);
        }
        this.mInnerAdapter = innerAdapter;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_FOOTER) {
            // The same footer View instance backs every footer holder.
            return new RecyclerView.ViewHolder(mFooterView) {};
        }
        if (mInnerAdapter != null) {
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer row is never bound; it shows whatever the caller put into the footer view.
        if (mInnerAdapter != null && position < mInnerAdapter.getItemCount()) {
            mInnerAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Example: with 5 inner items and a footer set, the count is 6, positions 0 to 4 use the
        // inner types, and position 5 is the footer.
        if (mInnerAdapter == null || position >= mInnerAdapter.getItemCount()) {
            return ITEM_TYPE_FOOTER;
        } else {
            return mInnerAdapter.getItemViewType(position);
        }
    }

    @Override
    public final int getItemCount() {
        int innerCount = mInnerAdapter != null ? mInnerAdapter.getItemCount() : 0;
        // Without a footer view the count equals the inner count, so the footer type is never
        // requested.
        return innerCount + (mFooterView != null ? 1 : 0);
    }

    /**
     * 将{@link #mInnerAdapter}的数据变化转发到FooterAdapter
     */
    private RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Positions pass through unchanged because the footer sits after all inner items.
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Only the first item of a moved range is relayed, since itemCount is not passed on.
            notifyItemMoved(fromPosition, toPosition);
        }
    };
}
