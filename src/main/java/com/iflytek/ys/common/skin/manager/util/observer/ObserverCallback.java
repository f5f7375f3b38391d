package com.iflytek.ys.common.skin.manager.util.observer;

/**
 * Called for each observer when the observers are notified; returning true stops the
 * notification there.
 */
public interface ObserverCallback<T> {

    boolean onNotify(T observer, String broadcastFilter, Object... params);
}
