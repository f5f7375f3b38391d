package com.iflytek.ys.common.skin.manager.base.observer;

import com.iflytek.ys.common.skin.manager.observer.base.ObserverCallback;

/**
 * Something observers can register with, to be told of skin changes.
 */
public interface SkinObservable<T> {

    void addObserver(T observer);

    void removeObserver(T observer);

    void notifyObservers(ObserverCallback<T> callback, String broadcastFilter, Object... params);
}
