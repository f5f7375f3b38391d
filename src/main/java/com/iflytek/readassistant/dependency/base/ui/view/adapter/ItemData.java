/*
 * A list row for MultiTypeAdapter: an int type that picks the item delegate, the payload bound to
 * the view, and optional extras keyed by int. The with-methods change this object and return it,
 * so calls can be chained.
 */
package com.iflytek.readassistant.dependency.base.ui.view.adapter;

import android.util.SparseArray;

public class ItemData {

    /**
     * Key used by getDefaultExtra and withDefaultExtra.
     */
    public static final int DEFAULT_KEY = -10231;

    private int type;

    private Object data;

    /**
     * Created on the first withExtra call; until then every getExtra returns null.
     */
    private SparseArray<Object> extras;

    public ItemData() {

    }

    public ItemData(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public ItemData withType(int type) {
        this.type = type;
        return this;
    }

    public Object getData() {
        return data;
    }

    public ItemData withData(Object data) {
        this.data = data;
        return this;
    }

    public <T> T getDefaultExtra() {
        return getExtra(DEFAULT_KEY);
    }

    public <T> T getExtra(int key) {
        if (extras == null) {
            return null;
        } else {
            // Unchecked cast: a stored value of another type fails with ClassCastException where
            // the caller assigns it.
            return (T) extras.get(key);
        }
    }

    public ItemData withDefaultExtra(Object data) {
        return withExtra(DEFAULT_KEY, data);
    }

    public ItemData withExtra(int key, Object data) {
        if (extras == null) {
            extras = new SparseArray<>();
        }
        extras.put(key, data);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        ItemData itemData = (ItemData) o;

        if (type != itemData.type)
            return false;
        return data != null ? data.equals(itemData.data) : itemData.data == null;
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ItemData{" +
                "mType=" + type +
                ", mData=" + data +
                ", mExtraMap=" + extras +
                '}';
    }
}
