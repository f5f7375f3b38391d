/*
 * Keeps the logged-in user's home page data in memory and in IflySetting as a JSON string,
 * refreshing it from the server after login and wiping it on logout. It subscribes to the USER
 * event bus when constructed and reacts to state-change events. Every cache write or clear posts
 * EventUserIndexDataChange on that same bus. Reads are lazy: the memory copy is loaded from
 * settings on first access. A volatile flag makes new fetches return early while one is
 * outstanding.
 */
package com.iflytek.readassistant.biz.session.model.indexdata;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.session.model.IUserSessionManager;
import com.iflytek.readassistant.biz.session.model.UserSessionFactory;
import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.log.Logging;

import org.json.JSONException;

/**
 * 用户首页数据管理
 */
public class UserIndexDataManager {

    public static final String TAG = "UserIndexDataManager";

    private static final String KEY_USER_INDEX_DATA = "KEY_USER_INDEX_DATA";

    private static volatile UserIndexDataManager mInstance; // 单例

    private UserIndexData mUserIndexData; // 用户首页数据
    /**
     * Set true when a fetch starts and reset to false in onResult, onError and onCancel. Until one
     * of those runs, sendUserIndexDataRequest returns early.
     */
    volatile boolean mIsRequesting;

    /**
     * Double-checked locking on the class; the volatile field lets other threads see a fully built
     * instance.
     */
    public static UserIndexDataManager getInstance(){
        if(mInstance == null){
            synchronized (UserIndexDataManager.class) {
                if (mInstance == null) {
                    mInstance = new UserIndexDataManager();
                }
            }
        }
        return mInstance;
    }

    private UserIndexDataManager(){
        mIsRequesting = false;
        // The singleton receives login and logout events only from its first getInstance call on;
        // earlier events are not seen.
        EventBusManager.registerSafe(this, EventBusType.USER);
    }

    /**
     * One listener is shared by every fetch. A null result clears the flag but leaves the cache as
     * it was, because setUserIndexDataCache ignores null.
     */
    private IResultListener<UserIndexData> mResultListener = new IResultListener<UserIndexData>() {
        @Override
        public void onResult(UserIndexData data, long requestId) {
            Logging.d(TAG, "onResult()| userIndexData= " + data);
            mIsRequesting = false;
            setUserIndexDataCache(data);
        }

        @Override
        public void onError(String errorId, String errorDesc, long requestId) {
            Logging.d(TAG, "onError()| errorCode= " + errorId + " errorDesc= " + errorDesc);
            mIsRequesting = false;
        }

        @Override
        public void onCancel(long requestId) {
            mIsRequesting = false;
        }
    };

    /**
     * Returns null when neither memory nor settings hold valid data; in that case every call
     * retries the settings read.
     */
    public synchronized  UserIndexData getUserIndexDataCache(){
        if(mUserIndexData == null){//缓存中没有，则从本地获取
            loadUserIndexData();
        }

        return mUserIndexData;
    }

    /**
     * 设置用户信息
     *
     * @param userIndexData 用户信息
     */
    synchronized final void setUserIndexDataCache(UserIndexData userIndexData) {
        if (userIndexData == null) {
            return;
        }

        mUserIndexData = userIndexData;
        // If serialization fails, the memory copy is discarded and settings keep their previous
        // value, so the next getUserIndexDataCache reloads that older value. The change event is
        // still posted.
        try {
            String jsonString = mUserIndexData.toJsonString();
            IflySetting.getInstance().setSetting(KEY_USER_INDEX_DATA, jsonString);
        } catch (JSONException e) {
            Logging.d(TAG, "saveUserInfoCache()", e);
            mUserIndexData = null;
        }
        notifyUserIndexDataChange();
    }


    public void sendUserIndexDataRequest(){
        // 用户登陆后，访问后台，将分享数等信息广播出去
        if(UserSessionFactory.getUserSessionManager().isAnonymous()){
            Logging.d(TAG,"sendUserIndexDataRequest() | user is anonymous, return");
            return;
        }

        if(mIsRequesting){
            Logging.d(TAG,"sendUserIndexDataRequest()| requesting, return");
            return;
        }

        // Set before sending, so that a callback arriving while sendRequest is still running finds
        // the flag to clear rather than having it set true afterwards.
        mIsRequesting = true;
        new GetUserIndexDataRequestHelper().sendRequest(mResultListener);
    }

    /**
     * Clears both the memory and stored copies, then notifies, so subscribers that read the cache
     * afterwards get null.
     */
    private synchronized void cleanUserIndexDataCache() {
        mUserIndexData = null;
        IflySetting.getInstance().removeSetting(KEY_USER_INDEX_DATA);
        notifyUserIndexDataChange();
    }

    private synchronized void loadUserIndexData() {
        String jsonUserIndexData = IflySetting.getInstance().getString(KEY_USER_INDEX_DATA);
        Logging.d(TAG, "loadUserIndexData() | jsonUserIndexData = " + jsonUserIndexData);
        // Missing or empty stored text means there is no cached data.
        if (TextUtils.isEmpty(jsonUserIndexData)) {
            mUserIndexData = null;
            return;
        }
        try {
            UserIndexData userIndexData = new UserIndexData();
            userIndexData.parseJson(jsonUserIndexData);
            mUserIndexData = userIndexData;
        } catch (Exception e) {
            Logging.d(TAG, "loadUserIndexData()| error happened", e);
            mUserIndexData = null;
        }
    }

    //监听用户退出或者登陆事件
    public void onEventMainThread(IUserSessionManager.EventUserStateChange change){
        if (change == null) {
            return;
        }

        if (change.getAction() == IUserSessionManager.EventUserStateChange.ACTION_LOGIN) {
            sendUserIndexDataRequest();
        } else {
            cleanUserIndexDataCache();
        }
    }

    /**
     * Posts on the USER bus, the same bus this manager registered on in its constructor.
     */
    private void notifyUserIndexDataChange() {
        EventUserIndexDataChange event = new EventUserIndexDataChange();
        EventBusManager.getEventBus(EventBusType.USER).post(event);
    }

}
