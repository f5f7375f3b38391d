package com.iflytek.ys.common.font.observer;

/**
 * ObserverList keeps listeners unique and dispatches over a copy.
 */
public interface FontObservable<T> {


    /**
     * 注册事件监听器
     *
     * @param listener
     */
    void register(T listener);

    /**
     * 反注册事件监听器
     *
     * @param listener
     */
    void unregister(T listener);

    /**
     * 通知监听器
     *
     * @param callback
     */
    void dispatch(FontCallback<T> callback, String message, Object... objects);
}
