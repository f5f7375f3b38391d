/*
 * Adapts an MscTtsLogInfo into a one-line JSON monitor record. Unlike the DRIP record, it keeps a
 * reference and each getter reads the wrapped object. Serialization therefore reflects the log
 * info's values at the moment toJsonString runs.
 */
package com.iflytek.readassistant.biz.blc.monitor;

import android.text.TextUtils;

import com.iflytek.ys.common.speech.msc.MscTtsLogInfo;
import com.iflytek.ys.core.util.log.Logging;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Msc合成监控信息
 */
public class MscSynthesizeMonitorInfo extends AbsMonitorInfo {

    private static final String TAG = "MscSynthesizeMonitorInfo";

    public static final String STATUS_SUCCESS = "success";

    public static final String STATUS_FAILED = "failure";

    private MscTtsLogInfo mLogInfo;

    /**
     * logInfo is not checked here. A null value surfaces later as an exception from the getters,
     * and inside toJsonString that exception makes it return null.
     */
    public MscSynthesizeMonitorInfo(MscTtsLogInfo logInfo) {
        this.mLogInfo = logInfo;
    }

    public long getStartTime() {
        return mLogInfo.getStartTime();
    }

    public long getEndTime() {
        return mLogInfo.getEndTime();
    }

    public String getRetstatus() {
        return mLogInfo.getRetstatus();
    }

    public String getRetCode() {
        return mLogInfo.getRetCode();
    }

    public long getInfoLength() {
        return mLogInfo.getInfoLength();
    }

    public long getFirstRetTime() {
        return mLogInfo.getFirstRetTime();
    }

    public String getRole() {
        return mLogInfo.getRole();
    }

    public int getSpeed() {
        return mLogInfo.getSpeed();
    }

    public String getApn() {
        return mLogInfo.getApn();
    }

    public String getSid() {
        return mLogInfo.getSid();
    }

    public String getEnt() {
        return mLogInfo.getEnt();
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
     * Timestamps are written only when positive and apn only when non-empty, and putOpt leaves out
     * null values. usetime is derived instead of read, so start 1000 and end 1450 give 450. Any
     * exception is logged and null is returned.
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

            // The first-result time is stored under the key firsttime.
            if (getFirstRetTime() > 0) {
                requestObject.putOpt("firsttime", getFirstRetTime());
            }

            if (getEndTime() > 0) {
                requestObject.putOpt("endtime", getEndTime());
            }

            if (!TextUtils.isEmpty(getApn())) {
                requestObject.putOpt("apn", getApn());
            }
            requestObject.putOpt("usetime", getEndTime() - getStartTime());
            requestObject.putOpt("role", getRole());
            requestObject.putOpt("speed", getSpeed());
            requestObject.putOpt("sid", getSid());
            requestObject.putOpt("ent", getEnt());
            return requestObject.toString();
        } catch (Exception e) {
            Logging.d(TAG, "", e);
        }
        return null;
    }

}
