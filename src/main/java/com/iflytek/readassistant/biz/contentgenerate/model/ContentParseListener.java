package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 解析下载的结果回调
 */
public interface ContentParseListener<RESULT> extends ResultCallback2<RESULT> {

    /**
     * 仍有待解析的参数时, 回调本次解析结果
     */
    void onSuccess(RESULT resultInfo, long sessionId);
}
