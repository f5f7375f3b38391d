package com.iflytek.ys.core.settings;

import android.content.Context;

/**
 * Makes the settings store of a name, kept in the app's shared preferences of that name.
 */
public final class SettingsFactory {

	private SettingsFactory() {
	}

	public static ISettings newInstance(Context context, String name) {
		return new KeyValueStore(context, name);
	}
}
