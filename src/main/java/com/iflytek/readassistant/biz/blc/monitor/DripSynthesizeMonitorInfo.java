/*
 * Captures one DRIP synthesis log as flat fields copied from a DripTtsLogInfo at construction,
 * plus the current APN type. toJsonString turns those fields into a single-line JSON record.
 * Because every value is copied, later changes to the source log info do not show up in the
 * record. The monitor writes the resulting string as one line of its cache file.
 */
package com.iflytek.readassistant.biz.blc.monitor;

import android.text.TextUtils;

import com.iflytek.ys.common.speech.drip.core.DripTtsLogInfo;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DRIP合成日志监控信息
 */
public class DripSynthesizeMonitorInfo extends AbsMonitorInfo {
    private static final String TAG = "DripSynthesizeMonitorInfo";

    public static final String STATUS_SUCCESS = "success";

    public static final String STATUS_FAILED = "failure";

    private long mStartTime;

    private long mEndTime;

    private long mFirstDataTime;

    private long mFirstTime;

    private long mUseTime;

    private String mRetstatus;

    private String mRetCode;

    private long mInfoLength;

    private String mRole;

    private int mSpeed;

    private String mSid;

    private String mApn;

    private String mErrorMsg;

    private String mEnt;

    private String mRecvtotalbytes;

    /**
     * A null logInfo fails here on the first getter. The apn comes from the device environment at
     * construction time, not from logInfo.
     */
    public DripSynthesizeMonitorInfo(DripTtsLogInfo logInfo) {
        setSid(logInfo.getSessionId());
        setApn(IflyEnviroment.getApnType().toString());
        setRetCode(logInfo.getRetCode());
        setInfoLength(logInfo.getRequestSize());
        setRole(logInfo.getRole());
        setSpeed(logInfo.getSpeed());
        setUseTime(logInfo.getUseTime());
        setStartTime(logInfo.getStartTime());
        setEndTime(logInfo.getEndTime());
        setFirstDataTime(logInfo.getFirstDataTime());
        setFirstTime(logInfo.getFirstTime());
        setRetstatus(logInfo.getRetStatus());
        setErrorMsg(logInfo.getErrorMsg());
        setEnt(logInfo.getEnt());
        setRecvtotalbytes(logInfo.getRecvtotalbytes());
    }

    public long getStartTime() {
        return mStartTime;
    }


    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }


    public long getEndTime() {
        return mEndTime;
    }


    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }


    public String getRetstatus() {
        return mRetstatus;
    }


    public void setRetstatus(String retstatus) {
        mRetstatus = retstatus;
    }


    public String getRetCode() {
        return mRetCode;
    }


    public void setRetCode(String retCode) {
        mRetCode = retCode;
    }


    public long getInfoLength() {
        return mInfoLength;
    }


    public void setInfoLength(long infoLength) {
        mInfoLength = infoLength;
    }


    public long getFirstDataTime() {
        return mFirstDataTime;
    }


    public void setFirstDataTime(long firstDataTime) {
        mFirstDataTime = firstDataTime;
    }


    public String getRole() {
        return mRole;
    }


    public void setRole(String role) {
        mRole = role;
    }


    public int getSpeed() {
        return mSpeed;
    }


    public void setSpeed(int speed) {
        mSpeed = speed;
    }


    public String getApn() {
        return mApn;
    }


    public void setApn(String apn) {
        mApn = apn;
    }


    public String getSid() {
        return mSid;
    }


    public void setSid(String sid) {
        mSid = sid;
    }


    public long getUseTime() {
        return mUseTime;
    }


    public void setUseTime(long useTime) {
        mUseTime = useTime;
    }


    public long getFirstTime() {
        return mFirstTime;
    }


    public void setFirstTime(long firstTime) {
        mFirstTime = firstTime;
    }


    public String getErrorMsg() {
        return mErrorMsg;
    }


    public void setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
    }


    public String getEnt() {
        return mEnt;
    }


    public void setEnt(String ent) {
        mEnt = ent;
    }


    public String getRecvtotalbytes() {
        return mRecvtotalbytes;
    }

    public void setRecvtotalbytes(String recvtotalbytes) {
        mRecvtotalbytes = recvtotalbytes;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    @Override
    public void parseJson(JSONObject json) throws JSONException {
    }

    @Override
    public void parseJson(String json) throws JSONException {
    }

    /**
     * Uses org.json putOpt, which leaves out any key whose value is null, so unset strings simply
     * vanish from the output. Timestamps are written only when positive, and ap and recvtotalbytes
     * only when non-empty. reqsize, usetime and speed always appear, for example as 0 when unset.
     * Any exception is logged and null is returned instead of throwing; LogFile.appendLine ignores
     * null content.
     */
    @Override
    public String toJsonString() throws JSONException {
        try {
            JSONObject requestObject = new JSONObject();
            requestObject.putOpt("retstatus", getRetstatus());
            requestObject.putOpt("retcode", getRetCode());
            requestObject.putOpt("reqsize", getInfoLength());
            if (getStartTime() > 0) {
                requestObject.putOpt("starttime", getStartTime());
            }

            if (getFirstDataTime() > 0) {
                requestObject.putOpt("firstdatatime", getFirstDataTime());
            }

            if (getFirstTime() > 0) {
                requestObject.putOpt("firsttime", getFirstTime());
            }

            if (getEndTime() > 0) {
                requestObject.putOpt("endtime", getEndTime());
            }

            if (!TextUtils.isEmpty(getApn())) {
                requestObject.putOpt("ap", getApn());
            }
            requestObject.putOpt("usetime", getUseTime());
            requestObject.putOpt("role", getRole());
            requestObject.putOpt("speed", getSpeed());
            requestObject.putOpt("sid", getSid());
            // enmod is the fixed value online for every record.
            requestObject.putOpt("enmod", "online");
            requestObject.putOpt("ent", getEnt());
            requestObject.putOpt("errormsg", getErrorMsg());
            if (!TextUtils.isEmpty(getRecvtotalbytes())) {
                requestObject.putOpt("recvtotalbytes", getRecvtotalbytes());
            }
            // toString() gives compact JSON in which embedded newlines are escaped, so each record
            // stays on one file line.
            return requestObject.toString();
        } catch (Exception e) {
            Logging.d(TAG, "", e);
        }
        return null;
    }

}
