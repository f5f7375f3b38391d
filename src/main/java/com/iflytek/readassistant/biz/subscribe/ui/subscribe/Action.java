package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

/**
 * 请求action的字段
 */
public interface Action {
    /**
     * 点击
     */
    String click = "click";
    /**
     * 向上
     */
    String up = "up";
    /**
     * 向下
     */
    String down = "down";
    /**
     * 取消向上
     */
    String cancelUp = "cancelup";
    /**
     * 取消向下
     */
    String cancelDown = "canceldown";
    /**
     * 收藏
     */
    String favorite = "favorite";
    /**
     * 取消收藏
     */
    String cancelFavorite = "cancelfavorite";
    /**
     * 分享
     */
    String share = "share";
    /**
     * 活动分享
     */
    String activityShare = "activityshare";
    /**
     * 搜索
     */
    String search = "search";
    /**
     * 播报
     */
    String broadcast = "broadcast";
    /**
     * web订阅
     */
    String subscribe = "subscribe";
    /**
     * 取消订阅
     */
    String cancelSubscribe = "cancelsubscribe";
    /**
     * web推送
     */
    String push = "push";
    /**
     * 取消推送
     */
    String cancelPush = "cancelpush";
    /**
     * ocr动作
     */
    String ocr = "ocr";
    /**
     * 点击拼音书
     */
    String clickbook = "clickbook";
    /**
     * 收藏拼音书
     */
    String favoritebook = "favoritebook";
    /**
     * 点击专栏
     */
    String clickcolumn = "clickcolumn";
    /**
     * 点击主题
     */
    String clicktheme = "clicktheme";
    /**
     * 点击uc新闻
     */
    String clickucnews = "clickucnews";

}
