/*
 * Splits preHandle and postHandle into overridable stages. Outgoing data runs preHandleParam, then
 * packBaseParam, then getReadyBytes, then doFinal on the resulting bytes. Incoming data runs the
 * mirror: doFinalReverse on the raw bytes, then getFinalResult. Every hook except the two
 * serializers passes its input through unchanged by default.
 */
package com.iflytek.readassistant.biz.common.model.request.model.abs;

import com.iflytek.ys.core.http.interfaces.HttpSimpleRequest;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 通用请求抽象类的扩展类, 支持{@link #doFinal(byte[])}对于上下文相关加密等处理
 */
public abstract class CommonRequestEx<Param, Result> extends CommonRequest<Param, Result> {

    /**
     * 子类在此处对参数进行处理
     */
    protected Param preHandleParam(Param param) throws Exception {
        return param;
    }

    /**
     * 设置基础参数: 用户信息、设备信息、appid、版本信息等
     */
    protected Param packBaseParam(Param param) throws Exception {
        return param;
    }

    /**
     * 将传入参数转为字节流
     * @param param 传入参数
     * @return 字节流
     */
    protected abstract byte[] getReadyBytes(Param param) throws Exception;

    /**
     * 将回传的结果字节流转为指定格式的结果
     * @param result 结果字节流
     * @return 最终结果
     */
    protected abstract Result getFinalResult(byte[] result) throws Exception;

    /**
     * 在此处修改最终的请求和回包数据：如加密和编码格式等
     */
    protected byte[] doFinal(byte[] srcData) throws Exception {
        return srcData;
    }

    /**
     * 在此处修改最终的请求和回包数据：如加密和编码格式等
     */
    protected byte[] doFinalReverse(byte[] srcData) throws Exception {
        return srcData;
    }

    @Override
    protected byte[] preHandle(Param param, HttpSimpleRequest request) throws Exception {
        Param reqParam = preHandleParam(param);
        if (Logging.isDebugLogging()) {
            Logging.d(getTag(), "request param = " + reqParam);
        }
        reqParam = packBaseParam(reqParam);
        if (Logging.isDebugLogging()) {
            Logging.d(getTag(), "final param = " + reqParam);
        }
        // doFinal sees the bytes only after base parameters have been packed and serialized; a
        // null from getReadyBytes is passed to it as is.
        byte[] ret = doFinal(getReadyBytes(reqParam));
        return ret;
    }

    @Override
    protected Result postHandle(byte[] result, HttpSimpleRequest request) throws Exception {
        // Raw reply bytes go through doFinalReverse before parsing, so getFinalResult works on the
        // transformed data.
        byte[] reverseData = doFinalReverse(result);
        return getFinalResult(reverseData);
    }
}
