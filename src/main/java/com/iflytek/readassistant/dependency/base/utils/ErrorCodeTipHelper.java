/*
 * Turns error codes from the news-list request and from speech synthesis into user-facing tip
 * strings. Both lookups use one static map from exact code strings to tips, where an empty tip
 * means "no specific tip". When the map gives nothing, the code is parsed as an integer and
 * checked against numeric ranges. canReload separately marks one code whose error UI should offer
 * no reload.
 */
package com.iflytek.readassistant.dependency.base.utils;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.common.ValueUtils;

import java.util.HashMap;

public class ErrorCodeTipHelper {
    /**
     * 非特定错误默认提示语
     */
    public static final String TIP_COMMON_REQUEST_ERROR = "数据请求失败";
    /**
     * 信息流数据获取失败时默认提示语
     */
    public static final String TIP_GET_DATA_FAIL = "获取数据失败，请稍后重试";
    /**
     * 信息流数据获取失败时默认提示语，该提示语不带操作提示，适用于pullup及pulldown刷新
     */
    public static final String TIP_GET_DATA_FAIL_NO_ACTION = "获取数据失败";
    /**
     * 无更新字符串
     */
    public static final String TIP_NO_UPDATE = "已为您更新到最新内容";
    /**
     * 熱點模式无更新字符串
     */
    public static final String TIP_NO_UPDATE_FAST_NEWS = "已更新到最新！实时热点，一键收听！";
    /**
     * 上提刷新无更新字符串
     */
    public static final String TIP_NO_UPDATE_PULL_UP = "暂无更新，休息一会儿再来";
    /**
     * 缺少网络连接错误提示
     */
    public static final String TIP_NO_NETWORK = "网络未连接";
    /**
     * 网络异常错误提示
     */
    public static final String TIP_NETWORK_EXCEPTION = "网络异常，请检查您的网络设置";
    /**
     * 参数错误提示
     */
    public static final String TIP_ILLEGAL_PARAM = "参数错误";
    /**
     * 播报功能异常
     */
    private static final String TIP_PLAY_TTS_FUNC_ERROR = "播报功能出错，请稍后再试";
    /**
     * 有部分模块正在升级中
     */
    public static final String TIP_MODULE_UPGRADING = "数据升级中，敬请期待";

    /**
     * 内容播报出错
     */
    private static final String TIP_PLAY_TTS_CONTENT_ERROR = "该内容播报出错";

    /**
     * 播报结束
     */
    private static final String TIP_PLAY_TTS_END = "播报结束";
    /**
     * 不支持此类内容播报
     */
    public static final String TIP_PLAY_TTS_NOT_SUPPORT_NEWS = "不支持此类内容播报";

    /**
     * 如果当前错误码不需要在聚合信息流中体现出来，那么其出现按钮中不添加设置和刷新按钮
     */
    public static boolean canReload(String errorCode) {
        // 百度无结果的错误码
        if ("999998".equals(errorCode)) {
            // Only code 999998 disables reloading; every other code, including null, allows it.
            return false;
        }

        return true;
    }

    /**
     * Keys are matched as exact strings. Entries such as "400-500" or "10100——11099" never equal a
     * numeric code; those ranges take effect only through the integer checks in the lookup
     * methods. Code 300001 is put twice with the same empty value.
     */
    private static HashMap<String, String> errorTipList = new HashMap<String, String>();

    static {
        // HTTP 错误：
        errorTipList.put("400-500", TIP_NETWORK_EXCEPTION);
        // 阿里百度错误提示
        errorTipList.put("801701", TIP_NETWORK_EXCEPTION);
        errorTipList.put("801702", TIP_NETWORK_EXCEPTION);
        errorTipList.put("801703", TIP_NETWORK_EXCEPTION);
        errorTipList.put("801705", TIP_NETWORK_EXCEPTION);
        errorTipList.put("801706", TIP_NETWORK_EXCEPTION);

        // 订阅managerService错误提示
        errorTipList.put("100001", "");// 参数缺失
        errorTipList.put("100002", "");// 参数类型不匹配
        errorTipList.put("200001", "");// 重复操作，操作执行之前已经下载或重复发起下载请求
        errorTipList.put("200002", TIP_GET_DATA_FAIL);// 执行freeflow.db的sql语句失败
        errorTipList.put("200003", "");// 启动下载失败
        errorTipList.put("200004", "");// 已存在或在订阅线程池中
        errorTipList.put("200005", "");// 下载合集提取内容回调中代码异常
        errorTipList.put("300001", "");


        // 语音合成服务
        errorTipList.put("10100——11099", "");//undefined
        errorTipList.put("10117", TIP_PLAY_TTS_NOT_SUPPORT_NEWS);//TTS不支持的播报
        errorTipList.put("20001——22005", "");//合成模块错误
        errorTipList.put("999999", TIP_NETWORK_EXCEPTION);//合成模块错误

        // flc
        errorTipList.put("800001", TIP_NO_NETWORK);
        errorTipList.put("800002", "");//flc参数缺失
        errorTipList.put("900001", TIP_PLAY_TTS_CONTENT_ERROR);//当前flc没有task可以播放，需要手动启动下一步
        errorTipList.put("900002", TIP_PLAY_TTS_FUNC_ERROR);//当前flc没有task可以播放，已经是队列的末尾了，重启FreeFolw
        errorTipList.put("900003", TIP_PLAY_TTS_NOT_SUPPORT_NEWS);//当前flc启动task失败，手动启动下一步
        errorTipList.put("900004", TIP_PLAY_TTS_FUNC_ERROR);//当前flc启动task失败，已经是队列的末尾了，重启flc
        errorTipList.put("900005", TIP_PLAY_TTS_END);//当前task表中没有要播放的FreeFlow数据，flc时播放结束
        errorTipList.put("900006", TIP_PLAY_TTS_FUNC_ERROR);//开始播报时flc播放FreeFlow为InProgress状态，开始失败

        // 下载模块错误码
        errorTipList.put("300001", "");
        errorTipList.put("300002", "");
        errorTipList.put("300003", "");
        errorTipList.put("300004", TIP_GET_DATA_FAIL);
        errorTipList.put("300005", "");
    }

    /**
     * 根据“获取聚合新闻列表接口”返回的错误码转换成可供展示的提示码
     *
     * @param currentErrorCode 获取聚合新闻列表接口的错误码
     * @return
     */
    public static String getNewsListRequestErrorCode(String currentErrorCode) {
        if (StringUtils.isEmpty(currentErrorCode)) {
            return TIP_COMMON_REQUEST_ERROR;
        }

        // Codes 900007 and 100003 return null rather than any tip, unlike an empty code, which
        // gets the common tip.
        if ("900007".equals(currentErrorCode)) {
            return null;
        }

        if ("100003".equals(currentErrorCode)) {
            return null;
        }

        String errorTip = errorTipList.get(currentErrorCode);
        // Empty mapped tips and absent keys both fall through to the range check. For example,
        // "404" is not a key, parses to 404, and yields the network exception tip.
        if (StringUtils.isEmpty(errorTip)) {
            // A non-numeric code parses to -1, matches no range, and ends with the common request
            // tip.
            int errorCode = ValueUtils.parseInt(currentErrorCode, -1);
            if (400 <= errorCode && errorCode <= 500) {
                errorTip = TIP_NETWORK_EXCEPTION;
            }
        }

        // This method never returns an empty string; the common tip is the final fallback.
        return StringUtils.isEmpty(errorTip) ? TIP_COMMON_REQUEST_ERROR : errorTip;
    }

    /**
     * 根据TTS返回的错误码转换成可供展示的提示码
     *
     * @param currentErrorCode TTS的错误码
     * @return
     */
    public static String getTTSErrorCode(String currentErrorCode) {
        // An empty code gives an empty string, not null.
        if (StringUtils.isEmpty(currentErrorCode)) {
            return "";
        }

        String errorTip = errorTipList.get(currentErrorCode);
        if (StringUtils.isEmpty(errorTip)) {
            int errorCode = ValueUtils.parseInt(currentErrorCode, -1);
            // Both synthesis ranges give the content-error tip. For example, "10500" is not a key
            // and parses into the first range.
            if (10100 <= errorCode && errorCode <= 11099) {
                errorTip = TIP_PLAY_TTS_CONTENT_ERROR;
            }

            if (20001 <= errorCode && errorCode <= 22005) {
                errorTip = TIP_PLAY_TTS_CONTENT_ERROR;
            }
        }

        // Can return null for an unmapped code outside both ranges, such as "12345". It returns ""
        // for a mapped empty tip like "200001".
        return errorTip;
    }

}
