package com.iflytek.ys.common.skin.manager.observer.base;

/**
 * Something observers of any type can register with and be notified through an ObserverCallback.
 */
public interface SkinObservable {

    void registerObserver(Object observer);

    void unregisterObserver(Object observer);

    void notifyObservers(ObserverCallback callback, String name, Object... args);
}
