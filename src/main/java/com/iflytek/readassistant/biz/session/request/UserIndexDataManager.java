/*
 * Keeps one process-wide copy of the user's home-page counters, cached in memory and in
 * FlySettings as JSON, and refreshes it from the server. requestUserIndexData starts a fetch
 * through UserIndexDataRequestHelper. UserIndexResultListener clears the requesting flag and
 * passes the result to saveUserIndexData, which stores it and posts an EmptyRouteRequest on the
 * USER bus. User-state events from that bus trigger either a fetch or a clear.
 */
package com.iflytek.readassistant.biz.session.request;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONException;

/**
 * 用户首页数据管理类
 */
public class UserIndexDataManager{

    public static final String TAG = "UserIndexDataManager";
    private static volatile UserIndexDataManager instance;
    private UserIndexData userIndexData;
    /**
     * Set before a fetch and cleared by UserIndexResultListener on result, error or cancel. While
     * it is true, further requestUserIndexData calls return early.
     */
    volatile boolean requesting = false;
    private static final String KEY_USER_INDEX_DATA = "KEY_USER_INDEX_DATA";

    private UserIndexDataManager(){
        EventBusManager.registerIfNotRegistered(this, EventBusType.USER);
    }

    public static UserIndexDataManager getInstance(){
        if(instance == null){
            synchronized (UserIndexDataManager.class){
                if(instance == null){
                    instance = new UserIndexDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reads settings only while the cached value is null. The result can still be null when
     * nothing was stored or the stored JSON failed to parse.
     */
    public synchronized UserIndexData getUserIndexData(){
        if(userIndexData == null){
            loadUserIndexData();
        }
        return userIndexData;
    }

    final synchronized void saveUserIndexData(UserIndexData userIndexData){
        if(userIndexData == null){
            return;
        }
        // Memory is updated before persisting. If toJsonString throws, memory is reset to null
        // while the stored setting keeps its earlier value, and listeners are still notified.
        this.userIndexData = userIndexData;
        String jsonUserIndexData = null;
        try {
            jsonUserIndexData = userIndexData.toJsonString();
            FlySettings.getSettings().setString(KEY_USER_INDEX_DATA, jsonUserIndexData);
        } catch (JSONException e) {
            SdkLog.debugWithThrowable(TAG, "saveUserInfoCache()", e);
            this.userIndexData = null;
        }
        notifyUserIndexDataChanged();
    }

    /**
     * 获取用户首页数据
     */
    public void requestUserIndexData(){
        // Anonymous users never fetch, and the flag stays untouched.
        if (UserSessionProvider.getUserSession().isAnonymous()) {
            SdkLog.debug(TAG, "sendUserIndexDataRequest() | user is anonymous, return");
            return;
        }
        if(requesting){
            SdkLog.debug(TAG, "sendUserIndexDataRequest()| requesting, return");
            return;
        }
        requesting = true;
        new UserIndexDataRequestHelper().sendRequest(resultListener);
    }

    private ResultCallback2<UserIndexData> resultListener =
            new UserIndexResultListener(this);

    public synchronized void clearUserIndexData(){
        userIndexData = null;
        FlySettings.getSettings().removeSetting(KEY_USER_INDEX_DATA);
        notifyUserIndexDataChanged();
    }

    /**
     * Any parse exception, not only JSONException, leaves the cache null.
     */
    private synchronized void loadUserIndexData(){
        String jsonUserIndexData = FlySettings.getSettings().getString(KEY_USER_INDEX_DATA);
        SdkLog.debug(TAG, "loadUserIndexData() | jsonUserIndexData = " + jsonUserIndexData);
        if(TextUtils.isEmpty(jsonUserIndexData)){
            userIndexData = null;
            return;
        }

        try {
            UserIndexData userIndexData = new UserIndexData();
            userIndexData.fromJsonString(jsonUserIndexData);
            this.userIndexData = userIndexData;
        }catch (Exception e){
            SdkLog.debugWithThrowable(TAG, "loadUserIndexData()| error happened", e);
            this.userIndexData = null;
        }
    }

    public void onEventMainThread(UserSessionApi.UserStateChangeEvent event) {
        if (null == event) {
            return;
        }
        // Action 0 starts a fetch; every other action value clears both memory and storage.
        if(event.getAction() == 0){
            requestUserIndexData();
        }else{
            clearUserIndexData();
        }
    }

    // 通知用户首页数据改变
    private void notifyUserIndexDataChanged() {
        // The event carries no counters, so receivers must call getUserIndexData to read the new
        // value, which is null after a clear.
        EmptyRouteRequest request = new EmptyRouteRequest();
        EventBusManager.getEventBus(EventBusType.USER).post(request);
    }

}
