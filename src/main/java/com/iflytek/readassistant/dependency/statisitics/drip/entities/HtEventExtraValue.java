/*
 * Values for search event extras in three groups, each counting from "0": search type, result
 * source and view type.
 */
package com.iflytek.readassistant.dependency.statisitics.drip.entities;

public interface HtEventExtraValue {
    public static final String SEARCH_TYPE_ARTICLE =  "0";
    public static final String SEARCH_TYPE_SUBSCRIBE =  "1";
    public static final String SEARCH_TYPE_NOVEL =  "2";
    
    public static final String RESULT_FROM_SEARCH_ENGINE =  "0";
    public static final String RESULT_FROM_SEARCH_CUSTOM_CONFIG =  "1";
    public static final String RESULT_FROM_RECOMMEND_SYSTEM =  "2";
    public static final String RESULT_FROM_RECOMMEND_CUSTOM_CONFIG =  "3";
    
    /**
     * Playing is "0"; viewing then takes one code each for articles, subscriptions and novels, the
     * same three kinds as the search types.
     */
    public static final String VIEW_TYPE_PLAY_ARTICLE =  "0";
    public static final String VIEW_TYPE_VIEW_ARTICLE =  "1";
    public static final String VIEW_TYPE_VIEW_SUBSCRIBE =  "2";
    public static final String VIEW_TYPE_VIEW_NOVEL =  "3";
}
