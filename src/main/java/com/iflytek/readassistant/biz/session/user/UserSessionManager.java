/*
 * Singleton session store in which the user counts as logged in exactly when the in-memory
 * UserInfo is non-null. That object is loaded from settings on construction, replaced by
 * saveUserInfo and cleared by logout, and each change is written back through saveUserInfoCache.
 * login queues callbacks and opens the phone login screen; runPendingCallbacks later answers every
 * queued callback with success or cancel according to the state at that moment. A second,
 * passport-format copy is stored separately. setUid and updateFromPassport edit the copies and
 * post UserDataChangeEvent, while saveUserInfo and logout post UserStateChangeEvent.
 */
package com.iflytek.readassistant.biz.session.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.userprofile.helper.UserProfileHelper;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.common.util.AesUtil;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.settings.KeyValueStore;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 这个类实现用户会话管理。
 */
public class UserSessionManager implements UserSessionApi {

    private static final String TAG = "UserSessionManagerImpl";

    /**
     * 用户信息更新监听器
     */
    interface UserSessionListener {
        void onUserInfoUpdated(UserInfo info);

        void onPassportUpdated(com.iflytek.drip.passport.sdk.model.UserInfo source);
    }

    private static class InstanceHolder {
        /**
         * The holder class is initialised on the first getInstance call. So the constructor, and
         * with it the cache load, runs lazily and once, under the JVM's class-initialisation lock.
         */
        static UserSessionManager INSTANCE = new UserSessionManager();
    }

    public static UserSessionManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /////////////////////////////////////////////////////////////////////////
    // 实例
    /////////////////////////////////////////////////////////////////////////

    private UserSessionManager() {
        // Runs after the instance initializer below has set preferences, so the cached user is
        // restored before the instance is first handed out.
        loadUserInfoCache();
    }

    /////////////////////////////////////////////////////////////////////////
    // UserSessionManager实现方法
    /////////////////////////////////////////////////////////////////////////

    private KeyValueStore preferences = null;

    /** 登录成功或取消的回调队列 */
    private List<LoginResultCallback> pendingCallbacks = new ArrayList<>();

    {
        // Must be assigned before the constructor's loadUserInfoCache reads from it. Instance
        // initializers always run before the constructor body.
        preferences = FlySettings.getSettings();
    }

    @Override
    public boolean isAnonymous() {
        //只要未保存起用户信息的Bean，就认为是匿名用户。
        return userInfo == null;
    }

    @Override
    public void login(Context context, final LoginResultCallback callback) {
        // With a null context the call returns before queuing, so the callback is neither stored
        // nor invoked.
        if (context == null) {
            return;
        }
        //若用户未登录
        if (isAnonymous()) {
            //暂存回调。
            if (callback != null && !pendingCallbacks.contains(callback)) {
                // contains uses equals, so passing the same callback twice while waiting queues it
                // once, and it is answered once.
                pendingCallbacks.add(callback);
            }
            //有登录界面则复用
            boolean reloginRequired = true;
            // An open PhoneLoginActivity that is not finishing means a login is already on screen.
            // The callback is still queued above, but no second screen is launched.
            Activity activity = ActivityStack.getInstance().findActivity(PhoneLoginActivity.class);
            if (activity != null && !activity.isFinishing()) {
                reloginRequired = false;
            }

            //弹出登陆界面
            if (reloginRequired) {
                // With Home in the stack, the login screen is opened directly.
                // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context, such as the
                // application context LoginHelper passes.
                if (ActivityStack.getInstance().hasActivity(Home.class)) {
                    Intent loginIntent = new Intent(context, PhoneLoginActivity.class);
                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AndroidUtil.startActivitySafely(context, loginIntent);
                } else {
                    // Without Home in the stack, Home itself is started with the ENTER_LOGIN
                    // action instead of the login screen.
                    Intent homeIntent = new Intent(context, Home.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    homeIntent.setAction("com.iflytek.readassistant.ENTER_LOGIN");
                    AndroidUtil.startActivitySafely(context, homeIntent);
                }
            }
        } else {
            if (callback != null) {
                // When already logged in, the callback is answered synchronously and never queued.
                callback.onSuccess();
            }
        }
    }

    @Override
    public void runPendingCallbacks() {
        // Records whether any queued callback received onSuccess; the generic success toast is
        // shown only when none did.
        boolean loginToasted = false;
        for (LoginResultCallback callback : pendingCallbacks) {
            if (callback != null) {
                // Still anonymous here means the login did not complete, so queued callbacks are
                // told onCancel.
                if (isAnonymous()) {
                    // 登录取消时回调（如用户主动取消登录）
                    callback.onCancel();
                } else {
                    // 登录成功时回调
                    callback.onSuccess();
                    loginToasted = true;
                }
            }
        }
        // 清空待回调队列
        pendingCallbacks.clear();

        // For example, a user who is logged in with an empty queue sees the toast, while one whose
        // queue held a single callback does not, because that callback already got onSuccess.
        if (!isAnonymous() && !loginToasted) {
            //提示登录成功
            ToastUtils.showToast(ReadAssistantApp.getAppContext(), "登录成功");
        }
    }

    @Override
    public void logout() {
        // Logging out while anonymous does nothing: there is no cache write and no logout event.
        if (isAnonymous()) {
            return;
        }
        //修改内存中的数据
        userInfo = null;
        //更新缓存
        saveUserInfoCache();
        //清除收藏文档数量的记录
        FlySettings.getSettings().putInt("KEY_FAV_DOCUMENT_SIZE", 0);
        
        //刷新统计SDK中的用户ID
        DataStatisticsHelper.setUserId((UserInfo) null);
        // These calls run after userInfo is already null and the cache is cleared, in this order:
        // profile, the USER bus with STATE_LOGGED_OUT, a VIP info refresh, then a user action data
        // reset.
        UserProfileHelper.onLogout();
        UserStateChangeEvent eventUserStateChange = new UserStateChangeEvent();
        eventUserStateChange.setAction(UserStateChangeEvent.STATE_LOGGED_OUT);
        EventBusManager.getEventBus(EventBusType.USER).post(eventUserStateChange);

        VipInfoManager.getInstance().requestVipInfo();
        UserActionDataManager.getInstance().init();
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "logout done, user is anonymous.");
        }
    }

    /**
     * 用户信息
     */
    UserInfo userInfo;

    @Override
    public UserInfo getUserInfo() {
        // Returns the field itself, null when anonymous. Changes made to it reach settings only on
        // the next saveUserInfoCache.
        return userInfo;
    }

    /**
     * 从本地缓存中读取用户信息。
     */
    private void loadUserInfoCache() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "begin to load user cache.");
        }

        // The stored string is decrypted only if an earlier encrypted save set the AES flag;
        // otherwise it is parsed as plain JSON.
        String userInfoStr = preferences.getString(USER_INFO_KEY);

        if (preferences.getBoolean(USER_INFO_AES_KEY, false)) {
            SdkLog.debug(TAG, "user cache exist, aes user info");
            userInfoStr = AesUtil.decrypt(userInfoStr, "YOUR_AES_KEY");
        }
        SdkLog.debug(TAG, "user cache exist,after decrypt aes  user info");
        // An empty or missing string means no saved user, so the session starts anonymous.
        if (StringUtils2.isNotEmpty((CharSequence) userInfoStr)) {
            try {
                // userInfo is assigned only after fromJsonString returns, so any exception leaves
                // the session anonymous rather than half-filled.
                UserInfo fromCacheUserInfo = new UserInfo();
                fromCacheUserInfo.fromJsonString(userInfoStr);
                userInfo = fromCacheUserInfo;
            } catch (Exception e) {
                SdkLog.debugWithThrowable(TAG, "loadUserInfoCache()| error happened", e);
                userInfo = null;
            }
        } else {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "user cache does't exist, user is anonymous.");
            }
            userInfo = null;
        }
    }

    /**
     * Writes encrypted JSON to settings when logged in, and null when anonymous. A JSONException
     * during serialization also leaves the value null, so the stored user is cleared rather than
     * left stale.
     */
    public void saveUserInfoCache() {
        String userInfoStr = null;
        if (this.userInfo != null) {
            try {
                String pre = this.userInfo.toJsonString();
                SdkLog.debug(TAG, "saveUserInfoCache, before aes user info");
                userInfoStr = AesUtil.encrypt(pre, "YOUR_AES_KEY");
                // Marks the stored value as encrypted so that loadUserInfoCache decrypts it.
                preferences.putBoolean(USER_INFO_AES_KEY, true);
                SdkLog.debug(TAG, "saveUserInfoCache, after aes user info");
            } catch (JSONException e) {
                SdkLog.debugWithThrowable(TAG, "saveUserInfoCache()", e);
            }
        }
        preferences.putString(USER_INFO_KEY, userInfoStr);
    }


    @Override
    public void updateFromPassport(com.iflytek.drip.passport.sdk.model.UserInfo currentUserInfo) {
        // Null passport data is ignored entirely: nothing is saved and no event is posted.
        if (currentUserInfo == null)
            return;

        // Fields are copied only into an existing user, so this method never turns an anonymous
        // session into a logged-in one.
        if (userInfo != null) {
            userInfo.setUserId(currentUserInfo.getUserId());
            userInfo.setNickName(currentUserInfo.getNickname());
            userInfo.setUserPic(currentUserInfo.getFigureUrl());
            userInfo.setSignature(currentUserInfo.getSignature());
            userInfo.setResourceId(currentUserInfo.getResourceId());
            saveUserInfoCache();
        }
        // The passport copy is saved, and the event posted, whether or not a local user exists.
        saveOriginalUserInfo(currentUserInfo);

        postUserDataChange(UserDataChangeEvent.TYPE_PASSPORT_UPDATED);
    }

    @Override
    public void saveUserInfo(String userId, String userName, String nickName, String userPic, String sId, String resourceId) {
        // An empty or null user id is rejected before any state changes.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // A fresh object replaces the current user, so fields not passed here, such as the
        // signature that updateFromPassport sets, start unset.
        UserInfo fromJsonUserInfo = new UserInfo();
        fromJsonUserInfo.setUserId(userId);
        fromJsonUserInfo.setUserName(userName);
        fromJsonUserInfo.setNickName(nickName);
        fromJsonUserInfo.setUserPic(userPic);
        fromJsonUserInfo.setSId(sId);
        fromJsonUserInfo.setResourceId(resourceId);

        userInfo = fromJsonUserInfo;
        saveUserInfoCache();
        // The new user is cached, then handed to VIP and statistics, before the logged-in event is
        // posted. Queued login callbacks are not answered here; runPendingCallbacks does that.
        VipInfoManager.getInstance().requestVipInfo();
        DataStatisticsHelper.setUserId(userInfo);

        DataStatisticsHelper.recordOpEvent("FT04019");

        //发送登录成功事件
        UserStateChangeEvent eventUserStateChange = new UserStateChangeEvent();
        eventUserStateChange.setAction(UserStateChangeEvent.STATE_LOGGED_IN);
        EventBusManager.getEventBus(EventBusType.USER).post(eventUserStateChange);
    }

    /**
     * 设置用户ID，同步到用户信息和Passport用户信息
     */
    @Override
    public void setUid(final String uid) {
        // The uid becomes the nickname on whichever copies exist, and each changed copy is saved
        // before the UID_SET event is posted.
        dispatchUserInfo(new UserInfoUpdater(this, uid));

        postUserDataChange(UserDataChangeEvent.TYPE_UID_SET);
    }

    @Override
    public com.iflytek.drip.passport.sdk.model.UserInfo getOriginalUserInfo() {
        // Decrypted only when the passport AES flag is set, then parsed with the passport model's
        // fromJson.
        String originalUserInfo = FlySettings.getSettings().getString(CACHE_USER_INFO_KEY);
        if (preferences.getBoolean(CACHE_USER_INFO_AES_KEY, false)) {
            SdkLog.debug(TAG, "cache before aes decrypt  OriginalUserInfo");
            originalUserInfo = AesUtil.decrypt(originalUserInfo, "YOUR_AES_KEY");

        }
        SdkLog.info(TAG, "cache OriginalUserInfo loaded");
        return com.iflytek.drip.passport.sdk.model.UserInfo.fromJson(originalUserInfo);
    }


    /**
     * 保存用户信息（原始Passport格式）
     */
    @Override
    public void saveOriginalUserInfo(com.iflytek.drip.passport.sdk.model.UserInfo originalUserInfo) {
        // A null argument clears the stored passport copy.
        if (originalUserInfo == null) {
            SdkLog.debug(TAG, "setOriginalUserInfo  null");

            FlySettings.getSettings().putString(CACHE_USER_INFO_KEY, null);
        } else {
            SdkLog.debug(TAG, "setOriginalUserInfo before aes");

            // toString supplies the serialized form, which getOriginalUserInfo reads back with
            // fromJson after decrypting.
            String originalUserInfoAes = AesUtil.encrypt(originalUserInfo.toString(), "YOUR_AES_KEY");
            FlySettings.getSettings().putString(CACHE_USER_INFO_KEY,
                   originalUserInfoAes);

            SdkLog.debug(TAG, "cache after  OriginalUserInfo");
            preferences.putBoolean(CACHE_USER_INFO_AES_KEY, true);
        }
    }

    /**
     * 将更新应用到用户信息和Passport用户信息并保存
     */
    private void dispatchUserInfo(UserSessionListener listener) {
        // Each copy is updated and persisted only if it is present; when neither exists, the
        // listener is never called.
        if (userInfo != null) {
            listener.onUserInfoUpdated(userInfo);
            saveUserInfoCache();
        }
        // The passport copy is reloaded from settings, edited, and written back encrypted.
        com.iflytek.drip.passport.sdk.model.UserInfo originalUserInfo = getOriginalUserInfo();
        if (originalUserInfo != null) {
            listener.onPassportUpdated(originalUserInfo);
            saveOriginalUserInfo(originalUserInfo);
        }
    }

    /**
     * 发送用户数据变化事件
     */
    private void postUserDataChange(int type) {
        UserDataChangeEvent eventUserDataChange = new UserDataChangeEvent();
        eventUserDataChange.setType(type);
        EventBusManager.getEventBus(EventBusType.USER).post(eventUserDataChange);
    }

}
