/*
 * Binds the core settings store to the fixed name FLYSETTING. createInstance registers it with a
 * Context, and getInstance looks it up by that same name.
 */
package com.iflytek.ys.common.util;

import android.content.Context;

import com.iflytek.ys.core.settings.ISettings;

public final class IflySetting {
	public static final String SETTINGS_NAME = "FLYSETTING";
	public synchronized static void createInstance(Context context) {
		com.iflytek.ys.core.settings.IflySetting.createInstance(context, SETTINGS_NAME);
	}
	
	public static ISettings getInstance() {
		return com.iflytek.ys.core.settings.IflySetting.getInstance(SETTINGS_NAME);
	}

}
