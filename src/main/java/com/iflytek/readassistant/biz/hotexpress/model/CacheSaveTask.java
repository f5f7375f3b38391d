/*
 * Runnable that, when run, writes an already serialized hot-express JSON string into FlySettings
 * under the V2 cache key, so the storage write can happen off the calling thread.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.ys.common.util.FlySettings;

class CacheSaveTask implements Runnable {
    private final HotExpressCache cache;
    final String cacheJson;

    CacheSaveTask(HotExpressCache cache, String cacheJson) {
        this.cache = cache;
        this.cacheJson = cacheJson;
    }

    @Override
    public void run() {
        FlySettings.getSettings().putString("KEY_HOT_EXPRESS_CACHE_V2", cacheJson);
    }
}
