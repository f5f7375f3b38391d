package com.iflytek.readassistant.route.share;

import com.iflytek.ys.common.share.content.ShareChannel;

/**
 * 分享结果的回调监听。
 *
 */
public interface ShareListener {

    /**
     * 通知分享开始
     */
    void onShareStart();

    /**
     * 分享成功
     * @param shareChannel
     */
    void onShareSuccess(ShareChannel shareChannel);

    /**
     * 點擊相應結果
     * @param action
     * @param object
     */
    void onShareAction(ShareChannel shareChannel, String action, String object);

    /**
     * 分享失败
     * @param code
     */
    void onShareFailed(int code);

    /**
     * 取消分享
     */
    void onShareCancel();

    /**
     * 通知分享Dialog dismiss
     */
    void onDismiss();

    /**
     * 通知分享结束
     */
    void onShareFinish();

    /**
     * Takes the same arguments as onShareAction. Being a separate callback, it lets listeners tell
     * custom actions apart from regular ones.
     */
    void onShareCustomAction(ShareChannel channel,String action,String object);
}
