/*
 * Keeps a per-day list of pop-up message types the user has hidden. The list is stored as a JSON
 * string array in IflySetting and cached in memory after the first read. isNeedShowNewYearActivity
 * reads the list through getAlertMessageTypeList, which loads it lazily. setHideNewYearActivity
 * appends the new-year type and writes the whole list back through setAlertMessageTypeList.
 * Instances are obtained through the double-checked singleton getInstance.
 */
package com.iflytek.readassistant.biz.actvitiy.ui;

import android.text.TextUtils;

import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.DateTimeUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 弹窗类消息管理者
 */
public class AlertMessageManager {

    public static final String TAG = "AlertMessageManager";
    public static final String TYPE_NEW_YEAR_ACTIVITY = "1";

    /**
     * 存储key带上当天日期，每天单独记录
     */
    private static final String KEY_ALERT_MESSAGE_TYPE_LIST = "KEY_ALERT_MESSAGE_TYPE_LIST" + DateTimeUtils.getSimpleDateFormatTime("yyyy-MM-dd");

    /**
     * Cached list; null means it is not yet loaded or nothing is stored, which makes
     * getAlertMessageTypeList try the stored copy again on the next call.
     */
    private List<String> mAlertMessageTypeList;

    private AlertMessageManager() {

    }

    private static volatile AlertMessageManager mInstance;

    public static AlertMessageManager getInstance() {
        if (mInstance == null) {
            synchronized (AlertMessageManager.class) {
                if (mInstance == null) {
                    mInstance = new AlertMessageManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 是否需要显示新年弹窗
     */
    public boolean isNeedShowNewYearActivity() {
        List<String> alertMessageTypeList = getAlertMessageTypeList();
        // Null or empty both mean nothing was hidden today, so the pop-up is shown; once
        // setHideNewYearActivity has stored type "1" this returns false.
        if (ArrayUtils.isEmpty(alertMessageTypeList)) {
            // 没有隐藏记录，需要显示弹窗
            return true;
        }
        // 不包含新年弹窗类型就需要显示弹窗
        return !alertMessageTypeList.contains(TYPE_NEW_YEAR_ACTIVITY);
    }

    /**
     * 设置隐藏新年弹窗活动
     */
    public void setHideNewYearActivity() {
        List<String> alertMessageTypeList = getAlertMessageTypeList();
        if (alertMessageTypeList == null) {
            alertMessageTypeList = new ArrayList<>();
        }

        alertMessageTypeList.add(TYPE_NEW_YEAR_ACTIVITY);
        setAlertMessageTypeList(alertMessageTypeList);
    }

    public void setAlertMessageTypeList(List<String> alertMessageTypeList) {
        // The cache is replaced before serializing, so even if writing the setting fails, the
        // in-memory answer still changes for this process.
        mAlertMessageTypeList = alertMessageTypeList;

        try {
            JSONArray jsonArray = new JSONArray();
            for (String statusType : alertMessageTypeList) {
                if (statusType != null) {
                    jsonArray.put(statusType);
                } else {
                    jsonArray.put(null);
                }
            }
            IflySetting.getInstance().setSetting(KEY_ALERT_MESSAGE_TYPE_LIST, jsonArray.toString());
        } catch (Exception e) {
            Logging.d(TAG, "setAlertMessageTypeList()", e);
        }
    }

    public List<String> getAlertMessageTypeList() {
        if (mAlertMessageTypeList == null) {
            loadAlertMessageTypeList();
        }
        return mAlertMessageTypeList;
    }

    private void loadAlertMessageTypeList() {
        String data = IflySetting.getInstance().getString(KEY_ALERT_MESSAGE_TYPE_LIST);
        Logging.d(TAG, "loadAlertMessageTypeList() | data = " + data);
        // Missing or empty stored data leaves the cache null rather than an empty list.
        if (TextUtils.isEmpty(data)) {
            mAlertMessageTypeList = null;
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(data);

            List<String> alertMessageTypeList = new ArrayList<>();
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                alertMessageTypeList.add(jsonArray.get(i).toString());
            }
            mAlertMessageTypeList = alertMessageTypeList;

        } catch (Exception e) {
            // A malformed stored string is only logged and leaves the cache as it was, so the next
            // get tries to load it again when the cache is still null.
            Logging.d(TAG, "getAlertMessageTypeList()", e);
        }
    }
}
