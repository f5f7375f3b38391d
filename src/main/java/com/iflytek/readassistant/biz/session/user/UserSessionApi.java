/*
 * Contract for the user session. It covers login with queued result callbacks, logout, syncing
 * user data from the passport SDK, and persisting app-format and passport-format user info. It
 * also defines the two event types posted on the user event bus.
 */
package com.iflytek.readassistant.biz.session.user;

import android.content.Context;

import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.UserInfo;

/**
 * 对用户会话模块的定义。
 */
public interface UserSessionApi {

    /**
     * Settings key holding the app-format user info JSON, which is encrypted when the flag under
     * USER_INFO_AES_KEY is true.
     */
    String USER_INFO_KEY = "com.iflytek.readassistant.KEY_USER_INFO";
    /**
     * Boolean settings key marking the value under USER_INFO_KEY as encrypted; readers decrypt
     * only when it is set.
     */
    String USER_INFO_AES_KEY = "com.iflytek.readassistant.KEY_USER_INFO_TO_AES";
    /**
     * Boolean settings key that is set once the passport-format copy under CACHE_USER_INFO_KEY has
     * been written encrypted.
     */
    String CACHE_USER_INFO_AES_KEY = "com.iflytek.readassistant.KEY_CACHE_USER_INFO_TO_AES";
    String CACHE_USER_INFO_KEY = "com.iflytek.readassistant.KEY_CACHE_USER_INFO";

    /**
     * 执行登录。将正确处理未登录时的情形。
     *
     * @param callback 登录结果回调。若已登录或登录成功，onSuccess会被调用。
     */
    void login(Context context, final LoginResultCallback callback);
    /**
     * 注销。
     */
    void logout();

    /**
     * 从passport获取结果时调用，用于分发用户数据。
     *
     * @param originalUserInfo Passport的用户数据格式
     */
    void updateFromPassport(com.iflytek.drip.passport.sdk.model.UserInfo originalUserInfo);

    /**
     * 保存用户信息（原始Passport格式） */
    void saveOriginalUserInfo(com.iflytek.drip.passport.sdk.model.UserInfo originalUserInfo);

    /**
     * 获取用户信息（原始Passport格式）
     */
    com.iflytek.drip.passport.sdk.model.UserInfo getOriginalUserInfo();


    /**
     * 查询当前用户是否为匿名用户。
     */
    boolean isAnonymous();

    /**
     * 获取当前用户信息
     */
    com.iflytek.readassistant.route.common.entities.UserInfo getUserInfo();

    /**
     * 设置用户ID，同步到用户信息和Passport用户信息
     */
    void setUid(String uid);

    /**
     * 保存最新的用户信息
     */
    void saveUserInfo(String userId, String userName, String nickName, String userPic, String sId, String resourceId);

    /**
     * 执行待处理的登录回调，执行后清空
     */
    void runPendingCallbacks();

    /**
     * 登录结果回调。
     */
    interface LoginResultCallback {
        /** 登录成功时回调 */
        void onSuccess();

        /** 登录取消时回调（如用户主动取消登录） */
        void onCancel();
    }

    /**
     * 用户数据变化事件
     */
    class UserDataChangeEvent extends EventBaseParam {
        /**
         * Values for setType. An event whose type is never set reports 0, TYPE_UNKNOWN, because
         * int fields default to zero.
         */
        public static final int TYPE_UNKNOWN = 0;
        public static final int TYPE_UID_SET = 1;
        public static final int TYPE_PASSPORT_UPDATED = 2;

        public UserDataChangeEvent() {
            super(null, null);
        }

        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "EventUserDataChange{" +
                    "mType=" + type +
                    '}';
        }
    }

    /**
     * 用户状态变化事件，包括登录、登出等
     */
    class UserStateChangeEvent extends EventBaseParam {
        /**
         * Values for setAction. The constructor starts every event as STATE_LOGGED_IN, so a logout
         * event must call setAction(STATE_LOGGED_OUT).
         */
        public static final int STATE_LOGGED_IN = 0;
        public static final int STATE_LOGGED_OUT = 1;

        public UserStateChangeEvent() {
            super(null, null);
            action = STATE_LOGGED_IN;
        }

        private int action;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        @Override
        public String toString() {
            // Appends the base class's string after the action value.
            return "EventUserStateChange{" +
                    "action=" + action +
                    "}" + super.toString();
        }
    }

}
