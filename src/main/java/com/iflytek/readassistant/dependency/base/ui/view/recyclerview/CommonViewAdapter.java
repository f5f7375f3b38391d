/*
 * Drives a RecyclerView from a list of ItemData entries whose type picks a registered
 * IItemDelegate, which both builds and binds the item view. Delegates must be registered through
 * registerItemDelegate, and the list supplied through setItemDataList, before the RecyclerView
 * asks for views. An unregistered type throws IllegalStateException on both create and bind. The
 * list is held by reference, so edits made through it or through deleteItemDataByType change what
 * is shown, and the caller must send notify calls afterwards.
 */
package com.iflytek.readassistant.dependency.base.ui.view.recyclerview;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ys.common.skin.manager.SkinManager;

import java.util.Iterator;
import java.util.List;

/**
 * RecyclerView的通用Adapter
 * <p>把数据和视图绑定抽离成{@link IItemDelegate}</p>
 * <ul>
 * <li>{@link #mDelegateMap}是多种视图类型的代理map</li>
 * <li>在绑定数据的时候，判断该ItemData数据类型的delegate是否存在，若存在则使用</li>
 * </ul>
 * <p>{@link #setItemDataList(List)}非常重要需要设置{@code mItemDataList}</p>
 */

public class CommonViewAdapter extends RecyclerView.Adapter {

    public List<ItemData> mItemDataList;

    /**
     * Keyed by view type; registering the same type again replaces the earlier delegate.
     */
    private SparseArray<IItemDelegate> mDelegateMap = new SparseArray<>();

    /**
     * Null until the adapter is attached to a RecyclerView.
     */
    public RecyclerView mRecyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    public void setItemDataList(List<ItemData> itemDataList) {
        this.mItemDataList = itemDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IItemDelegate delegate = mDelegateMap.get(viewType);
        if (delegate == null) {
            throw new IllegalStateException("you should register a IItemDelegate for view type " + viewType);
        }
        View itemView = delegate.onCreateItemView(parent.getContext(), parent);
        // 应用皮肤
        SkinManager.getInstance().applySkin(itemView, true);
        // The anonymous holder only carries the item view; all per-item state is set on the view
        // by the delegate at bind time, and the skin is applied only at creation, not on each
        // rebind.
        return new RecyclerView.ViewHolder(itemView) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the list entry at this position rather than read from the
        // holder, so it reflects the current list.
        int viewType = getItemViewType(position);
        IItemDelegate delegate = mDelegateMap.get(viewType);
        if (delegate == null) {
            throw new IllegalStateException("you should register a IItemDelegate for view type " + viewType);
        }
        View itemView = holder.itemView;
        ItemData itemData = mItemDataList.get(position);
        delegate.onBindData(itemView, itemData.getData(), itemData, position);
    }

    @Override
    public int getItemViewType(int position) {
        return mItemDataList.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no create or bind calls happen before setItemDataList
        // and getItemViewType is never reached with a null list.
        return mItemDataList == null ? 0 : mItemDataList.size();
    }

    /**
     * 注册Item的代理
     */
    public <VIEW extends View, DATA> void registerItemDelegate(int itemType, IItemDelegate<VIEW, DATA> delegate) {
        if (delegate == null) {
            throw new IllegalArgumentException("delegate cannot be null");
        }
        mDelegateMap.put(itemType, delegate);
    }

    /**
     * 根据类型删除ItemData
     */
    public void deleteItemDataByType(int type) {
        // Removing through the iterator avoids a ConcurrentModificationException; for example,
        // types [1, 2, 1] with type 1 removed leave [2]. Nothing is notified here.
        if (mItemDataList != null && mItemDataList.size() > 0) {
            Iterator<ItemData> it = mItemDataList.iterator();
            while (it.hasNext()) {
                ItemData data = it.next();
                if (data.getType() == type) {
                    it.remove();
                }
            }
        }
    }

    public List<ItemData> getItemDataList() {
        return mItemDataList;
    }
}
