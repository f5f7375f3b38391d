/*
 * Keeps voice-lock entries in an in-memory list backed by one JSON string in FlySettings, and
 * trims it to ten entries on each save. The private constructor loads the list once for the
 * singleton, and each save or remove rewrites it in full. Entries are matched by user id. Saving
 * appends to the end, so the front holds the entries saved longest ago, and those are dropped
 * first when the limit is exceeded.
 */
package com.iflytek.readassistant.biz.voicemake.model.manager;

import com.iflytek.readassistant.biz.voicemake.model.entity.VoiceLockInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 用户声音锁管理器
 */

public final class VoiceLockInfoManager {

    public static final String TAG = "d";

    private static volatile VoiceLockInfoManager instance = null;

    private List<VoiceLockInfo> lockInfoList;

    private static final int MAX_LOCK_INFO_COUNT = 10;

    private VoiceLockInfoManager() {
        lockInfoList = new ArrayList<VoiceLockInfo>();
        loadLockInfos();
    }

    public static VoiceLockInfoManager getInstance() {
        if (instance == null) {
            synchronized (VoiceLockInfoManager.class) {
                if (instance == null) {
                    instance = new VoiceLockInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 根据用户id获取相应的声音锁信息
     */
    public VoiceLockInfo getLockInfo(String userId) {
        // Returns the stored object itself, not a copy, so changes to it show up in the list even
        // before saveLockInfo persists them.
        if (userId == null) {
            return null;
        }

        for (VoiceLockInfo info : lockInfoList) {
            if (userId.equals(info.getUserId())) {
                return info;
            }
        }

        return null;
    }

    /**
     * 保存VoiceLockInfo对象，若存在相同uid的对象，则删除之前的对象再添加新的
     */
    public void saveLockInfo(VoiceLockInfo lockInfo) {
        if (lockInfo == null) {
            return;
        }
        // The loop keeps the last matching index. A null user id never matches, so an entry with a
        // null user id is always appended.
        int index = -1;
        for (int i = 0; i < lockInfoList.size(); i++) {
            if (lockInfo.getUserId() != null && lockInfo.getUserId().equals
                    (lockInfoList.get(i).getUserId())) {
                index = i;
            }
        }

        // Appending first keeps index valid, since earlier positions do not move. Example: ten
        // entries with a match at 3 grow to eleven, removing index 3 gives ten and nothing is
        // trimmed; with no match, eleven entries give topIndex 1 and the oldest entry is dropped.
        lockInfoList.add(lockInfo);

        //删除相同uid的对象(如果存在)
        if (index != -1) {
            lockInfoList.remove(index);
        }
        if (lockInfoList.size() > MAX_LOCK_INFO_COUNT) {
            //移除列表中位于topIndex之前的元素(不包括topIndex处的元素)
            int topIndex = lockInfoList.size() - MAX_LOCK_INFO_COUNT;
            lockInfoList.subList(0, topIndex).clear();
        }
        persistLockInfos();
    }

    /**
     * 删除相应id的lockInfo
     */
    public void removeLockInfo(String id) {
        if (id == null) {
            return;
        }
        for (int i = 0; i < lockInfoList.size(); i++) {
            if (id.equals(lockInfoList.get(i).getUserId())) {
                lockInfoList.remove(i);
            }
        }
        // The whole list is persisted even when no entry matched.
        persistLockInfos();
    }

    /**
     * 持久化lockInfoList到本地
     */
    public void persistLockInfos() {
        String json;
        try {
            json = JsonUtils.toJsonString(lockInfoList);
            FlySettings.getSettings().putString("com.iflytek.readassistant.KEY_USER_VOICE_LOCK_INFO", json);
        } catch (JSONException e) {
            SdkLog.info(TAG, "lockInfoList to jsonstr JSONException=" + e
                    .toString());
            e.printStackTrace();
        }
    }

    /**
     * 从本地设置中加载用户声音锁信息列表
     */
    private void loadLockInfos() {
        String json = FlySettings.getSettings().getString("com.iflytek.readassistant.KEY_USER_VOICE_LOCK_INFO");
        List<VoiceLockInfo> voiceLockInfosFromCache = JsonUtils.parseModelArrayOpt(json,
                VoiceLockInfo
                        .class);
        lockInfoList.clear();
        if (!CollectionUtils.isEmpty(voiceLockInfosFromCache)) {
            lockInfoList.addAll(voiceLockInfosFromCache);
        }
    }
}
