// Stand-in for the QQ Connect SDK's Tencent (com.tencent.tauth), an outside sign-in and share
// service that no registry serves. There is no QQ here: sign-in and sharing answer, on the main
// thread, with an error saying so, and no result ever comes back to handleResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    // the code and message of the error every call answers with
    private static final int ERROR_NOT_AVAILABLE = -6;
    private static final String NOT_AVAILABLE = "QQ is not available";

    private final QQToken token = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** The token of this instance's sign-in; no sign-in ever fills it in here. */
    public QQToken getQQToken() {
        return token;
    }

    /** Answers listener.onError: there is no QQ to sign in with. */
    public void login(Activity activity, String scope, IUiListener listener) {
        answerNotAvailable(listener, "login");
    }

    /** Answers listener.onError: there is no QQ to share to. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerNotAvailable(listener, "shareToQQ");
    }

    /** No QQ app is installed here, so single sign-on through it is never supported. */
    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    /**
     * Hands a QQ result that came back to an activity to the listener. No such result exists
     * here, so nothing is handed on and this returns false.
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    private static void answerNotAvailable(final IUiListener listener, final String call) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_NOT_AVAILABLE, NOT_AVAILABLE, call));
            }
        });
    }
}
