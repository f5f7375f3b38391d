package com.iflytek.readassistant.biz.novel.book;

/**
 * Callbacks for the outcome of an asynchronous action. onFinish is declared separately from
 * onSuccess and onError.
 */
public interface ActionListener {
    void onSuccess();
    void onError(String errCode, String errDesc);
    void onFinish();
}
