/*
 * A RecyclerView adapter whose rows are ItemData; each row's type picks the ItemDelegate
 * registered under that type, which creates the view and binds the row's data. Callers register
 * delegates for every type in the list, set the list, then notify the adapter themselves, since
 * setItems and removeItemsByType change data without sending notices.
 */
package com.iflytek.readassistant.dependency.base.ui.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.Iterator;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter {

    /**
     * Keyed by item type; registering a type again replaces its delegate.
     */
    private SparseArray<ItemDelegate> delegates = new SparseArray<>();

    public RecyclerView recyclerView;

    public List<ItemData> items;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void setItems(List<ItemData> items) {
        // Keeps the caller's list itself, so later edits to it, including removeItemsByType, are
        // shared both ways.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDelegate delegate = delegates.get(viewType);
        if (delegate == null) {
            // A row type with no registered delegate is a setup error and fails here at once.
            throw new IllegalStateException("you should register a IItemDelegate for view type "
                    + viewType);
        }

        View view = delegate.createView(parent.getContext(), parent);

        // Every new view passes through the skin manager before it is wrapped.
        SkinManagerFactory.getSkinManager().applySkin(view, true);

        return new MultiTypeViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int type = getItemViewType(position);
        final ItemDelegate delegate = delegates.get(type);
        if (delegate == null) {
            throw new IllegalStateException("you should register a IItemDelegate for view type "
                    + type);
        }
        View view = holder.itemView;
        // The delegate receives both the payload and the whole ItemData, so it can also read
        // extras.
        ItemData itemData = items.get(position);
        delegate.bindView(view, itemData.getData(), itemData, position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public <VIEW extends View, DATA> void registerDelegate(int type,
                                                           ItemDelegate<VIEW, DATA> delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("delegate cannot be null");
        }
        delegates.put(type, delegate);
    }

    public void removeItemsByType(int type) {
        if (items != null && items.size() > 0) {
            Iterator<ItemData> iterator = items.iterator();
            while (iterator.hasNext()) {
                ItemData itemData = iterator.next();
                if (itemData.getType() == type) {
                    iterator.remove();
                }
            }
        }
    }

    public List<ItemData> getItems() {
        return items;
    }
}
