/*
 * Keeps a set of observers and pushes events to them through an INotifyUpdate callback.
 */
package com.iflytek.ys.common.fontchange.base.observable;

public interface IObservable<T> {

    public void addObserver(T t);

    public void removeObserver(T t);

    public void notifyUpdate(INotifyUpdate<T> notifyUpdate, String what, Object... args);
}
