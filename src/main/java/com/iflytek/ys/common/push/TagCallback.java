package com.iflytek.ys.common.push;

/**
 * For tag add and delete. Failure carries the result's status and errors, both null when there is
 * no result.
 */
public interface TagCallback {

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
