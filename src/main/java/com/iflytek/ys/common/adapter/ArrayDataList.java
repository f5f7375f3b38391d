/*
 * Keeps an in-memory list of non-null items behind the DataStore interface: add, insert and set
 * ignore a null item, and the bulk methods filter nulls out of the incoming list first through
 * copyNonNull. Insert positions are clamped into range instead of throwing, while removeAt and get
 * reject out-of-range indexes. Mutating methods return whether the list changed, which
 * CommonPageAdapter uses to decide whether to notify.
 */
package com.iflytek.ys.common.adapter;

import com.iflytek.ys.core.collect.DataStore;

import java.util.ArrayList;
import java.util.List;

public class ArrayDataList<DATA> implements DataStore<DATA> {
	private List<DATA> items = new ArrayList<DATA>();

	@Override
	public boolean replaceAll(List<DATA> l) {
		// Counts as changed if anything was there before clearing, so replacing a non-empty list
		// with null or an empty list still returns true.
		boolean changed = items.size() > 0;
		items.clear();
		if (l == null) {
			return changed;
		}
		// Example: an empty store replaced with [null] adds nothing, so changed stays false.
		changed = items.addAll(copyNonNull(l)) || changed;
		return changed;
	}

	@Override
	public boolean addAll(List<DATA> l) {
		if (l == null) {
			return false;
		}
		return items.addAll(copyNonNull(l));
	}
	
	@Override
	public boolean insertAll(int position, List<DATA> list) {
		if (list == null) {
			return false;
		}
		// Example: with 3 items, position -2 becomes 0 and position 9 becomes 3, which appends.
		position = clampIndex(items, position);
		
		return items.addAll(position, copyNonNull(list));
	}

	@Override
	public boolean add(DATA it) {
		if (it == null) {
			return false;
		}
		return items.add(it);
	}
	
	@Override
	public boolean insert(int position, DATA it) {
		if (it == null) {
			return false;
		}
		position = clampIndex(items, position);
		items.add(position, it);
		return true;
	}

	@Override
	public boolean remove(DATA it) {
		if (it == null) {
			return false;
		}
		return items.remove(it);
	}

	@Override
	public boolean removeAt(int position) {
		if (position < 0 || position >= items.size()) {
			return false;
		}
		items.remove(position);
		return true;
	}

	@Override
	public boolean clear() {
		boolean changed = items.size() > 0;
		items.clear();
		return changed;
	}

	@Override
	public boolean set(int pos, DATA it) {
		if (it == null) {
			return false;
		}
		pos = clampIndex(items, pos);
		// After clamping, a position past the end equals size and is rejected here; a negative
		// position becomes 0, so set(-1, x) replaces the first item of a non-empty list.
		if (pos >= items.size()) {
			return false;
		}
		items.set(pos, it);
		return true;
	}

	@Override
	public DATA get(int pos) {
		if (pos < 0 || pos >= items.size()) {
			return null;
		}
		return items.get(pos);
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public List<DATA> copy() {
		// Hands out the internal list itself, so changes made to the returned list show up in this
		// store.
		return items;
	}
	
	private static <T> List<T> copyNonNull(List<T> list ) {
		List<T> copy = new ArrayList<T>();
		if (list == null || list.size() <= 0) {
			return copy;
		}
		for(T item : list) {
			if (item == null) {
				continue;
			}
			copy.add(item);
		}
		return copy;
	}
	
	private static int clampIndex(List<?> list, int position) {
		if (list == null) {
			return 0;
		}
		if (position < 0) {
			position = 0;
		}
		if (position > list.size()) {
			position = list.size();
		}
		return position;
	}
}
