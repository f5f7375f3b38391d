/*
 * Clears the reading state tied to an account through a lazily created singleton. clear() first
 * stops DocumentManager, then drops the cached play list.
 */
package com.iflytek.readassistant.biz.broadcast.manager;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.cache.PlayListCacheManager;

/**
 * 朗读的账号相关清理入口：退出登录后停止朗读并清空播放列表及其缓存，
 * 下一个用户不会看到上一个用户的列表。
 */
public class BroadcastManager {

    private static volatile BroadcastManager sInstance;

    private BroadcastManager() {
    }

    public static BroadcastManager getInstance() {
        if (sInstance == null) {
            synchronized (BroadcastManager.class) {
                if (sInstance == null) {
                    sInstance = new BroadcastManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 停止朗读，清空播放列表和缓存的播放列表
     */
    public void clear() {
        // Passing true asks the controller to also clear the list when no view is registered.
        DocumentManager.getInstance().stop(true);
        PlayListCacheManager.getInstance().clearPlayListCache();
    }
}
