package com.iflytek.ys.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;

/**
 * A PagerAdapter that makes page views by type and reuses those of removed pages: a page is
 * made by createItemView for its type, unless a removed page of that type is waiting, and filled by
 * bindItem. notifyDataSetChanged() binds every page again.
 */
public abstract class BasePageAdapter<VIEW extends View> extends PagerAdapter {

    private final SparseArray<LinkedList<VIEW>> recycled = new SparseArray<LinkedList<VIEW>>();

    protected abstract int getItemCount();

    protected abstract Object getItem(int position);

    protected int getItemViewType(int position) {
        return 0;
    }

    protected long getItemId(int position) {
        return position;
    }

    protected abstract VIEW createItemView(ViewGroup container, int viewType);

    protected abstract void bindItem(VIEW view, int position, int viewType);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        LinkedList<VIEW> views = recycled.get(viewType);
        VIEW view = (views == null || views.isEmpty()) ? createItemView(container, viewType) : views.removeFirst();
        view.setTag(android.R.id.title, viewType);
        bindItem(view, position, viewType);
        container.addView(view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void destroyItem(ViewGroup container, int position, Object object) {
        VIEW view = (VIEW) object;
        container.removeView(view);
        Object type = view.getTag(android.R.id.title);
        int viewType = type instanceof Integer ? (Integer) type : 0;
        LinkedList<VIEW> views = recycled.get(viewType);
        if (views == null) {
            views = new LinkedList<VIEW>();
            recycled.put(viewType, views);
        }
        views.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Every page is made again after notifyDataSetChanged().
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
