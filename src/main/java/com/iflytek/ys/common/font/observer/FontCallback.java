package com.iflytek.ys.common.font.observer;

/**
 * Called once per listener during dispatch; ObserverList ignores the return value.
 */
public interface FontCallback<T> {

    /**
     * 消息事件回调
     *
     * @param listener
     * @param message
     * @param objects  附带数据对象
     * @return
     */
    boolean onEvent(T listener, String message, Object... objects);
}
