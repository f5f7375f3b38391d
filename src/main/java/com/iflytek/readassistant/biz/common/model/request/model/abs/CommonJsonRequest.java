/*
 * Plugs JSON into the CommonRequestEx pipeline: the outgoing JSONObject is serialized as UTF-8
 * text, and the reply bytes are decoded as UTF-8 and parsed back into a JSONObject.
 */
package com.iflytek.readassistant.biz.common.model.request.model.abs;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import org.json.JSONObject;

/**
 * 通用json类型请求抽象类
 */
public abstract class CommonJsonRequest
        extends CommonRequestEx<JSONObject, JSONObject> {

    @Override
    protected byte[] getReadyBytes(JSONObject param) throws Exception {
        if (Logging.isDebugLogging()) {
            Logging.d(getTag(), "final request param = " + param);
        }
        // A null param yields a null body rather than an exception.
        return param == null ? null : StringUtils.getBytes(param.toString(), REQUEST_CHARSET);
    }

    @Override
    protected JSONObject getFinalResult(byte[] result) throws Exception {
        // Malformed reply text throws here, and the base onResult turns that into an error
        // callback.
        JSONObject ret = new JSONObject(new String(result, REQUEST_CHARSET));
        if (Logging.isDebugLogging()) {
            Logging.d(getTag(), "result = " + ret);
        }
        return ret;
    }
}
