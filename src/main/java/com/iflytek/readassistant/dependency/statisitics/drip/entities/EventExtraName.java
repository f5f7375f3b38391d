/*
 * Key names for the extra fields attached to statistics events. As interface fields they are
 * implicitly public static final, so callers read them as EventExtraName.D_... with no instance.
 * Several names resolve to the same string, so a receiver cannot tell them apart: D_PAY_STATE
 * equals D_STATE, D_PRICE_NAME equals D_NAME and D_PRICE_TYPE equals D_TYPE.
 */
package com.iflytek.readassistant.dependency.statisitics.drip.entities;

public interface EventExtraName {

    /**
     * Along with EXPVARS and EXPINFO, one of only three keys here without the d_ prefix.
     */
    String D_BOOKID = "bookid";
    /**
     * The string d_entryid, a different key from D_ENTRY's d_entry.
     */
    String D_ENTRY_ID = "d_entryid";
    String D_KEY = "d_key";
    String D_STYPE = "d_stype";
    String D_SRESULT = "d_sresult";
    String D_TYPE = "d_type";
    String D_THIRDLOGIN = "d_thirdlogin";
    /**
     * Distinct from D_ERROR_CODE below: d_errorcode and d_error_code are separate keys.
     */
    String D_ERRORCODE = "d_errorcode";
    String D_COUNT = "d_count";
    String D_SCENE = "d_scene";
    String D_PLAYMODE = "d_playmode";
    String D_BGM_ID = "d_bgm_id";
    String D_SPEAKER = "d_speaker";
    /**
     * The speed value itself; D_SPEED_LEVEL further down is a separate key.
     */
    String D_SPEED = "d_speed";
    String D_NAME = "d_name";
    String D_OS_VERSION = "d_os_version";
    String D_HOST = "d_host";
    String D_IS_RETRY = "d_is_retry";
    String D_DURATION = "d_duration";
    String D_ERROR_CODE = "d_error_code";
    String D_SORT_TYPE = "d_sort_type";
    String D_CHANNEL_NAME = "d_channel_name";
    String D_STATE = "d_state";
    String D_STARTTIME = "d_starttime";
    String D_ENDTIME = "d_endtime";
    String D_IS_LOGIN = "d_is_login";
    String D_SECTION = "d_section";
    String D_MANUFACTURER = "d_manufacturer";
    String D_INITIAL_APN = "d_initial_apn";
    String D_END_APN = "d_end_apn";
    //本次订阅量
    String D_SUBSCRIPTION = "d_subscription";
    String D_PING_STATE = "d_ping_state";
    String D_POWER_SAVE = "d_power_save";
    String D_DEVICE = "d_device";
    String D_FONT = "d_font";
    String D_SEARCHWORDS = "d_searchwords";
    String D_DEVICE_IDLE = "d_device_idle";
    String D_TEXTLIMIT = "d_textlimit";
    String D_MODEL = "d_model";
    String D_SCREEN_ON = "d_screen_on";
    /**
     * Distinct from D_ARTICLE_ID near the end, whose string has an underscore before id.
     */
    String D_ARTICLEID = "d_articleid";
    String D_CATEGORY = "d_category";
    String D_MODE_ARTICLE = "d_mode_article";
    String D_MODE_NOVEL = "d_mode_novel";
    String D_ADS_ID = "d_ads_id";
    String D_SPLASHID = "d_splashid";
    String D_CLOSETIME = "d_closetime";
    String D_MSGID = "d_msgid";
    String D_ACTION = "d_action";
    String D_ENTRY = "d_entry";
    String D_URL = "d_url";
    String D_SOURCE = "d_source";
    String D_CONTENT = "d_content";
    String D_TEXT_LENGTH = "d_text_length";//收听文章的长度
    String D_BACKGROUND_MUSIC = "d_background_music";// 是否开启背景音
    String D_CHANNEL_ID = "d_channel_id";
    String D_SHARE_TITLE = "d_share_title";
    String D_ENTRY_TIME = "d_entry_time";//用户进入开屏页时间
    String D_REMEMBER_AFTER = "d_remember_after";//下次不再提醒
    String D_STATUS = "d_status";
    String D_DESC = "d_desc";
    String D_SHRE_PLATFORM = "d_share_platform";
    String D_BROADCAST_MODE = "d_broadcast_mode";
    String D_INDEX = "d_index";
    String D_TITLE = "d_title";
    /**
     * Same string as D_STATE, so a pay state and a general state land under one key.
     */
    String D_PAY_STATE = "d_state";//支付状态
    String D_SIGNAL_STRENGTH = "d_signal_strength";
    String D_PAY_ERROR_CODE = "d_pay_error_code";
    String D_POINT_X = "d_point_x";
    String D_POINT_Y = "d_point_y";
    String EXPVARS = "expvars";
    String EXPINFO = "expinfo";
    String D_BANNERID = "d_bannerid";
    String D_BANNER_TITLE = "d_banner_title";
    /**
     * Resolves to d_name and the next line to d_type, matching D_NAME and D_TYPE exactly.
     */
    String D_PRICE_NAME = "d_name";
    String D_PRICE_TYPE = "d_type";

    /**
     * 退后台的时间
     */
    String D_BACKGROUND_TIME = "d_background_time";
    /**
     * 改变后的语速等级
     */
    String D_SPEED_LEVEL = "d_speed_level";

    String D_THEME_ID = "d_theme_id";

    String D_BACKGROUND = "d_background";

    String D_THEME_TITLE = "d_theme_title";

    String D_THEME_CARD_TITLE = "d_theme_card_title";

    String D_ARTICLE_ID = "d_article_id";

}
