package com.iflytek.ys.common.push;

/**
 * Result of an alias operation in TagOperations. Both failure arguments may be null.
 */
public interface PushCallback {

    /**
     * 成功时的回调
     */
    void onSuccess();

    /**
     *  失败时的回调
     * @param errorCode 错误码
     * @param message 失败描述
     */
    void onFailure(String errorCode, String message);

}
