/*
 * Grid item click handler that ShareView installs on its GridView. It reads ShareView's
 * package-private shareInfoList and itemSelectedListener fields directly, and forwards the channel
 * at the clicked position to that listener.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 功能：分享Item点击事件监听器
 */
class ShareItemClickListener implements AdapterView.OnItemClickListener {

    final ShareView shareView;

    ShareItemClickListener(ShareView shareView) {
        this.shareView = shareView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When there are no channels it only logs and notifies no one.
        if (CollectionUtils.isEmpty(shareView.shareInfoList)) {
            SdkLog.debug("ShareView", "onItemClick() shareActivityInfoList is null");
            return;
        }

        // 通知选择监听器
        if (shareView.itemSelectedListener != null) {
            // Position indexes into the same list object the adapter displays, because
            // setShareInfoList gives that one list to both.
            shareView.itemSelectedListener.onShareItemSelected(shareView.shareInfoList.get(position));
        }
    }

}
