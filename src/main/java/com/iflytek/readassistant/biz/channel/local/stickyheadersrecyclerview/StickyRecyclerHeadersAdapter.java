package com.iflytek.readassistant.biz.channel.local.stickyheadersrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * An adapter interface to be implemented for a {@link StickyRecyclerHeadersDecoration}
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Has the same signature as RecyclerView.Adapter#getItemCount. An adapter that extends
     * RecyclerView.Adapter and implements this interface therefore meets it with its existing
     * method. Header IDs and header binding use positions within this count.
     */
    int getItemCount();

    /**
     * Get the header ID for the item at position. Items with the same header ID
     * will be grouped together.
     *
     * @param position Item position
     * @return header id
     */
    long getHeaderId(int position);

    /**
     * Create a new {@link RecyclerView.ViewHolder} which will contain a header view.
     * This should be an inflated view. The {@link ViewGroup} parent is provided should
     * you want to access it for {@link LayoutInflater#inflate(int, ViewGroup, boolean)}
     *
     * @param parent The {@link ViewGroup} parent of your
     *               {@link RecyclerView}.
     * @return Your created {@link RecyclerView.ViewHolder}
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Bind your header View for position
     *
     * @param holder The {@link RecyclerView.ViewHolder} you inflated in
     *               {@link StickyRecyclerHeadersAdapter#onCreateHeaderViewHolder(ViewGroup)}
     * @param position The header position
     */
    void onBindHeaderViewHolder(VH holder, int position);
}
