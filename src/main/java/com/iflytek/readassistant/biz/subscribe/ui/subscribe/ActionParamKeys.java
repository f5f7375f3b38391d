/*
 * Holds the string keys under which UserActionManager stores each reported action's parameters;
 * each constant's value is the literal actually sent as the key.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

/**
 * 上报用户行为时使用的行为参数keys
 */
public interface ActionParamKeys {
    String ARTICLE_ID = "articleId";
    String TYPE = "type";
    String SOURCE = "source";
    String SPEAKER_ID = "speakerId";
    String VCN = "vcn";
    String SRESULT = "sresult";
    String START_TIME = "starttime";
    String END_TIME = "endtime";
    String SUB_ID = "subId";
    String SEARCH_WORDS = "searchwords";
    String STYPE = "stype";
    /**
     * Same literal as SRESULT, so both constants produce the key sresult; the search and ocr
     * reports use this one.
     */
    String SRESULT_KEY = "sresult";
    String SHARE_ID = "shareId";
    String ACTIVITY_STR = "activityStr";
    /**
     * 主题id
     */
    String THEME_ID = "themeId";
    String BOOK_ID = "bookId";
    String COLUMN_ID = "columnId";
    String CTYPE = "ctype";
    String CHANNEL_ID = "channelId";
    String ITEM_TYPE = "itemType";
    String RECO_ID = "recoid";
}
