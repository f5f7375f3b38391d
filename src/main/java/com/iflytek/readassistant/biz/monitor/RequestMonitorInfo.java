/*
 * Timing and result of one request, serialized to a JSON line with short keys. Unset fields keep
 * sentinels: "NULL" for the command and id, "-1" for the error code, -1 for the two durations and
 * 0 for the time points, except where the setters below fill in defaults.
 */
package com.iflytek.readassistant.biz.monitor;

import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求监控信息
 * 
 */
public class RequestMonitorInfo extends MonitorInfo {

    /**
     * refer to {@link #getResultState()}
     */
    public static final String STATUS_SUCCESS = "success";

    /**
     * refer to {@link #getResultState()}
     */
    public static final String STATUS_FAILURE = "failure";

    private static final String NULL_VALUE = "NULL";

    private static final String TAG = "RequestMonitorInfo";

    /**
     * 命令字
     */
    private String command = NULL_VALUE;

    /**
     * 错误码
     */
    private String errorCode = "-1";

    /**
     * 请求耗时
     */
    private long requestTime = -1;

    /**
     * 响应耗时
     */
    private long responseTime = -1;

    /**
     * 发送请求调用结束时间点,毫秒
     */
    private long requestEndTime;

    /**
     * 服务端返回响应调用开始时间点，毫秒
     */
    private long responseStartTime;

    /**
     * Time in milliseconds when startRequest created the record.
     */
    private long requestStartTime;

    /**
     * 收到响应消息时间点，毫秒
     */
    private long responseEndTime;

    /**
     * 请求唯一标识
     */
    private String timestamp = NULL_VALUE;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public long getRequestEndTime() {
        return requestEndTime;
    }

    public void setRequestEndTime(long requestEndTime) {
        this.requestEndTime = requestEndTime;
    }

    public long getResponseStartTime() {
        return responseStartTime;
    }

    public void setResponseStartTime(long responseStartTime) {
        this.responseStartTime = responseStartTime;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    /**
     * Must run before setRequestEndTime, because it overwrites requestEndTime with start minus 1.
     * For example, start 5000 presets the end to 4999.
     */
    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
        // 默认请求结束时间早于开始时间
        requestEndTime = requestStartTime - 1;
    }

    public long getResponseEndTime() {
        return responseEndTime;
    }

    /**
     * If no response start was set (still 0), the start is placed 1 ms after the end, so end 8000
     * gives start 8001; a start set earlier is kept.
     */
    public void setResponseEndTime(long responseEndTime) {
        this.responseEndTime = responseEndTime;
        // 未设置响应开始时间时，默认取响应结束时间之后
        if (responseStartTime == 0) {
            responseStartTime = responseEndTime + 1;
        }
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 获取请求响应状态
     * 
     * @return 状态：success-请求成功，failure-请求失败
     */
    public String getResultState() {
        // Success only for the exact code 000000. The default "-1" and any other code, including
        // null, count as failure.
        return "000000".equals(errorCode) ? STATUS_SUCCESS : STATUS_FAILURE;
    }

    /**
     * Returns null; toJsonString builds the output.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    @Override
    public void fromJsonObject(JSONObject obj) throws JSONException {
    }

    /**
     * Keys map as follows: cmd is the command, ti the id, state the result, ec the error code,
     * reqs and ress the durations, sreq and ereq the request start and end, and sres and eres the
     * response start and end. Any exception is logged and yields null.
     */
    @Override
    public String toJsonString() throws JSONException {
        try {
            JSONObject obj = new JSONObject();
            obj.putOpt("cmd", command);
            obj.putOpt("ti", timestamp);
            obj.putOpt("state", getResultState());
            obj.putOpt("ec", errorCode);
            obj.putOpt("reqs", requestTime);
            obj.putOpt("ress", responseTime);
            obj.putOpt("ereq", requestEndTime);
            obj.putOpt("sres", responseStartTime);
            obj.putOpt("eres", responseEndTime);
            obj.putOpt("sreq", requestStartTime);
            return obj.toString();
        }
        catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "", e);
            return null;
        }
    }

    @Override
    public void fromJsonString(String jsonStr) throws JSONException {
    }

}
