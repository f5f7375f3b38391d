package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.route.share.ShareListenerAdapter;
import com.iflytek.ys.common.share.content.ShareChannel;

/**
 * Shows the loading dialog while content is prepared, the share URL is requested and the
 * sensitive check runs. It hides the dialog on success, on errors and on sensitive check results.
 */
class ShareStateListener extends ShareListenerAdapter {

    final BrowserActivity activity;

    ShareStateListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreparingContent() {
        super.onPreparingContent();
        activity.showLoadingHint("正在分享");
    }

    @Override
    public void onRequestingShareUrl() {
        super.onRequestingShareUrl();
        activity.showLoadingHint("正在分享");
    }

    @Override
    public void onShareSuccess(ShareChannel shareChannel,
                              String action, String id) {
        super.onShareSuccess(shareChannel, action, id);
        activity.hideLoadingHint();
    }

    @Override
    public void onStartSensitiveCheck() {
        activity.showLoadingHint("正在分享");
    }

    @Override
    public void onSensitiveCheckFinish(int result) {
        // Result 1 (passed) leaves the dialog showing, as the share URL is requested next. Every
        // other result hides it.
        if (result != 1) {
            activity.hideLoadingHint();
        }
    }

    @Override
    public void onShareError(ShareChannel shareChannel,
                                    String errorCode, String errorMsg) {
        super.onShareError(shareChannel, errorCode, errorMsg);
        activity.hideLoadingHint();
    }

}
