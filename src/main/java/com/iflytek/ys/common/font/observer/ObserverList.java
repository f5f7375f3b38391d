/*
 * Keeps a lazily created list of distinct listeners and calls a callback for each one on dispatch.
 * Listeners added or removed during a dispatch do not change who receives that dispatch; the
 * change takes effect from the next one.
 */
package com.iflytek.ys.common.font.observer;

import java.util.ArrayList;

/**
 * 观察者管理列表
 */

public class ObserverList<T> implements FontObservable<T> {

    /**
     * 所有监听器
     */
    private ArrayList<T> observers;

    /**
     * 注册事件监听器
     *
     * @param listener
     */
    @Override
    public void register(T listener) {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        // contains uses equals, so a listener equal to one already present is not added twice; the
        // list keeps registration order, which is also the call order.
        if (!observers.contains(listener)) {
            observers.add(listener);
        }
    }

    /**
     * 反注册事件监听器
     *
     * @param listener
     */
    @Override
    public void unregister(T listener) {
        if (observers == null) {
            return;
        }
        if (observers.contains(listener)) {
            observers.remove(listener);
        }
    }

    /**
     * 通知监听器
     *
     * @param callback
     */
    @Override
    public void dispatch(FontCallback<T> callback, String message, Object... arguments) {
        if (observers == null || callback == null) {
            return;
        }

        // 遍历副本，允许回调期间注册和反注册
        @SuppressWarnings("unchecked")
        ArrayList<T> observersClone = (ArrayList<T>) observers.clone();
        for (T l : observersClone) {
            // The return value of onEvent is ignored, so every listener in the snapshot is called.
            callback.onEvent(l, message, arguments);
        }
    }
}
