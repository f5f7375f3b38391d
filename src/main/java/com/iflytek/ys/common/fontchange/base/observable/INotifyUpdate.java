/*
 * Delivers one event to one observer and returns a boolean result.
 */
package com.iflytek.ys.common.fontchange.base.observable;

/**
 * 观察者更新行为
 * 第二个参数告诉要怎么更新，第三个参数是更新所需要需要的资源
 */
public interface INotifyUpdate<T> {

    boolean notifyEvent(T t, String what, Object... args);

}
