/*
 * Defines the event IDs that the app reports to Umeng analytics. Each one is a string constant
 * naming a screen being created or a user action, such as a tap on a home tab, a playback page,
 * the copy-read dialog or the broadcast notification bar. Callers pass these constants to
 * DefaultUmengEventHelper.recordEvent or its overloads. That helper sends any non-empty string on
 * to UMengStatsHelper. The constants hold no state, and nothing here fixes when or how often an
 * event is sent.
 */
package com.iflytek.readassistant.dependency.statisitics.umeng;

/**
 * Fields of an interface are implicitly public static final, and these string values are
 * compile-time constants, so the Java compiler copies them into every class that uses them; after
 * changing a value, all callers must be recompiled or they keep the old string. The value itself
 * is the key Umeng counts under, so renaming it starts a separate event series rather than
 * continuing the old one. Four values, the ones whose names end in _PREX, end in an underscore,
 * unlike the rest.
 */
public interface UmengEvent {

    // 朗读分享弹出会话框打开埋点
    String COPYREADDIALOG_ONCREATE = "copyReadDialog_onCreate";
    // 朗读列表点击埋点
    String HOMEDOCUMENT_PLAY_ALL_CLICK = "homeDocument_play_all_click";
    // 语音商城页面启动埋点
    String HOMEVOICESHOP_ONCREATE = "homeVoiceShop_onCreate";
    // 朗读历史点击埋点
    String HOMEDOCUMENT_HISTORY_CLICK = "homeDocument_history_click";
    // 朗读列表创建埋点
    String HOMEDOCUMENT_ONCREATE = "homeDocument_oncreate";
    // 书架页面添加文件点击埋点
    String HOMEFILE_IMPORT_CLICK = "homeFile_import_click";
    // 书架针对单个文章的事件点击埋点
    String HOMEFILE_LIST_CLICK = "homeFile_list_click";
    // 书架文章列表删除选项埋点
    String HOMEFILE_LIST_MORE_REMOVE_CLICK = "homeFile_list_more_remove_click";
    // 书架批量删除点击埋点
    String HOMEFILE_BATCH_DELETE = "homeFile_batch_delete";
    // 书架页面创建埋点
    String HOMEFILE_ONCREATE = "homeFile_onCreate";
    // 文章播放页面创建埋点
    String FILEBROADCAST_ONCREATE = "fileBroadcast_onCreate";
    // 文章播放页面速度点击埋点
    String FILEBROADCAST_SPEED_CLICK = "fileBroadcast_speed_click";
    // 文章播放页面发音人点击埋点
    String FILEBROADCAST_SPEAKER_CLICK = "fileBroadcast_speaker_click";
    // 文章播放页面上一篇点击埋点
    String FILEBROADCAST_PREV_CLICK = "fileBroadcast_prev_click";
    // 文章播放页面下一篇点击埋点
    String FILEBROADCAST_NEXT_CLICK = "fileBroadcast_next_click";
    // 文章播放页面列表点击埋点
    String FILEBROADCAST_LIST_CLICK = "fileBroadcast_list_click";
    // 文章播放页面定位点击埋点
    String FILEBROADCAST_LOCATEREAD_CLICK = "fileBroadcast_locateRead_click";
    // 网页播放页面创建埋点
    String ARTICLEBROADCAST_ONCREATE = "articleBroadcast_onCreate";
    // 网页播放页面速度点击埋点
    String ARTICLEBROADCAST_SPEED_CLICK = "articleBroadcast_speed_click";
    // 网页播放页面定位点击埋点
    String ARTICLEBROADCAST_LOCATEREAD_CLICK = "articleBroadcast_locateRead_click";
    // 网页播放页面发音人点击埋点
    String ARTICLEBROADCAST_SPEAKER_CLICK = "articleBroadcast_speaker_click";
    // 网页播放页面上一篇点击埋点
    String ARTICLEBROADCAST_PREV_CLICK = "articleBroadcast_prev_click";
    // 网页播放页面下一篇点击埋点
    String ARTICLEBROADCAST_NEXT_CLICK = "articleBroadcast_next_click";
    // 网页播放页面列表点击埋点
    String ARTICLEBROADCAST_LIST_CLICK = "articleBroadcast_list_click";
    // 首页页面创建埋点
    String HOMEARTICLE_ONCREATE = "homeArticle_onCreate";
    // 首页添加点击埋点
    String HOMEARTICLE_ADD_CLICK = "homeArticle_add_click";
    // 首页列表删除选项埋点
    String HOMEARTICLE_LIST_MORE_REMOVE_CLICK = "homeArticle_list_more_remove_click";
    // 首页列表点击埋点
    String HOMEARTICLE_LIST_CLICK = "homeArticle_list_click";
    // 首页列表播放按钮点击埋点
    String HOMEARTICLE_LIST_PLAY_BTN_CLICK = "homeArticle_list_play_btn_click";
    // 首页朗读点击埋点
    String HOMEARTICLE_COPYREAD_CLICK = "homeArticle_copyRead_click";
    // 首页列表更多点击埋点
    String HOMEARTICLE_LIST_MORE_CLICK = "homeArticle_list_more_click";
    // 首页列表更多编辑选项埋点
    String HOMEARTICLE_LIST_MORE_EDIT_CLICK = "homeArticle_list_more_edit_click";
    // 首页朗读推荐关注点击埋点
    String HOMEARTICLE_SUB_SUGGEST_MORE_CLICK = "homeArticle_sub_suggest_more_click";
    // 首页朗读文件列表批量删除点击埋点
    String HOMEARTICLE_BATCH_DELETE = "homeArticle_batch_delete";
    // 首页网页正文提取结果运营位曝光埋点
    String HOMEARTICLE_OPERATION_SHOW = "homeArticle_operation_show";
    // 首页网页正文提取结果运营位关闭按钮点击埋点
    String HOMEARTICLE_OPERATION_CLOSE_CLICK = "homeArticle_operation_close_click";
    // 首页网页正文提取结果运营位内容点击埋点
    String HOMEARTICLE_OPERATION_CLICK = "homeArticle_operation_click";
    // 首页进行中课程点击埋点
    String HOMEBROADCASTBAR_ENTER_BROADCAST = "homeBroadcastBar_enter_broadcast";
    // 首页进行中课程继续播放点击埋点
    String HOMEBROADCASTBAR_PLAY_CLICK = "homeBroadcastBar_play_click";
    // 首页进行中课程播放下一首点击埋点
    String HOMEBROADCASTBAR_NEXT_CLICK = "homeBroadcastBar_next_click";
    // 首页进行中课程关闭点击埋点
    String HOMEBROADCASTBAR_CLOSE_CLICK = "homeBroadcastBar_close_click";
    // 详情页创建埋点
    String HOMECOLUMN_ONCREATE = "homeColumn_onCreate";
    // 详情页播放点击埋点
    String HOMECOLUMNARTICLE_PLAY_CLICK_PREX = "homeColumnArticle_play_click_";
    // 详情页文稿点击埋点
    String HOMECOLUMNARTICLE_DETAIL_CLICK_PREX = "homeColumnArticle_detail_click_";
    // 详情页全部播放点击埋点
    String HOMECOLUMN_PLAYALL_PREX = "homeColumn_playall_";
    // 详情页进入往期按钮点击埋点
    String HOMECOLUMN_GO_HISTORY_PREX = "homeColumn_go_history_";
    // 一键朗读第一次运行弹窗创建埋点
    String USERGUIDE_ONCREATE = "userGuide_onCreate";
    // 一键朗读第一次运行弹窗第一页开启一键朗读点击埋点
    String USERGUIDE_EXPERIENCE_CLICK = "userGuide_experience_click";
    // 一键朗读第一次运行弹窗翻篇销毁埋点
    String USERGUIDE_FLIP_TO_HOME = "userGuide_flip_to_home";
    // 公众号页面创建埋点
    String HOMEWXARTICLE_ONCREATE = "homeWXArticle_oncreate";
    // 公众号页面搜索图标点击埋点
    String HOMEWXARTICLE_SEARCH_CLICK = "homeWXArticle_search_click";
    // 公众号页面订阅管理图标点击埋点
    String HOMEWXARTICLE_SUBSCRIBE_MANAGER_CLICK = "homeWXArticle_subscribe_manager_click";
    // 公众号页面订阅点击埋点
    String HOMEWXARTICLE_SUBSCRIBE_CLICK = "homeWXArticle_subscribe_click";
    // 公众号页面列表项-点击分享按钮埋点
    String HOMEWXARTICLE_SHARE_CLICK = "homeWXArticle_share_click";
    // 公众号页面列表项-点击播放按钮埋点
    String HOMEWXARTICLE_PLAY_CLICK = "homeWXArticle_play_click";
    // 公众号页面列表项-点击添加按钮埋点
    String HOMEWXARTICLE_ADDDOCUMENT_CLICK = "homeWXArticle_adddocument_click";
    // 公众号页面列表项-点击详情按钮埋点
    String HOMEWXARTICLE_DETAIL_CLICK = "homeWXArticle_detail_click";
    // 订阅管理页面入口点击埋点
    String SUBSCRIBEMANAGER_SUBSCRIBE_ACTION_CLICK = "subscribeManager_subscribe_action_click";
    // 分享页面创建埋点
    String HOMEMORE_ONCREATE = "homeMore_onCreate";
    // 分享页面分享详情页面分享按钮点击埋点
    String HOMEMORE_SHARE_CLICK = "homeMore_share_click";
    // 分享页面运营位点击事件
    String HOMEMORE_OPERATION_CLICK = "homeMore_operation_click";
    // 批量删除删除选项埋点
    String BATCHDELETE_DELETE = "batchDelete_delete";
    // 批量删除删除全选按钮点击埋点
    String BATCHDELETE_DELETE_ALL = "batchDelete_delete_all";
    // 朗读栏点击朗读划句定位埋点
    String COPYREAD_RANGE_CLICK = "copyRead_range_click";
    // 朗读栏创建埋点
    String COPYREAD_ONCREATE = "copyRead_onCreate";
    // 朗读播放页面播放点击埋点
    String BROWSER_PLAY_CLICK = "browser_play_click";
    // 朗读范围选择
    String COPYREAD_RANGE_CHOOSE = "copyRead_range_choose";
    // 朗读源文件页面创建埋点
    String IMPORTFILE_ONCREATE = "importFile_onCreate";
    // 朗读源文件页面开始朗读点击埋点
    String IMPORTFILE_READ_ONCLICK = "importFile_read_onclick";
    // 朗读编辑页面创建埋点
    String TEXTINPUT_ONCREATE = "textInput_onCreate";
    // 朗读编辑页面朗读点击埋点
    String TEXTINPUT_READ_CLICK = "textInput_read_click";
    // 朗读编辑页面定时关闭点击埋点
    String TEXTINPUT_REMINDER_CLICK = "textInput_reminder_click";
    // 朗读编辑页面定时关闭设置点击事件
    String TEXTINPUT_REMINDER_CLOSE = "textInput_reminder_close";
    // 搜索公众号创建埋点
    String SEARCHSUBSCRIBE_ONCREATE = "searchSubscribe_onCreate";
    // 搜索文章页面创建埋点
    String SEARCHARTICLE_ONCREATE = "searchArticle_onCreate";
    // 首页Banner点击埋点
    String HOME_BANNER_CLICK = "homeBanner_click";
    //默认朗读资讯广播 开始播报
    String NOTIFICATION_MORNINGNEWS_SHOW = "notification_morningNews_show";
    //默认朗读资讯广播 点击通知
    String NOTIFICATION_MORNINGNEWS_CLICK = "notification_morningNews_click";
    //全局播放通知条 标题点击事件埋点
    String BROADCASTNOTIFICATION_TITLE_CLICK = "broadcastNotification_title_click";
    //全局播放通知条 点击下一首
    String BROADCASTNOTIFICATION_NEXT_CLICK = "broadcastNotification_next_click";
    //全局播放通知条 播放/暂停 点击事件
    String BROADCASTNOTIFICATION_PLAY_CLICK = "broadcastNotification_play_click";
    //全局播放通知条 播放/暂停 点击事件
    String BROADCASTNOTIFICATION_PAUSE_CLICK = "broadcastNotification_pause_click";
    //全局播放通知条 关闭点击事件
    String BROADCASTNOTIFICATION_CLOSE_CLICK = "broadcastNotification_close_click";
    //全局播放通知条 创建
    String BROADCASTNOTIFICATION_ONCREATE = "broadcastNotification_onCreate";
    // 复制朗读无障碍弹出会话框打开埋点
    String COPYREADDIALOG_NEXTREAD_CLICK = "copyReadDialog_nextRead_click";
    // 复制朗读无障碍弹出会话框关闭埋点
    String COPYREADDIALOG_CLOSE_CLICK = "copyReadDialog_close_click";
    // 复制朗读弹出会话框立即朗读埋点
    String COPYREADDIALOG_READ_CLICK = "copyReadDialog_read_click";
    // 复制朗读弹出会话框设置跳转埋点
    String COPYREADDIALOG_SETTING_CLICK = "copyReadDialog_setting_click";
    //复制朗读页面悬浮按钮创建
    String COPYREAD_OPEN_CLICK = "copyRead_open_click";
    //复制朗读页面悬浮按钮关闭
    String COPYREAD_CLOSE_CLICK = "copyRead_close_click";
    //订阅引导页面显示埋点
    String BROADCAST_SUBSCRIBE_GUIDE_SHOW = "broadcast_subscribe_guide_show";
    //订阅引导页面点击关闭按钮埋点
    String BROADCAST_SUBSCRIBE_GUIDE_CLICK = "broadcast_subscribe_guide_click";
    //首页批量删除点击> 拖拽排序_点击
    String BATCHDELETE_DRAG_SORT = "batchdelete_drag_sort";
    //播放页面-可设置的提示音量
    String BROADCAST_VOLUME_RAISE = "broadcast_volume_raise";
    //订阅idCed点击操作
    String BROADCAST_AUDIO_CED_OFFSET = "broadcast_audio_ced_offset";
    //订阅点击订阅推荐添加
    String BROADCAST_SPEAKER_ADD_CLICK = "broadcast_speaker_add_click";
    //定时关闭选项卡面板点击
    String BROADCAST_SCHEDULE_CLOSE_TAB_ITEM = "broadcast_schedule_close_tab_item";
    //定时关闭设置面板点击
    String BROADCAST_SCHEDULE_CLOSE_SETTING_ITEM = "broadcast_schedule_close_setting_item";
    //点击发音人列表进入发音人切换page
    String BROADCAST_SPEAKER = "broadcast_speaker";
    //播放模式点击
    String BROADCAST_MODE = "broadcast_mode";
    //切换播放模式
    String BROADCAST_PLAY_MODE_CLICK = "broadcast_play_mode_click";
    //发音人详情页面购买点击
    String VOICEDETAIL_BUY_CLICK = "voiceDetail_buy_click";
}
