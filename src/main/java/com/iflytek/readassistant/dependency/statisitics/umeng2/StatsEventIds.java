/*
 * Holds the string identifiers for statistics events as interface constants, so each is implicitly
 * public, static and final and any class can reference it. Each value names a page or widget
 * before the first underscore and the action after it. For example, "textInput_read_click" splits
 * into page textInput and action read_click. Renaming a constant leaves its value unchanged, but
 * editing a value changes the string every user of that constant passes on.
 */
package com.iflytek.readassistant.dependency.statisitics.umeng2;

/**
 * 统计使用的id
 * <p>
 * "_"前表示在哪个页面，"_"后表示在哪个按钮
 */
public interface StatsEventIds {
    // 文字输入
    String TEXT_INPUT_ON_CREATE = "textInput_onCreate";
    String TEXT_INPUT_READ_CLICK = "textInput_read_click";
    String TEXT_INPUT_REMINDER_CLICK = "textInput_reminder_click";
    String TEXT_INPUT_REMINDER_CLOSE = "textInput_reminder_close";

    // 主页
    String HOME_FILE_ON_CREATE = "homeFile_onCreate";
    /**
     * The list and remove values reuse the homeFile page prefix of the onCreate value above, so
     * one screen's events stay grouped under one prefix.
     */
    String HOME_FILE_LIST_CLICK = "homeFile_list_click";
    String HOME_FILE_LIST_MORE_REMOVE_CLICK = "homeFile_list_more_remove_click";
    String HOME_FILE_BATCH_DELETE = "homeFile_batch_delete";

    // 我的文档
    String HOME_DOCUMENT_ONCREATE = "homeDocument_oncreate";
    /**
     * This group's prefix is homeDocument; the value above it spells oncreate in lower case, and
     * since identifiers are compared as plain strings, a case difference makes a distinct event
     * name.
     */
    String HOME_DOCUMENT_HISTORY_CLICK = "homeDocument_history_click";
    String HOME_DOCUMENT_PLAY_ALL_CLICK = "homeDocument_play_all_click";

    // 文章
    String HOME_ARTICLE_ON_CREATE = "homeArticle_onCreate";
    String HOME_ARTICLE_ADD_CLICK = "homeArticle_add_click";
    String HOME_ARTICLE_COPY_READ_CLICK = "homeArticle_copyRead_click";
    String HOME_ARTICLE_OPERATION_SHOW = "homeArticle_operation_show";
    String HOME_ARTICLE_OPERATION_CLICK = "homeArticle_operation_click";
    String HOME_ARTICLE_OPERATION_CLOSE_CLICK = "homeArticle_operation_close_click";
    String HOME_ARTICLE_LIST_CLICK = "homeArticle_list_click";
    String HOME_ARTICLE_LIST_MORE_CLICK = "homeArticle_list_more_click";
    String HOME_ARTICLE_LIST_MORE_REMOVE_CLICK = "homeArticle_list_more_remove_click";
    String HOME_ARTICLE_LIST_MORE_EDIT_CLICK = "homeArticle_list_more_edit_click";
    /**
     * Keeps the homeArticle page prefix; everything after the first underscore is the action part,
     * here several words long.
     */
    String HOME_ARTICLE_SUB_SUGGEST_MORE_CLICK = "homeArticle_sub_suggest_more_click";
    String HOME_ARTICLE_LIST_PLAY_BTN_CLICK = "homeArticle_list_play_btn_click";
    String HOME_ARTICLE_BATCH_DELETE = "homeArticle_batch_delete";

    //微信文章
    String HOME_WX_ARTICLE_ONCREATE = "homeWXArticle_oncreate";
    /**
     * The prefix homeWXArticle carries the same capital WX as the constant names in this group.
     */
    String HOME_WX_ARTICLE_SUBSCRIBE_CLICK = "homeWXArticle_subscribe_click";
    String HOME_WX_ARTICLE_ADD_DOCUMENT_CLICK = "homeWXArticle_adddocument_click";
    String HOME_WX_ARTICLE_PLAY_CLICK = "homeWXArticle_play_click";
    String HOME_WX_ARTICLE_DETAIL_CLICK = "homeWXArticle_detail_click";
    String HOME_WX_ARTICLE_SHARE_CLICK = "homeWXArticle_share_click";
    String HOME_WX_ARTICLE_SEARCH_CLICK = "homeWXArticle_search_click";
    String HOME_WX_ARTICLE_SUBSCRIBE_MANAGER_CLICK = "homeWXArticle_subscribe_manager_click";
    /**
     * Unlike its neighbours this value starts with subscribeManager, so by the page/action rule it
     * belongs to the subscription manager page even though it is declared in this group.
     */
    String SUBSCRIBE_MANAGER_SUBSCRIBE_ACTION_CLICK = "subscribeManager_subscribe_action_click";

    // 欢迎页
    String USER_GUIDE_ON_CREATE = "userGuide_onCreate";
    String USER_GUIDE_EXPERIENCE_CLICK = "userGuide_experience_click";
    String USER_GUIDE_FLIP_TO_HOME = "userGuide_flip_to_home";

    // 通知栏
    String BROADCAST_NOTIFICATION_ON_CREATE = "broadcastNotification_onCreate";
    String BROADCAST_NOTIFICATION_TITLE_CLICK = "broadcastNotification_title_click";
    String BROADCAST_NOTIFICATION_CLOSE_CLICK = "broadcastNotification_close_click";
    String BROADCAST_NOTIFICATION_PAUSE_CLICK = "broadcastNotification_pause_click";
    String BROADCAST_NOTIFICATION_PLAY_CLICK = "broadcastNotification_play_click";
    String BROADCAST_NOTIFICATION_NEXT_CLICK = "broadcastNotification_next_click";
    /**
     * These two use only underscores, so splitting at the first underscore gives page broadcast
     * and action subscribe_guide_show, with no camel-cased page word.
     */
    String BROADCAST_SUBSCRIBE_GUIDE_SHOW="broadcast_subscribe_guide_show";
    String BROADCAST_SUBSCRIBE_GUIDE_CLICK="broadcast_subscribe_guide_click";

    // 更多
    String HOME_MORE_ON_CREATE = "homeMore_onCreate";
    String HOME_MORE_SHARE_CLICK = "homeMore_share_click";
    String HOME_MORE_OPERATION_CLICK = "homeMore_operation_click";

    // 朗读文章列表
    String ARTICLE_BROADCAST_ON_CREATE = "articleBroadcast_onCreate";
    String ARTICLE_BROADCAST_SPEAKER_CLICK = "articleBroadcast_speaker_click";
    String ARTICLE_BROADCAST_PREV_CLICK = "articleBroadcast_prev_click";
    String ARTICLE_BROADCAST_NEXT_CLICK = "articleBroadcast_next_click";
    String ARTICLE_BROADCAST_LIST_CLICK = "articleBroadcast_list_click";
    String ARTICLE_BROADCAST_SPEED_CLICK = "articleBroadcast_speed_click";
    String ARTICLE_BROADCAST_LOCATE_READ_CLICK = "articleBroadcast_locateRead_click";

    // 朗读文件列表
    String FILE_BROADCAST_ON_CREATE = "fileBroadcast_onCreate";
    /**
     * The file broadcast group uses the same action suffixes as the article broadcast group above
     * and differs only in the prefix, fileBroadcast instead of articleBroadcast.
     */
    String FILE_BROADCAST_SPEAKER_CLICK = "fileBroadcast_speaker_click";
    String FILE_BROADCAST_PREV_CLICK = "fileBroadcast_prev_click";
    String FILE_BROADCAST_NEXT_CLICK = "fileBroadcast_next_click";
    String FILE_BROADCAST_LIST_CLICK = "fileBroadcast_list_click";
    String FILE_BROADCAST_SPEED_CLICK = "fileBroadcast_speed_click";
    String FILE_BROADCAST_LOCATE_READ_CLICK = "fileBroadcast_locateRead_click";

    String IMPORT_FILE_ON_CREATE = "importFile_onCreate";
    /**
     * The action here is read_onclick rather than the read_click used elsewhere; the string is
     * used exactly as written.
     */
    String IMPORT_FILE_READ_ONCLICK = "importFile_read_onclick";

    /**
     * Shares the homeFile prefix of the home file group even though it is declared apart from it.
     */
    String HOME_FILE_IMPORT_CLICK = "homeFile_import_click";

    String BROWSER_PLAY_CLICK = "browser_play_click";

    // 首页
    String HOME_COLUMN_ON_CREATE = "homeColumn_onCreate";
    /**
     * The four values from here on end in an underscore, so text joined by concatenation follows
     * directly; for example, HOME_COLUMN_PLAY_ALL + "3" gives "homeColumn_playall_3".
     */
    String HOME_COLUMN_PLAY_ALL = "homeColumn_playall_";
    String HOME_COLUMN_GO_HISTORY = "homeColumn_go_history_";
    String HOME_COLUMN_ARTICLE_PLAY_CLICK = "homeColumnArticle_play_click_";
    String HOME_COLUMN_ARTICLE_DETAIL_CLICK = "homeColumnArticle_detail_click_";
    /**
     * Its prefix is broadcast, not homeColumn, although it is declared in this group.
     */
    String BROADCAST_VOLUME_RAISE = "broadcast_volume_raise";

    String HOME_BANNER_CLICK = "homeBanner_click";
    // 首页播放条
    String HOME_BROADCAST_BAR_ENTER_BROADCAST = "homeBroadcastBar_enter_broadcast";
    String HOME_BROADCAST_BAR_PLAY_CLICK = "homeBroadcastBar_play_click";
    String HOME_BROADCAST_BAR_CLOSE_CLICK = "homeBroadcastBar_close_click";
    String HOME_BROADCAST_BAR_NEXT_CLICK = "homeBroadcastBar_next_click";

    // 弹出朗读的界面
    String COPY_READ_ON_CREATE = "copyRead_onCreate";
    String COPY_READ_CLOSE_CLICK = "copyRead_close_click";
    String COPY_READ_OPEN_CLICK = "copyRead_open_click";
    String COPY_READ_RANGE_CLICK = "copyRead_range_click";
    /**
     * Range click and range choose are two separate events on the copyRead page.
     */
    String COPY_READ_RANGE_CHOOSE = "copyRead_range_choose";

    String COPY_READ_DIALOG_ON_CREATE = "copyReadDialog_onCreate";
    String COPY_READ_DIALOG_READ_CLICK = "copyReadDialog_read_click";
    String COPY_READ_DIALOG_NEXT_READ_CLICK = "copyReadDialog_nextRead_click";
    String COPY_READ_DIALOG_CLOSE_CLICK = "copyReadDialog_close_click";
    String COPY_READ_DIALOG_SETTING_CLICK = "copyReadDialog_setting_click";

    // 朗读
    String BROADCAST_AUDIO_CED_OFFSET = "broadcast_audio_ced_offset";
    String BROADCAST_SPEAKER = "broadcast_speaker";
    String BROADCAST_SPEAKER_ADD_CLICK = "broadcast_speaker_add_click";
    String BROADCAST_MODE = "broadcast_mode";

    // 朗读计划
    String BROADCAST_SCHEDULE_CLOSE_TAB_ITEM = "broadcast_schedule_close_tab_item";
    String BROADCAST_SCHEDULE_CLOSE_SETTING_ITEM = "broadcast_schedule_close_setting_item";

    // 搜索
    String SEARCH_ARTICLE_ON_CREATE = "searchArticle_onCreate";
    String SEARCH_SUBSCRIBE_ON_CREATE = "searchSubscribe_onCreate";

    // 批量删除
    String BATCH_DELETE_DRAG_SORT = "batchdelete_drag_sort";
    String BATCH_DELETE_DELETE_ALL = "batchDelete_delete_all";  // 选择全部删除的次数
    /**
     * The drag-sort value above starts with lower-case batchdelete, while these two use
     * batchDelete; as exact strings they form different prefixes.
     */
    String BATCH_DELETE_DELETE = "batchDelete_delete";

    // 消息推送
    String NOTIFICATION_MORNING_NEWS_SHOW = "notification_morningNews_show";
    String NOTIFICATION_MORNING_NEWS_CLICK = "notification_morningNews_click";

    //播放模式
    String BROADCAST_PLAY_MODE_CLICK = "broadcast_play_mode_click";

    // 声音商店
    String HOME_VOICE_SHOP_ON_CREATE = "homeVoiceShop_onCreate";
    /**
     * Uses the voiceDetail prefix, a different page from the homeVoiceShop value above.
     */
    String VOICE_DETAIL_BUY_CLICK = "voiceDetail_buy_click";
}
