/*
 * Holds the result of fetching the speaker list, made of a synchronized flag and a list of
 * UserVoice entries, filled through setters and read through getters with no checks or conversion.
 */
package com.iflytek.readassistant.biz.voicemake.model.entities;

import com.iflytek.readassistant.biz.data.voice.UserVoice;

import java.util.List;

/**
 * 获取发音人列表返回结果。
 */
public class ResponseUserVoicesResult{

    /**
     * 同步标志
     */
    private boolean mIsSynchronized;

    /**
     * 发音人列表
     */
    private List<UserVoice> mUserVoiceList;

    /**
     * 返回同步标志
     * @return
     */
    public boolean isSynchronized() {
        return mIsSynchronized;
    }

    /**
     * 设置同步标志
     * @param isSynchronized
     */
    public void setIsSynchronized(boolean isSynchronized) {
        this.mIsSynchronized = isSynchronized;
    }

    /**
     * 返回发音人列表
     * @return
     */
    public List<UserVoice> getUserVoiceList() {
        // Returns null until setUserVoiceList is called, and after that the same list object that
        // was passed in.
        return mUserVoiceList;
    }

    /**
     * 设置以一个发音人列表
     * @param userVoiceList
     */
    public void setUserVoiceList(List<UserVoice> userVoiceList) {
        mUserVoiceList = userVoiceList;
    }
}
