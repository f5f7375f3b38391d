/*
 * Keeps the user's followed media ids as a process-wide singleton. The ids are held in memory and
 * persisted as a JSON array string in FlySettings. Reads go through getSubscribeIds, which loads
 * the stored cache lazily. The add and remove methods edit that list in place and then call
 * saveSubscribeIds, which replaces the in-memory reference and posts a SaveCacheTask to the
 * background handler. clearCache drops both copies, so the next read finds nothing.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.text.TextUtils;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.thread.TaskRunner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 用户关注记录管理类
 *
 */
public class UserSubscribeManager {

    private static final String TAG = "UserSubscribeManager";

    private static final String CACHE_KEY = "KEY_USER_SUBSCRIBE_ID_CACHE";

    /**
     * volatile together with the double-checked lock in getInstance lets other threads see a fully
     * built instance, while only the first caller ever constructs it.
     */
    private static volatile UserSubscribeManager instance;

    private UserSubscribeManager() {
    }

    public static UserSubscribeManager getInstance() {
        if (instance == null) {
            synchronized (UserSubscribeManager.class) {
                if (instance == null) {
                    instance = new UserSubscribeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 内存中的关注id列表，为空时从本地缓存读取
     */
    private List<String> subscribeIds;

    /**
     * 持久化关注列表
     *
     * @param subscribeIds 关注记录列表
     */
    public synchronized void saveSubscribeIds(List<String> subscribeIds) {
        // The caller's list object itself becomes the in-memory state, so any later change the
        // caller makes to that list shows up in getSubscribeIds.
        this.subscribeIds = subscribeIds;
        // 添加到缓存中
        try {
            JSONArray jsonArray = new JSONArray();
            // A null entry is written as a JSON null so positions still match the list. A null
            // list throws inside this try block, and the exception is only logged, after the
            // in-memory reference has already been replaced.
            for(String subscribeId : subscribeIds){
                if(subscribeId != null){
                    jsonArray.put(subscribeId);
                }else{
                    jsonArray.put(null);
                }
            }
            // The JSON array is filled here, before the post, so later edits to the list do not
            // change what the background task writes.
            TaskRunner.getBackgroundHandler().post(new SaveCacheTask(this, jsonArray));
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "setUserSubscribeIdCache()", e);
        }
    }

    /**
     * 获得关注的自媒体id列表
     *
     * @return id列表
     */
    public List<String> getSubscribeIds() {
        // Null means either not yet loaded or nothing stored. While nothing is stored, every call
        // reads FlySettings again and still returns null.
        if (subscribeIds == null) {
            loadSubscribeIds();
        }
        return subscribeIds;
    }

    /**
     * 添加一条关注记录
     *
     * @param subscribeId 关注id
     */
    public void addSubscribeId(String subscribeId) {
        // Empty ids are ignored. If no ids are loaded, a fresh list is created, and
        // saveSubscribeIds installs it as the in-memory list. Duplicates are skipped, so adding b
        // to [a, b] still saves [a, b].
        if (StringUtils2.isEmpty(subscribeId)) {
            return;
        }
        // 用户关注记录
        List<String> subIds = getSubscribeIds();
        // 关注缓存记录为空
        if (CollectionUtils.isEmpty(subIds))
            subIds = new ArrayList<String>();
        // 无此关注记录
        if (!subIds.contains(subscribeId))
            subIds.add(subscribeId);
        // 更新缓存
        saveSubscribeIds(subIds);
    }

    /**
     * 批量添加关注记录
     *
     * @param subscribeIds 待关注id列表
     */
    public void addSubscribeIds(List<String> subscribeIds) {
        // Merges the new ids in order, skipping empty ids and any already present, including
        // repeats within the argument itself. For example, adding [c, c, ""] to [a] saves [a, c].
        if (CollectionUtils.isEmpty(subscribeIds)) {
            return;
        }
        // 用户关注记录
        List<String> subIds = getSubscribeIds();
        // 关注缓存记录为空
        if (CollectionUtils.isEmpty(subIds))
            subIds = new ArrayList<String>();
        // 无此关注记录
        for (String id : subscribeIds) {
            if (StringUtils2.isEmpty(id))
                continue;
            if (!subIds.contains(id))
                subIds.add(id);
        }
        // 更新缓存
        saveSubscribeIds(subIds);
    }

    /**
     * 删除关注记录
     *
     * @param subscribeId 待删除的id
     */
    public void removeSubscribeId(String subscribeId) {
        if (StringUtils2.isEmpty(subscribeId)) {
            return;
        }
        // 用户关注记录列表
        List<String> subIds = getSubscribeIds();
        if (CollectionUtils.isEmpty(subIds))
            return;
        // i steps back after each removal so that the element shifted into slot i is checked too.
        // Every matching copy is removed; removing b from [b, b, c] leaves [c].
        for (int i = 0; i < subIds.size(); i++) {
            if(subIds.get(i) != null && subIds.get(i).equals(subscribeId)) {
                subIds.remove(i);
                i--;
            }
        }
        // 更新缓存
        saveSubscribeIds(subIds);
    }

    /**
     * 订阅id列表是否包含id
     *
     * @param subscribeId 待查的id
     * @return 是否包含
     */
    public boolean containsSubscribeId(String subscribeId) {
        if (StringUtils2.isEmpty(subscribeId)) {
            return false;
        }
        // 用户关注记录列表
        List<String> subIds = getSubscribeIds();
        // With no loaded ids, nothing counts as followed.
        if (CollectionUtils.isEmpty(subIds))
            return false;
        return subIds.contains(subscribeId);
    }

    /**
     * 清空缓存的关注记录
     */
    public void clearCache() {
        // Clearing memory and the stored key together stops getSubscribeIds from reloading the old
        // ids.
        subscribeIds = null;
        FlySettings.getSettings().remove(CACHE_KEY);
    }

    /**
     * 加载本地缓存的关注id列表
     */
    private void loadSubscribeIds() {
        String data = FlySettings.getSettings().getString(CACHE_KEY);
        SdkLog.debug(TAG, "loadSubscribeIdList() | data = " + data);
        // With no stored data, subscribeIds stays null, which callers treat as an empty follow
        // list.
        if (TextUtils.isEmpty(data)) {
            // 本地缓存为空
            subscribeIds = null;
        } else {
            try {
                JSONArray jsonArray = new JSONArray(data);
                List<String> idList = new ArrayList<String>();
                for (int i = 0, size = jsonArray.length(); i < size; i++) {
                    // Each element is converted with toString, so a non-string JSON value is kept
                    // as its text form.
                    String id = jsonArray.get(i).toString();
                    idList.add(id);
                }
                subscribeIds = idList;
            } catch (Exception e) {
                // If parsing fails, the exception is only logged and subscribeIds keeps its
                // previous value.
                SdkLog.debugWithThrowable(TAG, "loadSubscribeIdList()", e);
            }
        }
    }
}
