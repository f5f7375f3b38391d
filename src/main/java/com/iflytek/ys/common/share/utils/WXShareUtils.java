/*
 * Holds WeChat package and share-key constants and asks the WXApiManager singleton whether WeChat
 * is installed and whether it supports timeline sharing. Both checks go through getInstance, so
 * whichever app id reaches it first is the one used.
 */
package com.iflytek.ys.common.share.utils;

import android.content.Context;

import com.iflytek.ys.common.share.api.WXApiManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

public class WXShareUtils {

    public static final String WX_PACKAGE_NAME = "com.tencent.mm";
    private static final int WX_TIMELINE_SUPPORTED_VERSION = 553779201;
    public static final String WX_VIRTUAL_FRIEND_CLASS_NAME = "friend";
    public static final String WX_VIRTUAL_TIME_LINE_CLASS_NAME = "timeline";
    /**
     * Each key joins the package and a pseudo class with a colon, for example
     * "com.tencent.mm:timeline".
     */
    public static final String WX_VIRTUAL_TIMELINE_ADAPTER_KEY = WX_PACKAGE_NAME + ":" + WX_VIRTUAL_TIME_LINE_CLASS_NAME;
    public static final String WX_VIRTUAL_FRIEND_ADAPTER_KEY = WX_PACKAGE_NAME + ":" + WX_VIRTUAL_FRIEND_CLASS_NAME;
    public static final String WX_REMOVE_KEY = WX_PACKAGE_NAME + ":com.tencent.mm.ui.tools.ShareImgUI";
    private static List<String> sRemoveKeys = new ArrayList<String>();
    static {
        sRemoveKeys.add(WX_REMOVE_KEY);
    }

    public static boolean isWxInstalled(Context context, String wxAppId) {
        IWXAPI api = WXApiManager.getInstance(context, wxAppId).getApi();
        return api.isWXAppInstalled();
    }

    public static boolean isWxSupportTimeLine(Context context, String wxAppId) {
        IWXAPI api = WXApiManager.getInstance(context, wxAppId).getApi();
        // Timeline sharing counts as supported when the API level reported by the installed app is
        // at least WX_TIMELINE_SUPPORTED_VERSION.
        return api.getWXAppSupportAPI() >= WX_TIMELINE_SUPPORTED_VERSION;
    }

}
