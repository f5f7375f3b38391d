/*
 * Holds the list of current activities and a record of which activity states the user has already
 * been hinted about, both persisted in IflySetting. sendGetCurrentActivityRequest starts a
 * GetCurrentActivityRequestHelper request. Its listener clears the in-flight flag and hands the
 * result to setActivityInfoList, which replaces the cache and saves it as JSON when the result is
 * non-empty. getActivityInfoList falls back to the saved copy and then to a built-in default
 * entry. The hint record is a list of "activityId_status" strings: isNeedHintActivityStatus checks
 * it and updateHintedActivityStatusList extends it, both through a lazily loaded cache.
 */
package com.iflytek.readassistant.biz.actvitiy.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.entities.subentities.ActivityInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 活动管理者，提供获取当前所有活动信息列表，以及记录已提示过的活动状态
 */
public class CurrentActivityManager {
    public static final String TAG = "CurrentActivityManager";

    private CurrentActivityManager() {

    }

    private static final String KEY_CURRENT_ACTIVITY_INFO = "KEY_CURRENT_ACTIVITY_INFO";

    private static final String KEY_CURRENT_ACTIVITY_STATUS_LIST = "KEY_CURRENT_ACTIVITY_STATUS_LIST";

    /**
     * This list is cleared and refilled in place rather than reassigned, and getActivityInfoList
     * hands callers copies of it.
     */
    private List<ActivityInfo> mActivityInfoList = new ArrayList<>();

    /**
     * 已经提示过活动状态的活动列表，格式为 活动id_活动状态
     */
    private List<String> mActivityStatusList;

    private static volatile CurrentActivityManager mInstance;

    public static CurrentActivityManager getInstance() {
        if (mInstance == null) {
            synchronized (CurrentActivityManager.class) {
                if (mInstance == null) {
                    mInstance = new CurrentActivityManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Reloads whenever the cache is empty, so until a server result arrives each call reads the
     * settings again. The returned copy lets callers change it without touching the cache.
     */
    public synchronized List<ActivityInfo> getActivityInfoList() {
        if (ArrayUtils.isEmpty(mActivityInfoList)) {
            loadActivityInfoList();
        }
        return new ArrayList<>(mActivityInfoList);
    }

    final synchronized void setActivityInfoList(List<ActivityInfo> activityInfoList) {
        // A null or empty server result is ignored, keeping both the cached and the saved list as
        // they were.
        if (ArrayUtils.isEmpty(activityInfoList)) {
            return;
        }

        this.mActivityInfoList.clear();
        this.mActivityInfoList.addAll(activityInfoList);
        IflySetting.getInstance().setSetting(KEY_CURRENT_ACTIVITY_INFO, JsonUtils.toJsonStringOpt(activityInfoList));
    }

    /**
     * Set before a request starts and cleared in every listener callback, so a call made while a
     * request is in flight returns without sending another.
     */
    volatile boolean mIsRequesting = false;

    public void sendGetCurrentActivityRequest() {
        if (mIsRequesting) {
            Logging.d(TAG, "sendGetCurrentActivityRequest()| requesting, return");
            return;
        }
        mIsRequesting = true;
        GetCurrentActivityRequestHelper helper = new GetCurrentActivityRequestHelper();
        helper.sendRequest(mResultListener);
    }

    private IResultListener<List<ActivityInfo>> mResultListener =
            new IResultListener<List<ActivityInfo>>() {
                @Override
                public void onResult(List<ActivityInfo> activityInfoList, long l) {
                    Logging.d(TAG, "onResult()| activityInfoList= " + activityInfoList);
                    mIsRequesting = false;

                    // Runs on the main thread, since GetCurrentActivityRequestHelper asks for
                    // results to be delivered there.
                    setActivityInfoList(activityInfoList);
                }

                @Override
                public void onError(String errorId, String errorDesc, long exception) {
                    Logging.d(TAG, "onError()| errorCode= " + errorId + " errorDesc= " + errorDesc);
                    mIsRequesting = false;
                }

                @Override
                public void onCancel(long l) {
                    mIsRequesting = false;
                }
            };

    private synchronized void loadActivityInfoList() {
        String settings = IflySetting.getInstance().getString(KEY_CURRENT_ACTIVITY_INFO);
        Logging.d(TAG, "loadActivityInfoList() | settings = " + settings);
        List<ActivityInfo> activityInfoList = JsonUtils.parseArrayOpt(settings, ActivityInfo.class);
        // An empty or null parse result falls back to the default list, so the cache is not left
        // empty after loading.
        if (ArrayUtils.isEmpty(activityInfoList)) {
            activityInfoList = getDefaultActivityInfoList();
        }
        mActivityInfoList.clear();
        mActivityInfoList.addAll(activityInfoList);
    }

    private List<ActivityInfo> getDefaultActivityInfoList() {
        // The default holds a single ActivityInfo with only its URL set; its id and status stay at
        // whatever ActivityInfo starts with.
        List<ActivityInfo> activityInfoList = new ArrayList<>();

        // 默认活动
        ActivityInfo activityInfo = new ActivityInfo();
        activityInfo.setUrl("http://s1.readassistant.example/HTYSAppH5Pages/gain_rewards.html?activityid=");
        activityInfoList.add(activityInfo);
        return activityInfoList;
    }

    /**
     * 判断是否需要提示活动状态
     */
    public synchronized boolean isNeedHintActivityStatus(ActivityInfo activityInfo) {
        if (activityInfo == null) {
            return false;
        }
        List<String> activityStatusList = getHintedActivityStatusList();
        // With no saved hint record, every non-null activity needs a hint.
        if (ArrayUtils.isEmpty(activityStatusList)) {
            return true;
        }

        String activityStatus = assembleActivityIdAndStatus(activityInfo);
        if (StringUtils.isEmpty(activityStatus)) {
            return false;
        }
        // Example: an activity with id 12 and status 2 maps to "12_2". It needs a hint until that
        // exact string is recorded, so a later status change for the same id needs a hint again.
        return !activityStatusList.contains(activityStatus);
    }

    /**
     * 更新已经提示过的活动状态
     */
    public synchronized void updateHintedActivityStatusList(ActivityInfo activityInfo) {
        if (activityInfo == null) {
            return;
        }

        List<String> activityStatusList = getHintedActivityStatusList();
        // An empty record is replaced by a new list so the first entry can be added; otherwise the
        // cached list itself is modified before being saved.
        if (ArrayUtils.isEmpty(activityStatusList)) {
            activityStatusList = new ArrayList<>();
        }

        String activityStatus = assembleActivityIdAndStatus(activityInfo);
        // The contains check keeps each id_status pair in the record at most once.
        if (!activityStatusList.contains(activityStatus)) {
            activityStatusList.add(activityStatus);
        }

        setHintedActivityStatusList(activityStatusList);
    }

    private synchronized List<String> getHintedActivityStatusList() {
        // Checks for empty, not just null, so an empty cache triggers another read of the
        // settings.
        if (ArrayUtils.isEmpty(mActivityStatusList)) {
            loadHintedActivityStatusList();
        }
        return mActivityStatusList;
    }

    public synchronized void setHintedActivityStatusList(List<String> activityStatusList) {
        // The cache is assigned before the JSON write, so a failed write still changes answers for
        // this process.
        this.mActivityStatusList = activityStatusList;

        try {
            JSONArray jsonArray = new JSONArray();
            for (String activityStatus : activityStatusList) {
                if (activityStatus != null) {
                    jsonArray.put(activityStatus);
                } else {
                    jsonArray.put(null);
                }
            }
            IflySetting.getInstance().setSetting(KEY_CURRENT_ACTIVITY_STATUS_LIST, jsonArray.toString());
        } catch (Exception e) {
            Logging.d(TAG, "setActivityStatusList()", e);
        }
    }

    /**
     *  格式为 活动id_活动状态
     */
    private String assembleActivityIdAndStatus(ActivityInfo activityInfo) {
        if (activityInfo == null) {
            return null;
        }

        // String concatenation turns a null id or status into the text "null", so the result is
        // never null or empty for a non-null activity.
        String assemble = activityInfo.getActivityId() + "_" + activityInfo
                .getStatus();
        return assemble;
    }

    private synchronized void loadHintedActivityStatusList() {
        String data = IflySetting.getInstance().getString(KEY_CURRENT_ACTIVITY_STATUS_LIST);
        Logging.d(TAG, "loadActivityStatusList() | data = " + data);
        // No stored data leaves the cache null, which callers treat the same as an empty record.
        if (TextUtils.isEmpty(data)) {
            mActivityStatusList = null;
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(data);

            List<String> activityStatusList = new ArrayList<>();
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                activityStatusList.add(jsonArray.get(i).toString());
            }
            mActivityStatusList = activityStatusList;

        } catch (Exception e) {
            // A malformed stored string is logged and leaves the cache unchanged.
            Logging.d(TAG, "loadActivityStatusList()", e);
        }
    }
}
