/*
 * No-op ActionListener, so a listener can extend it and override only the callbacks it needs.
 */
package com.iflytek.readassistant.biz.novel.book;

public class ActionListenerAdapter implements ActionListener {
    @Override
    public void onStart() {

    }

    @Override
    public void onError(String errCode, String errDesc) {

    }

    @Override
    public void onFinish() {

    }
}
