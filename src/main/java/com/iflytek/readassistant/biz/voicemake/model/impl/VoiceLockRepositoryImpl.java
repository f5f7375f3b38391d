/*
 * Implements the voice-lock repository by delegating to the VoiceLockInfoManager singleton, which
 * keeps the in-memory list and persists every change. The two setters read the stored entry for
 * the user, change that same object and save it back. Saving it back also moves the entry to the
 * newest end of the manager's list.
 */
package com.iflytek.readassistant.biz.voicemake.model.impl;

import com.iflytek.readassistant.biz.voicemake.model.api.VoiceLockRepository;
import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceLockInfo;
import com.iflytek.readassistant.biz.voicemake.model.manager.VoiceLockInfoManager;

/**
 * 声音锁模型类
 */

public class VoiceLockRepositoryImpl implements VoiceLockRepository {

    private static final String TAG = "a";
    private VoiceLockInfoManager lockManager;

    public VoiceLockRepositoryImpl() {
        lockManager = VoiceLockInfoManager.getInstance();
    }

    @Override
    public VoiceLockInfo getLockInfo(String userId) {

        return lockManager.getLockInfo(userId);
    }

    @Override
    public void saveLockInfo(VoiceLockInfo info) {
        lockManager.saveLockInfo(info);
    }

    @Override
    public void clearLockInfo(String userId) {
        lockManager.removeLockInfo(userId);
    }

    @Override
    public void setVoiceLockOpen(String userId, boolean voiceLocked) {
        // getLockInfo returns null for an unknown or null user id, so these setters need an entry
        // saved first through saveLockInfo.
        VoiceLockInfo info = lockManager.getLockInfo(userId);
        info.setVoiceLockOpen(voiceLocked);
        lockManager.saveLockInfo(info);
    }

    @Override
    public void updateVoiceHintTime(String userId) {
        VoiceLockInfo info = lockManager.getLockInfo(userId);
        info.setVoiceHintTime(System.currentTimeMillis());
        lockManager.saveLockInfo(info);
    }
}
