/*
 * Creates and binds one view type for MultiTypeAdapter.
 */
package com.iflytek.readassistant.dependency.base.ui.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemDelegate<VIEW extends View, DATA> {

    /**
     * The default binding passes the data to a Bindable view; any other view is left untouched
     * unless a subclass overrides this.
     */
    protected void bindView(VIEW v, DATA data, ItemData itemData, int position) {
        if (v instanceof Bindable) {
            ((Bindable<DATA>) v).bind(data, itemData, position);
        }
    }

    protected abstract VIEW createView(Context context, ViewGroup parent);
}
