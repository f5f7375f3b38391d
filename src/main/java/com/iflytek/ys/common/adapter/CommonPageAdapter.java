/*
 * Gives a BasePageAdapter the same DataStore editing interface as the list adapter, storing items
 * in an ArrayDataList. Nulls are therefore filtered out and insert positions clamped, and
 * notifyDataSetChanged is called only when an edit reports a change. bindItem, an override of the
 * base class hook, looks up the item at the given position and hands it to the subclass's
 * bindView. getItemViewType routes through getViewTypeFor in the same way, and getItem and
 * getItemCount expose the stored items to the base class.
 */
package com.iflytek.ys.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ys.core.collect.DataStore;

import java.util.List;

public abstract class CommonPageAdapter<DATA, VIEW extends View> extends BasePageAdapter<VIEW> implements DataStore<DATA> {
    private static final String TAG = "CommonPageAdapter";

    protected final Context context;
    /**
     * Protected and non-final, so subclasses can read it or swap in another DataStore; the edit
     * methods below always go through whatever it currently holds.
     */
    protected DataStore<DATA> dataList;
    
    public CommonPageAdapter(Context context) {
        this.context = context;
        // ArrayDataList clamps insert positions, so an insert with an out-of-range position
        // prepends or appends instead of throwing.
        this.dataList = new ArrayDataList<DATA>();
    }

    @Override
    public boolean replaceAll(List<DATA> list) {
        boolean subChanged = dataList.replaceAll(list);
        // Notification only follows a real change; for example, clear() on an empty store returns
        // false and no notification is sent.
        if (subChanged) {
            notifyDataSetChanged();
        }
        return subChanged;
    }

    @Override
    public boolean addAll(List<DATA> items) {
        boolean subChanged = dataList.addAll(items);
        if (subChanged) {
            notifyDataSetChanged();
        }
        return subChanged;
    }

    @Override
    public boolean insertAll(int position, List<DATA> items) {
        boolean subChanged = dataList.insertAll(position, items);
        if (subChanged) {
            notifyDataSetChanged();
        }
        return subChanged;
    }

    @Override
    public boolean add(DATA item) {
        boolean subChanged = dataList.add(item);
        if (subChanged) {
            notifyDataSetChanged();
        }
        return subChanged;
    }

    @Override
    public boolean insert(int position, DATA item) {
        boolean subChanged = dataList.insert(position, item);
        if (subChanged) {
            notifyDataSetChanged();
        }
        return subChanged;
    }

    @Override
    public boolean remove(DATA item) {
        boolean subChanged = dataList.remove(item);
        if (subChanged) {
            notifyDataSetChanged();
        }
        return subChanged;
    }

    @Override
    public boolean removeAt(int position) {
        boolean subChanged = dataList.removeAt(position);
        if (subChanged) {
            notifyDataSetChanged();
        }
        return subChanged;
    }

    @Override
    public boolean clear() {
        boolean subChanged = dataList.clear();
        if (subChanged) {
            notifyDataSetChanged();
        }
        return subChanged;
    }
    
    @Override
    public boolean set(int position, DATA item) {
        boolean subChanged = dataList.set(position, item);
        if (subChanged) {
            notifyDataSetChanged();
        }
        return subChanged;
    }

    @Override
    public DATA get(int position) {
        return dataList.get(position);
    }

    @Override
    public List<DATA> copy() {
        // With the default ArrayDataList this is the live backing list, so edits made through it
        // do not call notifyDataSetChanged.
        return dataList.copy();
    }

    @Override
    public int size() {
        return dataList.size();
    }

    /**
     * Final, so a subclass can change item types only through getViewTypeFor.
     */
    @Override
    protected final int getItemViewType(int position) {
        DATA item = dataList.get(position);
        return getViewTypeFor(item);
    }

    @Override
    protected void bindItem(VIEW view, int position, int viewType) {
        // get returns null for an out-of-range position, so bindView may receive a null item.
        DATA item = dataList.get(position);
        // The order here is position, then viewType, which matches bindView's signature and is the
        // reverse of bindItem's parameters.
        bindView(view, item, position, viewType);
    }

    /**
     * 获取ItemView的类型，{@link #bindView(View, Object, int, int)}方法的viewType参数即为此返回值<br/>
     * <b>注意：</b>
     * <ul>
     * <li>1. 此方法必须返回 &gt;=0，且小于{@link #getViewTypeCount()}的值</li>
     * </ul>
     * @param item
     * @return ItemView的类型
     * @see #getViewTypeCount()
     * @see #bindView(View, Object, int, int)
     */
    protected int getViewTypeFor(DATA item) {
        // Default: one type, 0, for every item.
        return 0;
    }

    @Override
    public DATA getItem(int position) {
        return dataList.get(position);
    }
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    protected abstract VIEW createItemView(ViewGroup container, int position);

    /**
     * 绑定View中的元素和Data中的字段
     *
     * @param view
     * @param data
     * @param position
     * @param viewType
     */
    protected abstract void bindView(VIEW view, DATA data, int position, int viewType);
}
