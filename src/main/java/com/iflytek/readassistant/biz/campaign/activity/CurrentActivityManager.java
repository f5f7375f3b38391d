/*
 * Caches the current campaign activities and remembers which activity states have already been
 * seen, persisting both as JSON strings in FlySettings. requestCurrentActivity starts a fetch
 * through GetCurrentActivityRequestHelper, and CurrentActivityCallback later writes the result
 * back through saveActivityInfoList. getActivityInfoList serves the in-memory list, refilling it
 * from settings or a built-in default when it is empty. isNewActivity and addActivityStatus share
 * a lazily loaded list of keys built from activity id and status.
 */
package com.iflytek.readassistant.biz.campaign.activity;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.voice.model.ActivityInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CurrentActivityManager {

    public static final String TAG="CurrentActivityManager";

    /**
     * One callback is reused by every request; it holds this manager and resets requesting on each
     * outcome.
     */
    private ResultCallback2<List<ActivityInfo>> resultCallback = new CurrentActivityCallback(this);

    private static final String statusListKey = "KEY_CURRENT_ACTIVITY_STATUS_LIST";
    private static final String activityInfoKey = "KEY_CURRENT_ACTIVITY_INFO";

    /**
     * Seen keys of the form activityId_status; null until loaded, and left null when nothing is
     * stored.
     */
    private List<String> activityStatusList;
    private List<ActivityInfo> activityInfoList = new ArrayList<>();


    /**
     * 存储请求状态标记
     */
    volatile boolean requesting = false;


    private static volatile CurrentActivityManager instance;

    private CurrentActivityManager() {
    }

    public static CurrentActivityManager getInstance() {
        if (null == instance) {
            synchronized (CurrentActivityManager.class) {
                if (null == instance) {
                    instance = new CurrentActivityManager();
                }
            }
        }
        return instance;
    }

    /**
     * An empty cache is refilled first, so the result holds at least the default entry; a copy is
     * returned so callers cannot change the cache.
     */
    public synchronized List<ActivityInfo> getActivityInfoList() {
        if (CollectionUtils.isEmpty(activityInfoList)) {
            loadActivityInfoList();
        }
        return new ArrayList<>(activityInfoList);
    }

    synchronized void saveActivityInfoList(List<ActivityInfo> list) {
        // An empty or null result keeps the previous list and stored JSON, so a blank response
        // never wipes the cache.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        activityInfoList.clear();
        activityInfoList.addAll(list);
        FlySettings.getSettings().putString(activityInfoKey, JsonUtils.toJsonStringOpt(list));
    }

    /**
     * 请求当前活动
     */
    public void requestCurrentActivity() {
        // Only one fetch is in flight at a time; CurrentActivityCallback clears the flag on
        // result, error or cancel.
        if (requesting) {
            SdkLog.debug(TAG, "sendGetCurrentActivityRequest()| requesting, return");
            return;
        }
        requesting = true;

        GetCurrentActivityRequestHelper currentActivityRequestHelper = new GetCurrentActivityRequestHelper();
        currentActivityRequestHelper.fetchCurrentActivities(resultCallback);
    }


    private synchronized void loadActivityInfoList() {
        String data = FlySettings.getSettings().getString(activityInfoKey);
        SdkLog.debug(TAG, "loadActivityInfoList() | settings = " + data);
        List<ActivityInfo> activityInfoList2 = JsonUtils.parseModelArrayOpt(data, ActivityInfo.class);

        // When nothing is stored or nothing parses, the single default activity is used, so the
        // cache is not left empty after a load.
        if (CollectionUtils.isEmpty(activityInfoList2)) {
            activityInfoList2 = createDefaultActivityList();
        }
        this.activityInfoList.clear();
        activityInfoList.addAll(activityInfoList2);
    }

    private List<ActivityInfo> createDefaultActivityList() {
        List<ActivityInfo> currentActivityList = new ArrayList<>();

        //创建默认活动集合
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.setUrl("http://s1.activity.example/HTYSAppH5Pages/gain_rewards.html?activityid=");
        currentActivityList.add(activityInfo);

        return currentActivityList;
    }


    /**
     * Example: id a1 with status 2 gives key a1_2, and the activity counts as new until that key
     * is recorded, so a status change makes the same activity new again. With no keys stored at
     * all, every non-null activity is new.
     */
    public synchronized boolean isNewActivity(ActivityInfo alertMessage) {
        if (alertMessage == null) {
            return false;
        }

        List<String> activityStatusList = getActivityStatusList();
        if (CollectionUtils.isEmpty(activityStatusList)) {
            return true;
        }

        String activityKey = buildActivityKey(alertMessage);
        if (StringUtils2.isEmpty(activityKey)) {
            return false;
        }
        return !activityStatusList.contains(activityKey);
    }

    /**
     * 添加活动状态
     *
     * @param activityInfo ActivityInfo
     */
    public synchronized void addActivityStatus(ActivityInfo activityInfo) {
        if (activityInfo == null) {
            return;
        }

        // getActivityStatusList returns the field itself, so adding a key changes the cache before
        // it is saved; the whole list is written back even when the key was already present.
        List<String> activityStatusList = getActivityStatusList();
        if (CollectionUtils.isEmpty(activityStatusList)) {
            activityStatusList = new ArrayList<>();
        }

        String activityKey = buildActivityKey(activityInfo);
        if (!activityStatusList.contains(activityKey)) {
            activityStatusList.add(activityKey);
        }
        saveActivityStatusList(activityStatusList);
    }

    private synchronized List<String> getActivityStatusList() {
        if (CollectionUtils.isEmpty(activityStatusList)) {
            loadActivityStatusList();
        }
        return activityStatusList;
    }

    /**
     * The caller's list becomes the cache and is written as a JSON array; null entries become JSON
     * null, and a failed write is only logged.
     */
    public synchronized void saveActivityStatusList(List<String> activityStatusList) {
        this.activityStatusList = activityStatusList;
        try {
            JSONArray jsonArray = new JSONArray();
            for (String status : activityStatusList) {
                if (null != status) {
                    jsonArray.put(status);
                } else {
                    jsonArray.put(null);
                }
            }
            FlySettings.getSettings().putString(statusListKey, jsonArray.toString());
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "setActivityStatusList()", e);
        }
    }

    private String buildActivityKey(ActivityInfo activityInfo) {
        if (activityInfo == null) {
            return null;
        }
        // Plain concatenation, so a null id or status shows up as the text null in the key.
        return activityInfo.getActivityId() + "_" + activityInfo.getStatus();
    }


    private synchronized void loadActivityStatusList() {
        String data = FlySettings.getSettings().getString(statusListKey);
        SdkLog.debug(TAG, "loadActivityStatusList() | data = " + data);

        // With nothing stored the list becomes null; a parse failure below leaves the list as it
        // was.
        if (TextUtils.isEmpty(data)) {
            activityStatusList = null;
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(data);
            List<String> results = new ArrayList<>();
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                results.add(jsonArray.get(i).toString());
            }
            activityStatusList = results;
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "loadActivityStatusList()", e);
        }
    }


}
