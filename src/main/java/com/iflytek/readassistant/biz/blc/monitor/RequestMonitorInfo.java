/*
 * Holds one request's command, trace id, return code, sizes and four timestamps, and turns them
 * into a flat JSON string with short keys for upload. The setters for start and end time also fill
 * placeholder request-end and response-start stamps. As a result, a record whose caller skipped
 * those steps still carries values tied to its own start and end.
 */
package com.iflytek.readassistant.biz.blc.monitor;

import com.iflytek.ys.core.util.log.Logging;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestMonitorInfo extends AbsMonitorInfo {
    private static final String TAG = "RequestMonitorInfo";
    private static final String NULL_POINTER = "NULL";
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_FAILED = "failure";

    /**
     * Until set, cmd and traceId read "NULL", the sizes read -1, and the timestamps read 0.
     */
    private String cmd = NULL_POINTER;      //cmd
    private String retCode = "-1";      //错误码
    private long reqSize = -1;        //请求数据大小
    private long respSize = -1;        //响应数据大小
    private long requestEndTime; //请求数据结束时间
    private long startRespTime; //开始接收响应
    private long startTime; //开始发送请求
    private long endTime; //响应接收完成
    private String traceId = NULL_POINTER;  //唯一标志当前请求

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public long getReqSize() {
        return reqSize;
    }

    public void setReqSize(long reqSize) {
        this.reqSize = reqSize;
    }

    public long getRespSize() {
        return respSize;
    }

    public void setRespSize(long respSize) {
        this.respSize = respSize;
    }

    public long getRequestEndTime() {
        return requestEndTime;
    }

    public void setRequestEndTime(long requestEndTime) {
        this.requestEndTime = requestEndTime;
    }

    public long getStartRespTime() {
        return startRespTime;
    }

    public void setStartRespTime(long startRespTime) {
        this.startRespTime = startRespTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        // This placeholder sits one millisecond before the start; for example, a start of 1000
        // gives 999. It is kept unless setRequestEndTime runs afterwards, and calling setStartTime
        // later wipes a real request end time.
        requestEndTime = startTime - 1;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        // Zero means no response start was recorded, so the stamp becomes the end time plus one;
        // for example, an end of 5000 gives 5001. A later setStartRespTime still overwrites it.
        if(startRespTime == 0){
            startRespTime = endTime + 1;
        }
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getRetStatus(){
        // Only the exact string 000000 counts as success, so the default -1 and any error code
        // give failure.
        return "000000".equals(retCode) ? STATUS_SUCCESS : STATUS_FAILED;
    }

    @Override
    public String toJsonString() throws JSONException {
        // putOpt skips a null value, so a null cmd, traceId or retCode drops that field instead of
        // failing. Any exception is logged and yields null rather than being thrown.
        try {
            JSONObject json = new JSONObject();
            json.putOpt("cmd", cmd);
            json.putOpt("ti", traceId);
            json.putOpt("state", getRetStatus());
            json.putOpt("ec", retCode);
            json.putOpt("reqs", reqSize);
            json.putOpt("ress", respSize);
            json.putOpt("ereq", requestEndTime);
            json.putOpt("sres", startRespTime);
            json.putOpt("eres", endTime);
            json.putOpt("sreq", startTime);
            return json.toString();
        } catch (Exception e) {
            Logging.d(TAG, "", e);
            return null;
        }
    }

    @Override
    public void parseJson(String jsonStr) throws JSONException {

    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    @Override
    public void parseJson(JSONObject jsonObj) throws JSONException {

    }
}
