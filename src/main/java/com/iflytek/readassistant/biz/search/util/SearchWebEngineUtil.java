/*
 * Supplies the web search engine URL prefix by passing a config name, a local key and a fixed
 * default to the global config helper.
 */
package com.iflytek.readassistant.biz.search.util;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;

/**
 *  网页搜索引擎工具类
 */

public class SearchWebEngineUtil {

    private static final String KEY_SEARCH_WEB_ENGINE = "KEY_SEARCH_WEB_ENGINE";

    /**
     * The default prefix ends with an empty query parameter, so a keyword can be appended to it
     * directly.
     */
    private static final String DEFAULT_ENGINE_URL = "https://www.baidu.com/s?word=";

    public  static String getEngineUrl(){

        return GlobalConfigHelper.getInstance().getConfigWithFallback("web_search_engine",KEY_SEARCH_WEB_ENGINE,DEFAULT_ENGINE_URL);
    }

}
