/*
 * Converts between org.json objects and application types in two ways: through types that
 * serialize themselves (IJsonSerializable, created by reflection from a no-argument constructor
 * and filled by parseJson), or through a separate IJsonSerializer<T>. Most operations come in two
 * forms. The strict form returns null or a default, or writes nothing, on null or empty input, and
 * lets JSONException and reflection exceptions propagate. The Opt form catches any Exception and
 * returns false, null or the default instead. Overloads that take text parse it into a JSONObject
 * or JSONArray, then hand off to the overloads that do the actual work. The class holds no state
 * other than a logging tag.
 */
package com.iflytek.ys.core.util.json;

import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json工具类,提供json串和对象的序列化与反序列化
 */
public class JsonUtils {
    /**
     * Tag passed to Logging.d by the Opt wrappers that log their failures.
     */
    private static final String TAG = "JsonUtils";

    private JsonUtils() {
        // Throwing here means even a reflective call to this constructor fails, so the class is
        // used only through its static methods.
        throw new RuntimeException("should not initialize");
    }

    /**
     * Returns true also when putArray wrote nothing because of null or empty input, so true does
     * not mean the key was set.
     */
    public static boolean putArrayOpt(JSONObject json, String key, List<? extends IJsonSerializable> array) {
        try {
            putArray(json, key, array);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean putObjectOpt(JSONObject json, String key, IJsonSerializable object) {
        try {
            putObject(json, key, object);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Writes nothing when json is null, key is empty or ArrayUtils reports the list empty.
     * Otherwise each element's toJsonObject is appended in list order, and the array replaces any
     * existing value under key. Elements are not null-checked, so a null element raises
     * NullPointerException, which putArrayOpt catches as a false result.
     */
    public static void putArray(JSONObject json, String key, List<? extends IJsonSerializable> array)
            throws JSONException {
        if (null == json || StringUtils.isEmpty(key) || ArrayUtils.isEmpty(array)) {
            return;
        }
        JSONArray ja = new JSONArray();
        for (int i = 0; i < array.size(); ++i) {
            ja.put(array.get(i).toJsonObject());
        }
        json.put(key, ja);
    }

    /**
     * Does nothing when any argument is null or key is empty. Otherwise the object's JSON form
     * replaces any value already stored under key.
     */
    public static void putObject(JSONObject json, String key, IJsonSerializable object)
            throws JSONException {
        if (null == json || StringUtils.isEmpty(key) || null == object) {
            return;
        }
        json.put(key, object.toJsonObject());
    }

    /**
     * Returns true also when nothing was written because the input was null or empty.
     */
    public static <T> boolean putArrayOpt(JSONObject json, String key, List<? extends T> array,
            IJsonSerializer<T> serializer) {
        try {
            putArray(json, key, array, serializer);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Null elements are skipped, so the written array can be shorter than the list; for example,
     * [a, null, b] produces a two-entry array.
     */
    public static <T> void putArray(JSONObject json, String key, List<? extends T> array,
            IJsonSerializer<T> serializer) throws JSONException {
        if (null == json || StringUtils.isEmpty(key) || ArrayUtils.isEmpty(array) || null == serializer) {
            return;
        }
        JSONArray ja = new JSONArray();
        for (T t : array) {
            if (null == t) {
                continue;
            }
            ja.put(serializer.toJsonObject(t));
        }
        // Put even when every element was null, so a list holding only nulls produces "key":[]
        // rather than leaving the key absent.
        json.put(key, ja);
    }

    public static <T> boolean putObjectOpt(JSONObject json, String key, T object, IJsonSerializer<T> serializer) {
        try {
            putObject(json, key, object, serializer);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Does nothing when any argument is null or key is empty. The serializer's output replaces any
     * existing value under key.
     */
    public static <T> void putObject(JSONObject json, String key, T object, IJsonSerializer<T> serializer)
            throws JSONException {
        if (null == json || StringUtils.isEmpty(key) || null == object || null == serializer) {
            return;
        }
        json.put(key, serializer.toJsonObject(object));
    }

    /**
     * Returns null both for absent data and for any failure, including a class without an
     * accessible no-argument constructor.
     */
    public static <T extends IJsonSerializable> T parseObjectOpt(JSONObject json, String key, Class<T> clz) {
        try {
            return parseObject(json, key, clz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parseObjectOpt(JSONObject json, String key, IJsonSerializer<T> serializer) {
        try {
            return parseObject(json, key, serializer);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when the key is missing or its value is not a JSON object, because
     * optJSONObject then yields null and the inner overload stops there.
     */
    public static <T extends IJsonSerializable> T parseObject(JSONObject json, String key, Class<T> clz)
            throws JSONException, IllegalAccessException, InstantiationException {
        if (null == json || StringUtils.isEmpty(key) || null == clz) {
            return null;
        }
        JSONObject obj = json.optJSONObject(key);
        T object = parseObject(obj, clz);
        if (null == object) {
            return null;
        }
        return object;
    }

    /**
     * Same lookup as the class-based overload: a missing key or a non-object value gives null
     * without calling the serializer.
     */
    public static <T> T parseObject(JSONObject json, String key, IJsonSerializer<T> serializer) throws JSONException {
        if (null == json || StringUtils.isEmpty(key) || null == serializer) {
            return null;
        }
        JSONObject obj = json.optJSONObject(key);
        return parseObject(obj, serializer);
    }

    /**
     * The text must be a JSON object at the top level; malformed text or a top-level array throws
     * JSONException.
     */
    public static <T extends IJsonSerializable> T parseObject(String json, Class<T> clz) throws JSONException,
            InstantiationException, IllegalAccessException {
        if (StringUtils.isEmpty(json) || null == clz) {
            return null;
        }
        JSONObject obj = new JSONObject(json);
        return parseObject(obj, clz);
    }

    public static <T> T parseObject(String json, IJsonSerializer<T> serializer) throws JSONException {
        if (StringUtils.isEmpty(json) || null == serializer) {
            return null;
        }
        JSONObject obj = new JSONObject(json);
        return parseObject(obj, serializer);
    }

    /**
     * clz needs an accessible no-argument constructor, or newInstance throws
     * InstantiationException or IllegalAccessException. The fresh instance is then filled in place
     * by its own parseJson.
     */
    public static <T extends IJsonSerializable> T parseObject(JSONObject json, Class<T> clz)
            throws JSONException, IllegalAccessException, InstantiationException {
        if (null == json || null == clz) {
            return null;
        }
        T object = clz.newInstance();
        object.parseJson(json);
        return object;
    }

    /**
     * The result is whatever the serializer returns, which may itself be null.
     */
    public static <T> T parseObject(JSONObject json, IJsonSerializer<T> serializer) throws JSONException {
        if (null == json || null == serializer) {
            return null;
        }
        return serializer.parseJson(json);
    }

    /**
     * Null input gives null rather than the text "null".
     */
    public static String toJsonString(IJsonSerializable object) throws JSONException {
        if (null == object) {
            return null;
        }
        return object.toJsonString();
    }

    public static <T> String toJsonString(T object, IJsonSerializer<T> serializer) throws JSONException {
        if (null == object || null == serializer) {
            return null;
        }
        return serializer.toJsonString(object);
    }

    /**
     * Swallows any exception from the object's own toJsonString and returns null, the same result
     * as for a null object.
     */
    public static String toJsonStringOpt(IJsonSerializable object) {
        try {
            return toJsonString(object);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> String toJsonStringOpt(T object, IJsonSerializer<T> serializer) {
        try {
            return toJsonString(object, serializer);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null for empty text, malformed text, a top-level array or a reflection failure
     * alike.
     */
    public static <T extends IJsonSerializable> T parseObjectOpt(String json, Class<T> clz) {
        try {
            return parseObject(json, clz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parseObjectOpt(String json, IJsonSerializer<T> serializer) {
        try {
            return parseObject(json, serializer);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T extends IJsonSerializable> T parseObjectOpt(JSONObject json, Class<T> clz) {
        try {
            return parseObject(json, clz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T parseObjectOpt(JSONObject json, IJsonSerializer<T> serializer) {
        try {
            return parseObject(json, serializer);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * An empty list returns null, while a list made only of null elements returns "[]", because
     * the nulls are skipped after the emptiness check.
     */
    public static String toJsonString(List<? extends IJsonSerializable> array) throws JSONException {
        if (ArrayUtils.isEmpty(array)) {
            return null;
        }
        JSONArray json = new JSONArray();
        for (IJsonSerializable t : array) {
            if (null == t) {
                continue;
            }
            json.put(t.toJsonObject());
        }
        return json.toString();
    }

    /**
     * Besides null elements, this skips any element for which the serializer returns null, so the
     * output can have fewer entries than the list.
     */
    public static <T> String toJsonString(List<? extends T> array, IJsonSerializer<T> serializer) throws JSONException {
        if (ArrayUtils.isEmpty(array) || null == serializer) {
            return null;
        }
        JSONArray json = new JSONArray();
        for (T t : array) {
            if (null == t) {
                continue;
            }
            JSONObject obj = serializer.toJsonObject(t);
            if (null != obj) {
                json.put(obj);
            }
        }
        return json.toString();
    }

    public static String toJsonStringOpt(List<? extends IJsonSerializable> array) {
        try {
            return toJsonString(array);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> String toJsonStringOpt(List<? extends T> array, IJsonSerializer<T> serializer) {
        try {
            return toJsonString(array, serializer);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The text must be a JSON object; the list is read from the value under key by the JSONObject
     * overload.
     */
    public static List<String> parseStringArray(String json, String key) throws JSONException {
        if (StringUtils.isEmpty(json) || StringUtils.isEmpty(key)) {
            return null;
        }
        return parseStringArray(new JSONObject(json), key);
    }

    /**
     * Failures are logged at debug level and reported as null, so a caller cannot tell a parse
     * error from an absent value.
     */
    public static List<String> parseStringArrayOpt(JSONObject json, String key) {
        try {
            return parseStringArray(json, key);
        } catch (Exception e) {
            Logging.d(TAG, "parseStringArrayOpt()| error happened", e);
            return null;
        }
    }

    public static List<String> parseStringArrayOpt(String json, String key) {
        try {
            return parseStringArray(json, key);
        } catch (Exception e) {
            Logging.d(TAG, "parseStringArrayOpt()| error happened", e);
            return null;
        }
    }

    /**
     * Accepts two shapes. A JSON array under key is converted element by element. Anything else,
     * including a missing key, goes through optString and StringUtils.asList; optString yields an
     * empty string rather than null for a missing key.
     */
    public static List<String> parseStringArray(JSONObject json, String key) throws JSONException {
        if (null == json || StringUtils.isEmpty(key)) {
            return null;
        }
        JSONArray array = json.optJSONArray(key);
        if (null == array) {
            String csv = json.optString(key);
            if (null == csv) {
                return null;
            }
            return StringUtils.asList(csv);
        }
        int length = array.length();
        // A present but empty array gives an empty list that is not null.
        if (0 == length) {
            return new ArrayList<String>(0);

        }
        // Capacity is preset to the array length because at most one string is added per element.
        List<String> list = new ArrayList<String>(length);
        for (int i = 0; i < array.length(); i++) {
            // optString turns non-string elements into their text; for example, the number 5
            // becomes "5".
            String s = array.optString(i);
            if (null != s) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * The text must be a JSON object; malformed text throws JSONException.
     */
    public static String parseString(String json, String key) throws JSONException {
        if (StringUtils.isEmpty(json) || StringUtils.isEmpty(key)) {
            return null;
        }
        return parseString(new JSONObject(json), key);
    }

    public static String parseStringOpt(JSONObject json, String key) {
        try {
            return parseString(json, key);
        } catch (Exception e) {
            Logging.d(TAG, "parseStringOpt()| error happened", e);
            return null;
        }
    }


    public static String parseStringOpt(String json, String key) {
        try {
            return parseString(json, key);
        } catch (Exception e) {
            Logging.d(TAG, "parseString()| error happened", e);
            return null;
        }
    }


    /**
     * optString returns an empty string when the key is missing and the value's text otherwise;
     * for example, {"n":3} read with key n gives "3".
     */
    public static String parseString(JSONObject json, String key) throws JSONException {
        if (null == json || StringUtils.isEmpty(key)) {
            return null;
        }
        return json.optString(key);
    }

    /**
     * Unlike putArray, an empty list still writes "key":[]. Only a null list leaves the key
     * untouched, and null entries are dropped.
     */
    public static void putStringArray(JSONObject json, String key, List<? extends CharSequence> list)
            throws JSONException {
        if (null == json || StringUtils.isEmpty(key) || null == list) {
            return;
        }
        JSONArray array = new JSONArray();
        for (CharSequence s : list) {
            if (null != s) {
                array.put(s);
            }
        }
        json.put(key, array);
    }

    /**
     * Returns nothing; a failure is only logged, and json is left without the key.
     */
    public static void putStringArrayOpt(JSONObject json, String key, List<? extends CharSequence> list) {
        try {
            putStringArray(json, key, list);
        } catch (Exception e) {
            Logging.d(TAG, "putStringArrayOpt()| error happened", e);
        }
    }

    /**
     * defaultValue is returned for empty input, malformed text, a missing key or a value that
     * optBoolean cannot read as a boolean.
     */
    public static boolean parseBooleanOpt(String json, String key, boolean defaultValue) {
        try {
            return parseBoolean(json, key, defaultValue);
        } catch (Exception e) {
            Logging.d(TAG, "parseBooleanOpt()| error happened", e);
            return defaultValue;
        }
    }

    /**
     * Parses the whole text on every call. defaultValue comes back for empty input or a missing
     * key, and malformed text throws JSONException.
     */
    public static double parseDouble(String json, String key, double defaultValue) throws JSONException {
        if (StringUtils.isEmpty(json) || StringUtils.isEmpty(key)) {
            return defaultValue;
        }
        JSONObject obj = new JSONObject(json);
        return obj.optDouble(key, defaultValue);
    }

    /**
     * Reads the key through parseBoolean with a boolean default and returns a boolean. Any
     * exception is logged and turned into defaultValue.
     */
    public static boolean parseLongOpt(String json, String key, boolean defaultValue) {
        try {
            return parseBoolean(json, key, defaultValue);
        } catch (Exception e) {
            Logging.d(TAG, "parseLongOpt()| error happened", e);
            return defaultValue;
        }
    }

    /**
     * defaultValue is returned for empty input or a missing key; malformed text throws
     * JSONException.
     */
    public static long parseLong(String json, String key, long defaultValue) throws JSONException {
        if (StringUtils.isEmpty(json) || StringUtils.isEmpty(key)) {
            return defaultValue;
        }
        JSONObject obj = new JSONObject(json);
        return obj.optLong(key, defaultValue);
    }

    /**
     * Like parseLongOpt, this reads the key as a boolean through parseBoolean and falls back to
     * defaultValue on any exception.
     */
    public static boolean parseIntOpt(String json, String key, boolean defaultValue) {
        try {
            return parseBoolean(json, key, defaultValue);
        } catch (Exception e) {
            Logging.d(TAG, "parseIntOpt()| error happened", e);
            return defaultValue;
        }
    }

    /**
     * defaultValue is returned for empty input or a missing key; malformed text throws
     * JSONException.
     */
    public static int parseInt(String json, String key, int defaultValue) throws JSONException {
        if (StringUtils.isEmpty(json) || StringUtils.isEmpty(key)) {
            return defaultValue;
        }
        JSONObject obj = new JSONObject(json);
        return obj.optInt(key, defaultValue);
    }

    public static double parseDoubleOpt(String json, String key, double defaultValue) {
        try {
            return parseDouble(json, key, defaultValue);
        } catch (Exception e) {
            Logging.d(TAG, "parseDoubleOpt()| error happened", e);
            return defaultValue;
        }
    }

    /**
     * Shared by parseBooleanOpt, parseLongOpt and parseIntOpt. The text must be a JSON object.
     */
    public static boolean parseBoolean(String json, String key, boolean defaultValue) throws JSONException {
        if (StringUtils.isEmpty(json) || StringUtils.isEmpty(key)) {
            return defaultValue;
        }
        JSONObject obj = new JSONObject(json);
        return obj.optBoolean(key, defaultValue);
    }

    public static <T extends IJsonSerializable> List<T> parseArrayOpt(JSONArray array, Class<T> clz) {
        try {
            return parseArray(array, clz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T extends IJsonSerializable> List<T> parseArrayOpt(JSONObject json, String key, Class<T> clz) {
        try {
            return parseArray(json, key, clz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A missing key or a non-array value makes optJSONArray return null, which the array overload
     * turns into a null result.
     */
    public static <T extends IJsonSerializable> List<T> parseArray(JSONObject json, String key, Class<T> clz)
            throws JSONException, IllegalAccessException, InstantiationException {
        if (null == json || StringUtils.isEmpty(key) || null == clz) {
            return null;
        }
        JSONArray array = json.optJSONArray(key);
        return parseArray(array, clz);
    }

    public static <T extends IJsonSerializable> List<T> parseArrayOpt(String json, String key, Class<T> clz) {
        try {
            return parseArray(json, key, clz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only the text is checked here; an empty key or a null clz is rejected by the JSONObject
     * overload after parsing.
     */
    public static <T extends IJsonSerializable> List<T> parseArray(String json, String key, Class<T> clz)
            throws JSONException, InstantiationException, IllegalAccessException {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        JSONObject obj = new JSONObject(json);
        return parseArray(obj, key, clz);
    }

    public static <T extends IJsonSerializable> List<T> parseArrayOpt(String json, Class<T> clz) {
        try {
            return parseArray(json, clz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Expects the text to be a JSON array at the top level, unlike the keyed overloads, which
     * expect an object.
     */
    public static <T extends IJsonSerializable> List<T> parseArray(String json, Class<T> clz) throws JSONException,
            IllegalAccessException, InstantiationException {
        if (StringUtils.isEmpty(json) || null == clz) {
            return null;
        }
        JSONArray array = new JSONArray(json);
        return parseArray(array, clz);
    }

    /**
     * Produces exactly one instance per element with no filtering, so an array of three entries
     * gives a list of three. A non-object element reaches parseJson as null, because optJSONObject
     * returns null for it.
     */
    public static <T extends IJsonSerializable> List<T> parseArray(JSONArray array, Class<T> clz) throws JSONException,
            IllegalAccessException, InstantiationException {
        if (null == array || null == clz) {
            return null;
        }
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            // A reflection failure on any element aborts the whole parse, and the partly built
            // list is discarded.
            T t = clz.newInstance();
            t.parseJson(json);
            list.add(t);
        }
        return list;
    }

    public static <T> List<T> parseArrayOpt(JSONObject json, String key, IJsonSerializer<T> serializer) {
        try {
            return parseArray(json, key, serializer);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> parseArrayOpt(String json, String key, IJsonSerializer<T> serializer) {
        try {
            return parseArray(json, key, serializer);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A missing key or a non-array value gives null, not an empty list.
     */
    public static <T> List<T> parseArray(JSONObject json, String key, IJsonSerializer<T> serializer)
            throws JSONException {
        if (null == json || StringUtils.isEmpty(key) || null == serializer) {
            return null;
        }
        JSONArray array = json.optJSONArray(key);
        return parseArray(array, serializer);
    }

    /**
     * Unlike the class-based keyed overload, this checks the key before parsing the text.
     */
    public static <T> List<T> parseArray(String json, String key, IJsonSerializer<T> serializer) throws JSONException {
        if (StringUtils.isEmpty(json) || StringUtils.isEmpty(key) || null == serializer) {
            return null;
        }
        JSONObject obj = new JSONObject(json);
        return parseArray(obj, key, serializer);
    }

    public static <T> List<T> parseArrayOpt(String json, IJsonSerializer<T> serializer) {
        try {
            return parseArray(json, serializer);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The text must be a JSON array at the top level.
     */
    public static <T> List<T> parseArray(String json, IJsonSerializer<T> serializer) throws JSONException {
        if (StringUtils.isEmpty(json) || null == serializer) {
            return null;
        }
        JSONArray obj = new JSONArray(json);
        return parseArray(obj, serializer);
    }

    public static <T> List<T> parseArrayOpt(JSONArray jsonArray, IJsonSerializer<T> serializer) {
        try {
            return parseArray(jsonArray, serializer);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Elements for which the serializer returns null are dropped. With a TemplateJsonSerializer,
     * the array [obj, 7, obj] gives two items, because 7 reaches parseJson as a null JSONObject
     * and yields null.
     */
    public static <T> List<T> parseArray(JSONArray jsonArray, IJsonSerializer<T> serializer) throws JSONException {
        if (null == jsonArray || null == serializer) {
            return null;
        }
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.optJSONObject(i);
            T t = serializer.parseJson(json);
            if (null != t) {
                list.add(t);
            }
        }
        return list;
    }
}
