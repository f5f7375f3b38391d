/*
 * Runnable posted by RedDotManager.persistShareStatus() that writes the keys of the manager's
 * shareStatusMap to the store as a JSON array, under the key RedDotManager loads from.
 */
package com.iflytek.readassistant.biz.listenfavorite.model;

import android.text.TextUtils;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONArray;

/**
 * 持久化分享状态
 *
 */
class PersistShareStatusTask implements Runnable {
    final RedDotManager manager;

    PersistShareStatusTask(RedDotManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        SdkLog.debug("RedDotManager", "persistent()");
        // Takes the same lock as the manager and ShareStatusCallback, so the snapshot is not taken
        // mid-update; empty keys are skipped.
        synchronized (manager.shareStatusMap) {
            JSONArray array = new JSONArray();
            for (String key : manager.shareStatusMap.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    array.put(key);
                }
            }
            FlySettings.getSettings().setString("com.iflytek.readassistant.KEY_SHARE_STATUS_CHANGED_ARTICLES", array.toString());
        }
    }
}
