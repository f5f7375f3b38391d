/*
 * Opens search either natively by SearchType or as a web page keyed by a raw string.
 */
package com.iflytek.readassistant.route.search;

import android.content.Context;

import com.iflytek.readassistant.route.search.model.SearchType;

/**
 * 搜索相关接口
 *
 */
public interface SearchRoute {
    void startSearchActivity(Context context, SearchType type);

    void startSearchWebActivity(Context context, String type);
}
