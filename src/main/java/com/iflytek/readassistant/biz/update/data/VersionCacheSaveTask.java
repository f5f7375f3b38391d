/*
 * Background job that writes the auto-check entry of the manager's version cache to preferences as
 * JSON, under the same AUTO_UPDATECACHE key that loadCache reads at startup. Entries for other
 * check types are never written. Nothing is written when the auto entry is missing or toJson
 * returns null.
 */
package com.iflytek.readassistant.biz.update.data;

import com.iflytek.readassistant.biz.update.model.UpdateCheckType;
import com.iflytek.readassistant.biz.update.model.VersionInfo;

import org.json.JSONObject;

/**
 * 缓存更新信息
 */

class VersionCacheSaveTask implements Runnable {

    final VersionDataManager manager;

    VersionCacheSaveTask(VersionDataManager dataManager) {
        manager = dataManager;
    }

    @Override
    public void run() {
        if (manager.versionCache.containsKey(UpdateCheckType.auto)) {
            VersionInfo mVersionInfo = manager.versionCache.get(UpdateCheckType.auto);
            JSONObject json = mVersionInfo.toJson();
            if (json != null) {
                String mCache = json.toString();
                manager.preferences.putString("AUTO_UPDATECACHE", mCache);
            }
        }
    }
}
