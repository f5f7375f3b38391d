/*
 * Keeps one shared instance that reads and writes an integer copy state in FlySettings under one
 * fixed key. Every call goes straight to the settings store, so the value lasts across restarts. A
 * key that was never set reads as 0.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.copy;

import com.iflytek.ys.common.util.FlySettings;

public class DetectedCopyContentManager {
    private static final String TAG = "DetectedCopyContentManager";

    private DetectedCopyContentManager() {
    }
    private static volatile DetectedCopyContentManager instance;
    /**
     * The volatile field plus the second null check inside the lock mean that concurrent first
     * callers still end up sharing one instance.
     */
    public static DetectedCopyContentManager getInstance() {
        if (instance == null) {
            synchronized (DetectedCopyContentManager.class) {
                if (instance == null) {
                    instance = new DetectedCopyContentManager();
                }
            }
        }
        return instance;
    }


    private static final String KEY_DETECTED_COPY_CONTENT = "detected_copy_content_key";

    public int getCopyState() {
        return FlySettings.getSettings().getInt(KEY_DETECTED_COPY_CONTENT,0);
    }

    public void setCopyState(int state) {
        FlySettings.getSettings().setInt(KEY_DETECTED_COPY_CONTENT,state);
    }
}
