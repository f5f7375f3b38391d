package com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces;

import com.iflytek.ys.core.resultlistener.IActionResultListener;

/**
 * 请求结果监听器
 */

public interface IContentRequestResultListener<T> extends IActionResultListener<T> {
    /**
     * 已取消监听
     * @param result 取消前已得到的结果
     */
    void  onCanceledResult(T result);
}
