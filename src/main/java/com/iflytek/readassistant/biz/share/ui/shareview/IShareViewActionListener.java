package com.iflytek.readassistant.biz.share.ui.shareview;

import com.iflytek.ys.common.share.content.ShareChannel;

/**
 * 分享视图交互监听器
 */
public interface IShareViewActionListener {

    /**
     * 点击某一项分享
     * @param shardActivity 被点击的分享渠道
     */
    void onClickItem(ShareChannel shardActivity);
}
