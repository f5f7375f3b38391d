package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.readassistant.route.share.ShareListenerAdapter;
import com.iflytek.ys.common.share.content.ShareChannel;

/**
 * Records the share action, then forwards events to an optional listener.
 */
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
    public void onShareAction(ShareChannel shareChannel,
                              String action, String id) {
        // Recording happens before forwarding, even when there is no listener.
        UserActionManager.getInstance().recordShareEarnRewardAction(articleId,
                action, channelId, null);
        if (shareListener != null) {
            shareListener.onShareAction(shareChannel, action, id);
        }
    }

    /**
     * Only start, cancel, action and custom action are forwarded. Dismiss and failure are not.
     */
    @Override
    public void onShareStart() {
        super.onShareStart();
        if (shareListener != null) {
            shareListener.onShareStart();
        }
    }

    @Override
    public void onShareCancel() {
        super.onShareCancel();
        if (shareListener != null) {
            shareListener.onShareCancel();
        }
    }

    @Override
    public void onShareCustomAction(ShareChannel shareChannel,
                                    String action, String id) {
        super.onShareCustomAction(shareChannel, action, id);
        if (shareListener != null) {
            shareListener.onShareCustomAction(shareChannel, action, id);
        }
    }

}
