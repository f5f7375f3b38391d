package com.iflytek.readassistant.route.share;

import com.iflytek.ys.common.share.content.ShareChannel;

/**
 * 分享结果的回调监听。
 *
 */
public interface ShareListener {

    /**
     * 通知正在准备分享内容
     */
    void onPreparingContent();

    /**
     * 通知用户点击了分享渠道
     * @param shareChannel
     */
    void onClickShareItem(ShareChannel shareChannel);

    /**
     * 分享成功
     * @param action
     * @param object
     */
    void onShareSuccess(ShareChannel shareChannel, String action, String object);

    /**
     * 敏感词检查结果
     * @param result
     */
    void onSensitiveCheckFinish(int result);

    /**
     * 通知正在请求分享链接
     */
    void onRequestingShareUrl();

    /**
     * 通知敏感词检查开始
     */
    void onStartSensitiveCheck();

    /**
     * 通知分享对话框已显示
     */
    void onShowShareDialog();

    /**
     * 分享出错，带错误码和错误信息
     */
    void onShareError(ShareChannel channel, String errorCode, String errorMsg);
}
