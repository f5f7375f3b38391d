package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.route.share.ShareListenerAdapter;
import com.iflytek.ys.common.share.content.ShareChannel;

/**
 * Shows the loading dialog on start, cancel and dismiss. It hides the dialog on actions, custom
 * actions and failures.
 */
class ShareStateListener extends ShareListenerAdapter {

    final BrowserActivity activity;

    ShareStateListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareStart() {
        super.onShareStart();
        activity.onSubtitleChanged("正在分享");
    }

    @Override
    public void onShareCancel() {
        super.onShareCancel();
        activity.onSubtitleChanged("正在分享");
    }

    @Override
    public void onShareAction(ShareChannel shareChannel,
                              String action, String id) {
        super.onShareAction(shareChannel, action, id);
        activity.onRefresh();
    }

    @Override
    public void onDismiss() {
        // Dismissing the share panel shows the dialog rather than hiding it.
        activity.onSubtitleChanged("正在分享");
    }

    @Override
    public void onShareFailed(int errorCode) {
        // Error code 1 leaves the dialog showing. Every other code hides it.
        if (errorCode != 1) {
            activity.onRefresh();
        }
    }

    @Override
    public void onShareCustomAction(ShareChannel shareChannel,
                                    String action, String id) {
        super.onShareCustomAction(shareChannel, action, id);
        activity.onRefresh();
    }

}
