// Stand-in for the QQ Connect SDK's UserInfo (com.tencent.connect), an outside sign-in service that
// no registry serves: asks QQ for the signed-in user's profile. There is no QQ here: the request
// answers, on the main thread, with an error saying so.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    // the code and message of the error every request answers with, as Tencent's
    private static final int ERROR_NOT_AVAILABLE = -6;
    private static final String NOT_AVAILABLE = "QQ is not available";

    public UserInfo(Context context, QQToken token) {
    }

    /** Answers listener.onError: there is no QQ to ask for the profile. */
    public void getUserInfo(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_NOT_AVAILABLE, NOT_AVAILABLE, "getUserInfo"));
            }
        });
    }
}
