/*
 * Copies the fields of one streaming synthesis log record at construction and serializes them as a
 * single JSON line for the monitor upload file. Only toJsonString produces output; toJsonObject
 * returns null and the two parse methods do nothing.
 */
package com.iflytek.readassistant.biz.monitor;

import android.text.TextUtils;

import com.iflytek.ys.common.tts.drip.DripTtsLogInfo;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流式合成监控信息
 * 
 */
public class DripSynthesizeMonitorInfo extends MonitorInfo {

    /**
     * refer to {@link #retStatus}
     */
    public static final String STATUS_SUCCESS = "success";

    /**
     * refer to {@link #retStatus}
     */
    public static final String STATUS_FAILURE = "failure";

    private static final String TAG = "DripSynthesizeMonitorInfo";

    /**
     * 返回码，错误码
     */
    private String retCode;

    /**
     * Status string copied from the log record; the STATUS_ constants name the expected values,
     * but nothing here restricts it.
     */
    private String retStatus;

    /**
     * Written under the key reqsize and set through setReqSize.
     */
    private long requestSize;

    /**
     * Network type name taken at construction; it is written under the key ap, and only when it is
     * non-empty.
     */
    private String apn;

    /**
     * 流式合成sessionId
     */
    private String sid;

    /**
     * 起始时间
     */
    private long startTime;

    /**
     * 结束时间
     */
    private long endTime;

    /**
     * 首数据包返回时间
     */
    private long firstDataTime;

    /**
     * 端到端总耗时
     */
    private long useTime;

    /**
     * 首包时间
     */
    private long firstTime;

    /**
     * 发音人
     */
    private String role;

    /**
     * 语速
     */
    private int speed;

    private String errorMsg;

    private String ent;

    /**
     * Kept as a string and written only when it is non-empty.
     */
    private String recvTotalBytes;

    /**
     * Takes a snapshot: each value, including the current network type, is read once here, so
     * later changes to the source log object do not show up in the record.
     */
    public DripSynthesizeMonitorInfo(DripTtsLogInfo info) {
        setSid(info.getSessionId());
        setApn(EnvironmentInfo.getNetworkType().toString());
        setRetCode(info.getRetCode());
        setReqSize(info.getRequestSize());
        setRole(info.getRole());
        setSpeed(info.getSpeed());
        setUseTime(info.getUseTime());
        setStartTime(info.getStartTime());
        setEndTime(info.getEndTime());
        setFirstDataTime(info.getFirstDataTime());
        setFirstTime(info.getFirstTime());
        setRetStatus(info.getRetStatus());
        setErrorMsg(info.getErrorMsg());
        setEnt(info.getEnt());
        setRecvTotalBytes(info.getRecvTotalBytes());
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getRetStatus() {
        return retStatus;
    }

    public void setRetStatus(String retStatus) {
        this.retStatus = retStatus;
    }

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public long getReqSize() {
        return requestSize;
    }

    public void setReqSize(long requestSize) {
        this.requestSize = requestSize;
    }

    public long getFirstDataTime() {
        return firstDataTime;
    }

    public void setFirstDataTime(long firstDataTime) {
        this.firstDataTime = firstDataTime;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public long getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getEnt() {
        return ent;
    }

    public void setEnt(String ent) {
        this.ent = ent;
    }

    public String getRecvTotalBytes() {
        return recvTotalBytes;
    }

    public void setRecvTotalBytes(String recvTotalBytes) {
        this.recvTotalBytes = recvTotalBytes;
    }

    /**
     * Returns null; the upload file uses toJsonString instead.
     */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    @Override
    public void fromJsonObject(JSONObject obj) throws JSONException {
    }

    /**
     * Time fields are written only when they are positive, so an unset start, first-data, first or
     * end time of 0 is left out; for example, start 0 and end 1200 give endtime but no starttime.
     * enmod is always "online". putOpt skips null values, so a null role, sid, ent or errormsg
     * adds no key. Any exception is logged and turns into a null return, which appendLine then
     * ignores.
     */
    @Override
    public String toJsonString() throws JSONException {
        try {
            JSONObject obj = new JSONObject();
            obj.putOpt("retstatus", getRetStatus());
            obj.putOpt("retcode", getRetCode());
            obj.putOpt("reqsize", getReqSize());
            if (getStartTime() > 0) {
                obj.putOpt("starttime", getStartTime());
            }
            if (getFirstDataTime() > 0) {
                obj.putOpt("firstdatatime", getFirstDataTime());
            }
            if (getFirstTime() > 0) {
                obj.putOpt("firsttime", getFirstTime());
            }
            if (getEndTime() > 0) {
                obj.putOpt("endtime", getEndTime());
            }
            if (!TextUtils.isEmpty(getApn())) {
                obj.putOpt("ap", getApn());
            }
            obj.putOpt("usetime", getUseTime());
            obj.putOpt("role", getRole());
            obj.putOpt("speed", getSpeed());
            obj.putOpt("sid", getSid());
            obj.putOpt("enmod", "online");
            obj.putOpt("ent", getEnt());
            obj.putOpt("errormsg", getErrorMsg());
            if (!TextUtils.isEmpty(getRecvTotalBytes())) {
                obj.putOpt("recvtotalbytes", getRecvTotalBytes());
            }

            return obj.toString();
        }
        catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "", e);
            return null;
        }
    }

    /**
     * Does nothing, so a record cannot be rebuilt from its JSON.
     */
    @Override
    public void fromJsonString(String jsonStr) throws JSONException {
    }

}
