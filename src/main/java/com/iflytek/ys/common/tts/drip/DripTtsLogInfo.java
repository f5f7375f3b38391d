/*
 * Turns a JSON log string reported by the TTS engine into typed fields for listeners. The
 * constructor reads fixed keys with optString and stores text fields directly. It converts numeric
 * fields with Long.parseLong or Integer.parseInt and leaves 0 when a key is missing or empty.
 * Parsing runs in one try block in key order, so the first bad value stops it and only fields read
 * before that value are filled. appId is not read from the log and stays null unless its setter is
 * called.
 */
package com.iflytek.ys.common.tts.drip;

import java.io.Serializable;

import org.json.JSONObject;

import com.iflytek.ys.common.speech.base.TtsLogBase;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * Extends TtsLogBase so it can be passed wherever that base type is expected, for example to
 * ResultListener.onResult.
 */
public class DripTtsLogInfo extends TtsLogBase implements Serializable {
    private String appId;
    private String sessionId;
    private String retStatus;
    private String retCode;
    private long firstTime;
    private long firstDataTime;
    private long startTime;
    private long endTime;
    private String role;
    private int speed;
    private long useTime;
    private int requestSize;
    private String errorMsg;
    private String ent;
    /**
     * Kept as the raw string from the log, unlike the other counters, so no numeric conversion is
     * done on it.
     */
    private String recvTotalBytes;

    /**
     * 解析引擎回调的 JSON 日志，解析失败时保留已解析的字段
     *
     * @param logString JSON 格式的日志
     */
    public DripTtsLogInfo(String logString) {
        // Null or empty input returns at once, leaving every String field null and every number 0.
        if (StringUtils2.isEmpty(logString)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(logString);
            // optString gives an empty string for a missing key, so sessionId, retCode, retStatus
            // and role become empty rather than null once parsing reaches them.
            this.setSessionId(jsonObject.optString("sid"));
            this.setRetCode(jsonObject.optString("retcode"));
            this.setRetStatus(jsonObject.optString("retstatus"));

            // optString also returns the text of a numeric JSON value, so {"firsttime":120} and
            // {"firsttime":"120"} both give 120. A value such as "1.5" or "abc" throws and ends
            // parsing.
            String firstTimeString = jsonObject.optString("firsttime");
            if (!StringUtils2.isEmpty(firstTimeString)) {
                this.setFirstTime(Long.parseLong(firstTimeString));
            }

            String firstDataTimeString = jsonObject.optString("firstdatatime");
            if (!StringUtils2.isEmpty(firstDataTimeString)) {
                this.setFirstDataTime(Long.parseLong(firstDataTimeString));
            }

            String startTimeString = jsonObject.optString("starttime");
            if (!StringUtils2.isEmpty(startTimeString)) {
                this.setStartTime(Long.parseLong(startTimeString));
            }

            String endTimeString = jsonObject.optString("endtime");
            if (!StringUtils2.isEmpty(endTimeString)) {
                this.setEndTime(Long.parseLong(endTimeString));
            }
            // Role is read after the four time fields, so a bad time value leaves role null.
            this.setRole(jsonObject.optString("role"));

            String useTimeString = jsonObject.optString("usetime");
            if (!StringUtils2.isEmpty(useTimeString)) {
                this.setUseTime(Long.parseLong(useTimeString));
            }
            String requestSizeString = jsonObject.optString("reqsize");
            if (!StringUtils2.isEmpty(requestSizeString)) {
                // requestSize and speed use Integer.parseInt, so a value outside the int range
                // throws even if it would fit in a long.
                this.setRequestSize(Integer.parseInt(requestSizeString));
            }
            String speedSizeString = jsonObject.optString("speed");
            if (!StringUtils2.isEmpty(speedSizeString)) {
                this.setSpeed(Integer.parseInt(speedSizeString));
            }

            // Unlike the fields set unconditionally above, errorMsg, ent and recvTotalBytes stay
            // null when absent, because only non-empty values are set.
            String errorMsg = jsonObject.optString("errormsg");
            if (!StringUtils2.isEmpty(errorMsg)) {
                this.setErrorMsg(errorMsg);
            }

            String ent = jsonObject.optString("ent");
            if (!StringUtils2.isEmpty(ent)) {
                this.setEnt(ent);
            }

            String recvtotalbytes = jsonObject.optString("recvtotalbytes");
            if (!StringUtils2.isEmpty(recvtotalbytes)) {
                this.setRecvTotalBytes(recvtotalbytes);
            }
        } catch (Exception e) {

        }
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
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

    public long getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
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

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public int getRequestSize() {
        return requestSize;
    }

    public void setRequestSize(int requestSize) {
        this.requestSize = requestSize;
    }

    public long getFirstDataTime() {
        return firstDataTime;
    }

    public void setFirstDataTime(long firstDataTime) {
        this.firstDataTime = firstDataTime;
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
     * The labels carry an m prefix that the field names themselves do not have.
     */
    @Override
    public String toString() {
        return "DripTtsLogInfo{" +
                "mAppId='" + appId + '\'' +
                ", mSessionId='" + sessionId + '\'' +
                ", mRetStatus='" + retStatus + '\'' +
                ", mRetCode='" + retCode + '\'' +
                ", mFirstTime=" + firstTime +
                ", mFirstDataTime=" + firstDataTime +
                ", mStartTime=" + startTime +
                ", mEndTime=" + endTime +
                ", mRole='" + role + '\'' +
                ", mSpeed=" + speed +
                ", mUseTime=" + useTime +
                ", mRequestSize=" + requestSize +
                ", mErrorMsg='" + errorMsg + '\'' +
                ", mEnt='" + ent + '\'' +
                ", mRecvtotalbytes='" + recvTotalBytes + '\'' +
                '}';
    }
}
