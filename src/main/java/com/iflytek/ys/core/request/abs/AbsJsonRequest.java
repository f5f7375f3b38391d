/*
 * Serialises a JSONObject parameter to bytes in REQUEST_CHARSET for sending. It parses the
 * decrypted UTF-8 response bytes back into a JSONObject, and logs both sides when debug logging is
 * on.
 */
package com.iflytek.ys.core.request.abs;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import org.json.JSONObject;

/**
 * 用于Json请求的抽象抽象类</br>
 * 请求数据实体类型为JSONObject，返回数据结果实体类型为JSONObject
 */
public abstract class AbsJsonRequest extends AbsWrapHeaderRequest<JSONObject, JSONObject, JSONObject>
{

    /**
     * 解析请求数据成对象实体
     */
    protected JSONObject getFinalResult(byte[] reversedData) throws Exception
    {
        String dataJson = new String(reversedData, "utf-8");
        // Text that is not a JSON object throws a JSONException, which onResult catches and
        // reports as error code "801710".
        JSONObject result = new JSONObject(dataJson);
        if (Logging.isDebugLogging())
        {
            Logging.d(getTag(), "result = " + result);
        }
        return result;
    }

    /**
     * 将参数转换成一维字节数组
     */
    protected byte[] getReadyBytes(JSONObject customParam) throws Exception
    {
        if (Logging.isDebugLogging())
        {
            Logging.d(getTag(), "final request customParam = " + customParam);
        }
        byte[] jsonBytes = null;
        // A null parameter yields null bytes instead of an empty JSON body.
        if (customParam != null)
        {
            jsonBytes = StringUtils.getBytes(customParam.toString(), REQUEST_CHARSET);
        }
        return jsonBytes;
    }
}
