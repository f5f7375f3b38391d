/*
 * Serializes one MSC synthesis log record to a JSON line. Each getter reads through to the wrapped
 * MscTtsLogInfo, so values are taken when serialization runs, not at construction.
 */
package com.iflytek.readassistant.biz.monitor;

import android.text.TextUtils;

import com.iflytek.ys.common.msc.MscTtsLogInfo;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MSC合成监控信息
 * 
 */
public class MscSynthesizeMonitorInfo extends MonitorInfo {

    /**
     * refer to {@link #getRetStatus()}
     */
    public static final String STATUS_SUCCESS = "success";

    /**
     * refer to {@link #getRetStatus()}
     */
    public static final String STATUS_FAILURE = "failure";

    private static final String TAG = "MscSynthesizeMonitorInfo";

    /**
     * Held by reference, not copied. If it is null, each getter throws, and toJsonString catches
     * that and returns null.
     */
    private MscTtsLogInfo info;

    public MscSynthesizeMonitorInfo(MscTtsLogInfo info) {
        this.info = info;
    }

    public long getStartTime() {
        return info.getStartTime();
    }

    public long getEndTime() {
        return info.getEndTime();
    }

    public String getRetStatus() {
        return info.getRetStatus();
    }

    public String getRetCode() {
        return info.getRetCode();
    }

    /**
     * The request size is the info length of the log record.
     */
    public long getReqSize() {
        return info.getInfoLength();
    }

    /**
     * First-result time, written as firsttime when positive.
     */
    public long getFirstTime() {
        return info.getFirstRetTime();
    }

    public String getRole() {
        return info.getRole();
    }

    public int getSpeed() {
        return info.getSpeed();
    }

    public String getApn() {
        return info.getApn();
    }

    public String getSid() {
        return info.getSid();
    }

    public String getEnt() {
        return info.getEnt();
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        return null;
    }

    @Override
    public void fromJsonObject(JSONObject obj) throws JSONException {
    }

    /**
     * usetime is derived as end minus start even when one of them is 0 and left out of the JSON;
     * for example, start 1000 and end 1800 give 800, while start 0 and end 1800 give 1800. The
     * network field uses the key apn, and no enmod or errormsg is written.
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
            if (getFirstTime() > 0) {
                obj.putOpt("firsttime", getFirstTime());
            }
            if (getEndTime() > 0) {
                obj.putOpt("endtime", getEndTime());
            }
            if (!TextUtils.isEmpty(getApn())) {
                obj.putOpt("apn", getApn());
            }
            obj.putOpt("usetime", getEndTime()-getStartTime());
            obj.putOpt("role", getRole());
            obj.putOpt("speed", getSpeed());
            obj.putOpt("sid", getSid());
            obj.putOpt("ent", getEnt());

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
