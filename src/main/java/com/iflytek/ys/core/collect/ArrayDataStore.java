package com.iflytek.ys.core.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * Never stores null: single nulls are rejected and lists are filtered.
 */
public class ArrayDataStore<DATA> implements DataStore<DATA> {
	private ArrayList<DATA> items = new ArrayList<DATA>();

	public ArrayDataStore() {
		super();
	}

	@Override
	public boolean replaceAll(final List<DATA> dataList) {
		boolean res = false;
		if (items.size() > 0) {
			res = true;
		}

		items.clear();
		if (dataList == null) {
			return res;
		}

		if (items.addAll(filterNulls(dataList))) {
			res = true;
		}

		return res;
	}

	@Override
	public boolean addAll(List<DATA> dataList) {
		if (dataList == null) {
			return false;
		}
		return items.addAll(filterNulls(dataList));
	}

	@Override
	public boolean insertAll(int index, List<DATA> data) {
		if (data == null) {
			return false;
		}
		// Out-of-range positions are moved to the nearest end. With size 3, index 7 becomes 3
		// (append) and -2 becomes 0.
		index = clampIndex(items, index);
		return items.addAll(index, filterNulls(data));
	}

	@Override
	public boolean add(DATA data) {
		if (data == null) {
			return false;
		}
		return items.add(data);
	}

	@Override
	public boolean insert(int index, DATA data) {
		if (data == null) {
			return false;
		}
		index = clampIndex(items, index);
		items.add(index, data);
		return true;
	}

	@Override
	public boolean remove(DATA data) {
		if (data == null) {
			return false;
		}
		return items.remove(data);
	}

	@Override
	public boolean removeAt(int index) {
		if (index >= 0 && index < items.size()) {
			items.remove(index);
			return true;
		}
		return false;
	}

	@Override
	public boolean clear() {
		boolean res = items.size() > 0;
		items.clear();
		return res;
	}

	@Override
	public boolean set(int index, DATA data) {
		if (data == null) {
			return false;
		}
		index = clampIndex(items, index);
		if (index >= items.size()) {
			return false;
		}
		items.set(index, data);
		return true;
	}

	@Override
	public DATA get(int index) {
		if (index >= 0 && index < items.size()) {
			return items.get(index);
		}
		return null;
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public List<DATA> copy() {
		// A shallow copy: later changes to the store do not affect it, but the elements are
		// shared.
		return (List<DATA>) items.clone();
	}

	private static <T> List<T> filterNulls(List<T> data) {
		ArrayList<T> result = new ArrayList<T>();
		if (data == null || data.size() <= 0) {
			return result;
		}

		for (T typeData : data) {
			if (typeData == null) {
				continue;
			}
			result.add(typeData);
		}
		return result;
	}

	private static int clampIndex(List<?> l, int index) {
		if (l == null) {
			return 0;
		}

		if (index < 0) {
			index = 0;
		}

		if (index > l.size()) {
			index = l.size();
		}
		return index;
	}
}
