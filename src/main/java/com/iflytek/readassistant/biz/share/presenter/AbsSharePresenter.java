/*
 * Runs the share flow for a share view and model. handleCreate stores the context, share data and
 * result listener. It then shows the channel picker when there is more than one channel, or goes
 * straight to the only channel. Each chosen channel goes through checkToShare, which records a
 * statistics event and then checks the network, login, phone binding, the installed client and,
 * for QQ channels, storage permission, in that order, before handing off to the subclass's
 * shareToChannel. Subclasses choose whether login and phone binding are needed and report
 * completion through notifyShareSuccess. handleItemClick relies on the fields set by handleCreate,
 * so handleCreate must run first.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.session.model.IUserSessionManager;
import com.iflytek.readassistant.biz.session.model.UserSessionFactory;
import com.iflytek.readassistant.biz.session.model.UserSessionHelper;
import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.biz.share.model.IShareModel;
import com.iflytek.readassistant.biz.share.ui.IShareView;
import com.iflytek.readassistant.biz.share.utils.ShareResultNotifier;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.permission.entry.PermissionEntry;
import com.iflytek.readassistant.dependency.permission.entity.PermissionEntity;
import com.iflytek.readassistant.dependency.permission.request.AbsPermissionRequest;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.share.IShareResultListener;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.ShareChannelType;
import com.iflytek.ys.common.share.utils.QQShareUtils;
import com.iflytek.ys.common.share.utils.WXShareUtils;
import com.iflytek.ys.common.share.utils.WeiboShareUtils;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.List;

/**
 * describe: 分享Presenter抽象类
 */
public abstract class AbsSharePresenter extends BasePresenter<IShareModel,IShareView> implements ISharePresenter{
    /**
     * Set from the abstract getTag() while fields are initialised, which happens before a
     * subclass's own fields are assigned, so getTag must not depend on subclass state.
     */
    private final String TAG = getTag();
    protected Context mContext;
    protected ShareData mShareData;
    protected IShareResultListener mListener;

    /**
     * 处理显示分享页的逻辑
     * @param context
     * @param shareData
     * @param shareChannelList
     * @param listener 分享结果监听器
     */
    @Override
    public void handleCreate(Context context, ShareData shareData,  @NonNull List<ShareChannel> shareChannelList, IShareResultListener listener){
        mContext = context;
        mShareData = shareData;
        mListener = listener;
        // With no channels the context, data and listener are still stored, but nothing is shown
        // and the listener receives no event.
        if (ArrayUtils.isEmpty(shareChannelList)) {
            return;
        }
        //渠道大于1，显示分享弹框
        if (shareChannelList.size() > 1) {
            // The view may be absent, yet the listener is still told that the dialog was shown.
            if (mView != null) {
                mView.show(shareChannelList);
            }
            ShareResultNotifier.notifyShowShareDialog(mListener);
        } else {//渠道等于1直接进行分享
            // A single channel skips the dialog and the show-dialog notification and goes straight
            // to the checks.
            checkToShare(shareChannelList.get(0));
        }
    }

    @Override
    public void handleItemClick(ShareChannel shareChannel){
        // The click is reported before any check runs, so the listener sees it even when the share
        // is later rejected.
        ShareResultNotifier.notifyClickShareItem(mListener, shareChannel);
        checkToShare(shareChannel);
    }
    /**
     * 分享到指定频道
     *
     * @param shareChannel 分享渠道
     */
    private void checkToShare(final ShareChannel shareChannel) {
        if (shareChannel == null) {
            Logging.d(TAG, "shareToChannel() | shareChannel is null");
            showToast("参数错误");
            // A null channel is reported with a null channel argument, because there is nothing
            // else to pass.
            ShareResultNotifier.notifyShareError(mListener, null, "300006", "参数错误");
            return;
        }
        ShareChannelType shareChannelType = shareChannel.getShareChannelType();
        // The statistics event is recorded before the network check, so clicks are counted even
        // when sharing stops at a later step.
        recordItemClickEvent(shareChannelType);

        //判断网络
        if (!IflyEnviroment.isNetworkAvailable()) {
            Logging.d(TAG, "handleItemClick() | no network");
            showToast("网络未连接");
            ShareResultNotifier.notifyShareError(mListener, shareChannel, "801702",
                    "网络未连接");
            return;
        }

        //判断是否匿名
        if(isNeedLogin()&&UserSessionFactory.getUserSessionManager().isAnonymous()){
            // For anonymous users, onLogin only runs the phone-binding check and does not resume
            // sharing, so the user must choose the channel again. No error reaches the listener on
            // this path or on cancel.
            UserSessionFactory.getUserSessionManager().requestLogin(mContext,new IUserSessionManager.LoginListener() {
                @Override
                public void onLogin() {
                    showToast("登录成功");
                    //判断是否绑定手机号
                    if(isNeedCheckPhoneBind()){
                        checkPhoneBind();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            return;
        }

        //判断是否绑定手机号
        if (isNeedCheckPhoneBind() && !checkPhoneBind()) {
            // checkPhoneBind has already shown the bind-phone alert, so the share stops here
            // without notifying the listener.
            return;
        }

        //判断是否安装相应的客户端
        if (!isShareAppInstalled(shareChannel)) {
            // Only Weibo, WeChat and QQ channels are actually checked. Any other channel type
            // counts as installed.
            showToast("未安装该应用");
            ShareResultNotifier.notifyShareError(mListener, shareChannel, "200011", "未安装该应用");
            return;
        }

        //分享到QQ需要检查权限
        if (ShareChannelType.QQ_QZONE == shareChannelType || ShareChannelType.QQ_FRIEND == shareChannelType) {
            // On grant, shareToChannel is posted to the UI handler so it runs on the main thread
            // whichever thread the callback arrives on. Denial only shows a toast and sends
            // nothing to the listener.
            PermissionEntry.getStorageRequest().request(mContext,new AbsPermissionRequest.PermissionResultListener() {
                @Override
                public void onGranted(List<PermissionEntity> list) {
                    TaskRunner.getUIHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            shareToChannel(shareChannel);
                        }
                    });
                }

                @Override
                public void onDenied(List<PermissionEntity> grantedList, List<PermissionEntity> deniedList) {
                    showToast("未获取到存储访问权限");
                }
            });
        }else{
            shareToChannel(shareChannel);
        }
    }
    /**
     * The null check lets subclasses call this after the view has been detached.
     */
    protected void setTitle(String title){
        if(mView!=null) {
            mView.setTitle(title);
        }
    }

    /**
     * 展示loading页
     */
    protected void showLoadingView() {
        if (mView != null) {
            mView.showLoading("");
        }
    }

    /**
     * 隐藏loading页
     */
    protected void hideLoadingView() {
        if (mView != null) {
            mView.hideLoading();
        }
    }

    /**
     * 通知分享结果成功
     *
     * @param shareChannel
     * @param shareUrl
     * @param shareId
     */
    protected void notifyShareSuccess(ShareChannel shareChannel, String shareUrl, String shareId) {
        // The listener is notified before the view finishes, so it hears of success even if no
        // view is attached.
        ShareResultNotifier.notifyShareSuccess(mListener, shareChannel, shareUrl, shareId);
        if(mView!=null){
            mView.finish();
        }
    }

    /**
     * 分享时是否需要检查登录
     * @return
     */
    protected abstract boolean isNeedLogin();
    /**
     * 分享时是否需要检查绑定手机号
     *
     * @return
     */
    protected abstract boolean isNeedCheckPhoneBind();
    /**
     * 分享时获取TAG
     *
     * @return
     */
    protected abstract String getTag();
    /**
     * 分享
     * @param shareChannel
     */
    protected abstract void shareToChannel(ShareChannel shareChannel);
    /**
     * 是否安装了分享应用
     *
     * @return
     */
    private boolean isShareAppInstalled(ShareChannel channel) {
        // A null channel is treated as not installed, which leads to the "not installed" error
        // path.
        if (channel == null) {
            return false;
        }
        ShareChannelType shareChannelType = channel.getShareChannelType();
        if (ShareChannelType.WB == shareChannelType) {
            return WeiboShareUtils.isWeiboInstalled(mContext);
        } else if (ShareChannelType.WX_FRIEND == shareChannelType
                || ShareChannelType.WX_TIME_LINE == shareChannelType) {
            // The WeChat check passes the channel's own app id, so both WeChat channel types
            // depend on getAppId being set.
            return WXShareUtils.isWxInstalled(mContext, channel.getAppId());
        } else if (ShareChannelType.QQ_FRIEND == shareChannelType
                || ShareChannelType.QQ_QZONE == shareChannelType) {
            return QQShareUtils.isQQInstalled(mContext);
        }
        return true;
    }
    /**
     * 统计item点击
     *
     * @param shareChannelType
     */
    private void recordItemClickEvent(ShareChannelType shareChannelType) {
        // Maps the channel to a numeric string for the FT09001 event. For example, WX_FRIEND gives
        // "1" and QQ_QZONE gives "4", while any unlisted type keeps "-1".
        String shareType = "-1";
        if (ShareChannelType.WX_TIME_LINE == shareChannelType) {
            shareType = "0";
        } else if (ShareChannelType.WX_FRIEND == shareChannelType) {
            shareType = "1";
        } else if (ShareChannelType.WB == shareChannelType) {
            shareType = "2";
        } else if (ShareChannelType.QQ_FRIEND == shareChannelType) {
            shareType = "3";
        } else if (ShareChannelType.QQ_QZONE == shareChannelType) {
            shareType = "4";
        }
        DataStatisticsHelper.recordOpEvent("FT09001",
                EventExtraBuilder.newBuilder()
                        .setExtra("d_share_platform", shareType));
    }

    /**
     * 检查是否绑定手机号
     */
    final boolean checkPhoneBind() {
        // Blocks only when user info exists and its phone is empty. With no user info it returns
        // true and sharing goes on. mContext is cast to Activity for the alert, so on the blocking
        // path the context must be an Activity.
        UserInfo userInfo = UserSessionFactory.getUserSessionManager().getOriginalUserInfo();
        if (userInfo != null && TextUtils.isEmpty(userInfo.getPhone())) {
            String message = String.format(mContext.getResources().getString(R.string.bind_phone_hint),
                    mContext.getResources().getString(R.string.readassistant_app));
            UserSessionHelper.showBindPhoneAlert((Activity) mContext, message);
            return false;
        }
        return true;
    }
}
