/*
 * Base RecyclerView adapter that owns the list of LocalChannelItem rows; subclasses create and
 * bind views and read rows through getItem. setItems replaces the whole list and redraws every
 * row.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 频道列表基础adapter
 */
public abstract class BaseChannelAdapter<VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> {

    private ArrayList<LocalChannelItem> items = new ArrayList<>();

    public BaseChannelAdapter() {
        setHasStableIds(true);
    }

    public void setItems(Collection<? extends LocalChannelItem> beans) {
        items.clear();
        // A null collection leaves the list empty rather than failing.
        if ((beans != null)) {
            items.addAll(beans);
        }
        notifyDataSetChanged();
    }

    public LocalChannelItem getItem(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        // LocalChannelItem does not override hashCode, so the id belongs to the object and rebuilt
        // items get new ids.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
