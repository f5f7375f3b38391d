/*
 * Compile-time build settings for a release, non-debug build on one channel, with its application
 * id, version code and version name.
 */
package com.iflytek.readassistant;

public final class AppConstants {

	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.iflytek.readassistant";
	public static final String BUILD_TYPE = "release";
	public static final String CHANNEL = "xiaomi";
	public static final int VERSION_CODE = 3136;
	public static final String VERSION_NAME = "2.4.3136";
}
