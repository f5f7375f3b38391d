/*
 * Maps each kind of document source to a short numeric string code and back again. Each enum
 * constant takes its code from the private Constants class, getValue hands that code out, and
 * parseFrom turns a code back into a constant. Empty or unmatched input comes back as unknown.
 * Adding a source means adding a Constants entry, an enum constant and a branch in parseFrom, or
 * the new code will parse as unknown.
 */
package com.iflytek.readassistant.route.common.entities;

import com.iflytek.ys.core.util.common.StringUtils;

public enum DocumentSource {
    /**
     * 未知
     */
    unknown(Constants.TYPE_UNKNOWN),
    /**
     * 嵌入的
     */
    embed(Constants.TYPE_EMBED),
    /**
     * 订阅
     */
    subscribe(Constants.TYPE_SUBSCRIBE),
    /**
     * URL解析
     */
    url_parse(Constants.TYPE_URL_PARSE),
    /**
     * 复制朗读
     */
    copy_read(Constants.TYPE_COPY_READ),
    /**
     * 用户添加
     */
    user_edit(Constants.TYPE_USER_EDIT),
    /**
     * 订阅
     */
    column(Constants.TYPE_COLUMN),
    /**
     * 订阅热片段
     */
    column_hot(Constants.TYPE_COLUMN_HOT),
    /**
     * 订阅文章列表内容
     */
    column_article_list(Constants.TYPE_COLUMN_ARTICLE_LIST),
    /**
     * 订阅历史推送
     */
    column_hist_tts(Constants.TYPE_COLUMN_HIST_TTS),
    /**
     * 一天一听的文章
     */
    column_day_listen(Constants.TYPE_COLUMN_DAY_LISTEN),
    /**
     * 主题下的文章列表页
     */
    column_theme_article(Constants.TYPE_COLUMN_THEME_ARTICLE),
    /**
     * 相关文章
     */
    related_article(Constants.TYPE_RELATED_ARTICLE),
    /**
     * 新闻
     */
    news(Constants.TYPE_NEWS),
    /**
     * 热文速递
     */
    hot_express(Constants.TYPE_HOT_EXPRESS),
    /**
     * uc新闻
     */
    uc_news(Constants.TYPE_UC_NEWS),
    /**
     * 推荐新闻
     */
    rec_news(Constants.TYPE_REC_NEWS),
    /**
     * 快讯
     */
    fast_news(Constants.TYPE_FAST_NEWS),
    /**
     * 热搜微博
     */
    column_weibo_news(Constants.TYPE_WEIBO_NEWS);

    /**
     * Set only in the constructor and never reassigned in this enum, so each constant's code is
     * fixed for its lifetime.
     */
    private String mValue;

    DocumentSource(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    /**
     * Enum constants must come first in the enum body, so keeping the codes in a nested class lets
     * the constant declarations above refer to them by qualified name. The codes are distinct
     * strings, which parseFrom relies on.
     */
    private static class Constants {

        public static final String TYPE_UNKNOWN = "0";

        public static final String TYPE_EMBED = "4";

        public static final String TYPE_SUBSCRIBE = "1";

        public static final String TYPE_URL_PARSE = "2";

        public static final String TYPE_COPY_READ = "5";

        public static final String TYPE_USER_EDIT = "3";

        // 订阅
        public static final String TYPE_COLUMN = "7";

        // 订阅热片段
        public static final String TYPE_COLUMN_HOT = "8";

        // 订阅文章列表内容
        public static final String TYPE_COLUMN_ARTICLE_LIST = "9";

        // 订阅历史推送
        public static final String TYPE_COLUMN_HIST_TTS = "10";

        // 一天一听的文章
        public static final String TYPE_COLUMN_DAY_LISTEN = "11";

        // 主题下的文章列表页
        public static final String TYPE_COLUMN_THEME_ARTICLE = "12";

        // 相关文章
        public static final String TYPE_RELATED_ARTICLE  = "13";

        // 新闻
        public static final String TYPE_NEWS  = "14";

        // 热文速递
        public static final String TYPE_HOT_EXPRESS  = "15";

        // uc新闻
        public static final String TYPE_UC_NEWS  = "16";

        // 推荐新闻
        public static final String TYPE_REC_NEWS  = "17";

        // 快讯
        public static final String TYPE_FAST_NEWS  = "18";

        // 热搜微博
        public static final String TYPE_WEIBO_NEWS  = "19";
    }


    /**
     * Looks the code up by exact, case-sensitive String.equals against each Constants value in
     * turn. For example "12" matches TYPE_COLUMN_THEME_ARTICLE and returns column_theme_article,
     * while " 12" with a leading space matches nothing and returns unknown.
     */
    public static DocumentSource parseFrom(String type) {

        // Input that StringUtils.isEmpty treats as empty goes straight to unknown before any
        // comparison is made.
        if (StringUtils.isEmpty(type))
            return unknown;

        // Branch order does not change the result, because every code is distinct and each branch
        // can match only its own code.
        if (Constants.TYPE_SUBSCRIBE.equals(type)) {
            return subscribe;
        } else if (Constants.TYPE_URL_PARSE.equals(type)) {
            return url_parse;
        } else if (Constants.TYPE_USER_EDIT.equals(type)) {
            return user_edit;
        } else if (Constants.TYPE_EMBED.equals(type)) {
            return embed;
        } else if (Constants.TYPE_COPY_READ.equals(type)) {
            return copy_read;
        } else if (Constants.TYPE_COLUMN.equals(type)) {
            return column;
        } else if (Constants.TYPE_COLUMN_HOT.equals(type)) {
            return column_hot;
        } else if (Constants.TYPE_COLUMN_ARTICLE_LIST.equals(type)) {
            return column_article_list;
        } else if (Constants.TYPE_COLUMN_HIST_TTS.equals(type)) {
            return column_hist_tts;
        } else if (Constants.TYPE_COLUMN_DAY_LISTEN.equals(type)) {
            return column_day_listen;
        } else if (Constants.TYPE_COLUMN_THEME_ARTICLE.equals(type)) {
            return column_theme_article;
        } else if (Constants.TYPE_RELATED_ARTICLE.equals(type)) {
            return related_article;
        } else if (Constants.TYPE_NEWS.equals(type)) {
            return news;
        } else if (Constants.TYPE_HOT_EXPRESS.equals(type)) {
            return hot_express;
        } else if (Constants.TYPE_UC_NEWS.equals(type)) {
            return uc_news;
        } else if (Constants.TYPE_REC_NEWS.equals(type)) {
            return rec_news;
        } else if (Constants.TYPE_FAST_NEWS.equals(type)) {
            return fast_news;
        } else if (Constants.TYPE_WEIBO_NEWS.equals(type)) {
           return column_weibo_news;
        }else {
            return unknown;
        }
    }

}
