/*
 * Handles a share channel picked in the more dialog. The activity first parses its share
 * parameters, then starts the share on that channel with a newly created share callback.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.detailpage.ui.moredialog.DetailMoreDialog;
import com.iflytek.ys.common.share.content.ShareChannel;

class ShareItemListener implements DetailMoreDialog.ShareListener {

    final BrowserActivity activity;

    ShareItemListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareItemClick(ShareChannel shareChannel) {
        activity.parseShareParams();
        activity.startShare(shareChannel, activity.createShareCallback());
    }

}
