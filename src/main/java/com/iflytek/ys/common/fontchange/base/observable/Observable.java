/*
 * Holds observers in a lazily created list that skips duplicates, and sends each event to every
 * observer through the given callback.
 */
package com.iflytek.ys.common.fontchange.base.observable;

import java.util.ArrayList;

public class Observable<T> implements IObservable<T> {

    private ArrayList<T> mObservers;

    @Override
    public void addObserver(T t) {
        if (mObservers == null) {
            mObservers = new ArrayList<T>();
        }
        // contains compares with equals, so an equal observer added twice is stored only once.
        if (!mObservers.contains(t)) {
            mObservers.add(t);
        }
    }

    @Override
    public void removeObserver(T t) {
        if (mObservers == null) {
            return;
        }
        if (mObservers.contains(t)) {
            mObservers.remove(t);
        }
    }

    @Override
    public void notifyUpdate(INotifyUpdate<T> notifyUpdate, String what, Object... args) {
        ArrayList<T> arrayList;
        if (mObservers != null && notifyUpdate != null) {
            // Iterates over a copy so an observer may add or remove observers during notification
            // without breaking the loop; the boolean from notifyEvent is ignored.
            arrayList = (ArrayList<T>) mObservers.clone();
            for (T t : arrayList) {
                notifyUpdate.notifyEvent(t, what, args);
            }
        }
    }
}
