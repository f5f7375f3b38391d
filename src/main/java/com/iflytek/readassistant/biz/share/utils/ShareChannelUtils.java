/*
 * Supplies the share channel lists for the share panel: one method asks the common share library
 * for activities matching the plain-text type, the other builds a fixed list of five preset
 * channels from app resources. getDefaultShareActivityInfo returns a fresh list of new
 * ShareChannel objects on every call, so a caller may change it without affecting later calls. The
 * class has only static methods, and its constructor throws to block instances.
 */
package com.iflytek.readassistant.biz.share.utils;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.ShareChannelType;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享的APP选择界面显示逻辑
 *
 */

public class ShareChannelUtils {
    /**
     * Throwing here stops instantiation even through reflection, which the private modifier alone
     * does not block.
     */
    private ShareChannelUtils() {
        throw new RuntimeException("SHOULD not initialize");
    }

    /**
     * 获取所有的分享应用列表（包括系统自带的），可用于分享选项界面展示
     * @param context {@link Context}
     * @return {@link List<ShareChannel>}
     */
    public static List<ShareChannel> getAllSystemShareActivity(Context context) {
        // The library class is written out in full because this package has its own ShareUtils,
        // which the simple name would resolve to; "text/plain" is the MIME type passed to the
        // query.
        return com.iflytek.ys.common.share.utils.ShareUtils.getAllSystemShareActivity(context, "text/plain");
    }

    /**
     * 获取默认的分享渠道列表(渠道面板)
     *
     * @param context {@link Context}
     * @return {@link List<ShareChannel>}
     */
    public static List<ShareChannel> getDefaultShareActivityInfo(Context context) {
        // Channels are added in a fixed order, WX_TIME_LINE, WX_FRIEND, WB, QQ_FRIEND, QQ_QZONE,
        // and no check is made whether their apps are installed.
        List<ShareChannel> datas = new ArrayList<>();

        // 微信朋友圈
        ShareChannel shareTimeLineActivity = new ShareChannel();
        // The two entries that share this package name also share this app id and app label; they
        // differ in label, class name, icon and channel type.
        shareTimeLineActivity.setAppId("YOUR_WX_APP_ID");
        shareTimeLineActivity.setAppLabel(context.getResources().getString(R.string.wx_app_name));
        shareTimeLineActivity.setLabel(context.getResources().getString(R.string.wx_share_to_timeline));
        shareTimeLineActivity.setClassName("timeline");
        shareTimeLineActivity.setPackageName("com.tencent.mm");
        shareTimeLineActivity.setIntentType("text/plain");
        shareTimeLineActivity.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_wx_timeline));
        shareTimeLineActivity.setShareChannelType(ShareChannelType.WX_TIME_LINE);
        shareTimeLineActivity.setIsSystem(false);
        datas.add(shareTimeLineActivity);

        // 微信好友
        ShareChannel shareWxActivity = new ShareChannel();
        shareWxActivity.setAppId("YOUR_WX_APP_ID");
        shareWxActivity.setAppLabel(context.getResources().getString(R.string.wx_app_name));
        shareWxActivity.setLabel(context.getResources().getString(R.string.wx_share_to_friend));
        shareWxActivity.setClassName("friend");
        shareWxActivity.setPackageName("com.tencent.mm");
        shareWxActivity.setIntentType("text/plain");
        shareWxActivity.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_wx_friend));
        shareWxActivity.setShareChannelType(ShareChannelType.WX_FRIEND);
        shareWxActivity.setIsSystem(false);
        datas.add(shareWxActivity);

        // 微博
        ShareChannel shareWeiboActivity = new ShareChannel();
        shareWeiboActivity.setAppId("YOUR_WEIBO_APP_ID");
        shareWeiboActivity.setAppLabel(context.getResources().getString(R.string.share_to_weibo));
        shareWeiboActivity.setLabel(context.getResources().getString(R.string.share_to_weibo));
        shareWeiboActivity.setClassName("weibo");
        shareWeiboActivity.setPackageName("com.sina.weibo");
        shareWeiboActivity.setIntentType("text/plain");
        shareWeiboActivity.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_wb));
        shareWeiboActivity.setShareChannelType(ShareChannelType.WB);
        shareWeiboActivity.setIsSystem(false);
        datas.add(shareWeiboActivity);

        // QQ 好友
        ShareChannel shareQQFriendActivity = new ShareChannel();
        shareQQFriendActivity.setAppId("YOUR_QQ_APP_ID");
        shareQQFriendActivity.setAppLabel(context.getResources().getString(R.string.share_to_qq_friend));
        shareQQFriendActivity.setLabel(context.getResources().getString(R.string.share_to_qq_friend));
        // Class names are not unique across entries: "friend" is used by both WX_FRIEND and
        // QQ_FRIEND, so telling channels apart needs the channel type, or the package name
        // together with the class name.
        shareQQFriendActivity.setClassName("friend");
        shareQQFriendActivity.setPackageName("com.tencent.mobileqq");
        shareQQFriendActivity.setIntentType("text/plain");
        shareQQFriendActivity.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_qq_friend));
        shareQQFriendActivity.setShareChannelType(ShareChannelType.QQ_FRIEND);
        shareQQFriendActivity.setIsSystem(false);
        datas.add(shareQQFriendActivity);

        // QQ 空间
        ShareChannel shareQzoneActivity = new ShareChannel();
        shareQzoneActivity.setAppId("YOUR_QQ_APP_ID");
        // This entry reuses the QQ friend string as its app label, so it and the QQ_FRIEND entry
        // show the same app label while their labels differ.
        shareQzoneActivity.setAppLabel(context.getResources().getString(R.string.share_to_qq_friend));
        shareQzoneActivity.setLabel(context.getResources().getString(R.string.share_to_qzone));
        shareQzoneActivity.setClassName("qzone");
        shareQzoneActivity.setPackageName("com.tencent.mobileqq");
        shareQzoneActivity.setIntentType("text/plain");
        shareQzoneActivity.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_qq_qzone));
        shareQzoneActivity.setShareChannelType(ShareChannelType.QQ_QZONE);
        shareQzoneActivity.setIsSystem(false);
        datas.add(shareQzoneActivity);

        return datas;
    }
}
