/*
 * Shares a user's voice. The speaker id from the share data is sent to
 * ShareModel.requestShareById. On success, the returned URL, the app logo and channel-specific
 * text go to shareWebPage, and the result is reported with the share id and URL. An empty speaker
 * id fails at once with 300006. Request failures show a message and give the listener 801706.
 * Login and a bound phone are both required.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.biz.share.data.ShareResult;
import com.iflytek.readassistant.biz.share.helper.ShareListeners;
import com.iflytek.readassistant.biz.share.model.ShareModel;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.ShareChannelType;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

/**
 * 分享用户声音。
 */
public class UserVoiceSharePresenter extends ShareBasePresenter {
    private static final String TAG = "UserVoiceSharePresenter";

    @Override
    public void initialize(Context context, ShareData data, List<ShareChannel> shareList, ShareListener actionListener){
        super.initialize(context, data, shareList, actionListener);
        setTitle("分享");
    }

    @Override
    public void shareToPlatform(ShareChannel shareItem) {
        // shareData must be set by initialize beforehand; it is read without a null check.
        String speakerId =  shareData.getSpeakerId();
        shareLink(shareItem, speakerId);
    }

    private void shareLink(ShareChannel shareItem, String speakerId) {
        // An empty or missing speaker id stops here, before loading is shown, so nothing needs
        // hiding.
        if (StringUtils2.isEmpty(speakerId)) {
            showMessage("参数错误");
            ShareListeners.notifyShareError(shareListener, shareItem, "300006",
                    "参数错误");
            return;
        }
        // Loading is shown and the listener told the share URL is requested before the asynchronous request. Each callback
        // path hides the loading view again.
        showLoading();
        ShareListeners.notifyRequestingShareUrl(shareListener);
        ((ShareModel)model).requestShareById(speakerId, new UserVoiceShareCallback(shareItem));
    }

    private void shareWithImage(ShareChannel shareItem, String linkUrl, Bitmap bitmap) {
        // Weibo and other system channels get the long invitation text with the link appended; any
        // other channel gets the short sentence. The story sentence always goes in the following
        // argument.
        String defaultText = "你可以免费拥有用自己的声音定制的智能主播啦！";
        ShareChannelType type = shareItem.getChannelType();
        if (ShareChannelType.WB == type) {
            defaultText = "你可以免费拥有用自己的声音定制的智能主播啦！读一个小故事就能复刻你的声音，真的很奇妙，快来试试吧: " + linkUrl;
        } else if (shareItem.isSystem()) {
            defaultText = "你可以免费拥有用自己的声音定制的智能主播啦！读一个小故事就能复刻你的声音，真的很奇妙，快来试试吧: " + linkUrl;
        }
        (((ShareModel)model)).shareWebPage(context, shareItem, defaultText, linkUrl,
                "读一个小故事就能复刻你的声音，真的很奇妙，快来试试吧", bitmap);
    }



    /**
     * Holds the channel chosen for this request so that success and failure can both report
     * against it.
     */
    private class UserVoiceShareCallback implements ResultCallback2<ShareResult>{

        private ShareChannel shareItem;

        public UserVoiceShareCallback(ShareChannel shareItem) {
            this.shareItem = shareItem;
        }

        @Override
        public void onResult(ShareResult result, long requestId) {
            // A null result goes through onError, which hides loading and reports 801706, so
            // loading is not hidden twice.
            if (result == null) {
                SdkLog.debug(TAG, "onResult()| result is null");
                onError("801706", "", -1L);
                return;
            }
            // Loading is hidden before the share starts, so the share screen does not open over
            // it.
            hideLoading();
            String shareId = result.getShareId();
            String url = result.getShareUrl();
            SdkLog.debug(TAG, "onResult()| shareId = " + shareId + ", shareUrl = " + url);
            // The logo is decoded for each share and recycled as soon as shareWebPage returns.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ra_ic_app_logo);
            shareWithImage(shareItem, url, bitmap);
            bitmap.recycle();
            // Reporting comes after the share call, with the server's share id and URL; neither is
            // checked for emptiness here.
            reportShareResult(shareItem, shareId, url);
        }

        @Override
        public void onError(String errorCode, String errorDetail, long requestId) {
            SdkLog.debug(TAG, "onError()| errorCode= " + errorCode + ", errorDetail = "
                    + errorDetail + ", requestId= " + requestId);
            hideLoading();
            showMessage("分享失败");
            // The listener always receives 801706 with an empty detail, whatever code the request
            // failed with.
            ShareListeners.notifyShareError(shareListener, shareItem, "801706",
                    "");
        }

        @Override
        public void onCancel(long requestId) {
            hideLoading();
        }
    }

    @Override
    protected boolean requiresLogin() {
        return true;
    }

    @Override
    protected boolean requiresPhoneBound() {
        return true;
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
