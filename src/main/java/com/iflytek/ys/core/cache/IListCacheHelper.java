package com.iflytek.ys.core.cache;

import java.util.List;

/**
 * A list of items kept in memory. Null items are not kept; a change method returns true when the
 * list changed.
 */
public interface IListCacheHelper<DATA> {

    boolean setData(List<DATA> dataList);

    boolean addAll(List<DATA> dataList);

    boolean addAll(int index, List<DATA> dataList);

    boolean add(DATA data);

    boolean add(int index, DATA data);

    boolean delete(DATA data);

    boolean delete(int index);

    boolean clear();

    boolean update(int index, DATA data);

    DATA get(int index);

    int getSize();

    List<DATA> getAll();
}
