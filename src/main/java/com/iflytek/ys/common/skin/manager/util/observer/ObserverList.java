package com.iflytek.ys.common.skin.manager.util.observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Observers in the order they were added, each once; notifying may run while observers are added
 * or removed.
 */
public class ObserverList<T> {

    private final List<T> observers = new CopyOnWriteArrayList<T>();

    public void add(T observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void remove(T observer) {
        observers.remove(observer);
    }

    public void notifyObservers(ObserverCallback<T> callback, String broadcastFilter, Object... params) {
        if (callback == null) {
            return;
        }
        for (T observer : observers) {
            if (callback.onNotify(observer, broadcastFilter, params)) {
                return;
            }
        }
    }
}
