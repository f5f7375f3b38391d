/*
 * Builds a JSONObject of string key and value pairs for request parameters: the base constructor
 * creates one empty object, and each put writes into it.
 */
package com.iflytek.ys.core.param;

import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成 JSONObject 类型的 Param参数，key值：value
 *
 */
class JsonParamBuilder
extends ParamBuilder<JSONObject>
{
    private static final String LOG_TAG = "JsonBaseParamBuilder";

    protected void putValue(JSONObject target, String key, String value)
    {
        try
        {
            target.put(key, value);
        }
        catch (JSONException e)
        {
            // A JSONException is only logged, so that pair is dropped and chaining still goes on.
            SdkLog.debugWithThrowable(LOG_TAG, "putKeyValue()| error happened", e);
        }

    }

    protected JSONObject newJsonObject()
    {
        return new JSONObject();
    }

    /**
     * 返回 JSONObject 的对象
     * @return JSONObject
     */
    @Override
    protected JSONObject create()
    {
        return newJsonObject();
    }
}
