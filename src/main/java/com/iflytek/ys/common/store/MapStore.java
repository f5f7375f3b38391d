/*
 * Holds key/value pairs in a ConcurrentHashMap and records the wall-clock time of each put, remove
 * and clear in lastModified. Null keys get false or null, and a null value removes the key, since
 * ConcurrentHashMap accepts no null keys or values. Subclasses narrow isEntryValid by overriding
 * isValid.
 */
package com.iflytek.ys.common.store;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MapStore<PARAM, DATA> implements KeyValueStore<PARAM, DATA> {
	protected Map<PARAM, DATA> entries = new ConcurrentHashMap<PARAM, DATA>();
	protected long lastModified = System.currentTimeMillis();

	@Override
	public boolean containsKey(PARAM key) {
		if (key == null)
			return false;
		return entries.containsKey(key);
	}

	@Override
	public boolean isEntryValid(PARAM key) {
		if (key == null)
			return false;
		DATA value = entries.get(key);
		// The result comes from isValid, whose value may be null when the key is absent.
		return isValid(key, value);
	}

	@Override
	public boolean put(PARAM key, DATA val) {
		if (key == null)
			return false;
		// e.g. put(k, null) followed by containsKey(k) gives false.
		if (val == null)
			entries.remove(key);
		else
			entries.put(key, val);
		lastModified = System.currentTimeMillis();
		return true;
	}

	@Override
	public DATA get(PARAM key) {
		if (key == null)
			return null;
		return entries.get(key);
	}

	@Override
	public boolean remove(PARAM key) {
		if (key == null)
			return false;
		// Touches the timestamp and returns true even when the key was absent.
		entries.remove(key);
		lastModified = System.currentTimeMillis();
		return true;
	}

	@Override
	public boolean clear() {
		entries.clear();
		lastModified = System.currentTimeMillis();
		return true;
	}

	@Override
	public long getLastModified() {
		return lastModified;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	/**
	 * By default every entry is valid, including a missing one.
	 */
	protected boolean isValid(PARAM key, DATA value) {
		return true;
	}
}
