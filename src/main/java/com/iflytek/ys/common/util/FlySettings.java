/*
 * Names the shared key-value store "FLYSETTING": init registers it with a context, and getSettings
 * returns that same named store.
 */
package com.iflytek.ys.common.util;

import android.content.Context;

import com.iflytek.ys.core.settings.KeyValueStore;
import com.iflytek.ys.core.settings.KeyValueStoreManager;

public final class FlySettings {

	public static final String SETTINGS_NAME = "FLYSETTING";

	public static synchronized void init(Context context) {
		KeyValueStoreManager.init(context, SETTINGS_NAME);
	}

	public static KeyValueStore getSettings() {
		return KeyValueStoreManager.getStore(SETTINGS_NAME);
	}
}
