/*
 * Holds one list entry: an int view type, an arbitrary data object, and optional extras keyed by
 * int tags. Setters return this so calls can be chained, and the extras map is created lazily on
 * the first setExtra. Equality and hash use only the type and the data, so two entries that differ
 * only in their extras compare equal.
 */
package com.iflytek.readassistant.dependency.base.ui.view.recyclerview;

import android.util.SparseArray;

/**
 * {@code RecyclerView}视图列表数据源
 * <p>一般和{@code CommonViewAdapter}搭配使用，具备多类型数据绑定能力。</p>
 * <ul>
 * <li>{@link #mType}是视图类型</li>
 * <li>{@link #mData}是具体数据</li>
 * <li>{@link #mExtraMap}是扩展字段，用于数据绑定的时候，View拿到这些扩展字段，比如，点击item跳转指定URL，需要将URL放进来</li>
 * </ul>
 */
public class ItemData {

    /**
     * Tag used by the untagged getExtra and setExtra overloads.
     */
    public static final int DEFAULT_TAG = -10231;

    private int mType;
    private Object mData;

    private SparseArray<Object> mExtraMap;

    /**
     * Type defaults to 0 and data to null.
     */
    public ItemData() {
    }

    public ItemData(int type, Object data) {
        this.mType = type;
        this.mData = data;
    }

    public int getType() {
        return mType;
    }

    public ItemData setType(int type) {
        this.mType = type;
        return this;
    }

    public Object getData() {
        return mData;
    }

    public ItemData setData(Object data) {
        this.mData = data;
        return this;
    }

    public <T> T getExtra() {
        return getExtra(DEFAULT_TAG);
    }

    /**
     * Unchecked cast: a wrong T fails with ClassCastException at the caller's assignment, not
     * here. A missing tag, or no extras at all, yields null.
     */
    public <T> T getExtra(int tag) {
        if (mExtraMap == null) {
            return null;
        }
        return (T) mExtraMap.get(tag);
    }

    public ItemData setExtra(Object extra) {
        return setExtra(DEFAULT_TAG, extra);
    }

    public ItemData setExtra(int tag, Object extra) {
        if (mExtraMap == null) {
            mExtraMap = new SparseArray<>();
        }
        mExtraMap.put(tag, extra);
        return this;
    }

    // region equals,hashCode,toString:

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ItemData itemData = (ItemData) o;

        if (mType != itemData.mType) return false;
        return mData != null ? mData.equals(itemData.mData) : itemData.mData == null;

    }

    @Override
    public int hashCode() {
        int result = mType;
        // Uses the same fields as equals, keeping equal entries at equal hashes.
        result = 31 * result + (mData != null ? mData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ItemData{" +
                "mType=" + mType +
                ", mData=" + mData +
                ", mExtraMap=" + mExtraMap +
                '}';
    }
    // endregion
}
