package com.iflytek.ys.common.skin.manager.observer.base;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Observers in registration order, each at most once. dispatch walks a snapshot, so observers may
 * be added or removed from inside a callback.
 */
public class ObserverList<T> {

    private final CopyOnWriteArrayList<T> observers = new CopyOnWriteArrayList<T>();

    /** Null and already registered observers are ignored. */
    public void addObserver(T observer) {
        if (observer != null) {
            observers.addIfAbsent(observer);
        }
    }

    public void removeObserver(T observer) {
        observers.remove(observer);
    }

    public boolean contains(T observer) {
        return observers.contains(observer);
    }

    public int size() {
        return observers.size();
    }

    public void clear() {
        observers.clear();
    }

    /** Calls the callback for each observer until one call returns true. */
    public void dispatch(ObserverCallback<T> callback, String name, Object... args) {
        if (callback == null) {
            return;
        }
        for (T observer : observers) {
            if (callback.onNotify(observer, name, args)) {
                return;
            }
        }
    }
}
