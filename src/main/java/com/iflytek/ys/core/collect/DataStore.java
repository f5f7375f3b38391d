package com.iflytek.ys.core.collect;

import java.util.List;

public interface DataStore<T> {
	/**
	 * The boolean results report whether the call had an effect.
	 */
	boolean add(T data);

	boolean remove(T data);

	boolean removeAt(int index);
	
	boolean addAll(List<T> dataList);

	boolean replaceAll(final List<T> dataList);
	
	boolean insertAll(int index, List<T> data);

	boolean insert(int index, T data);

	boolean clear();

	T get(int index);

	boolean set(int index, T data);

	int size();

	List<T> copy();
}
