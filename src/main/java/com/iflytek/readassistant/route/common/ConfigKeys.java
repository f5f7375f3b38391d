/*
 * Names the configuration entries that are synced from the server, as string constants. Code
 * elsewhere passes these names when it reads a setting, so a name has to match the server's name
 * exactly. Renaming a value here changes which entry is read, while renaming the Java field only
 * changes source references.
 */
package com.iflytek.readassistant.route.common;

/**
 * 同步服务器的配置项key
 *
 */

public class ConfigKeys {
    /**
     * Most values are lowercase snake_case, and each is the same as its field name in lowercase
     * with the _KEY suffix removed.
     */
    public static final String OPERATOR_EXPLAIN_KEY           = "operator_explain"; //运营商说明链接
    public static final String COPY_READ_EXPLAIN_KEY          = "copy_read_explain"; //剪贴板说明
    public static final String HOT_SEARCH_KEY_WORD_KEY        = "hot_search_key_word"; //搜索热词
    public static final String HTYS_SITE_URL_PATTERN_KEY      = "htys_site_url_pattern"; //站点有效链接规则
    public static final String SEARCH_RECOMMEND_URL_KEY       = "search_recommend_url"; //搜索推荐页链接
    public static final String OCR_LIMIT_COUNT_KEY            = "ocr_limit_count"; //OCR识别字数上限
    public static final String DOCUMENT_INPUT_PLACEHOLDER_KEY = "document_input_placeholder_text"; //文稿输入页输入框默认文字
    /**
     * The line break only wraps the declaration, and the value is still a single string.
     */
    public static final String ILLEGAL_BROADCAST_DISABLED_CHANNELS_KEY =
            "illegal_broadcast_disabled_channels"; //禁止播报的渠道
    /**
     * These entries have no inline note, so what each one means is defined only by the server that
     * supplies it.
     */
    public static final String WEB_SEARCH_ENGINE_KEY   = "web_search_engine";
    public static final String USER_GUIDE_URL_KEY      = "user_guide_url";
    public static final String HIGHLIGHT_GUIDE_VIDEO_URL_KEY = "highlight_guide_video_url";
    public static final String CRASH_COLLECT_PLATFORM_KEY    = "crash_collect_platform";
    public static final String TIP_OFF_URL_KEY               = "tip_off_url";
    /**
     * The two GLOBAL_ entries use uppercase values that do not follow their field names, so a
     * lookup must use these exact spellings.
     */
    public static final String GLOBAL_OPERATOR_MANUAL_URL_KEY =
            "GLOBAL_CONFIG_OPERATOR_MANUAL_URL";//全局运营商说明链接
    public static final String GLOBAL_COPY_READ_OPERATOR_URL_KEY =
            "GLOBAL_CONFIG_COPY_READ_OPERATOR_URL";//全局剪贴板说明

    /**
     * The value is "subscribe_join_contact", and like the rest it is case-sensitive.
     */
    public static final String SUBSCRIBE_JOIN_CONTACT_KEY      = "subscribe_join_contact";
    public static final String USER_VOICE_SHARE_URL_KEY        = "user_voice_share_url";
    public static final String GAME_URL_KEY                    = "game_url";
    public static final String TIP_HOME_INPUT_KEY              = "tip_home_input";//首页输入框提示语
    public static final String AD_PUSH_SETTING_KEY             = "ad_push_setting";// 广告推送设置
    public static final String VIP_AD_SETTING_KEY              = "vip_ad_setting";// 会员广告设置
    public static final String WEIBO_INTRODUCER_KEY            = "weibo_introducer";
    public static final String SWITCH_EXCHANGE_CODE_KEY        = "switch_exchange_code";//兑换码开关
}
