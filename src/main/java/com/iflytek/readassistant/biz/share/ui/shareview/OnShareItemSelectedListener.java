/*
 * Callback through which ShareView reports the ShareChannel tapped in its grid.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import com.iflytek.ys.common.share.content.ShareChannel;

/**
 * 功能：分享选择事件监听器
 */
public interface OnShareItemSelectedListener {

    void onShareItemSelected(ShareChannel info);
}
