/*
 * Supplies the web search URL prefix from global config, falling back to a built-in default when
 * nothing is configured.
 */
package com.iflytek.readassistant.biz.search.engine;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;

/**
 * 搜索引擎配置
 */
public class SearchEngineConfig {
    // key
    private static final String KEY_SEARCH_WEB_ENGINE = "KEY_SEARCH_WEB_ENGINE";
    //默认搜索baidu
    private static final String DEFAULT_SEARCH_URL = "https://www.baidu.com/s?word=";
    public static String getSearchUrl(){
        // Two lookup keys and the default go to the config helper; the default ends in an open
        // query parameter, so the words can be appended directly.
        return GlobalConfigHelper.getInstance().getConfigWithFallback("web_search_engine",
                KEY_SEARCH_WEB_ENGINE, DEFAULT_SEARCH_URL);
    }
}
