/*
 * Per-type item strategy: subclasses must create the item view, and binding by default hands the
 * data to views that implement IDataBinder.
 */
package com.iflytek.readassistant.dependency.base.ui.view.recyclerview;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class IItemDelegate<VIEW extends View, DATA> {

    protected abstract VIEW onCreateItemView(Context context, ViewGroup parent);

    protected void onBindData(VIEW itemView, DATA data, ItemData itemData, int position) {
        // Views that do not implement IDataBinder get no data unless a subclass overrides this
        // method.
        if (itemView instanceof IDataBinder) {
            ((IDataBinder)itemView).bindData(data, itemData, position);
        }
    }
}
