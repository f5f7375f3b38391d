/*
 * Drives one QQ login: the launch goes to a background thread, and the result intent is fed back
 * to the Tencent SDK with the same listener.
 */
package com.iflytek.drip.passport.sdk.sns.handler;

import android.content.Intent;

import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QQAuthHandler extends SnsAuthHandler {

    IUiListener uiListener;

    public QQAuthHandler() {
        uiListener = new QQUiListener(this);
    }

    @Override
    public void launchAuth() {
        SdkLog.debug(TAG, "launchAuth()");

        TaskRunner.getBackgroundHandler().post(new QQLaunchRunnable(this));
    }


    @Override
    public void onActivityResult(Object... result) {
        SdkLog.debug(TAG, "onActivityResult() result = " + result);
        // Arguments arrive as requestCode, resultCode, data; a non-Intent at index 2, null
        // included, becomes null.
        if (result[2] instanceof Intent) {
            Tencent.handleResultData((Intent) result[2], uiListener);
        } else {
            Tencent.handleResultData(null, uiListener);
        }

    }

    @Override
    public Object getKey() {
        // The handler itself is its map key, so the dispatcher can find it by class.
        return this;
    }

    private static final String TAG = "QQAuth";
}
