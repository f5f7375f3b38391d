package com.iflytek.ys.common.adapter;

import android.view.View;

/**
 * A BasePageAdapter whose pages are filled by onBindView; page views are made by type and those
 * of removed pages reused, as BasePageAdapter does.
 */
public abstract class RecyclablePageAdapter<VIEW extends View> extends BasePageAdapter<VIEW> {

    protected abstract void onBindView(VIEW view, int position, int viewType);

    @Override
    protected final void bindItem(VIEW view, int position, int viewType) {
        onBindView(view, position, viewType);
    }
}
