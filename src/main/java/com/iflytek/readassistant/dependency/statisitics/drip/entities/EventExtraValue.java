/*
 * String values written into event extras: scene codes, broadcast outcome statuses, play or pause
 * click codes and document type codes.
 */
package com.iflytek.readassistant.dependency.statisitics.drip.entities;

public interface EventExtraValue {
    /**
     * The same digit recurs across groups, so "0" means the browser scene, a play click or a
     * user-edited document depending on the key it is paired with.
     */
    String SUB_HINT_VIEW_SCENE_BROWSER = "0";
    String SUB_HINT_VIEW_SCENE_BROADCAST = "1";

    //收听失败类型
    String BROADCAST_ERROR_CODE_SUCCESS = "000000";//合成成功
    String BROADCAST_STATUS_INTERRUPT = "interrupt";
    String BROADCAST_STATUS_ERROR = "error";
    String BROADCAST_STATUS_SUCCESS = "success";

    String BROADCAST_PAGE_PLAY_CLICK = "0";
    String BROADCAST_PAGE_PAUSE_CLICK = "1";

    /**
     * Document types run from "0" to "16" with no gaps or repeats.
     */
    String DOCUMENT_TYPE_USER_EDIT = "0";
    String DOCUMENT_TYPE_WX_ARTICLE = "1";
    String DOCUMENT_TYPE_URL_PARSE = "2";
    String DOCUMENT_TYPE_COLUMN = "3";
    String DOCUMENT_TYPE_NOVEL = "4";
    String DOCUMENT_TYPE_COLUMN_HOT = "5";
    String DOCUMENT_TYPE_COLUMN_ARTICLE_LIST = "6";
    // 本地历史的文章
    String DOCUMENT_TYPE_COLUMN_HIST_TTS = "7";

    String DOCUMENT_TYPE_COLUMN_DAY_LISTEN = "8";//日听主题

    String DOCUMENT_TYPE_COLUMN_THEME_ARTICLE = "9";
    String DOCUMENT_TYPE_NEWS = "10";


    String DOCUMENT_TYPE_RELATIVE_ARTICLE = "11";
    String DOCUMENT_TYPE_HOT_EXPRESS = "12";

    String DOCUMENT_TYPE_UC_NEWS = "13";
    String DOCUMENT_TYPE_REC_NEWS = "14";
    String DOCUMENT_TYPE_FAST_NEWS = "15";
    String DOCUMENT_TYPE_COLUMN_WEIBO_NEWS = "16";
}
