package com.iflytek.readassistant.biz.broadcast.model.callback;

import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.model.request.callback.ContentRequestCallback;

import java.util.List;

/**
 * 播放列表正文请求：收集待请求的条目，再一次请求它们的正文
 */
public interface ContentRequestHelper<T> {

    /**
     * 加入待请求的条目（不需要请求的条目被忽略）
     */
    void addDocument(Readable readable);

    /**
     * 是否有待请求的条目
     */
    boolean hasPendingRequests();

    /**
     * 条目是否在待请求中
     */
    boolean containsDocument(Readable readable);

    /**
     * 请求待请求条目的正文
     */
    void sendRequest(ContentRequestCallback<List<T>> callback);
}
