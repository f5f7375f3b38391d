package com.iflytek.readassistant.route.listenfavorite;

/**
 * 听收藏接口
 *
 */

public interface IListenFavoriteModule {
}
