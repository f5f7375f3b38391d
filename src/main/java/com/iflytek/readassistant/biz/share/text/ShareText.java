/*
 * Collects the fixed texts used when composing shares. APP_NAME is read once from the package info
 * when the class is initialized, and the strings built from it are concatenated at that moment.
 * ReadAssistantApp.getAppContext() must therefore already return a context when any of them is
 * first read.
 */
package com.iflytek.readassistant.biz.share.text;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.device.PackageUtils;

/**
 * Constants made only of literals, such as SITE_URL or VIEW_DETAIL_HINT, are compile-time
 * constants in Java, so reading them does not trigger this class's initialization. The
 * APP_NAME-based ones do; for an app named X, SHARE_FROM_TEXT becomes (来自@X).
 */
public class ShareText {

    // 应用名称
    private static final String APP_NAME = PackageUtils.getProductName2(ReadAssistantApp.getAppContext());
    // 网址
    public static final String SITE_URL = "http://www.app-home.example";

    // 点击查看详情
    public static final String VIEW_DETAIL_HINT = "点击此处查看详情";
    // 你喜欢的文章小说都能听
    public static final String LISTEN_HINT = "你喜欢的文章小说都能听！";
    // 推荐一篇文章
    public static final String RECOMMEND_ARTICLE_TITLE = "推荐一篇文章";
    // 作者
    public static final String AUTHOR_LABEL = "作者";
    // 声音
    public static final String VOICE_LABEL = "声音";
    // 有声版
    public static final String VOICE_VERSION_TAG = "【有声版】";
    // 你可以免费拥有用自己的声音定制的智能主播啦！
    public static final String SMART_ANCHOR_HINT = "你可以免费拥有用自己的声音定制的智能主播啦！";
    // 读一个小故事就能复刻你的声音，真的很奇妙，快来试试吧
    public static final String COPY_VOICE_HINT = "读一个小故事就能复刻你的声音，真的很奇妙，快来试试吧";
    // 分享标题：应用名称 + "为您推荐"
    public static final String SHARE_TITLE_SUFFIX = APP_NAME + "为您推荐";
    // 分享来源文字：(来自@应用名称)
    public static final String SHARE_FROM_TEXT = "(来自@" + APP_NAME + ")";
    // 文章分享文字, 遇到好文章，我用「" + APP_NAME + "」，能看又能听，你也试试吧！
    public static final String SHARE_TEXT_FRIEND = "遇到好文章，我用「" + APP_NAME + "」，能看又能听，你也试试吧！";
    // 文章分享文字，含下载地址； 我正在使用「" + APP_NAME + "」，手机上看到的文章都可以一键朗读呢，机器读的效果竟然跟真人一样啊！推荐给你们，下载地址：
    public static final String SHARE_TEXT_DOWNLOAD = "我正在使用「" + APP_NAME + "」，手机上看到的文章都可以一键朗读呢，机器读的效果竟然跟真人一样啊！推荐给你们，下载地址：";
    // 我正在使用" + APP_NAME + "听文章，你也快来试试吧！（下载@ + APP_NAME + app）
    public static final String SHARE_TEXT_LISTEN_DOWNLOAD = "我正在使用" + APP_NAME + "听文章，你也快来试试吧！（下载@" + APP_NAME + " app）";
    // 我正在使用" + APP_NAME + "听文章，你也快来试试吧！
    public static final String SHARE_TEXT_LISTEN = "我正在使用" + APP_NAME + "听文章，你也快来试试吧！";
    // 推荐" + APP_NAME + "给好友
    public static final String SHARE_TEXT_RECOMMEND_FRIEND = "推荐" + APP_NAME + "给好友";
    // 我正在使用" + APP_NAME + "-任意文章小说都能听，你也快来试试吧！
    public static final String SHARE_TEXT_ANY_ARTICLE = "我正在使用" + APP_NAME + "-任意文章小说都能听，你也快来试试吧！";

}
