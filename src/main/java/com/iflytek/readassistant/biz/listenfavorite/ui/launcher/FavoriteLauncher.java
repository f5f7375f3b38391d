package com.iflytek.readassistant.biz.listenfavorite.ui.launcher;

import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * 收藏启动相关定义
 */
public class FavoriteLauncher {

    /**
     * 加入收藏的结果回调
     */
    public interface FavoriteCallback {
        /**
         * 加入收藏成功
         */
        void onSuccess(DocumentItem history);

        /**
         * 加入收藏失败
         */
        void onFailure(DocumentItem history);
    }
}
