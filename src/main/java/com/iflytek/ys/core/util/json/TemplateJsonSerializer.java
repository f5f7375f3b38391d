/*
 * Implements IJsonSerializer as a template method. The final public methods handle null or empty
 * input and the conversion between text and JSONObject, then call the two abstract hooks:
 * parseDataFromJson for reading, and setDataToJson for filling a new JSONObject. Subclasses supply
 * only those hooks.
 */
package com.iflytek.ys.core.util.json;

import com.iflytek.ys.core.util.common.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 模版类，为设计模式中的模版方法，可用于json对象和对象间的序列化和反序列化
 *
 */
public abstract class TemplateJsonSerializer<T> implements IJsonSerializer<T> {
    /**
     * 将json串转换为对象：调用者可以调用该接口直接获得具体类型
     */
    @Override
    public final T parseJson(String json) throws JSONException {
        // Empty text returns null before any parsing, so only non-empty malformed text throws
        // JSONException.
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        JSONObject obj = new JSONObject(json);
        return parseJson(obj);
    }

    /**
     * 将对象转换为json对象
     */
    @Override
    public final JSONObject toJsonObject(T t) throws JSONException {
        if (null == t) {
            return null;
        }
        // The hook writes into a new empty object, so setDataToJson never has to create or return
        // one.
        JSONObject json = new JSONObject();
        setDataToJson(t, json);
        return json;
    }

    /**
     * 将对象转换为json串
     */
    @Override
    public final String toJsonString(T t) throws JSONException {
        if (null == t) {
            return null;
        }
        JSONObject json = toJsonObject(t);
        return (null != json) ? json.toString() : null;
    }

    /**
     * json对象解析为对象
     *
     * @param json json对象
     * @return 返回对象的具体类型
     * @throws JSONException 因为解析json对象有可能抛出异常
     */
    @Override
    public final T parseJson(JSONObject json) throws JSONException {
        // This guard means parseDataFromJson is never called with null, and null input maps to a
        // null result.
        if (null == json) {
            return null;
        }
        return parseDataFromJson(json);
    }

    /**
     * 解析json对象，返回解析后的对象
     *
     * @param json 需要解析的json对象
     * @return 解析后的对象，为对象的具体类型
     * @throws JSONException 因为解析json对象有可能抛出异常
     */
    protected abstract T parseDataFromJson(JSONObject json) throws JSONException;

    /**
     * 将对象放入json对象
     *
     * @param t    需要转变为json对象的对象
     * @param json 需要序列化的json对象
     * @throws JSONException 因为序列化json对象有可能抛出异常
     */
    protected abstract void setDataToJson(T t, JSONObject json) throws JSONException;

}
