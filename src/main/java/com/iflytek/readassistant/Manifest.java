/*
 * Two permission name strings, kept as constants in the nested permission class for code that
 * declares or checks them.
 */
package com.iflytek.readassistant;

public final class Manifest {
	public static final class permission {
		public static final java.lang.String MIPUSH_RECEIVE = "com.iflytek.readassistant.permission.MIPUSH_RECEIVE";
		public static final java.lang.String START_TTS = "app.custom.permission.START_TTS";
	}
}
