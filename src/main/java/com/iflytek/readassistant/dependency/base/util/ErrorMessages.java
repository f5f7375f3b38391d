/*
 * Turns error code strings into user-facing hint text. A static table, built once when the class
 * loads, maps exact codes to hints. getErrorMessage and getPlayErrorMessage look a code up there,
 * try numeric ranges when the entry is missing or empty, and differ in their fallbacks.
 * isValidErrorCode tells callers whether a code should be shown at all.
 */
package com.iflytek.readassistant.dependency.base.util;

import com.iflytek.ys.core.util.common.NumberUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.HashMap;

public class ErrorMessages {


    // 网络请求/数据传递失败
    public static final String NETWORK_ERROR_HINT = "网络异常，请检查您的网络设置";

    // 参数错误
    public static final String PARAM_ERROR = "参数错误";

    // 数据请求失败
    public static final String DATA_REQUEST_FAILED = "数据请求失败";

    // 获取数据失败，请稍后重试
    public static final String GET_DATA_FAILED_RETRY = "获取数据失败，请稍后重试";

    // 获取数据失败
    public static final String GET_DATA_FAILED = "获取数据失败";

    // 数据升级
    public static final String DATA_UPGRADING = "数据升级中，敬请期待";

    // 网络未连接
    public static final String NETWORK_DISCONNECTED = "网络未连接";

    // 不支持此类内容播报
    public static final String UNSUPPORTED_CONTENT = "不支持此类内容播报";

    // 已为您更新到最新内容
    public static final String ALREADY_LATEST = "已为您更新到最新内容";

    // 已更新到最新
    public static final String UPDATED_TO_LATEST_HOT = "已更新到最新！实时热点，一键收听！";

    // 暂无更新
    public static final String NO_UPDATE = "暂无更新，休息一会儿再来";

    // 该内容播报出错
    private static final String CONTENT_PLAY_ERROR = "该内容播报出错";

    // 播报功能出错，请稍后再试
    private static final String PLAY_FUNCTION_ERROR = "播报功能出错，请稍后再试";

    // 播报结束
    private static final String PLAY_END = "播报结束";

    /**
     * Keys are compared as whole strings, so an entry written as a span, such as "400-500",
     * matches only that exact text; the numeric spans are handled by parsing in the two getters.
     * An empty value acts like a missing entry.
     */
    private static HashMap<String, String> errorCodeMessages = new HashMap<String, String>();

    static {
        //通用400-500，认为是网络异常
        errorCodeMessages.put("400-500", NETWORK_ERROR_HINT);

        //获取文章http网络错误 都认为是网络异常
        errorCodeMessages.put("801701", NETWORK_ERROR_HINT);
        errorCodeMessages.put("801702", NETWORK_ERROR_HINT);
        errorCodeMessages.put("801703", NETWORK_ERROR_HINT);
        errorCodeMessages.put("801705", NETWORK_ERROR_HINT);
        errorCodeMessages.put("801706", NETWORK_ERROR_HINT);

        // 通用错误码
        errorCodeMessages.put("100001", "");
        errorCodeMessages.put("100002", "");
        errorCodeMessages.put("200001", "");
        errorCodeMessages.put("200002", GET_DATA_FAILED_RETRY);
        errorCodeMessages.put("200003", "");
        errorCodeMessages.put("200004", "");
        errorCodeMessages.put("200005", "");
        errorCodeMessages.put("300001", "");
        errorCodeMessages.put("999999", "网络异常，请检查您的网络设置");
        errorCodeMessages.put("10100\u2014\u201411099", "");
        errorCodeMessages.put("10117", UNSUPPORTED_CONTENT);
        errorCodeMessages.put("20001\u2014\u201422005", "");
        errorCodeMessages.put("800001", NETWORK_DISCONNECTED);
        errorCodeMessages.put("800002", "");
        errorCodeMessages.put("900001", CONTENT_PLAY_ERROR);
        errorCodeMessages.put("900002", PLAY_FUNCTION_ERROR);
        errorCodeMessages.put("900003", UNSUPPORTED_CONTENT);
        errorCodeMessages.put("900004", PLAY_FUNCTION_ERROR);
        errorCodeMessages.put("900005", PLAY_END);
        errorCodeMessages.put("900006", PLAY_FUNCTION_ERROR);

        // 订阅错误码
        errorCodeMessages.put("300001", "");
        errorCodeMessages.put("300002", "");
        errorCodeMessages.put("300003", "");
        errorCodeMessages.put("300004", GET_DATA_FAILED_RETRY);
        errorCodeMessages.put("300005", "");
    }

    /**
     * 根据错误码获取对应的错误提示
     *
     * @param errorCode
     * @return
     */
    public static String getErrorMessage(String errorCode) {
        if (StringUtils.isEmpty(errorCode)) {
            return DATA_REQUEST_FAILED;
        }
        // These two codes return null instead of a hint, so callers must handle null.
        if ("900007".equals(errorCode)) {
            return null;
        }
        if ("100003".equals(errorCode)) {
            return null;
        }

        // 默认错误码错误信息
        String errorMessage = errorCodeMessages.get(errorCode);
        // 匹配通用码
        if (StringUtils.isEmpty(errorMessage)) {
            // Checks the parsed number against the range, with -1 as the fallback so a code that
            // will not parse misses the range. Example: "404" has no table entry, parses to 404
            // and gets NETWORK_ERROR_HINT; "200001" maps to "", parses outside 400 to 500 and ends
            // as DATA_REQUEST_FAILED.
            int errCode = NumberUtils.parseInt(errorCode, -1);
            if (400 <= errCode && errCode <= 500) {
                errorMessage = NETWORK_ERROR_HINT;
            }
        }
        // 还是无信息的话 返回默认信息
        if (StringUtils.isEmpty(errorMessage)) {
            errorMessage = DATA_REQUEST_FAILED;
        }
        return errorMessage;
    }

    public static String getPlayErrorMessage(String errorCode) {
        // Unlike getErrorMessage, an empty code gives "". A code that matches neither the table
        // nor a range gives null, or "" when its table entry is empty, and never a default hint.
        if (StringUtils.isEmpty(errorCode)) {
            return "";
        }

        // 默认错误码错误信息
        String errorMessage = errorCodeMessages.get(errorCode);
        // 匹配解析播报失败码区间
        if (StringUtils.isEmpty(errorMessage)) {
            int errCode = NumberUtils.parseInt(errorCode, -1);
            // Example: "10500" is not a key, parses to 10500 and returns CONTENT_PLAY_ERROR;
            // "900005" is found directly and returns PLAY_END.
            if (10100 <= errCode && errCode <= 11099) {
                errorMessage = CONTENT_PLAY_ERROR;
            }

            if (20001 <= errCode && errCode <= 22005) {
                errorMessage = CONTENT_PLAY_ERROR;
            }
        }
        return errorMessage;
    }

    /**
     * 错误码是否需要显示
     */
    public static boolean isValidErrorCode(String errorCode) {

        // Only "999998" is hidden; null and every other code count as displayable.
        if ("999998".equals(errorCode)) {
            return false;
        }

        return true;
    }
}
