/*
 * Shared string keys and values for the app's internal protocol. The ACTION_ names are matched
 * against the URI host by ProtocolHandlerFactory to pick a handler. The PARAM_ and EXTRA_ names
 * are query keys, and the _VALUE_ constants are values carried under keys such as page, entry and
 * location. Matching is exact string equality, so a URI must use the same spelling and case. Some
 * constants share the same text and are told apart only by which key carries them.
 */
package com.iflytek.readassistant.biz.actionprotocol.presenter;

/**
 * 内部协议打开常量
 */
public class ProtocolConstant {

    /**
     * protocol intent
     */
    public static final String PROTOCOL_INTENT = "com.iflytek.readassistant.PROTOCOL_INTENT";

    /**
     * 协议控制命令部分
     * <p>
     * ---------------------------------------------------
     * 应用阅读详情的协议
     */
    // viewDetail
    public static final String ACTION_VIEW_DETAIL = "viewDetail";
    /**
     * Once a URI is parsed, EXTRA_ keys and PARAM_ keys land in the same map, because handleUrl
     * copies every query key into one map. Two constants with the same text would therefore read
     * the same entry.
     */
    public static final String EXTRA_SUB_ID = "subId";
    public static final String EXTRA_CHANNEL_ID = "channelId";
    public static final String EXTRA_CATEGORY_ID = "categoryId";
    /**
     * These two keys use lowercase with underscores, unlike the camelCase keys around them; a URI
     * must spell them exactly this way.
     */
    public static final String EXTRA_H5_ACTIVITY_TITLE = "activity_title";
    public static final String EXTRA_H5_ACTIVITY_URL = "activity_url";
    public static final String EXTRA_PARAM_EARN_REWARD = "earnReward";

    // browse
    public static final String ACTION_BROWSE = "browse";
    /**
     * Values for the entry parameter that identify the new-year dialog's button and its content.
     * They pair with PARAM_PAGE_VALUE_NEW_YEAR_ACTIVITY_DIALOG at the end of this class.
     */
    public static final String PARAM_ENTRY_VALUE_NEW_YEAR_ACTIVITY_DIALOG_ANSWER_BTN = "new_year_activity_dialog_answer_btn";
    public static final String PARAM_ENTRY_VALUE_NEW_YEAR_ACTIVITY_DIALOG_CONTENT = "new_year_activity_dialog_content";
    /**
     * Every query value reaches a handler as a String in the parameter map, so this flag arrives
     * as text, not a boolean.
     */
    public static final String PARAM_IS_UNLOCK = "isUnlock";

    /******************************************************************
     * 跳转到跳转协议ACTION name
     */
    public static final String ACTION_JUMP = "jump";

    /******************************************************************
     * 跳转协议的字段EXTRA
     */
    /* 关键字，具体含义由page参数值决定 */
    public static final String PARAM_ARTICLE_ID = "articleId";
    /**
     * Like articleId, this keyword's meaning is set by the page parameter that travels with it.
     */
    public static final String PARAM_COLUMN_ID = "columnId";
    public static final String PARAM_BUSINESS_DATA = "businessData";
    /* 提供更多参数扩展功能 */
    public static final String PARAM_EXTRA = "extra";

    // Banner
    public static final String PARAM_ENTRY = "entry";
    /**
     * Value for the entry key, not a key itself.
     */
    public static final String PARAM_ENTRY_VALUE_COLUMN_BANNER = "banner";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_SHARE_TITLE = "shareTitle";
    public static final String PARAM_SHARE_DESC = "shareDesc";
    public static final String PARAM_SHARE_ICON = "shareImgUrl";
    public static final String PARAM_SHARE_LINK = "shareLink";
    public static final String PARAM_SHARE_CONTENT = "shareSubTitle";
    /**
     * The PARAM_PAGE_VALUE_ constants further down are named as values for this key, e.g. "column"
     * or "splash".
     */
    public static final String PARAM_PAGE = "page";
    public static final String PARAM_URL = "url";
    public static final String PARAM_H5_ACTIVITY = "h5_activity";
    public static final String PARAM_VIP_CENTER = "vip_center";
    public static final String PARAM_IMG_URL = "imgUrl";

    /* 用于统计的参数，此次跳转的位置 */
    public static final String PARAM_LOCATION = "location";
    /* 播报 arguments */
    public static final String ACTION_BROADCAST = "broadcast";
    /**
     * Its values are the strings "1" and "2" defined below, not integers.
     */
    public static final String PARAM_PLAY_MODE = "playMode";
    /* 跟读，需要带上该参数依次播放单个段落 */
    public static final String PARAM_PLAY_MODE_VALUE_1 = "1";
    /* 精读，立即开始播放选中段落 */
    public static final String PARAM_PLAY_MODE_VALUE_2 = "2";
    public static final String PARAM_TEXT = "text";
    public static final String EXTRA_ACTIVITY_STR = "activityStr";
    /**
     * 多分身播报
     */
    public static final String PARAM_SPEAKER_LIST = "speakerList";

    /* 统计上报类型 */
    public static final String PARAM_LOCATION_VALUE_DAY_LISTEN = "day_listen";
    public static final String PARAM_LOCATION_FAST_NEWS = "fast_news";
    public static final String PARAM_LOCATION_VALUE_WEIBO_NEWS = "weibo_news";
    public static final String PARAM_LOCATION_VALUE_CHANNEL_PAGE = "channel_page";
    public static final String PARAM_LOCATION_VALUE_SUBSCRIBE_DETAIL = "subscribe_detail";
    public static final String PARAM_LOCATION_VALUE_OFFLINE_SETTING = "offline_setting";
    public static final String PARAM_LOCATION_VALUE_COPY_READ_SETTING = "copy_read_setting";
    public static final String PARAM_LOCATION_VALUE_COLUMN_RANK = "column_rank";
    /**
     * Several location values differ from their constant names, so search by the value when
     * tracing a URI. For example, VOICE_MAKE is "custom_voice" and LOCAL_DOC (next but two) is
     * "listen_doc".
     */
    public static final String PARAM_LOCATION_VALUE_VOICE_MAKE = "custom_voice";
    public static final String PARAM_LOCATION_VALUE_COLUMN_HISTORY = "column_history";
    public static final String PARAM_LOCATION_VALUE_HOME = "home";
    public static final String PARAM_LOCATION_VALUE_LOCAL_DOC = "listen_doc";
    public static final String PARAM_LOCATION_VALUE_LISTEN_SUBSCRIBE = "listen_subscribe";
    public static final String PARAM_LOCATION_VALUE_SUBSCRIBE_JOIN = "subscribe_join";
    public static final String PARAM_PAGE_VALUE_NOTIFICATION = "notification";
    public static final String PARAM_PAGE_VALUE_NEW_MESSAGE = "new_message";
    public static final String PARAM_PAGE_VALUE_EARN_AWARD = "earn_award";
    public static final String PARAM_PAGE_VALUE_SHARE_H5 = "share_h5";
    /**
     * Entry values used from the shared H5 page, each naming the control the user tapped there.
     */
    public static final String PARAM_ENTRY_VALUE_SHARE_H5_OPEN_HOME = "share_h5_open_home";
    public static final String PARAM_ENTRY_VALUE_SHARE_H5_GO_TO_LOOK = "share_h5_go_to_look";
    public static final String PARAM_ENTRY_VALUE_EARN_AWARD_ARTICLE_DETAIL = "earn_award_article_detail";
    public static final String PARAM_ENTRY_VALUE_SHARE_H5_RELATIVE_ARTICLE = "share_h5_relative_article";
    public static final String PARAM_PAGE_VALUE_SPLASH = "splash";
    /**
     * 剪切板
     */
    public static final String ACTION_CLIPBOARD = "clipboard";
    public static final String PARAM_ENTRY_VALUE_PUSH_HISTORY = "push_history";
    /**
     * Same text as the entry value above. Which meaning applies depends only on whether it is sent
     * under page or under entry.
     */
    public static final String PARAM_PAGE_VALUE_PUSH_HISTORY = "push_history";
    public static final String PARAM_ENTRY_VALUE_GUIDE_SITE_TIP_GO_TO_LOOK = "guide_site_tip_go_to_look";
    public static final String PARAM_PAGE_VALUE_GUIDE_SITE_TIP = "guide_site_tip";
    public static final String PARAM_PAGE_VALUE_COLUMN = "column";
    /**
     * Entry values distinguishing the home index banner from the home quick-entry area.
     */
    public static final String PARAM_ENTRY_VALUE_HOME_INDEX_BANNER = "home_index_banner";
    public static final String PARAM_ENTRY_VALUE_HOME_INDEX_QUICK_ENTRY = "home_index_quick_entry";
    public static final String PARAM_PAGE_VALUE_NEW_YEAR_ACTIVITY_DIALOG = "new_year_activity_dialog";
}
