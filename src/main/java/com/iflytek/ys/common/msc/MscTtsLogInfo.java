/*
 * Carries the fields of one synthesis log record through plain getters and setters that do no
 * checks. MscTtsLogHelper fills it step by step and passes it to a ResultListener. Unset fields
 * keep Java defaults: 0 for numbers and null for strings.
 */
package com.iflytek.ys.common.msc;

import com.iflytek.ys.common.speech.base.TtsLogBase;

public class MscTtsLogInfo extends TtsLogBase {
    private static final String TAG = "MscTtsLogInfo";

    /**
     * The helper sets the times from System.currentTimeMillis, so elapsed time is mEndTime -
     * mStartTime, e.g. 1500 - 1000 = 500 ms. mFirstRetTime stays 0 if no audio arrived, which
     * makes mFirstRetTime - mStartTime negative.
     */
    private long mStartTime;        //开始时间
    private long mEndTime;          //结束时间
    /**
     * Holds MscTtsLogHelper.SUCCESS or FAILURE when filled by the helper; user-aborted runs never
     * get here because their records are discarded.
     */
    private String mRetstatus;      //返回状态
    /**
     * Text, not an int: "000000" on success, otherwise the engine's code as a decimal string.
     */
    private String mRetCode;        //错误码
    private long mInfoLength;       //内容长度
    private long mFirstRetTime;     //首包返回时间
    private String mRole;           //播音人
    private int mSpeed;             //语速
    private String mApn;            //网络
    private String mSid;            //sid
    private String mEnt;            //engtype

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long pStartTime) {
        this.mStartTime = pStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long pEndTime) {
        this.mEndTime = pEndTime;
    }

    public String getRetStatus() {
        return mRetstatus;
    }

    public void setRetStatus(String pRetstatus) {
        this.mRetstatus = pRetstatus;
    }

    public String getRetCode() {
        return mRetCode;
    }

    public void setRetCode(String pRetCode) {
        this.mRetCode = pRetCode;
    }

    public long getInfoLength() {
        return mInfoLength;
    }

    public void setInfoLength(long pInfoLength) {
        this.mInfoLength = pInfoLength;
    }

    public long getFirstRetTime() {
        return mFirstRetTime;
    }

    public void setFirstRetTime(long pFirstRetTime) {
        this.mFirstRetTime = pFirstRetTime;
    }

    public String getRole() {
        return mRole;
    }

    public void setRole(String pRole) {
        this.mRole = pRole;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public void setSpeed(int pSpeed) {
        this.mSpeed = pSpeed;
    }

    public String getApn() {
        return mApn;
    }

    public void setApn(String pApn) {
        this.mApn = pApn;
    }

    public String getSid() {
        return mSid;
    }

    public void setSid(String pSid) {
        this.mSid = pSid;
    }

    public String getEnt() {
        return mEnt;
    }

    public void setEnt(String pEnt) {
        this.mEnt = pEnt;
    }

    @Override
    public String toString() {
        // String fields are printed inside single quotes, so a null field shows as 'null'.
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
