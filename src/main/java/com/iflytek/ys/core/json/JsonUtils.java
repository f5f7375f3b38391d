/*
 * Static helpers that read strings, numbers, booleans, string lists and models out of org.json
 * text or objects, and write lists and models back into JSONObjects. Most reading and writing
 * methods have a throwing form and an Opt, Safe or OrDefault wrapper that catches any Exception
 * and returns null, the default, or false; only some of these wrappers log through SdkLog. String
 * overloads parse the text into a JSONObject or JSONArray and delegate to the object overloads,
 * which in turn delegate to an array or single-object core. Models are either JsonModel types,
 * created with Class.newInstance and filled by fromJsonObject, or any type T handled by a
 * JsonConverter. Null arguments or empty text or keys short-circuit to null, the default, or no
 * write.
 */
package com.iflytek.ys.core.json;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON工具类<br>
 */
public class JsonUtils {
    // 日志打印TAG
    private static final String TAG = "JsonUtils";

    /**
     * Private and throwing, so the class can't be instantiated even through reflection; every
     * member is static.
     */
    private JsonUtils() {
        throw new RuntimeException("should not initialize");
    }

    /**
     * 获取指定对象的指定键对应的值<br>
     * @param jsonString    JSON字符串
     * @param key           键名
     * @return              字符串值
     * @throws JSONException
     * @see {@link #parseString(JSONObject, String)}
     */
    public static String parseString(String jsonString, String key) throws JSONException {
        // Empty text or an empty key returns null without parsing; malformed non-empty text makes
        // the JSONObject constructor throw JSONException.
        if (StringUtils2.isEmpty(jsonString) || StringUtils2.isEmpty(key)) {
            return null;
        }

        JSONObject object = new JSONObject(jsonString);
        return parseString(object, key);
    }

    /**
     * 获取给定对象的指定键对应的值<br>
     * @param object    JSON对象
     * @param key       键名
     * @return          字符串值
     * @throws JSONException
     * @see {@link #parseString(String, String)}
     */
    public static String parseString(JSONObject object, String key) throws JSONException {
        if (object == null || StringUtils2.isEmpty(key)) {
            return null;
        }

        // optString yields an empty string, not null, for a missing key, so null comes back only
        // from the guard above; a present number or boolean comes back as text, e.g. 5 gives "5".
        return object.optString(key);
    }

    /**
     * 获取指定对象的指定键对应的值，忽略异常<br>
     * @param jsonString    JSON字符串
     * @param key           键名
     * @return              字符串值
     * @see {@link #parseStringOpt(JSONObject, String)}
     */
    public static String parseStringOpt(String jsonString, String key) {
        // Any exception, such as malformed text, is logged at debug level and becomes null, so
        // null can mean empty input, bad JSON or a missing key.
        try {
            return parseString(jsonString, key);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG,"parseString()| error happened", e);
            return null;
        }
    }

    /**
     * 获取给定对象的指定键对应的值，忽略异常<br>
     * @param object    JSON对象
     * @param key       键名
     * @return          字符串值
     * @see {@link #parseStringOpt(String, String)}
     */
    public static String parseStringOpt(JSONObject object, String key) {
        // Object-form twin of the wrapper above: any exception is logged and becomes null.
        try {
            return parseString(object, key);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG,"parseStringOpt()| error happened", e);
            return null;
        }
    }

    /**
     * 获取指定对象中指定键对应的字符串列表<br>
     * @param jsonString    JSON字符串
     * @param key           键名
     * @return              字符串列表
     * @throws JSONException
     * @see {@link #parseStringArray(JSONObject, String)}
     */
    public static List<String> parseStringArray(String jsonString, String key) throws JSONException {
        // Guards and parses exactly like parseString(String, String), then defers to the object
        // overload for the array-or-single-value logic.
        if (StringUtils2.isEmpty(jsonString) || StringUtils2.isEmpty(key)) {
            return null;
        }

        JSONObject object = new JSONObject(jsonString);
        return parseStringArray(object, key);
    }

    /**
     * 获取给定对象中指定键对应的字符串列表<br>
     * @param object    JSON对象
     * @param key       键名
     * @return          字符串列表
     * @throws JSONException
     * @see {@link #parseStringArray(String, String)}
     */
    public static List<String> parseStringArray(JSONObject object, String key) throws JSONException {
        // A null object or an empty key returns null, the same result as a missing key.
        if (object == null || StringUtils2.isEmpty(key)) {
            return null;
        }

        // The key may hold either an array or a single value; a single value is wrapped as a
        // one-element list, so callers get a list whenever the key is present.
        JSONArray array = object.optJSONArray(key);
        // optJSONArray returns null both when the key is missing and when its value isn't an
        // array, so the branch below handles both cases.
        if (array == null) {
            // The null fallback separates a missing key from a present single value: {"k":"a"}
            // gives ["a"], while {} gives null.
            String str = object.optString(key, null);
            if (str == null) {
                return null;
            }
            return StringUtils2.asList(new String[]{str});
        }

        int length = array.length();
        // An empty array gives a new empty list rather than null, e.g. {"k":[]} gives [].
        if (length == 0) {
            return new ArrayList<>(0);
        }

        // Sized to the array length; e.g. {"k":["a",1]} gives ["a","1"], because optString turns
        // each element into text.
        List<String> items = new ArrayList<>(length);

        for (int i = 0; i < array.length(); i++) {
            String s = array.optString(i);
            if (s != null) {
                items.add(s);
            }
        }

        return items;
    }

    /**
     * 获取指定对象中指定键对应的字符串列表，忽略异常<br>
     * @param jsonString    JSON字符串
     * @param key           键名
     * @return              字符串列表
     * @see {@link #parseStringArrayOpt(JSONObject, String)}
     */
    public static List<String> parseStringArrayOpt(String jsonString, String key) {
        // Malformed text or any other exception is logged and yields null, the same value returned
        // for a missing key.
        try {
            return parseStringArray(jsonString, key);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG,"parseStringArrayOpt()| error happened", e);
            return null;
        }
    }

    /**
     * 获取给定对象中指定键对应的字符串列表，忽略异常<br>
     * @param object    JSON对象
     * @param key       键名
     * @return          字符串列表
     * @see {@link #parseStringArrayOpt(String, String)}
     */
    public static List<String> parseStringArrayOpt(JSONObject object, String key) {
        try {
            return parseStringArray(object, key);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "parseStringArrayOpt()| error happened", e);
            return null;
        }
    }

    /**
     * 设置JSON对象指定字符串数组
     * @param object    JSON对象
     * @param key       键
     * @param items     字符串列表
     * @throws JSONException
     * @see {@link #putStringArrayOpt(JSONObject, String, List)}
     */
    public static void putStringArray(JSONObject object, String key, List<? extends CharSequence> items) throws JSONException {
        // A null list or an empty key writes nothing and leaves any existing value under key
        // unchanged; an empty list writes an empty array.
        if (object == null || StringUtils2.isEmpty(key) || items == null) {
            return;
        }

        JSONArray array = new JSONArray();

        for (CharSequence item : items) {
            // Null entries are skipped, so the array can be shorter than the list; e.g. ["a",
            // null, "b"] is written as ["a","b"].
            if (item != null) {
                array.put(item);
            }
        }
        
        // put replaces any value already stored under key.
        object.put(key, array);
    }

    /**
     * Like putStringArray, but any exception is logged and swallowed, so the caller isn't told
     * whether the write happened.
     */
    public static void putStringArrayOpt(JSONObject object, String key, List<? extends CharSequence> items) {
        try {
            putStringArray(object,key,items);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG,"putStringArrayOpt()| error happened",e);
        }
    }

    /**
     * 获取指定对象指定键对应的布尔值<br>
     * @param jsonString    JSON字符串
     * @param key           键名
     * @param defaultValue  默认返回值
     * @return              布尔值
     * @throws JSONException
     * @see {@link #parseBooleanOpt(String, String, boolean)}
     */
    public static boolean parseBoolean(String jsonString, String key, boolean defaultValue) throws JSONException {
        // The default covers empty text or key, a missing key, and a value optBoolean can't read
        // as a boolean; malformed text still throws.
        if (StringUtils2.isEmpty(jsonString) || StringUtils2.isEmpty(key)) {
            return defaultValue;
        }

        JSONObject object = new JSONObject(jsonString);
        //noinspection UnnecessaryLocalVariable
        return object.optBoolean(key, defaultValue);
    }

    /**
     * 获取指定对象指定键对应的布尔值，忽略异常<br>
     * @param jsonString    JSON字符串
     * @param key           键名
     * @param defaultValue  默认值
     * @return              布尔值
     * @see {@link #parseBoolean(String, String, boolean)}
     */
    public static boolean parseBooleanOpt(String jsonString, String key, boolean defaultValue) {
        // Malformed text is logged and also yields defaultValue, so the caller can't tell it apart
        // from a missing key.
        try {
            return parseBoolean(jsonString, key, defaultValue);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG,"parseBooleanOpt()| error happened", e);
            return defaultValue;
        }
    }

    /**
     * 获取指定对象指定键对应的整数值
     * @param jsonString    JSON字符串
     * @param key           键名
     * @param defaultValue  默认值
     * @return              整数值
     * @throws JSONException
     */
    public static int parseInt(String jsonString, String key, int defaultValue) throws JSONException {
        // Returns defaultValue for empty text or key, or when optInt finds no value it can read as
        // an int; malformed text throws JSONException.
        if (StringUtils2.isEmpty(jsonString) || StringUtils2.isEmpty(key)) {
            return defaultValue;
        }

        JSONObject object = new JSONObject(jsonString);

        //noinspection UnnecessaryLocalVariable
        return object.optInt(key, defaultValue);
    }

    /**
     * 获取指定对象指定键对应的布尔值，忽略异常
     * @param jsonString    JSON字符串
     * @param key           键名
     * @param defaultValue  默认值
     * @return              布尔值
     */
    public static boolean parseBooleanOrDefault(String jsonString, String key, boolean defaultValue) {
        // Wraps parseBoolean, so the result matches parseBooleanOpt: any exception is logged and
        // defaultValue is returned.
        try {
            return parseBoolean(jsonString, key, defaultValue);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG,"parseIntOpt()| error happened", e);
            return defaultValue;
        }
    }

    /**
     * Long counterpart of parseInt with the same default rules; callers must handle the
     * JSONException from malformed text themselves.
     */
    public static long parseLong(String jsonString, String key, long defaultValue) throws JSONException {
        if (StringUtils2.isEmpty(jsonString) || StringUtils2.isEmpty(key)) {
            return defaultValue;
        }

        JSONObject object = new JSONObject(jsonString);
        return object.optLong(key, defaultValue);
    }

    /**
     * 获取指定对象指定键对应的布尔值，忽略异常
     * @param jsonString    JSON字符串
     * @param key           键名
     * @param defaultValue  默认值
     * @return              布尔值
     */
    public static boolean parseBooleanSafe(String jsonString, String key, boolean defaultValue) {
        // Also wraps parseBoolean and returns the same as parseBooleanOpt: the exception is
        // logged, then defaultValue is returned.
        try {
            return parseBoolean(jsonString, key, defaultValue);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG,"parseLongOpt()| error happened", e);
            return defaultValue;
        }
    }

    /**
     * 获取指定对象指定键对应的浮点数值
     * @param jsonString    JSON字符串
     * @param key           键名
     * @param defaultValue  默认值
     * @return              浮点数值
     * @throws JSONException
     */
    public static double parseDouble(String jsonString, String key, double defaultValue) throws JSONException {
        // Same guards as parseInt; optDouble gives defaultValue when the key is missing or its
        // value can't be read as a number.
        if (StringUtils2.isEmpty(jsonString) || StringUtils2.isEmpty(key)) {
            return defaultValue;
        }

        JSONObject object = new JSONObject(jsonString);
        return object.optDouble(key, defaultValue);
    }

    /**
     * 获取指定对象指定键对应的浮点数值，忽略异常
     * @param jsonString    JSON字符串
     * @param key           键名
     * @param defaultValue  默认值
     * @return              浮点数值
     */
    public static double parseDoubleOpt(String jsonString, String key, double defaultValue) {
        // Any exception, including one from malformed text, is logged and becomes defaultValue.
        try {
            return parseDouble(jsonString, key, defaultValue);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG,"parseDoubleOpt()| error happened", e);
            return defaultValue;
        }
    }

    /**
     * 将指定对象转换为JSON字符串<br>
     * <br>
     * @param model     JSON模型
     * @return          JSON字符串
     * @throws JSONException
     * @see {@link #toJsonString(List)}
     * @see {@link #toJsonStringOpt(JsonModel)}
     * @see {@link #putModel(JSONObject, String, JsonModel)}
     */
    public static String toJsonString(JsonModel model) throws JSONException {
        // Delegates to the model's own toJsonString; only a null model is handled here.
        return model == null ? null : model.toJsonString();
    }

    /**
     * 将指定实体列表转换为JSON字符串<br>
     * <br>
     * @param models    实体列表
     * @return          JSON字符串
     * @throws JSONException
     * @see {@link #toJsonString(JsonModel)}
     * @see {@link #toJsonStringOpt(List)}
     * @see {@link #putModelArray(JSONObject, String, List)}
     */
    public static String toJsonString(List<? extends JsonModel> models) throws JSONException {
        // Returns null when CollectionUtils.isEmpty reports the list empty; otherwise the result
        // is always an array string, even "[]" when every element is null.
        if (CollectionUtils.isEmpty(models)) {
            return null;
        }

        JSONArray array = new JSONArray();
        for (JsonModel item : models) {
            if (item == null) {
                continue;
            }

            // Each model adds its toJsonObject result in list order; null models were skipped
            // above.
            array.put(item.toJsonObject());
        }

        return array.toString();
    }

    /**
     * 设置指定对象的指定键对应的JSON模型<br>
     *
     * @param object JSON对象
     * @param key    键
     * @param model  JSON模型
     * @throws JSONException
     * @see {@link #putModelOpt(JSONObject, String, JsonModel)}
     */
    public static void putModel(JSONObject object, String key, JsonModel model) throws JSONException {
        // A null object, null model or empty key skips the write and leaves object unchanged.
        if (object == null || StringUtils2.isEmpty(key) || model == null) {
            return;
        }

        // The model's JSONObject is nested under key, replacing any previous value.
        object.put(key, model.toJsonObject());
    }

    /**
     * 设置指定对象的指定键对应的JSON模型列表<br>
     * @param object    JSON对象
     * @param key       键名
     * @param models    JSON模型列表
     * @throws JSONException
     * @see {@link #putModelArrayOpt(JSONObject, String, List)}
     */
    public static void putModelArray(JSONObject object, String key, List<? extends JsonModel> models) throws JSONException {
        // An empty model list writes nothing, whereas putStringArray writes an empty array for an
        // empty list.
        if (object == null || StringUtils2.isEmpty(key) || CollectionUtils.isEmpty(models)) {
            return;
        }

        JSONArray array = new JSONArray();
        // The array keeps the same order as the list.
        for (int i = 0; i < models.size(); i++) {
            JsonModel item = models.get(i);
            array.put(item.toJsonObject());
        }

        object.put(key, array);
    }

    /**
     * 获取指定对象指定键对应的JSON模型列表<br>
     * @param object    JSON对象
     * @param key       键名
     * @param clazz     JSON模型类型
     * @param <T>       JSON模型类型
     * @return          JSON模型列表
     * @throws JSONException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @see {@link #parseModelArray(String, Class)}
     * @see {@link #parseModelArray(String, String, Class)}
     * @see {@link #parseModelArrayOpt(String, Class)}
     * @see {@link #parseModelArrayOpt(String, String, Class)}
     * @see {@link #parseModelArrayOpt(JSONArray, Class)}
     * @see {@link #parseModelArrayOpt(JSONObject, String, Class)}
     */
    public static <T extends JsonModel> List<T> parseModelArray(JSONObject object, String key, Class<T> clazz)
            throws JSONException, IllegalAccessException, InstantiationException {
        // A null object or class, or an empty key, gives null; the key's value must be a JSON
        // array, otherwise optJSONArray gives null and so does the result.
        if (object == null || StringUtils2.isEmpty(key) || clazz == null) {
            return null;
        }

        JSONArray array = object.optJSONArray(key);
        return parseModelArray(array, clazz);
    }

    /**
     * 获取指定JSON字符串根部指定键对应的模型列表
     *
     * @param jsonString    JSON字符串
     * @param key           模型在 JSON 字符串中的键
     * @param clazz         模型类
     * @throws org.json.JSONException
     * @throws java.lang.IllegalAccessException
     * @throws java.lang.InstantiationException
     */
    public static <T extends JsonModel> List<T> parseModelArray(String jsonString, String key, Class<T> clazz)
            throws JSONException, InstantiationException, IllegalAccessException {
        // Only the text is checked here; an empty key or null class is caught by the object
        // overload, which returns null.
        if (StringUtils2.isEmpty(jsonString)) {
            return null;
        }

        // The root must be a JSON object; text whose root is an array makes this constructor throw
        // JSONException.
        JSONObject object = new JSONObject(jsonString);
        return parseModelArray(object, key, clazz);
    }

    /**
     * 获取指定JSON字符数组对应的模型列表
     *
     * @param jsonString    JSON数组字符串
     * @param clazz         模型类
     * @throws org.json.JSONException
     * @throws java.lang.IllegalAccessException
     * @throws java.lang.InstantiationException
     */
    public static <T extends JsonModel> List<T> parseModelArray(String jsonString, Class<T> clazz)
            throws JSONException, IllegalAccessException, InstantiationException {
        if (StringUtils2.isEmpty(jsonString) || clazz == null) {
            return null;
        }

        // Here the root must be an array, e.g. [{"a":1},{"a":2}] yields two models; an object root
        // makes the JSONArray constructor throw.
        JSONArray array = new JSONArray(jsonString);
        return parseModelArray(array, clazz);
    }

    /**
     * 获取指定JSON数组对应的模型列表<br>
     *
     * @param array 模型列表根部的JSON数组
     * @param clazz JSON 模型类
     * @throws org.json.JSONException
     */
    public static <T extends JsonModel> List<T> parseModelArray(JSONArray array, Class<T> clazz)
            throws JSONException, IllegalAccessException, InstantiationException {
        if (array == null || clazz == null) {
            return null;
        }

        // One model is created per array element, so the list length equals array.length(); e.g.
        // three elements give three models.
        List<T> models = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject returns null for an element that isn't an object, such as a number,
            // and that null is passed as is to the new model's fromJsonObject.
            JSONObject object = array.optJSONObject(i);

            // newInstance needs an accessible no-argument constructor; otherwise
            // IllegalAccessException or InstantiationException ends the whole parse and no partial
            // list is returned.
            T model = clazz.newInstance();
            model.fromJsonObject(object);

            models.add(model);
        }

        return models;
    }

    /**
     * 获取指定对象指定键对应的JSON模型<br>
     * @param object    JSON对象
     * @param key       键名
     * @param clazz     JSON模型类
     * @param <T>       JSON模型类型
     * @return          JSON模型
     * @throws JSONException
     * @see {@link #parseModelOpt(JSONObject, String, Class)}
     */
    public static <T extends JsonModel> T parseModel(JSONObject object, String key, Class<T> clazz)
            throws JSONException, IllegalAccessException, InstantiationException {
        // Returns null for bad arguments, and also when key is missing or holds something other
        // than a JSON object, since optJSONObject then gives null.
        if (object == null || StringUtils2.isEmpty(key) || clazz == null) {
            return null;
        }

        JSONObject innerObject = object.optJSONObject(key);

        T model = parseModel(innerObject, clazz);
        if (model == null) {
            return null;
        }

        return model;
    }

    /**
     * 从指定 JSON 对象中读取指定模型数据<br>
     *
     * @param object  JSON对象
     * @param clazz   目标模型类
     */
    public static <T extends JsonModel> T parseModel(JSONObject object, Class<T> clazz)
            throws InstantiationException, IllegalAccessException, JSONException {
        // A fresh model is created on every call and filled from object; any exception from
        // fromJsonObject reaches the caller.
        if (object == null || clazz == null) {
            return null;
        }

        T model = clazz.newInstance();
        model.fromJsonObject(object);
        return model;
    }

    /**
     * 从指定JSON字符串中解析模型数据<br>
     *
     * @param jsonString    JSON字符串
     * @param clazz         目标模型类
     */
    public static <T extends JsonModel> T parseModel(String jsonString, Class<T> clazz) throws InstantiationException, IllegalAccessException, JSONException {
        if (StringUtils2.isEmpty(jsonString) || clazz == null) {
            return null;
        }

        // The text must hold a JSON object at its root; malformed text throws JSONException before
        // any model is created.
        JSONObject object = new JSONObject(jsonString);
        return parseModel(object, clazz);
    }

    // =========================================================================
    // Opt
    // =========================================================================

    public static String toJsonStringOpt(JsonModel model) {
        // Any exception from the model's toJsonString becomes null, without logging, so it looks
        // the same as a null model.
        try {
            return toJsonString(model);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for an empty list and also when any element's toJsonObject throws; no partial
     * array string is produced.
     */
    public static String toJsonStringOpt(List<? extends JsonModel> models) {
        try {
            return toJsonString(models);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * true means no exception was thrown, not that something was written: a null model or an empty
     * key also returns true with object untouched.
     */
    public static boolean putModelOpt(JSONObject object, String key, JsonModel model) {
        try {
            putModel(object, key, model);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same result convention as putModelOpt; an exception part-way through the list leaves object
     * without the key, because put runs only after the whole array is built.
     */
    public static boolean putModelArrayOpt(JSONObject object, String key, List<? extends JsonModel> models) {
        try {
            putModelArray(object, key, models);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null both for empty input and for any parse or instantiation failure; the model Opt
     * wrappers don't log.
     */
    public static <T extends JsonModel> List<T> parseModelArrayOpt(String jsonString, Class<T> clazz) {
        try {
            return parseModelArray(jsonString, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T extends JsonModel> List<T> parseModelArrayOpt(String jsonString, String key, Class<T> clazz) {
        try {
            return parseModelArray(jsonString, key, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null array gives null without an exception; a failure on any element discards every model
     * already parsed.
     */
    public static <T extends JsonModel> List<T> parseModelArrayOpt(JSONArray array, Class<T> clazz) {
        try {
            return parseModelArray(array, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null for a missing or non-object value under key, as well as for any exception.
     */
    public static <T extends JsonModel> T parseModelOpt(JSONObject object, String key, Class<T> clazz) {
        try {
            return parseModel(object, key, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T extends JsonModel> T parseModelOpt(JSONObject object, Class<T> clazz) {
        try {
            return parseModel(object, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T extends JsonModel> T parseModelOpt(String jsonString, Class<T> clazz) {
        try {
            return parseModel(jsonString, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T extends JsonModel> List<T> parseModelArrayOpt(JSONObject object, String key, Class<T> clazz) {
        try {
            return parseModelArray(object, key, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    // =========================================================================
    // JsonConverter
    // =========================================================================

    public static <T> String toJsonString(T model, JsonConverter<T> converter) throws JSONException {
        // Delegates to converter.toJsonString; with a JsonConverterBase converter the result is
        // the JSONObject's toString, and null only for a null model.
        if (model == null || converter == null) {
            return null;
        }

        return converter.toJsonString(model);
    }

    /**
     * 将指定实体列表转换为JSON字符串<br>
     *
     * @param models     实体列表
     * @param converter  模型转换器
     * @return           JSON字符串
     */
    public static <T> String toJsonString(List<? extends T> models, JsonConverter<T> converter) throws JSONException {
        // Unlike toJsonString(List), each element goes through the converter, and null JSONObjects
        // returned by it are dropped as well.
        if (CollectionUtils.isEmpty(models) || converter == null) {
            return null;
        }

        JSONArray array = new JSONArray();
        for (T item : models) {
            if (item == null) {
                continue;
            }

            // A converter may return null for a non-null item (JsonConverterBase never does, but
            // other implementations can); such items are left out.
            JSONObject object = converter.toJsonObject(item);
            if (object != null) {
                array.put(object);
            }
        }

        return array.toString();
    }

    /**
     * Stores the converter's JSONObject under key; if the converter returns null, JSONObject.put
     * with a null value removes key instead of storing it.
     */
    public static <T> void putConverted(JSONObject object, String key, T model, JsonConverter<T> converter)
            throws JSONException {
        if (object == null || StringUtils2.isEmpty(key) || model == null || converter == null) {
            return;
        }

        object.put(key, converter.toJsonObject(model));
    }

    /**
     * Writes a JSON array of converted items under key; an empty list or any missing argument
     * writes nothing.
     */
    public static <T> void putConvertedArray(JSONObject object, String key, List<? extends T> models,
                                             JsonConverter<T> converter) throws JSONException {
        if (object == null || StringUtils2.isEmpty(key) || CollectionUtils.isEmpty(models) || converter == null) {
            return;
        }

        JSONArray array = new JSONArray();

        // Null list entries are skipped, so the array can be shorter than the list.
        for (T item : models) {
            if (item == null) {
                continue;
            }

            array.put(converter.toJsonObject(item));
        }

        // put runs only after the whole array is built, so a converter exception leaves object
        // untouched.
        object.put(key, array);
    }

    /**
     * A missing or non-array value under key gives a null array, which the array overload turns
     * into a null result.
     */
    public static <T> List<T> parseConvertedArray(JSONObject object, String key, JsonConverter<T> converter)
            throws JSONException {
        if (object == null || StringUtils2.isEmpty(key) || converter == null) {
            return null;
        }

        JSONArray array = object.optJSONArray(key);

        return parseConvertedArray(array, converter);
    }

    public static <T> List<T> parseConvertedArray(String jsonString, String key, JsonConverter<T> converter)
            throws JSONException {
        // Unlike the model-array string overload, the key is checked here before parsing, so an
        // empty key returns null without reading the text.
        if (StringUtils2.isEmpty(jsonString) || StringUtils2.isEmpty(key) || converter == null) {
            return null;
        }

        JSONObject object = new JSONObject(jsonString);
        return parseConvertedArray(object, key, converter);
    }

    /**
     * Parses text whose root is a JSON array, such as [{...},{...}], and converts each element.
     */
    public static <T> List<T> parseConvertedArray(String jsonString, JsonConverter<T> converter) throws JSONException {
        if (StringUtils2.isEmpty(jsonString) || converter == null) {
            return null;
        }

        JSONArray array = new JSONArray(jsonString);
        return parseConvertedArray(array, converter);
    }

    public static <T> List<T> parseConvertedArray(JSONArray array, JsonConverter<T> converter)
            throws JSONException {
        if (array == null || converter == null) {
            return null;
        }

        // Null converted results are dropped, so the list can be shorter than the array; with a
        // JsonConverterBase, [{"a":1}, 5, {"a":2}] gives two models, because optJSONObject turns 5
        // into null and fromJsonObject(null) returns null.
        List<T> models = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);

            // Any JSONException from the converter ends the loop and reaches the caller; models
            // converted so far are discarded.
            T model = converter.fromJsonObject(object);
            if (model != null) {
                models.add(model);
            }
        }

        return models;
    }

    public static <T> T parseConverted(JSONObject object, String key, JsonConverter<T> converter)
            throws JSONException {
        if (object == null || StringUtils2.isEmpty(key) || converter == null) {
            return null;
        }

        // optJSONObject yields null for a missing or non-object value, which the next overload
        // returns as null.
        JSONObject innerObject = object.optJSONObject(key);

        return parseConverted(innerObject, converter);
    }

    public static <T> T parseConverted(JSONObject object, JsonConverter<T> converter)
            throws JSONException {
        if (object == null || converter == null) {
            return null;
        }

        // The converter alone decides how to read the object; a JsonConverterBase returns whatever
        // its readFromJsonObject builds.
        return converter.fromJsonObject(object);
    }

    public static <T> T parseConverted(String jsonString, JsonConverter<T> converter) throws JSONException {
        if (StringUtils2.isEmpty(jsonString) || converter == null) {
            return null;
        }

        // Malformed text or a non-object root throws JSONException here.
        JSONObject object = new JSONObject(jsonString);
        return parseConverted(object, converter);
    }

    // =========================================================================
    // JsonConverter OPT
    // =========================================================================

    public static <T> String toJsonStringOpt(T model, JsonConverter<T> converter) {
        // The converter-based Opt wrappers follow the model ones: any exception becomes null, or
        // false for the put methods, with no logging.
        try {
            return toJsonString(model, converter);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将指定实体列表转换为JSON字符串<br>
     *
     * @param models    实体列表
     * @param converter 模型转换器
     * @return JSON字符串
     */
    public static <T> String toJsonStringOpt(List<? extends T> models, JsonConverter<T> converter) {
        try {
            return toJsonString(models, converter);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * true only means nothing threw; a write skipped because of a null argument or an empty key
     * also returns true.
     */
    public static <T> boolean putConvertedOpt(JSONObject object, String key, T model, JsonConverter<T> converter) {
        try {
            putConverted(object, key, model, converter);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static <T> boolean putConvertedArrayOpt(JSONObject object, String key, List<? extends T> models, JsonConverter<T> converter) {
        try {
            putConvertedArray(object, key, models, converter);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Null for empty input, a null converter, malformed text or any converter failure; these cases
     * can't be told apart.
     */
    public static <T> List<T> parseConvertedArrayOpt(String jsonString, JsonConverter<T> converter) {
        try {
            return parseConvertedArray(jsonString, converter);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> parseConvertedArrayOpt(String jsonString, String key, JsonConverter<T> converter) {
        try {
            return parseConvertedArray(jsonString, key, converter);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> parseConvertedArrayOpt(JSONArray array, JsonConverter<T> converter) {
        try {
            return parseConvertedArray(array, converter);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parseConvertedOpt(JSONObject object, String key, JsonConverter<T> converter) {
        try {
            return parseConverted(object, key, converter);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parseConvertedOpt(JSONObject object, JsonConverter<T> converter) {
        try {
            return parseConverted(object, converter);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parseConvertedOpt(String jsonString, JsonConverter<T> converter) {
        try {
            return parseConverted(jsonString, converter);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Object-and-key form; a failure on any element returns null rather than the elements
     * converted so far.
     */
    public static <T> List<T> parseConvertedArrayOpt(JSONObject object, String key, JsonConverter<T> converter) {
        try {
            return parseConvertedArray(object, key, converter);
        } catch (Exception e) {
            return null;
        }
    }
}
