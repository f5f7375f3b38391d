/*
 * Lets a list be set up without subclass code for view creation or click wiring. Callers register,
 * per view type, either a View class, built through its Context constructor, or one prebuilt View
 * instance, plus click and long-click listeners keyed by view type and child view id. On every
 * getView, after the base class creates or rebinds the row, the listeners for that row's type are
 * attached to matching child views. Each attach uses a fresh handler that carries the current
 * position. Subclasses still provide getStableId, bindView and, for several types, getViewTypeFor.
 */
package com.iflytek.ys.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ys.core.log.SdkLog;

import java.lang.reflect.Constructor;

/**
 * 简化基本类型的列表数据适配器
 */
public abstract class SimpleListAdapter<DATA, VIEW extends View> extends CommonListAdapter<DATA, VIEW> {
    private static final String TAG = "SimpleListAdapter";

    /**
     * Maps a view type to a View class; used only when no instance is registered for that type.
     */
    private SparseArray<Class<? extends VIEW>> viewClasses;
    /**
     * Maps a view type to one View object; createView returns that same object each time it is
     * asked for this type.
     */
    private SparseArray<VIEW> viewInstances;
    /**
     * Two-level map: view type, then child view id, to the click listener for that child.
     */
    private SparseArray<SparseArray<OnItemClickListener<DATA>>> clickListeners;
    private SparseArray<SparseArray<OnItemLongClickListener<DATA>>> longClickListeners;

    public SimpleListAdapter(Context context) {
        super(context);

        this.viewClasses = new SparseArray<Class<? extends VIEW>>();
        this.viewInstances = new SparseArray<VIEW>();
        this.clickListeners = new SparseArray<SparseArray<OnItemClickListener<DATA>>>();
        this.longClickListeners = new SparseArray<SparseArray<OnItemLongClickListener<DATA>>>();
    }

    public SimpleListAdapter<DATA, VIEW> setViewClass(int viewType, Class<? extends VIEW> cls) {
        if (cls == null) {
            return this;
        }
        // Replaces any class already registered for this type; a null class is ignored and does
        // not clear the entry.
        viewClasses.put(viewType, cls);

        return this;
    }

    public SimpleListAdapter<DATA, VIEW> setViewInstance(int viewType, VIEW view) {
        if (view == null) {
            return this;
        }
        viewInstances.put(viewType, view);
        return this;
    }

    public SimpleListAdapter<DATA, VIEW> setClickListener(int viewType, int viewId, OnItemClickListener<DATA> listener) {
        if (listener == null) {
            return this;
        }
        SparseArray<OnItemClickListener<DATA>> viewTypeClks = clickListeners.get(viewType);
        if (viewTypeClks == null) {
            viewTypeClks = new SparseArray<OnItemClickListener<DATA>>();
            clickListeners.put(viewType, viewTypeClks);
        }
        // A later listener for the same type and id replaces the earlier one.
        viewTypeClks.put(viewId, listener);

        return this;
    }

    public SimpleListAdapter<DATA, VIEW> setLongClickListener(int viewType, int viewId, OnItemLongClickListener<DATA> listener) {
        if (listener == null) {
            return this;
        }
        SparseArray<OnItemLongClickListener<DATA>> viewTypeLclks = longClickListeners.get(viewType);
        if (viewTypeLclks == null) {
            viewTypeLclks = new SparseArray<OnItemLongClickListener<DATA>>();
            longClickListeners.put(viewType, viewTypeLclks);
        }
        viewTypeLclks.put(viewId, listener);

        return this;
    }

    @Override
    public int getViewTypeCount() {
        // Sum of both registries with a floor of 1; for example, classes for types 0 and 1 and no
        // instances give 2. getViewTypeFor must return values below this count.
        return Math.max(viewClasses.size() + viewInstances.size(), 1);
    }

    @Override
    protected VIEW createView(int viewType) {
        // An instance registered for the type takes priority over a class registered for the same
        // type.
        VIEW view = viewInstances.get(viewType);
        if (view != null) {
            return view;
        }

        Class<? extends VIEW> viewCls = viewClasses.get(viewType);
        if (viewCls == null) {
            // With neither a class nor an instance for this type, the base getView receives a null
            // view.
            return null;
        }
        try {
            // Needs a public constructor taking only a Context; any reflection failure is logged
            // and null is returned.
            Constructor<? extends VIEW> ctor = viewCls.getConstructor(Context.class);
            view = ctor.newInstance(context);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "createItemView()| error happened", e);
        }

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is created or rebound first, so the listener lookups below run against its final
        // child views.
        convertView = super.getView(position, convertView, parent);
        
        // 处理点击事件
        int itemViewType = getItemViewType(position);
        // Listeners are attached again on every call, which replaces those left on a recycled
        // view, so each handler carries this call's position.
        bindClickListeners(position, convertView, itemViewType);
        // 处理长点击事件
        bindLongClickListeners(position, convertView, itemViewType);

        return convertView;
    }

    private void bindClickListeners(int position, View convertView, int itemViewType) {
        SparseArray<OnItemClickListener<DATA>> viewTypeClks = clickListeners.get(itemViewType);
        if (viewTypeClks == null) {
            return;
        }
        
        int size = viewTypeClks.size();
        for (int i = 0; i < size; i++) {
            int viewId = viewTypeClks.keyAt(i);
            OnItemClickListener<DATA> clickListener = viewTypeClks.valueAt(i);

            // Child ids missing from this row are skipped without error.
            View clkView = convertView.findViewById(viewId);
            if (clickListener != null && clkView != null) {
                clkView.setOnClickListener(new ItemClickHandler(
                        this, clickListener, position, itemViewType, convertView));
            }
        }
    }
    
    private void bindLongClickListeners(int position, View convertView, int itemViewType) {
        SparseArray<OnItemLongClickListener<DATA>> viewTypeLclks = longClickListeners.get(itemViewType);
        if (viewTypeLclks == null) {
            return;
        }

        int size = viewTypeLclks.size();
        for (int i = 0; i < size; i++) {
            int viewId = viewTypeLclks.keyAt(i);
            OnItemLongClickListener<DATA> longClickListener = viewTypeLclks.valueAt(i);

            // Same lookup as for clicks; missing children are skipped.
            View lclkView = convertView.findViewById(viewId);
            if (longClickListener != null && lclkView != null) {
                lclkView.setOnLongClickListener(new ItemLongClickHandler(
                        this, longClickListener, position, itemViewType, convertView));
            }
        }
    }

}
