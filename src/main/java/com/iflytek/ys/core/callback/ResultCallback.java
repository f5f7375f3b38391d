package com.iflytek.ys.core.callback;

/**
 * Result of an asynchronous request; every call carries the id of the request it answers. The same
 * contract as ResultCallback2, so one can be handed on where the other is taken.
 */
public interface ResultCallback<T> extends ResultCallback2<T> {
}
