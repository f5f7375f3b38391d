/*
 * Forwards a tap on a share button to the dialog's ShareListener, passing the tapped channel. If
 * no listener is set, the tap does nothing.
 */
package com.iflytek.readassistant.biz.detailpage.ui.moredialog;

import android.view.View;

import com.iflytek.ys.common.share.content.ShareChannel;

class ShareClickListener implements View.OnClickListener {
    final ShareAdapter adapter;
    final ShareChannel shareItem;

    ShareClickListener(ShareAdapter adapter, ShareChannel shareItem) {
        this.adapter = adapter;
        this.shareItem = shareItem;
    }

    @Override
    public void onClick(View v) {
        if (adapter.owner.shareListener != null) {
            adapter.owner.shareListener.onShareItemClick(shareItem);
        }
    }
}
