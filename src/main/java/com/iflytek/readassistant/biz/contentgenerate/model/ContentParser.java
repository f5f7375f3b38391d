/*
 * Contract for a parser that turns a batch of parameters into one result list, with a busy check.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.core.callback.ResultCallback2;

import java.util.List;

/**
 * 内容解析器定义
 */
public interface ContentParser<PARAM, RESULT> {

    /**
     * 启动解析
     */
    void startParse(List<PARAM> params, ResultCallback2<List<RESULT>> listener);

    boolean isRequesting();
}
