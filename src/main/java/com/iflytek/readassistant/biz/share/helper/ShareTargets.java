/*
 * Builds the channel lists offered in the share UI. Text-capable targets come from the system
 * lookup for "text/plain". The default list is put together by hand as five fixed ShareChannel
 * entries: WeChat timeline, WeChat friend, Weibo, QQ friend and Qzone. Each entry gets its
 * package, class name, labels, icon and channel type, with text and icons read from the given
 * Context's resources. The class holds no state and cannot be instantiated.
 */
package com.iflytek.readassistant.biz.share.helper;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.ShareChannelType;
import com.iflytek.ys.common.share.target.SystemShareTargets;

import java.util.ArrayList;
import java.util.List;

/**
 * 可用的分享目标类
 *
 */
public class ShareTargets {

    private ShareTargets() {
        // Throwing here makes even reflective construction fail; every member is static.
        throw new RuntimeException("SHOULD not initialize");
    }

    /**
     * 获取支持文本分享的渠道列表
     */
    public static List<ShareChannel> getTextShareTargets(Context context) {
        // The MIME type filters the system lookup, so only targets that accept plain text are
        // returned.
        return SystemShareTargets.getShareTargets(context,
                "text/plain");
    }

    /**
     * 获取默认分享的渠道列表：
     * 1. 微信朋友圈
     * 2. 微信好友
     * 3. 微博
     * 4. QQ好友
     * 5. QQ空间
     */
    public static List<ShareChannel> getDefaultShareTargets(Context context) {
        // A new list and new ShareChannel objects are built on each call, so callers may reorder
        // or change the result without affecting later calls.
        List<ShareChannel> targetList = new ArrayList<>();

        //微信朋友圈
        ShareChannel wxTimelineTarget = new ShareChannel();
        wxTimelineTarget.setAppId("YOUR_WX_APP_ID");
        wxTimelineTarget.setAppLabel(context.getResources().getString(R.string.wx_app_name));
        wxTimelineTarget.setLabel(context.getResources().getString(R.string.wx_share_to_timeline));
        // The class name separates entries that share a package: both WeChat entries use
        // com.tencent.mm and differ by "timeline" versus "friend".
        wxTimelineTarget.setClassName("timeline");
        wxTimelineTarget.setPackageName("com.tencent.mm");
        wxTimelineTarget.setIntentType("text/plain");
        wxTimelineTarget.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_wx_timeline));
        wxTimelineTarget.setChannelType(ShareChannelType.WX_TIME_LINE);
        // The flag is false for all five entries built in this method.
        wxTimelineTarget.setSystem(false);
        targetList.add(wxTimelineTarget);

        //微信好友
        ShareChannel wxFriendTarget = new ShareChannel();
        wxFriendTarget.setAppId("YOUR_WX_APP_ID");
        wxFriendTarget.setAppLabel(context.getResources().getString(R.string.wx_app_name));
        wxFriendTarget.setLabel(context.getResources().getString(R.string.wx_share_to_friend));
        wxFriendTarget.setClassName("friend");
        wxFriendTarget.setPackageName("com.tencent.mm");
        wxFriendTarget.setIntentType("text/plain");
        wxFriendTarget.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_wx_friend));
        // The channel type is what tells WX_FRIEND apart from WX_TIME_LINE within the same
        // package.
        wxFriendTarget.setChannelType(ShareChannelType.WX_FRIEND);
        wxFriendTarget.setSystem(false);
        targetList.add(wxFriendTarget);

        //微博
        ShareChannel wbTarget = new ShareChannel();
        wbTarget.setAppId("YOUR_WB_APP_KEY");
        wbTarget.setAppLabel(context.getResources().getString(R.string.share_to_weibo));
        wbTarget.setLabel(context.getResources().getString(R.string.share_to_weibo));
        wbTarget.setClassName("weibo");
        wbTarget.setPackageName("com.sina.weibo");
        wbTarget.setIntentType("text/plain");
        wbTarget.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_wb));
        wbTarget.setChannelType(ShareChannelType.WB);
        wbTarget.setSystem(false);
        targetList.add(wbTarget);

        //QQ好友
        ShareChannel qqFriendTarget = new ShareChannel();
        qqFriendTarget.setAppId("YOUR_QQ_APP_ID");
        qqFriendTarget.setAppLabel(context.getResources().getString(R.string.share_to_qq_friend));
        qqFriendTarget.setLabel(context.getResources().getString(R.string.share_to_qq_friend));
        // The QQ friend entry reuses the class name "friend" from the WeChat friend entry; the
        // package name and channel type keep them apart.
        qqFriendTarget.setClassName("friend");
        qqFriendTarget.setPackageName("com.tencent.mobileqq");
        qqFriendTarget.setIntentType("text/plain");
        qqFriendTarget.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_qq_friend));
        qqFriendTarget.setChannelType(ShareChannelType.QQ_FRIEND);
        qqFriendTarget.setSystem(false);
        targetList.add(qqFriendTarget);

        //QQ空间
        ShareChannel qqzoneTarget = new ShareChannel();
        qqzoneTarget.setAppId("YOUR_QQ_APP_ID");
        qqzoneTarget.setAppLabel(context.getResources().getString(R.string.share_to_qq_friend));
        qqzoneTarget.setLabel(context.getResources().getString(R.string.share_to_qzone));
        // Qzone shares com.tencent.mobileqq with the QQ friend entry and is told apart by the
        // class name "qzone" and the channel type QQ_QZONE.
        qqzoneTarget.setClassName("qzone");
        qqzoneTarget.setPackageName("com.tencent.mobileqq");
        qqzoneTarget.setIntentType("text/plain");
        qqzoneTarget.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_qq_qzone));
        qqzoneTarget.setChannelType(ShareChannelType.QQ_QZONE);
        qqzoneTarget.setSystem(false);
        targetList.add(qqzoneTarget);

        // Always five entries, in the fixed order timeline, WeChat friend, Weibo, QQ friend,
        // Qzone.
        return targetList;
    }
}
