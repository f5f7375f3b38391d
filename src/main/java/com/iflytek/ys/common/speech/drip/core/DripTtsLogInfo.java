/*
 * Turns a JSON log string into a serializable record of one synthesis session's ids, status,
 * timings, voice, speed, sizes and error text, and exposes each value through a getter and setter.
 * The constructor reads the keys in a fixed order inside one try block, so a failure at any key
 * stops the fill there. The app id is never read from the JSON; only setAppId assigns it.
 */
package com.iflytek.ys.common.speech.drip.core;

import com.iflytek.ys.common.speech.entities.AbsLogInfo;
import com.iflytek.ys.core.util.common.StringUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class DripTtsLogInfo extends AbsLogInfo implements Serializable {
    private String mAppId;
    private String mSessionId;
    private String mRetStatus;
    private String mRetCode;
    private long mFirstTime;
    private long mFirstDataTime;
    private long mStartTime;
    private long mEndTime;
    private String mRole;
    private int mSpeed;
    private long mUseTime;
    private int mRequestSize;
    private String mErrorMsg;
    private String mEnt;
    /**
     * Kept as the raw text from the JSON and never parsed to a number, so a non-numeric value is
     * stored as is.
     */
    private String mRecvtotalbytes; // 收到的总数据量

    /**
     * Empty input returns at once and leaves every field at its Java default, with null strings
     * and zero numbers. Malformed JSON throws inside the try and is swallowed, with the same
     * result.
     */
    public DripTtsLogInfo(String jsonLog) {
        if (StringUtils.isEmpty(jsonLog))
            return;

        try {
            JSONObject jsonInfo = new JSONObject(jsonLog);

            // optString returns an empty string for a missing key, so sid, retcode, retstatus and
            // role become "" rather than null when absent.
            setSessionId(jsonInfo.optString("sid"));
            setRetCode(jsonInfo.optString("retcode"));
            setRetStatus(jsonInfo.optString("retstatus"));

            // Each numeric key is parsed only when its text is non-empty. A non-numeric value
            // throws NumberFormatException, and the catch swallows it, so every key after it is
            // skipped. Example: {"sid":"a","firsttime":"x","starttime":"5"} keeps sid "a" but
            // leaves starttime at 0.
            String firstTimeStr = jsonInfo.optString("firsttime");

            if (!StringUtils.isEmpty(firstTimeStr))
                setFirstTime(Long.parseLong(firstTimeStr));


            // The local is reused for a separate key; firsttime and firstdatatime fill two
            // independent fields.
            firstTimeStr = jsonInfo.optString("firstdatatime");
            if (!StringUtils.isEmpty(firstTimeStr))
                setFirstDataTime(Long.parseLong(firstTimeStr));

            String startTimeStr = jsonInfo.optString("starttime");
            if (!StringUtils.isEmpty(startTimeStr))
                setStartTime(Long.parseLong(startTimeStr));

            String endTimeStr = jsonInfo.optString("endtime");
            if (!StringUtils.isEmpty(endTimeStr))
                setEndTime(Long.parseLong(endTimeStr));

            setRole(jsonInfo.optString("role"));

            String useTimeStr = jsonInfo.optString("usetime");
            if (!StringUtils.isEmpty(useTimeStr))
                setUseTime(Long.parseLong(useTimeStr));

            // Integer.parseInt is used here and for speed, so text beyond int range throws and
            // ends the fill like any other bad number.
            String requestSize = jsonInfo.optString("reqsize");
            if (!StringUtils.isEmpty(requestSize))
                setRequestSize(Integer.parseInt(requestSize));


            String speedStr = jsonInfo.optString("speed");
            if (!StringUtils.isEmpty(speedStr))
                setSpeed(Integer.parseInt(speedStr));

            // Unlike sid or role, errormsg, ent and recvtotalbytes stay null when the key is
            // missing or empty, because each setter runs only for non-empty text.
            String errorMsg = jsonInfo.optString("errormsg");
            if (!StringUtils.isEmpty(errorMsg))
                setErrorMsg(errorMsg);

            String ent = jsonInfo.optString("ent");
            if (!StringUtils.isEmpty(ent))
                setEnt(ent);

            String recvBytes = jsonInfo.optString("recvtotalbytes"); // 收到的总数据量
            if (!StringUtils.isEmpty(recvBytes))
                setRecvtotalbytes(recvBytes);

        } catch (Exception e) {
        }
    }

    public String getAppId() {
        return mAppId;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }


    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public String getRetStatus() {
        return mRetStatus;
    }

    public void setRetStatus(String retStatus) {
        this.mRetStatus = retStatus;
    }

    public String getRetCode() {
        return mRetCode;
    }

    public void setRetCode(String retCode) {
        this.mRetCode = retCode;
    }

    public long getFirstTime() {
        return mFirstTime;
    }

    public void setFirstTime(long firstTime) {
        this.mFirstTime = firstTime;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public String getRole() {
        return mRole;
    }

    public void setRole(String role) {
        this.mRole = role;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public void setSpeed(int speed) {
        this.mSpeed = speed;
    }

    public long getUseTime() {
        return mUseTime;
    }

    public void setUseTime(long useTime) {
        this.mUseTime = useTime;
    }

    public int getRequestSize() {
        return mRequestSize;
    }

    public void setRequestSize(int requestSize) {
        this.mRequestSize = requestSize;
    }

    public long getFirstDataTime() {
        return mFirstDataTime;
    }

    public void setFirstDataTime(long firstDataTime) {
        this.mFirstDataTime = firstDataTime;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.mErrorMsg = errorMsg;
    }

    public String getEnt() {
        return mEnt;
    }

    public void setEnt(String mEnt) {
        this.mEnt = mEnt;
    }

    public String getRecvtotalbytes() {
        return mRecvtotalbytes;
    }

    public void setRecvtotalbytes(String mRecvtotalbytes) {
        this.mRecvtotalbytes = mRecvtotalbytes;
    }

    @Override
    public String toString() {
        // Prints every field, the app id included; null strings appear as null and absent numbers
        // as 0.
        return "DripTtsLogInfo{" +
                "mAppId='" + mAppId + '\'' +
                ", mSessionId='" + mSessionId + '\'' +
                ", mRetStatus='" + mRetStatus + '\'' +
                ", mRetCode='" + mRetCode + '\'' +
                ", mFirstTime=" + mFirstTime +
                ", mFirstDataTime=" + mFirstDataTime +
                ", mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime +
                ", mRole='" + mRole + '\'' +
                ", mSpeed=" + mSpeed +
                ", mUseTime=" + mUseTime +
                ", mRequestSize=" + mRequestSize +
                ", mErrorMsg='" + mErrorMsg + '\'' +
                ", mEnt='" + mEnt + '\'' +
                ", mRecvtotalbytes='" + mRecvtotalbytes + '\'' +
                '}';
    }
}
