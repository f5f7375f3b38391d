/*
 * Keeps items in an in-memory ArrayList and sets lastModified to the wall-clock time after each
 * successful change, and also after a successful contains, so callers can compare getLastModified
 * values to spot updates. Index-based methods check bounds and return false or null instead of
 * throwing. Matcher-based methods scan a shallow copy of the list and return false or -1 when the
 * matcher is null.
 */
package com.iflytek.ys.common.store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * An array store is a kind of list store backed by a dynamic array.
 * 
 * 
 * @param <DATA>
 *            the type of items stored in the list
 */
public class ArrayStore<DATA> implements ListStore<DATA> {
	/**
	 * Subclasses can change this list directly, which does not update lastModified.
	 */
	protected ArrayList<DATA> items = new ArrayList<DATA>();
	/**
	 * Set at construction, so a new empty store already has a timestamp.
	 */
	protected long lastModified = System.currentTimeMillis();

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public boolean contains(DATA item) {
		boolean result = items.contains(item);
		// A successful lookup also refreshes lastModified.
		if (result) {
			touch();
		}
		return result;
	}

	@Override
	public boolean addItems(DATA... items) {
		// Null elements are skipped, yet any non-empty array still touches and returns true; e.g.
		// addItems(a, null) adds one item and returns true.
		if (items != null && items.length > 0) {
			for (DATA item : items) {
				if (item != null) {
					this.items.add(item);
				}
			}
			touch();
			return true;
		}
		return false;
	}

	@Override
	public boolean insertArray(int index, DATA... items) {
		// Unlike addItems, null elements are inserted as they are.
		return insertAll(index, Arrays.asList(items));
	}

	@Override
	public boolean insertAll(int index, Collection<DATA> list) {
		// index may equal size, which appends at the end; an empty collection still touches and
		// returns true.
		if (index >= 0 && index <= this.items.size()) {
			this.items.addAll(index, list);
			touch();
			return true;
		}
		return false;
	}

	@Override
	public boolean prependAll(Collection<DATA> list) {
		// Null or empty input returns false and leaves the timestamp alone.
		if (list != null && list.size() > 0) {
			this.items.addAll(0, list);
			touch();
			return true;
		}
		return false;
	}

	@Override
	public boolean appendAll(Collection<DATA> list) {
		if (list != null && list.size() > 0) {
			this.items.addAll(list);
			touch();
			return true;
		}
		return false;
	}

	@Override
	public boolean removeAt(int index) {
		if (index >= 0 && index < items.size()) {
			this.items.remove(index);
			touch();
			return true;
		}
		return false;
	}

	@Override
	public boolean remove(DATA item) {
		boolean result = items.remove(item);
		if (result)
			touch();
		return result;
	}

	@Override
	public <QUERY> boolean removeMatching(QUERY query, Matcher2<DATA, QUERY> matcher) {
		if (matcher == null) {
			return false;
		}

		// Matching runs over a copy, so the scan sees the list as it was when the call began.
		@SuppressWarnings("unchecked")
		ArrayList<DATA> items = (ArrayList<DATA>) this.items.clone();

		ArrayList<Integer> toRemove = new ArrayList<Integer>();
		for (int i = 0; i < items.size(); i++) {
			if (matcher.matches(items.get(i), query)) {
				toRemove.add(i);
			}
		}

		if (toRemove.size() == 0) {
			return false;
		} else {
			// Removes from the highest index down so the lower indices stay valid; e.g. matches at
			// 1 and 3 remove 3, then 1. intValue() picks remove(int), not remove(Object).
			for (int i = toRemove.size() - 1; i >= 0; i--) {
				this.items.remove(toRemove.get(i).intValue());
			}
			touch();
			return true;
		}
	}

	@Override
	public boolean clear() {
		items.clear();
		touch();
		return true;
	}

	@Override
	public boolean setAt(int index, DATA item) {
		if (index >= 0 && index < items.size()) {
			items.set(index, item);
			touch();
			return true;
		}
		return false;
	}

	@Override
	public <QUERY> boolean replaceMatching(DATA item, QUERY query, Matcher2<DATA, QUERY> matcher) {
		if (matcher == null) {
			return false;
		}

		@SuppressWarnings("unchecked")
		ArrayList<DATA> items = (ArrayList<DATA>) this.items.clone();

		ArrayList<Integer> toReplace = new ArrayList<Integer>();
		for (int i = 0; i < items.size(); i++) {
			if (matcher.matches(items.get(i), query)) {
				toReplace.add(i);
			}
		}

		if (toReplace.size() == 0) {
			return false;
		} else {
			// Every match is replaced by the same item instance.
			for (Integer index : toReplace) {
				this.items.set(index, item);
			}
			touch();
			return true;
		}
	}

	@Override
	public DATA get(int index) {
		// An out-of-range index gives null, which cannot be told apart from a stored null.
		if (index >= 0 && index < items.size()) {
			return items.get(index);
		} else
			return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<DATA> snapshot() {
		// The copy does not follow later store changes, but the items themselves are shared.
		return (List<DATA>) items.clone();
	}

	@Override
	public <QUERY> DATA find(QUERY query, Matcher2<DATA, QUERY> matcher) {
		// indexOf gives -1 when nothing matches, so this falls through to null.
		int idx = indexOf(query, matcher);
		if (idx >= 0 && idx < items.size()) {
			return items.get(idx);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <QUERY> int indexOf(QUERY query, Matcher2<DATA, QUERY> matcher) {
		if (matcher == null) {
			return -1;
		}

		ArrayList<DATA> items = (ArrayList<DATA>) this.items.clone();
		for (int i = 0; i < items.size(); i++) {
			if (matcher.matches(items.get(i), query)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public boolean isEmpty() {
		return items.size() == 0;
	}

	@Override
	public long getLastModified() {
		return lastModified;
	}

	/**
	 * Every mutating method calls this only on success; direct changes to items need it to keep
	 * getLastModified current.
	 */
	protected void touch() {
		this.lastModified = System.currentTimeMillis();
	}

}
