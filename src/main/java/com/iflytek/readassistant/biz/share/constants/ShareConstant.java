/*
 * Share texts and labels. Most are built once, at class load, around the product name taken from
 * the application context.
 */
package com.iflytek.readassistant.biz.share.constants;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.device.PackageUtils;

public class ShareConstant {
    /**
     * Blank finals like this one are assigned in the static block below.
     */
    public static final String FROM_WHERE;
    public static final String SHARE_APP_TITLE;

    public static final String SHARE_APP_WX_TIME_LINE_TITLE;
    public static final String SHARE_APP_DESC = "你喜欢的文章小说都能听！";
    public static final String SHARE_APP_DIALOG_TITLE;
    public static final String WEIBO_DESC_SHARE_APP;
    public static final String WEIBO_FROM_WHERE;
    public static final String TITLE_PREFIX = "【有声版】";
    public static final String WEIBO_PREFIX = "推荐一篇文章";
    public static final String DEFAULT_TITLE;
    public static final String DEFAULT_DESCRIPTION = "点击此处查看详情";
    public static final String AUTHOR = "作者";
    public static final String SPEAKER = "声音";
    public static final String SHARE_USER_VOICE_TITLE = "你可以免费拥有用自己的声音定制的智能主播啦！";
    public static final String SHARE_USER_VOICE_DESCRIPTION =
        "读一个小故事就能复刻你的声音，真的很"
            + "奇妙，快来试试吧";
    public static final String ARTICLE_DESCRIPTION;
    public static final String OFFICIAL_WEBSITE_URL = "http://www.official-site.example";

    /**
     * Static initializers run in textual order, so this must stay above the static block. Moved
     * below it, every derived string would contain "null". The app context must exist before the
     * class is first used.
     */
    private static final String PRODUCT_NAME =
        PackageUtils.getProductName(ReadAssistantApp.getAppContext());

    static {
        DEFAULT_TITLE = PRODUCT_NAME + "为您推荐";
        FROM_WHERE = "(来自@" + PRODUCT_NAME + ")";
        SHARE_APP_TITLE = "我正在使用" + PRODUCT_NAME + "-任意文章小说都能听，你也快来试试吧！";
        SHARE_APP_WX_TIME_LINE_TITLE = "遇到好文章，我用「" + PRODUCT_NAME + "」，能看又能听，你也试试吧！";
        SHARE_APP_DIALOG_TITLE = "推荐" + PRODUCT_NAME + "给好友";
        WEIBO_DESC_SHARE_APP = "我正在使用「" + PRODUCT_NAME +
            "」，手机上看到的文章都可以一键朗读呢，机器读的效果竟然跟真人一样啊！推荐给你们，下载地址：";
        WEIBO_FROM_WHERE = "我正在使用" + PRODUCT_NAME + "听文章，你也快来试试吧！（下载@" + PRODUCT_NAME + " app）";
        ARTICLE_DESCRIPTION = "我正在使用" + PRODUCT_NAME + "听文章，你也快来试试吧！";
    }
}
