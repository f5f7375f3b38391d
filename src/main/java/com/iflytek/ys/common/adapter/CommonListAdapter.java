/*
 * Connects a DataStore of items to a BaseAdapter: each mutating DataStore method is forwarded to
 * an internal ArrayDataStore, and notifyDataSetChanged is called only when that store reports a
 * change. Rendering goes from getView to getItemViewType, which asks getViewTypeFor about the
 * item, then to createView when no recycled view is passed in, then to bindView to fill the view.
 * Subclasses supply getStableId, createView and bindView, and may override getViewTypeFor together
 * with getViewTypeCount. getItemId comes from getStableId, so ids follow the item rather than its
 * position.
 */
package com.iflytek.ys.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.ys.core.collect.ArrayDataStore;
import com.iflytek.ys.core.collect.DataStore;

import java.util.List;

/**
 * 列表Adapter基类<br/>
 * 特点：
 * <ul>
 * <li>1. 可在{@link #bindView(View, Object, int, int)}简化对ViewHolder模式的处理</li>
 * <li>2. 支持多种ItemView类型；不同类型的ItemView可在{@link #getViewTypeFor(Object)}实现自定义</li>
 * </ul>
 */
public abstract class CommonListAdapter<DATA,VIEW extends View> extends BaseAdapter implements DataStore<DATA> {
	private static final String TAG = "CommonListAdapter";

    /**
     * 默认ViewType
     */
    protected static final int DEFAULT_VIEW_TYPE = 0;
    
    public final Context context;

    /**
     * All item storage lives here; the adapter only adds change notification on top.
     */
    private	DataStore<DATA> dataList;

	public CommonListAdapter(Context context) {
		this.context = context;
        this.dataList = new ArrayDataStore<DATA>();
	}

    @Override
    public boolean replaceAll(List<DATA> list) {
        boolean replaced = dataList.replaceAll(list);
        if (replaced) {
            // Skipped when the store reports no change, so calls that change nothing do not
            // trigger a redraw; the other edit methods follow the same pattern.
            notifyDataSetChanged();
        }
        return replaced;
    }

    @Override
    public boolean addAll(List<DATA> list) {
        boolean changed = dataList.addAll(list);
        if (changed) {
            notifyDataSetChanged();
        }
        return changed;
    }

    @Override
    public boolean insertAll(int position, List<DATA> list) {
        boolean changed = dataList.insertAll(position, list);
        if (changed) {
            notifyDataSetChanged();
        }
        return changed;
    }

    @Override
    public boolean add(DATA item) {
        boolean changed = dataList.add(item);
        if (changed) {
            notifyDataSetChanged();
        }
        return changed;
    }

    @Override
    public boolean insert(int position, DATA item) {
        boolean changed = dataList.insert(position, item);
        if (changed) {
            notifyDataSetChanged();
        }
        return changed;
    }


    @Override
    public boolean remove(DATA item) {
        boolean changed = dataList.remove(item);
        if (changed) {
            notifyDataSetChanged();
        }
        return changed;
    }

    @Override
    public boolean removeAt(int position) {
        boolean changed = dataList.removeAt(position);
        if (changed) {
            notifyDataSetChanged();
        }
        return changed;
    }

    @Override
    public boolean clear() {
        boolean changed = dataList.clear();
        if (changed) {
            notifyDataSetChanged();
        }
        return changed;
    }

    @Override
    public boolean set(int position, DATA item) {
        boolean changed = dataList.set(position, item);
        if (changed) {
            notifyDataSetChanged();
        }
        return changed;
    }

    @Override
    public DATA get(int position) {
        // Read-only accessors pass straight through without notifying.
        return dataList.get(position);
    }

    @Override
    public int size() {
        return dataList.size();
    }

    @Override
    public List<DATA> copy() {
        return dataList.copy();
    }

    @Override
    public final int getItemViewType(int position) {
        DATA item = dataList.get(position);
        return getViewTypeFor(item);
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
    	// With this default every item has type 0, which fits BaseAdapter's default view type
    	// count of 1.
    	return DEFAULT_VIEW_TYPE;
    }
    
    @Override
	public int getCount() {
    	return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ties the id to the item's content through getStableId, not to its index in the list.
		return getStableId(dataList.get(position));
	}

    /**
     * 获取ItemData的稳定id, 相同内容的ItemData的此id必须唯一.
     */
    protected abstract long getStableId(DATA data);
    /**
     * 根据指定参数创建ItemView
     *
     * @param viewType - itemView类型
     * @return itemView
     */
    protected abstract VIEW createView(int viewType);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        DATA item = dataList.get(position);
		int viewType = getItemViewType(position);
		// A null convertView means no recycled view is available, so a new one is built; otherwise
		// the recycled view is simply rebound.
		if (convertView == null) {
            convertView = createView(viewType);
		}
		// createView must return a VIEW for every type it is given, since the result is cast and
		// passed to bindView unchanged.
		bindView((VIEW)convertView, item, viewType, position);
		return convertView;
	}
	
	/**
	 * 绑定View中的元素和Data中的字段
	 * @param view
	 * @param data
	 * @param viewType
	 * @param position
	 */
	protected abstract void bindView(VIEW view, DATA data, int viewType, int position);

}
