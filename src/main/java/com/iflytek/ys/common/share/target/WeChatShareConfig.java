/*
 * Names WeChat share targets and checks the WeChat client through the shared WXApiManager. Both
 * checks call WXApiManager.getInstance, so the first call anywhere fixes the app id and later
 * appId arguments have no effect.
 */
package com.iflytek.ys.common.share.target;

import android.content.Context;

import com.iflytek.ys.common.share.api.WXApiManager;

import java.util.ArrayList;
import java.util.List;

public class WeChatShareConfig {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    public static final String TIMELINE_TYPE = "timeline";
    public static final String FRIEND_TYPE = "friend";
    public static final String WECHAT_FRIEND_ACTIVITY = WECHAT_PACKAGE + ":" + FRIEND_TYPE;
    public static final String WECHAT_TIMELINE_ACTIVITY = WECHAT_PACKAGE + ":" + TIMELINE_TYPE;
    public static final String SHARE_IMG_ACTIVITY = "com.tencent.mm:com.tencent.mm.ui.tools.ShareImgUI";

    private static List<String> REMOVED_ACTIVITIES = new ArrayList<>();

    static {
        // Activity strings use the same "package:class" form as the constants above.
        REMOVED_ACTIVITIES.add(SHARE_IMG_ACTIVITY);
    }

    // 支持分享到朋友圈的最低微信 Api 版本
    private static final int MIN_TIMELINE_API = 0x21020001;

    public static boolean isWeChatInstalled(Context ctx, String appId) {
        WXApiManager wxApiManager = WXApiManager.getInstance(ctx, appId);
        return wxApiManager.getApi().isWXAppInstalled();
    }

    public static boolean supportsTimelineApi(Context ctx, String appId) {
        WXApiManager wxApiManager = WXApiManager.getInstance(ctx, appId);
        // The comparison is inclusive, so a client reporting exactly MIN_TIMELINE_API counts as
        // supporting the timeline.
        return wxApiManager.getApi().getWXAppSupportAPI() >= MIN_TIMELINE_API;
    }
}
