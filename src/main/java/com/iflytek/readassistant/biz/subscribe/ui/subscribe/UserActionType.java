package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

/**
 * Values for the action field of a UserAction. Most come as a pair: an action and its "cancel"
 * form. SubscribeManager reports the subscribe pair.
 */
public interface UserActionType {

    // 用户行为action

    String ACTION_FAVORITE  = "favorite";//喜欢
    String ACTION_CANCEL_FAVORITE = "cancelfavorite";//取消喜欢
    String ACTION_SUBSCRIBE = "subscribe";//订阅
    String ACTION_CANCEL_SUBSCRIBE = "cancelsubscribe";//取消订阅
    String ACTION_PUSH = "push";//推送
    String ACTION_CANCEL_PUSH = "cancelpush";//取消推送
    String ACTION_UP = "up";//顶
    String ACTION_CANCEL_UP = "cancelup";//取消顶
    String ACTION_DOWN = "down";//踩
    String ACTION_CANCEL_DOWN = "canceldown";//取消踩
    String ACTION_CLICK = "click";//阅读文章
    String ACTION_BROADCAST = "broadcast";//收听
    String ACTION_SHARE = "share";//分享
    String ACTION_SEARCH = "search";//搜索
    String ACTION_ACTIVITY_SHARE = "activityshare";//分享活动文章
    String ACTION_CLICK_THEME = "clicktheme";//用户点击首页热点语音查看热点专题文章
    String ACTION_CLICK_BOOK = "clickbook";//	点击书籍文章
    String ACTION_FAVORITE_BOOK = "favoritebook";//  收藏书籍
    String ACTION_CLICK_COLUMN = "clickcolumn";//	点击专栏文章
    String ACTION_CLICK_UCNEWS = "clickucnews";//	点击UC文章
    // 导出的文章拍照上传
    String ACTION_OCR = "ocr";
}
