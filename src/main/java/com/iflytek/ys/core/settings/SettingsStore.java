/*
 * Keeps one SettingsStore per name for the process in a static map, and synchronized init and get
 * share the class lock.
 */
package com.iflytek.ys.core.settings;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Named key-value stores (SharedPreferences files): init(context, name) creates the store once,
 * get(name) returns it (null before init).
 */
public class SettingsStore extends KeyValueStore {

    private static final Map<String, SettingsStore> STORES = new HashMap<>();

    public static synchronized void init(Context context, String name) {
        // A null context or name is ignored, and so is a second init of a name already known, so
        // the first store made stays in use.
        if (context == null || name == null || STORES.containsKey(name)) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        STORES.put(name, new SettingsStore(app, name));
    }

    public static synchronized SettingsStore get(String name) {
        return STORES.get(name);
    }

    /**
     * Protected, so outside the package and subclasses stores come from init rather than being
     * built directly.
     */
    protected SettingsStore(Context context, String name) {
        super(context, name);
    }
}
