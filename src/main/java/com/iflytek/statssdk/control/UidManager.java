/*
 * Keeps one process-wide uid in memory: init loads it once from a private preferences file, and
 * setUid updates it and writes it back; a setUid before init changes only the in-memory value.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The uid the stats server gave this installation (anonymous login), kept in shared preferences.
 */
public class UidManager {
    private static final UidManager instance = new UidManager();
    private SharedPreferences preferences;
    /**
     * Volatile so the unsynchronized hasUid and getUid see values written under the lock.
     */
    private volatile String uid;

    public static UidManager getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        // Only the first call with a non-null context loads anything; later calls keep the
        // existing preferences and uid.
        if (preferences == null && context != null) {
            preferences = context.getSharedPreferences("stats_sdk_uid", Context.MODE_PRIVATE);
            uid = preferences.getString("uid", null);
        }
    }

    public boolean hasUid() {
        return !TextUtils.isEmpty(uid);
    }

    public String getUid() {
        return uid;
    }

    /**
     * An empty uid is ignored.
     */
    public synchronized void setUid(String newUid) {
        if (TextUtils.isEmpty(newUid)) {
            return;
        }
        uid = newUid;
        if (preferences != null) {
            preferences.edit().putString("uid", newUid).apply();
        }
    }
}
