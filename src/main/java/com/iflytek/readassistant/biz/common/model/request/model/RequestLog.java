/*
 * Turns a RequestProto.Request into readable text for debug logs by copying its base and param
 * into a PBRequest and returning its toPrintable output; a null request gives an empty string.
 */
package com.iflytek.readassistant.biz.common.model.request.model;

import com.iflytek.readassistant.biz.common.model.request.PBRequest;
import com.iflytek.readassistant.dependency.generated.pb.nano.RequestProto;

/**
 * 日志工具类
 */
class RequestLog { 

    static String printRequestLog(RequestProto.Request requestArg) {
        if(requestArg == null ) return "";

        PBRequest request = new PBRequest();
        request.setBase(requestArg.base);
        request.setParam(requestArg.param);
        return request.toPrintable();
    }
}
