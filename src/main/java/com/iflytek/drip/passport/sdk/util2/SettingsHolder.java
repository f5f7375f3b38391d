/*
 * Remembers which SettingsStore this SDK uses so that other code can fetch it by name; init must
 * run before getSettings.
 */
package com.iflytek.drip.passport.sdk.util2;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.core.settings.SettingsStore;

public class SettingsHolder {
    // name of the SettingsStore used by this sdk
    private static String settingName;

    /**
     * Null or empty names throw before anything is stored.
     */
    public static void init(Context context, String settingName) {
        if (TextUtils.isEmpty(settingName)) {
            throw new IllegalArgumentException("settingName can't be empty");
        }
        SettingsStore.init(context, settingName);
        SettingsHolder.settingName = settingName;
    }

    public static SettingsStore getSettings() {
        // Before init, or after an init that threw, this throws IllegalStateException.
        if (TextUtils.isEmpty(settingName)) {
            throw new IllegalStateException("settingName not initialized");
        }
        return SettingsStore.get(settingName);
    }
}
