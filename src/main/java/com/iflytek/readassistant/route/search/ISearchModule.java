package com.iflytek.readassistant.route.search;

import android.content.Context;

import com.iflytek.readassistant.route.search.entities.SearchEntry;

/**
 * 搜索模块
 */
public interface ISearchModule {
    
    /**
     * 跳转搜索页面
     * @param context
     * @param from
     */
    public void startSearchActivity(Context context, SearchEntry from);
    
    /**
     * 跳转搜索界面
     * @param context
     * @param url
     */
    public void startSearchWebActivity(Context context, String url);
}
