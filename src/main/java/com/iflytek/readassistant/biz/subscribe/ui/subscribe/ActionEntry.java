/*
 * Names the keys of the entries that go with a request action: article, column, message, channel,
 * theme, book, subscription and share ids, start and end times, entry and share types, search
 * words, speaker ids and result codes. The keys are plain strings, so callers can use them
 * directly as entry names.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

/**
 * Interface fields are implicitly public static final, so each key is a compile-time constant
 * shared by every caller.
 */
public interface ActionEntry {
    /**
     * 文章id
     */
    String articleId = "articleId";
    /**
     * 专栏id
     */
    String columnId = "columnId";
    /**
     * 消息id
     */
    String recoid = "recoid";
    /**
     * 起始时间
     */
    String startTime = "starttime";
    /**
     * 结束时间
     */
    String endTime = "endtime";
    /**
     * 原始入库时间
     */
    String source = "source";
    /**
     * 标签id
     */
    String channelId = "channelId";
    /**
     * 入口类型
     */
    String itemType = "itemType";
    /**
     * 类型：分享、推送类型
     */
    String type = "type";
    /**
     * web订阅id
     */
    String subId = "subId";
    /**
     * 搜索词
     */
    String searchwords = "searchwords";
    /**
     * 拼音书id
     */
    String bookId = "bookId";
    /**
     * 发音人id
     */
    String vcn = "vcn";
    /**
     * ocr识别出来的状态类型
     */
    String ctype = "ctype";
    /**
     * 结果编码
     */
    String sresult = "sresult";
    /**
     * 详细错误语音提示
     */
    String ocr = "sresult";
    /**
     * 主题id
     */
    String themeId = "themeId";

    /**
     * 分享的id
     */
    String shareId = "shareId";

    /**
     * 发音人id
     */
    String speakerId = "speakerId";
    /**
     * 分享方式
     */
    String stype = "stype";
    /**
     * 分享活动的标题
     */
    String activityStr = "activityStr";
}
