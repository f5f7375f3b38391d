package com.iflytek.readassistant.biz.channel.callback;

/**
 * description:长按拖动时回调
 */
public interface ItemSelectionListener {

    /**
     * item被选择状态改变时调用,拖动/释放时
     * @param currentState
     */
    void onItemSelected(int currentState);

    /**
     * 释放时调用
     */
    void onItemReleased();
}
