/*
 * Share listener placed in front of another listener. Each share success is first recorded as an
 * earn-reward action for the article and channel, then passed on. The preparing, share-URL and
 * error callbacks are also passed to the wrapped listener when one is given. The adapter's own
 * method runs before each of those forwards, but not for success. Other callbacks are left to the
 * adapter.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.readassistant.route.share.ShareListenerAdapter;
import com.iflytek.ys.common.share.content.ShareChannel;

class ShareCallbackWrapper extends ShareListenerAdapter {

    final BrowserActivity activity;
    final String articleId;
    final String channelId;
    final ShareListener shareListener;

    ShareCallbackWrapper(BrowserActivity activity, String articleId, String channelId,
                         ShareListener shareListener) {
        this.activity = activity;
        this.articleId = articleId;
        this.channelId = channelId;
        this.shareListener = shareListener;
    }

    @Override
    public void onShareSuccess(ShareChannel shareChannel,
                              String action, String id) {
        // The action is recorded on every success, whether or not a wrapped listener exists.
        UserActionManager.getInstance().recordShareEarnRewardAction(articleId,
                action, channelId, null);
        // The wrapped listener is optional, so each forward checks it for null.
        if (shareListener != null) {
            shareListener.onShareSuccess(shareChannel, action, id);
        }
    }

    /**
     * Only preparing content, requesting the share URL, success and error are forwarded. The
     * dialog, item click and sensitive check callbacks are not.
     */
    @Override
    public void onPreparingContent() {
        super.onPreparingContent();
        if (shareListener != null) {
            shareListener.onPreparingContent();
        }
    }

    @Override
    public void onRequestingShareUrl() {
        super.onRequestingShareUrl();
        if (shareListener != null) {
            shareListener.onRequestingShareUrl();
        }
    }

    @Override
    public void onShareError(ShareChannel shareChannel,
                                    String errorCode, String errorMsg) {
        super.onShareError(shareChannel, errorCode, errorMsg);
        if (shareListener != null) {
            shareListener.onShareError(shareChannel, errorCode, errorMsg);
        }
    }

}
