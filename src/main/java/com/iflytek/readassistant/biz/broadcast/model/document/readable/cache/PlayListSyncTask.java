/*
 * Hands the cache manager's live play list, latest index and broadcast type to DocumentManager
 * when it runs; publishPlayList posts it to the main thread handler.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable.cache;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.ys.core.log.SdkLog;

class PlayListSyncTask implements Runnable {
    final PlayListCacheManager manager;

    PlayListSyncTask(PlayListCacheManager cacheManager) {
        manager = cacheManager;
    }

    @Override
    public void run() {
        SdkLog.debug("PlayListCacheManager", "run() set playlist to broadcast controller");
        DocumentManager.getInstance().setPlayList(manager.playList, manager.latestReadableIndex, manager.broadcastType, false, false, false);
    }
}
