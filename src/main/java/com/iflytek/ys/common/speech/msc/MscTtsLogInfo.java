/*
 * Plain data holder for one synthesis run; MscTtsLogHelper fills it and passes it to the log
 * callback as an AbsLogInfo. Times are epoch milliseconds from System.currentTimeMillis.
 * firstRetTime minus startTime gives the time to first audio, and endTime minus startTime the
 * total: start 1000, first 1350 and end 2000 give 350 and 1000. Status holds success or failure;
 * code holds 000000 or the error number as text.
 */
package com.iflytek.ys.common.speech.msc;

import com.iflytek.ys.common.speech.entities.AbsLogInfo;

/**<h3>一次语音合成过程相关信息</h3>
 *
 */
public class MscTtsLogInfo extends AbsLogInfo {
    
    private static final String TAG = "MscTtsLogInfo";
    
    private long mStartTime;
    private long mEndTime;
    /**
     * When set by the helper, it is either MscTtsLogHelper.STATUS_SUCCESS or STATUS_FAILED.
     */
    private String mRetstatus;
    private String mRetCode;
    /**
     * Byte length of the content passed to handleSynthesizeBegin.
     */
    private long mInfoLength;
    private long mFirstRetTime;
    private String mRole;
    private int mSpeed;
    /**
     * Network access type as text; it stays null when IflyEnviroment reports no type.
     */
    private String mApn;
    /**
     * Session id reported during synthesis; it stays null if no sid arrived before the end.
     */
    private String mSid;
    private String mEnt;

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

    public String getRetstatus() {
        return mRetstatus;
    }

    public void setRetstatus(String retstatus) {
        this.mRetstatus = retstatus;
    }

    public String getRetCode() {
        return mRetCode;
    }

    public void setRetCode(String retCode) {
        this.mRetCode = retCode;
    }

    public long getInfoLength() {
        return mInfoLength;
    }

    public void setInfoLength(long infoLength) {
        this.mInfoLength = infoLength;
    }

    public long getFirstRetTime() {
        return mFirstRetTime;
    }

    public void setFirstRetTime(long firstRetTime) {
        this.mFirstRetTime = firstRetTime;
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

    public String getApn() {
        return mApn;
    }

    public void setApn(String apn) {
        this.mApn = apn;
    }

    public String getSid() {
        return mSid;
    }

    public void setSid(String sid) {
        this.mSid = sid;
    }

    public String getEnt() {
        return mEnt;
    }

    public void setEnt(String ent) {
        this.mEnt = ent;
    }
    

    /**
     * Prints every field, with string fields in quotes, for debug output.
     */
    @Override
    public String toString() {
        return "MscTtsLogInfo{" +
                "mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime +
                ", mRetstatus='" + mRetstatus + '\'' +
                ", mRetCode='" + mRetCode + '\'' +
                ", mInfoLength=" + mInfoLength +
                ", mFirstRetTime=" + mFirstRetTime +
                ", mRole='" + mRole + '\'' +
                ", mSpeed=" + mSpeed +
                ", mApn='" + mApn + '\'' +
                ", mSid='" + mSid + '\'' +
                ", mEnt='" + mEnt + '\'' +
                '}';
    }

}
