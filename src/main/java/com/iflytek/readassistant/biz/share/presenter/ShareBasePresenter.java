/*
 * Base for the share dialog presenters. It stores the share data, context and listener, and runs
 * each chosen channel through a fixed series of checks before a subclass shares in
 * shareToPlatform. The order is: channel present, statistics report, network, login, bound phone,
 * app installed, then a storage permission request for the two QQ channels. The null, network and
 * install checks show a tip and send an error to the ShareListener; the login check starts a login
 * instead, and the phone check shows a bind dialog. Subclasses choose which checks apply through
 * requiresLogin and requiresPhoneBound.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.biz.share.helper.ShareListeners;
import com.iflytek.readassistant.biz.share.model.ShareModel;
import com.iflytek.readassistant.biz.share.ui.ShareDialogView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.ShareChannelType;
import com.iflytek.ys.common.share.target.QQShareConfig;
import com.iflytek.ys.common.share.target.WeChatShareConfig;
import com.iflytek.ys.common.share.target.WeiboShareConfig;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 分享弹框presenter
 */
public abstract class ShareBasePresenter
    extends BasePresenter<ShareModel, ShareDialogView>
    implements SharePresenterContract {
    /**
     * getTag runs here during base class construction, before any subclass field is assigned, so
     * implementations must return a value that does not depend on instance fields; the subclasses
     * shown return a static constant.
     */
    private final String tag = getTag();
    /** 用于分享的数据 */
    protected ShareData shareData;
    /** 用于分享的上下文 */
    protected Context context;
    /** 分享回调 */
    protected ShareListener shareListener;

    protected abstract String getTag();

    /**
     * 是否需要登录
     * @return 如果需要登录，则返回true
     */
    protected abstract boolean requiresLogin();

    /**
     * 是否需要绑定手机
     * @return 如果需要绑定，则返回true
     */
    protected abstract boolean requiresPhoneBound();

    /**
     * 分享到第三方平台
     * @param shareChannel 分享参数
     */
    protected abstract void shareToPlatform(ShareChannel shareChannel);

    @Override
    public void initialize(Context context,
                           ShareData shareData,
                           @NonNull List<ShareChannel> shareChannels,
                           ShareListener listener) {
        // These are stored before the empty check, so an empty channel list still leaves the
        // presenter ready for shareToSelectedChannel, but nothing is shown or notified.
        this.context = context;
        this.shareData = shareData;
        this.shareListener = listener;

        if (CollectionUtils.isEmpty(shareChannels)) {
            return;
        }
        // With several channels, the picker is shown and the listener is told the dialog is shown
        // straight away; the share itself happens later through shareToSelectedChannel. A single channel
        // is shared directly, without the share-target notification that shareToSelectedChannel sends.
        if (shareChannels.size() > 1) {
            if (view != null) {
                view.showShareTargets(shareChannels);
            }
            ShareListeners.notifyShowShareDialog(listener);
        } else {
            shareToChannel(shareChannels.get(0));
        }
    }

    @Override
    public void shareToSelectedChannel(ShareChannel shareChannel) {
        // The click is reported before any check, so it is sent even if the share then stops.
        ShareListeners.notifyClickShareItem(shareListener, shareChannel);
        shareToChannel(shareChannel);
    }

    private void shareToChannel(ShareChannel shareChannel) {
        if (shareChannel == null) {
            SdkLog.debug(tag, "shareToChannel() | shareChannel is null");
            showTip("参数错误");
            ShareListeners.notifyShareError(shareListener, null, "300006", "参数错误");
            return;
        }

        // The statistics event is recorded before the network and login checks, so a share that
        // later stops is still counted.
        ShareChannelType shareChannelType = shareChannel.getChannelType();

        // 统计分享平台
        reportSharePlatform(shareChannelType);

        // 需要网络
        if (!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.debug(tag, "handleItemClick() | no network");
            showTip("网络未连接");
            ShareListeners.notifyShareError(shareListener, shareChannel, "801702", "网络未连接");
            return;
        }

        // 判断是否登录
        if (requiresLogin() && UserSessionProvider.getUserSession().isAnonymous()) {
            // Sharing stops here. runAfterLogin, given a presenter, only runs the phone check and
            // does not resume shareToChannel.
            UserSessionProvider.getUserSession().login(context, new LoginSuccessListener(this));
            return;
        }

        // 判断是否绑定手机号
        if (requiresPhoneBound() && !ensureBoundPhone()) {
            // ensureBoundPhone has already shown the bind dialog, and the listener gets no error
            // for this case.
            return;
        }

        // 判断是否安装应用
        if (!isPlatformInstalled(shareChannel)) {
            showTip("未安装该应用");
            ShareListeners.notifyShareError(shareListener, shareChannel, "200011", "未安装该应用");
            return;
        }

        // qq分享需要先申请权限
        if (ShareChannelType.QQ_QZONE == shareChannelType
            || ShareChannelType.QQ_FRIEND == shareChannelType) {
            // The share continues from PermissionCallback, which holds this presenter and the
            // channel.
            PermissionHandlers.getStorageRequest().requestWithTip(context, new PermissionCallback(this, shareChannel));
        } else {
            shareToPlatform(shareChannel);
        }
    }

    /**
     * 以提示的形式显示文本
     */
    void showTip(String tip) {
        // showTip, showMessage and showError2 all call showError, so they look the same to the
        // user.
        showError(tip);
    }

    void showMessage(String message) {
        showError(message);
    }

    void showError2(String error) {
        showError(error);
    }

    /**
     * 登录完成后继续分享前的检查：是否绑定手机号
     */
    static void runAfterLogin(ShareBasePresenter presenter) {
        presenter.ensureBoundPhone();
    }

    protected void setTitle(String title) {
        if (view != null) {
            view.setTitle(title);
        }
    }

    protected void showLoading() {
        if (view != null) {
            // Loading is shown by setting empty text on the view.
            view.showText("");
        }
    }

    protected void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * 上报分享结果
     * @param shareChannel 分享平台
     * @param code         结果码
     * @param msg          结果描述
     */
    protected void reportShareResult(ShareChannel shareChannel, String code, String msg) {
        // Success is sent with whatever code and message the subclass passes, and then the dialog
        // is closed if a view is attached.
        ShareListeners.notifyShareSuccess(shareListener, shareChannel, code, msg);
        // 关闭分享弹框
        if (view != null) {
            view.hideDialog();
        }
    }


    /**
     * 判断第三方应用是否已经安装
     * 微博、微信、QQ
     * @param shareChannel 分享渠道数据
     */
    private boolean isPlatformInstalled(ShareChannel shareChannel) {
        if (shareChannel == null) {
            return false;
        }

        // Channels other than Weibo and the two WeChat and two QQ types are treated as installed.
        ShareChannelType shareChannelType = shareChannel.getChannelType();

        // 微博
        if (ShareChannelType.WB == shareChannelType) {
            return WeiboShareConfig.isWeiboInstalled(context);
        }
        // 微信
        if (ShareChannelType.WX_FRIEND == shareChannelType
            || ShareChannelType.WX_TIME_LINE == shareChannelType) {
            // WeChat is checked against the channel's own app id.
            return WeChatShareConfig.isWeChatInstalled(context, shareChannel.getAppId());
        }
        // QQ
        if (ShareChannelType.QQ_FRIEND == shareChannelType
            || ShareChannelType.QQ_QZONE == shareChannelType) {
            return QQShareConfig.isQqInstalled(context);
        }
        return true;
    }

    /**
     * 根据分享平台统计发送
     */
    private void reportSharePlatform(ShareChannelType type) {
        // Maps the channel to the d_share_platform value of event FT09001. For example, WB gives
        // "2", and any type not listed, null included, stays "-1".
        String code = "-1";
        if (ShareChannelType.WX_TIME_LINE == type) {
            code = "0";
        } else if (ShareChannelType.WX_FRIEND == type) {
            code = "1";
        } else if (ShareChannelType.WB == type) {
            code = "2";
        } else if (ShareChannelType.QQ_FRIEND == type) {
            code = "3";
        } else if (ShareChannelType.QQ_QZONE == type) {
            code = "4";
        }

        DataStatisticsHelper.recordOpEventWithBuilder(
                "FT09001", EventExtraBuilder.create().setExtra(
                        "d_share_platform", code));
    }

    /**
     * 未绑定手机号时弹出绑定提示
     *
     * @return 已绑定手机号或无用户信息时返回true，否则返回false
     */
    private boolean ensureBoundPhone() {
        // A null user info counts as bound and returns true, so the share goes on.
        UserInfo userInfo = UserSessionProvider.getUserSession().getOriginalUserInfo();
        // 手机号没有
        if (userInfo != null && TextUtils.isEmpty(userInfo.getPhone())) {
            String content = String.format(context.getResources().getString(R.string.bind_phone_hint),
                    context.getResources().getString(R.string.readassistant_app));
            // context must be an Activity whenever the phone is missing, because it is cast here.
            // The hint is bind_phone_hint filled with the app name.
            LoginHelper.showBindPhoneDialog((Activity) context, content);
            return false;
        }
        return true;
    }
}
