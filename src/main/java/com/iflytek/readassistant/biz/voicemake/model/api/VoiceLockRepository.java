package com.iflytek.readassistant.biz.voicemake.model.api;

import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceLockInfo;
import com.iflytek.readassistant.dependency.base.common.ReadyObserver;

/**
 * 声音锁api接口类
 */

public interface VoiceLockRepository extends ReadyObserver {

    /**
     * 根据userId获取声音锁模型类
     *
     * @param userId String
     * @return VoiceLockInfo
     */
    VoiceLockInfo getLockInfo(String userId);

    /**
     * 保存声音锁信息
     *
     * @param info VoiceLockInfo
     */
    void saveLockInfo(VoiceLockInfo info);

    /**
     * 删除锁定的声音信息
     *
     * @param userId String
     */
    void clearLockInfo(String userId);

    /**
     * 设置是否开启声音锁
     *
     * @param userId     String
     * @param voiceLocked boolean
     */
    void setVoiceLockOpen(String userId, boolean voiceLocked);

    /**
     * 更新密码提示时间
     *
     * @param userId String
     */
    void updateVoiceHintTime(String userId);

}
