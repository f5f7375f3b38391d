/*
 * Static helpers that gate actions behind login and show the bind-phone prompt. Each login helper
 * asks the UserSessionProvider session whether the user is anonymous. If so, it starts the
 * session's login flow; otherwise it answers the caller at once. showBindPhoneDialog builds an
 * action sheet whose confirm button opens the bind-phone screen.
 */
package com.iflytek.readassistant.biz.session.user;

import android.app.Activity;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;

/**
 * 登录工具类。
 *
 */
public class LoginHelper {

    /**
     * 要求用户登录。
     *
     * @param loggedInCallback 已登录时的回调
     */
    public static void requireLogin(final LoggedInCallback loggedInCallback) {
        // A null callback returns before the login state is checked, so no login screen is
        // started. Note that onLoggedIn is invoked only when the user is already logged in,
        // because the login started below passes no callback.
        if (loggedInCallback == null) {
            return;
        }

        //若用户未登录
        if (UserSessionProvider.getUserSession().isAnonymous()) {
            //登录
            UserSessionProvider.getUserSession().login(ReadAssistantApp.getAppContext(), null);
        } else {
            //回调
            loggedInCallback.onLoggedIn();
        }
    }

    /**
     * 要求用户登录，将登录结果存储于回调中
     * @param callback 登录结果回调
     */
    public static void requireLoginWithResult(RequireLoginCallback callback) {
        // Same guard as above: without a callback, no login is started.
        if (callback == null) {
            return;
        }

        //若用户未登录
        if (UserSessionProvider.getUserSession().isAnonymous()) {
            //转换登录回调
            UserSessionApi.LoginResultCallback loginCallback
                    = new LoginCallbackAdapter(callback);

            //登录
            UserSessionProvider.getUserSession().login(ReadAssistantApp.getAppContext(),
                    loginCallback);
        } else {
            //回调
            callback.onResult(false);
        }
    }

    /**
     * 已登录回调。
     */
    public interface LoggedInCallback {
        /** 已登录 */
        void onLoggedIn();
    }

    /**
     * 要求用户登录，以登录结果回调的形式通知；与requireLoginWithResult相同
     * @param callback 登录结果回调
     */
    public static void requireLogin(ResultCallback callback) {
        // ResultCallback extends RequireLoginCallback, so the call passes straight through and
        // gives identical results.
        requireLoginWithResult(callback);
    }

    /**
     * 登录结果回调，已登录时为onResult(false)，新登录成功时为onResult(true)。
     */
    public interface ResultCallback extends RequireLoginCallback {
    }

    /**
     * 登录结果回调。
     */
    public interface RequireLoginCallback {
        /**
         * true after a fresh login completed through the session; false when the user was already
         * logged in.
         */
        void onResult(boolean success);
    }

    /**
     * 显示绑定手机的对话框
     */
    public static void showBindPhoneDialog(final Activity activity, String title) {
        if (activity == null) {
            return;
        }

        // The sheet is built non-cancelable. Its confirm button opens BindPhoneActivity through
        // BindPhoneDialogListener.
        ActionSheetBuilder.create()
                .setTitle(title)
                .setCancelText("取消")
                .setConfirmText("绑定")
                .setCancelable(false)
                .setCallback(new BindPhoneDialogListener(activity))
                .show(activity);
    }

    /**
     * 显示绑定手机的对话框
     *
     * @param titleResId 标题的资源id
     */
    public static void showBindPhoneDialogForResId(final Activity activity, int titleResId) {
        if (activity == null) {
            return;
        }

        // The null check above has to come first, because the title string is resolved through the
        // activity.
        showBindPhoneDialog(activity, activity.getString(titleResId));
    }
}
