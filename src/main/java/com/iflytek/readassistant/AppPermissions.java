/*
 * Holds the custom permission name strings for receiving push messages and starting TTS as
 * constants for other code to reference.
 */
package com.iflytek.readassistant;

public final class AppPermissions {

    public static final class PermissionNames {

        public static final String MIPUSH_RECEIVE_PERMISSION = "com.iflytek.readassistant.permission.MIPUSH_RECEIVE";

        public static final String START_TTS_PERMISSION = "app.custom.permission.START_TTS";

    }

}
