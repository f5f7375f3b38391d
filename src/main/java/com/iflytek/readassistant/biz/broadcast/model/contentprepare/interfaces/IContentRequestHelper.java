package com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces;

import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;

import java.util.List;

/**
 * 请求预备条目结果辅助类
 */

public interface IContentRequestHelper<T> {
    /**
     * 添加待请求内容项
     * @param item 待请求内容项
     */
    void addPrepareItem(AbsReadable item);

    /**
     * 判断是否添加预备条目
     * @return 如果有预备条目则返回true，否则返回false
     */
    boolean hasPrepareItem();

    /**
     * 判断是否该条目正在请求
     *
     * @param item 需要判断的条目项
     * @return 正在请求返回true，否则返回false
     */
    boolean isPreparing(AbsReadable item);

    /**
     * 发起请求
     * @param listener 请求结果监听器
     */
    void sendRequest(IContentRequestResultListener<List<T>> listener);
}
