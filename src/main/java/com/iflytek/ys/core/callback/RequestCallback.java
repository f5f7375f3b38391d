package com.iflytek.ys.core.callback;

/**
 * The ResultCallback2 contract under the name request helpers take.
 */
public interface RequestCallback<T> extends ResultCallback2<T> {
}
