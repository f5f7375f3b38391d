/*
 * Keeps an in-memory list of non-null items backed by an ArrayList. Single-item writes return
 * false for null, and bulk writes strip nulls through filterNull. Insert and update positions are
 * clamped to [0, size] by getLegalPosition, while get and delete(int) reject out-of-range indices
 * with null or false. The boolean results report whether the contents changed. getAll hands out a
 * shallow clone rather than the backing list.
 */
package com.iflytek.ys.core.cache;

import java.util.ArrayList;
import java.util.List;

public class BaseListCacheHelper<DATA> implements IListCacheHelper<DATA> {
    private ArrayList<DATA> mDataList = new ArrayList<>();

    private static <T> List<T> filterNull(List<T> srcList) {
        List<T> newList = new ArrayList<>();
        if (srcList != null && srcList.size() > 0) {
            for (T t : srcList) {
                if (t != null) {
                    newList.add(t);
                }
            }
        }
        return newList;
    }

    /**
     * Clamps into [0, size]: with 3 items, -5 becomes 0, 7 becomes 3 and 2 stays 2; a null list
     * gives 0.
     */
    private static int getLegalPosition(List<?> dataList, int destPosition) {
        if (dataList == null) {
            return 0;
        }
        if (destPosition < 0) {
            destPosition = 0;
        }
        destPosition = destPosition > dataList.size() ? dataList.size() : destPosition;
        return destPosition;
    }

    public boolean add(DATA t) {
        if (t == null) {
            return false;
        }
        return mDataList.add(t);
    }

    public boolean addAll(List<DATA> elements) {
        if (elements == null) {
            return false;
        }
        // Returns false when every element was null, because nothing was added.
        return mDataList.addAll(filterNull(elements));
    }

    public boolean clear() {
        boolean isHasData = mDataList.size() > 0;
        mDataList.clear();
        return isHasData;
    }

    public boolean delete(DATA t) {
        if (t == null) {
            return false;
        }
        return mDataList.remove(t);
    }

    public DATA get(int id) {
        if (id >= 0 && id < mDataList.size()) {
            return mDataList.get(id);
        }
        return null;
    }

    public List<DATA> getAll() {
        // A shallow copy: callers can reorder it freely, but the elements themselves are shared.
        return (List<DATA>) mDataList.clone();
    }

    public int getSize() {
        return mDataList.size();
    }

    public boolean setData(List<DATA> elements) {
        boolean isHasData = mDataList.size() > 0;
        mDataList.clear();
        if (elements == null) {
            return isHasData;
        }
        boolean isUpdate = mDataList.addAll(filterNull(elements));
        // True if old data was dropped or new data added; an empty cache given only nulls returns
        // false.
        return isUpdate || isHasData;
    }

    public boolean update(int id, DATA newData) {
        if (newData == null) {
            return false;
        }
        // With 3 items, update(-1, x) is clamped to 0 and replaces the first item, while update(5,
        // x) is clamped to 3 and returns false.
        int dstId = getLegalPosition(mDataList, id);
        if (dstId >= mDataList.size()) {
            return false;
        }
        mDataList.set(dstId, newData);
        return true;
    }

    public boolean add(int id, DATA t) {
        if (t == null) {
            return false;
        }
        // Out-of-range positions still insert: with 2 items, add(10, x) appends at 2 and add(-1,
        // x) inserts at the front.
        int dstId = getLegalPosition(mDataList, id);
        mDataList.add(dstId, t);
        return true;
    }

    public boolean addAll(int id, List<DATA> elements) {
        if (elements == null) {
            return false;
        }
        int dstId = getLegalPosition(mDataList, id);
        // False when the filtered list is empty, since no item is inserted.
        return mDataList.addAll(dstId, filterNull(elements));
    }

    public boolean delete(int id) {
        // Unlike update and add, an out-of-range index is refused rather than clamped.
        if (id >= 0 && id < mDataList.size()) {
            mDataList.remove(id);
            return true;
        }
        return false;
    }
}
