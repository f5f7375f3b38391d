/*
 * Callback pair for fast news fetches, each tagged with a request id and whether data came from
 * cache.
 */
package com.iflytek.readassistant.biz.fastnews.model;

import com.iflytek.readassistant.biz.fastnews.entities.FastNewsResult;

public interface IFastNewsResultListener {
    void onResult(int requestId, boolean isCache, FastNewsResult result);

    void onError(int requestId, boolean isCache, String errorType, String errMsg);
}
