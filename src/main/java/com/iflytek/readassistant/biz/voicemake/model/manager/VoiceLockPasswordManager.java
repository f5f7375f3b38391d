/*
 * Keeps up to ten voice lock records in memory, loaded once from a single setting key when the
 * singleton is created. Lookups match by user id. Every save or clear rewrites the whole list to
 * that key as JSON, with the most recently saved record at the end.
 */
package com.iflytek.readassistant.biz.voicemake.model.manager;

import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceLockInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/** 声纹锁，密码数据管理 */
public final class VoiceLockPasswordManager {

    public static final String TAG = "VoiceLockPasswordManager";

    private static final int MAX_USER_COUNT = 10;

    /** 单例 */
    private static volatile VoiceLockPasswordManager mInstance;

    /**
     * Uses double-checked locking on the volatile field, so only one thread builds the instance
     * and runs the load from settings.
     */
    public static VoiceLockPasswordManager getInstance() {
        if (mInstance == null) {
            synchronized (VoiceLockPasswordManager.class) {
                if (mInstance == null) {
                    mInstance = new VoiceLockPasswordManager();
                }
            }
        }
        return mInstance;
    }

    private VoiceLockPasswordManager() {
        init();
    }

    /** 自定义锁密码信息列表 */
    private List<VoiceLockInfo> mLockInfoList = new ArrayList<>();

    /** 从本地读取信息 */
    private void init() {
        // The stored string may be absent or may not parse, so the result is checked with
        // ArrayUtils.isEmpty before copying it into the list.
        List<VoiceLockInfo> list =
                JsonUtils.parseArrayOpt(
                        IflySetting.getInstance()
                                .getString("com.iflytek.readassistant.KEY_USER_VOICE_LOCK_INFO"),
                        VoiceLockInfo.class);
        mLockInfoList.clear();
        if (!ArrayUtils.isEmpty(list)) {
            mLockInfoList.addAll(list);
        }
    }

    /**
     * 通过userId获取声纹锁信息
     *
     * @param userId
     * @return LockInfo
     */
    public VoiceLockInfo getLockInfoByUserId(String userId) {
        if (userId == null) {
            return null;
        }
        for (VoiceLockInfo voiceLockInfo : mLockInfoList) {
            if (userId.equals(voiceLockInfo.getUserId())) {
                return voiceLockInfo;
            }
        }
        return null;
    }

    /**
     * 保存VoiceLockInfo信息
     *
     * @param lockInfo
     * @return void
     */
    public void saveLockInfo(VoiceLockInfo lockInfo) {
        if (lockInfo == null) {
            return;
        }

        // Records the index of the last entry with the same user id; a null user id never matches,
        // so the record is only appended.
        int item = -1;
        for (int i = 0; i < mLockInfoList.size(); i++) {
            VoiceLockInfo temp = mLockInfoList.get(i);
            if (lockInfo.getUserId() != null && lockInfo.getUserId().equals(temp.getUserId())) {
                item = i;
            }
        }

        // Appending before removing leaves the old index valid. For example, [A,B,C] saving B'
        // gives [A,B,C,B'], then remove(1) gives [A,C,B'], moving that user to the newest
        // position.
        mLockInfoList.add(lockInfo);
        if (item != -1) {
            // item is an int, so this is remove(int index), not remove(Object).
            mLockInfoList.remove(item);
        }

        // With 11 entries, subList(0, 1).clear() drops the single oldest entry at the head.
        if (mLockInfoList.size() > MAX_USER_COUNT) { // 最多存储10个，超出时移除最早的
            mLockInfoList.subList(0, mLockInfoList.size() - MAX_USER_COUNT).clear();
        }
        saveToLocal();
    }

    /**
     * 清除VoiceLockInfo信息
     *
     * @param userId
     * @return void
     */
    public void clearLockInfo(String userId) {
        if (userId == null) {
            return;
        }
        for (int i = 0; i < mLockInfoList.size(); i++) {
            VoiceLockInfo temp = mLockInfoList.get(i);
            if (userId.equals(temp.getUserId())) {
                mLockInfoList.remove(i);
            }
        }
        saveToLocal();
    }

    /** 本地持久存储信息 */
    public void saveToLocal() {
        try {
            // If serialization fails, the exception is only logged and the previously stored value
            // stays in settings.
            String result = JsonUtils.toJsonString(mLockInfoList);
            IflySetting.getInstance().setSetting("com.iflytek.readassistant.KEY_USER_VOICE_LOCK_INFO", result);
        } catch (JSONException e) {
            Logging.i(TAG, "lockInfoList to jsonstr JSONException=" + e.toString());
            e.printStackTrace();
        }
    }
}
