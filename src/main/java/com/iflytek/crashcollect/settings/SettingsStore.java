/*
 * Wraps one SharedPreferences file in a process-wide singleton. init creates the singleton once,
 * preferring the application context. The typed getters and putters then read and write that file,
 * and each put is committed with apply.
 */
package com.iflytek.crashcollect.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The collector's persistent key/value store (shared preferences "crashcollector_settings").
 * getInstance returns null until init has run.
 */
public class SettingsStore {
    private static volatile SettingsStore instance;
    private final SharedPreferences preferences;

    private SettingsStore(Context context) {
        preferences = context.getSharedPreferences("crashcollector_settings", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null && context != null) {
            // Later calls, and calls with a null context, do nothing, so the first context given
            // wins.
            instance = new SettingsStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    public static SettingsStore getInstance() {
        return instance;
    }

    public String get(String key) {
        return getString(key);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background. A read right after
        // sees the new value, but a process killed at once may lose it.
        preferences.edit().putString(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public int getInt(String key) {
        // A missing key reads as 0, which UploadStrategy relies on for counters it has not set
        // yet.
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }
}
