package com.iflytek.ys.core.settings;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * One KeyValueStore per name for the process; init makes it once, getStore gives it (null before
 * init).
 */
public final class KeyValueStoreManager {

	private static final Map<String, KeyValueStore> STORES = new HashMap<String, KeyValueStore>();

	private KeyValueStoreManager() {
	}

	public static synchronized void init(Context context, String name) {
		if (!STORES.containsKey(name)) {
			STORES.put(name, new KeyValueStore(context, name));
		}
	}

	public static synchronized KeyValueStore getStore(String name) {
		return STORES.get(name);
	}
}
