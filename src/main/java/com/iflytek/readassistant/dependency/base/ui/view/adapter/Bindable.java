/*
 * Lets a list item view fill itself from its data, its item wrapper and its adapter position.
 */
package com.iflytek.readassistant.dependency.base.ui.view.adapter;

public interface Bindable<DATA> {
    void bind(DATA data, ItemData itemData, int position);
}
