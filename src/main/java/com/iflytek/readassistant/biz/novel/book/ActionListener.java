package com.iflytek.readassistant.biz.novel.book;

/**
 * Callbacks of an asynchronous action: onStart when it starts, then onFinish or onError.
 */
public interface ActionListener {
    void onStart();
    void onError(String errCode, String errDesc);
    void onFinish();
}
