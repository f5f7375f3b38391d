package com.iflytek.ys.common.push;

/**
 * On failure, UmengPushService passes null for both arguments when it has no agent or when
 * register throws.
 */
public interface RegisterCallback {

    /**
     * 注册成功时的回调
     */
    void onSuccess(String registerId);

    /**
     *  注册失败时的回调
     * @param errorCode 错误码
     * @param message 失败描述
     */
    void onFailure(String errorCode, String message);

}
