package com.iflytek.ys.common.skin.manager.observer.base;

/**
 * Called for each observer when the observers are notified; returning true stops the
 * notification there.
 */
public interface ObserverCallback<T> {

    boolean onNotify(T observer, String name, Object... args);
}
