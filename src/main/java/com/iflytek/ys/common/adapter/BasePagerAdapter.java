package com.iflytek.ys.common.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * A BasePageAdapter whose pages are made by createView and filled by bindView; page views are
 * made by type and those of removed pages reused, as BasePageAdapter does.
 */
public abstract class BasePagerAdapter<VIEW extends View> extends BasePageAdapter<VIEW> {

    protected abstract VIEW createView(ViewGroup container, int viewType);

    protected abstract void bindView(VIEW view, int position, int viewType);

    @Override
    protected final VIEW createItemView(ViewGroup container, int viewType) {
        return createView(container, viewType);
    }

    @Override
    protected final void bindItem(VIEW view, int position, int viewType) {
        bindView(view, position, viewType);
    }
}
