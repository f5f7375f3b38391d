/*
 * Implements the voice lock model by passing reads, saves and clears straight to a
 * VoiceLockPasswordManager obtained once. The two partial updates load the stored record, change
 * one field and save the whole record back.
 */
package com.iflytek.readassistant.biz.voicemake.model.impl;

import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceLockInfo;
import com.iflytek.readassistant.biz.voicemake.model.interfaces.IVoiceLockModel;
import com.iflytek.readassistant.biz.voicemake.model.manager.VoiceLockPasswordManager;

public class VoiceLockModelImpl implements IVoiceLockModel{
    private static final String TAG = "VoiceLockModelImpl";
    private VoiceLockPasswordManager mLockPasswordManager;

    public VoiceLockModelImpl() {
        // The manager comes from getInstance once and is reused for every call on this object.
        mLockPasswordManager = VoiceLockPasswordManager.getInstance();
    }

    @Override
    public VoiceLockInfo getLockInfoByUserId(String userId) {
        return mLockPasswordManager.getLockInfoByUserId(userId);
    }

    @Override
    public void saveLockInfo(VoiceLockInfo lockInfo) {
        mLockPasswordManager.saveLockInfo(lockInfo);
    }

    @Override
    public void clearLockInfo(String userId) {
        mLockPasswordManager.clearLockInfo(userId);
    }

    @Override
    public void updateEableState(String userId, boolean eableState) {
        // Expects a stored record for userId, and saving the whole record keeps its id, password
        // and hint time unchanged.
        VoiceLockInfo lockInfo = mLockPasswordManager.getLockInfoByUserId(userId);
        lockInfo.setVoiceLockOpen(eableState);
        mLockPasswordManager.saveLockInfo(lockInfo);
    }

    @Override
    public void updateHintTime(String userId) {
        VoiceLockInfo lockInfo = mLockPasswordManager.getLockInfoByUserId(userId);
        // Stamps the current wall-clock time in milliseconds since the epoch as the latest hint
        // time before saving.
        lockInfo.setVoiceHintTime(System.currentTimeMillis());
        mLockPasswordManager.saveLockInfo(lockInfo);
    }
}
