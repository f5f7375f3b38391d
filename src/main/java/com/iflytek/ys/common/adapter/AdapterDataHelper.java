/*
 * Keeps an in-memory list for an adapter and edits it under null-tolerant rules. A null argument
 * list or element is rejected, and filterNull drops null elements from incoming lists.
 * getLegalPosition clamps insert and update positions into range instead of letting the list
 * throw. The boolean results report whether the list changed. getAll returns the backing list
 * itself, so edits made through it skip these checks.
 */
package com.iflytek.ys.common.adapter;

import com.iflytek.ys.core.cache.IListCacheHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper for adapter data cache
 *
 */
public class AdapterDataHelper<DATA> implements IListCacheHelper<DATA> {
    private List<DATA> mDataList = new ArrayList<DATA>();

    @Override
    public boolean setData(List<DATA> dataList) {
        // The result is true if the list held items before or gains any now. Replacing 3 items
        // with an empty list still returns true because clearing changed the contents.
        boolean ret = mDataList.size() > 0;
        mDataList.clear();
        if (dataList == null) {
            return ret;
        }
        return mDataList.addAll(filterNull(dataList)) || ret;
    }

    @Override
    public boolean addAll(List<DATA> dataList) {
        if (dataList == null) {
            return false;
        }
        return mDataList.addAll(filterNull(dataList));
    }
    
    @Override
    public boolean addAll(int index, List<DATA> dataList) {
        if (dataList == null) {
            return false;
        }
        // An out-of-range index is clamped. For example, -2 becomes 0, and 10 on a 4-item list
        // becomes 4, which appends.
        index = getLegalPosition(mDataList, index);
        return mDataList.addAll(index, filterNull(dataList));
    }

    @Override
    public boolean add(DATA data) {
        if (data == null) {
            return false;
        }
        return mDataList.add(data);
    }

    @Override
    public boolean add(int index, DATA data) {
        if (data == null) {
            return false;
        }
        index = getLegalPosition(mDataList, index);
        mDataList.add(index, data);
        // Clamping keeps the index within 0..size, so the insert cannot go out of bounds.
        return true;
    }

    @Override
    public boolean delete(DATA data) {
        if (data == null) {
            return false;
        }
        return mDataList.remove(data);
    }

    @Override
    public boolean delete(int index) {
        // Unlike the insert methods, delete does not clamp, so an out-of-range index only returns
        // false.
        if (index >= 0 && index < mDataList.size()) {
            mDataList.remove(index);
            return true;
        }
        return false;
    }

    @Override
    public boolean clear() {
        boolean ret = mDataList.size() > 0;
        mDataList.clear();
        return ret;
    }

    @Override
    public boolean update(int index, DATA data) {
        if (data == null) {
            return false;
        }
        index = getLegalPosition(mDataList, index);
        // Clamping maps any index at or past the end to size, where no element exists to replace,
        // so it is rejected here. A negative index becomes 0 and replaces the first item.
        if (index >= mDataList.size()) {
            return false;
        }
        mDataList.set(index, data);
        return true;
    }

    @Override
    public DATA get(int index) {
        // Returns null instead of throwing for an out-of-range index.
        if (index < 0 || index >= mDataList.size()) {
            return null;
        }
        return mDataList.get(index);
    }

    @Override
    public int getSize() {
        return mDataList.size();
    }

    @Override
    public List<DATA> getAll() {
        return mDataList;
    }

    private static <T> List<T> filterNull(List<T> dataList) {
        List<T> newList = new ArrayList<T>();
        if (dataList == null || dataList.size() <= 0) {
            return newList;
        }
        for (T t : dataList) {
            if (t == null) {
                continue;
            }
            newList.add(t);
        }
        return newList;
    }
    
    private static int getLegalPosition(List<?> list, int index) {
        // A null list is treated as empty, so position 0 is the only legal one.
        if (list == null) {
            return 0;
        }
        
        if (index < 0) {
            index = 0;
        } else if (index > list.size()) {
            index = list.size();
        }
        return index;
    }
}
