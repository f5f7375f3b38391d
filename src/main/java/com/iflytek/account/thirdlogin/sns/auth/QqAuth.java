/*
 * QQ login: launchAuth posts a QqAuthTask that starts Tencent login with this object's listener,
 * and handleResult later passes the result Intent to Tencent.handleResultData so the same
 * QqAuthListener reports the outcome.
 */
package com.iflytek.account.thirdlogin.sns.auth;

import android.content.Intent;

import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * QQ验证
 */
public class QqAuth extends AuthBase {

    private static final String TAG = "QQAuth";

    IUiListener listener = new QqAuthListener(this);

    /**
     * 发起 QQ 验证
     */
    @Override
    public void launchAuth() {
        SdkLog.v(TAG, "launchAuth()");
        TaskRunner.getBackgroundHandler().post(new QqAuthTask(this));
    }

    /**
     * handleResult
     */
    @Override
    public void handleResult(Object... result) {
        SdkLog.v(TAG, "onActivityResult() result = " + result);
        // Expects request code, result code and Intent; a non-Intent third slot passes null, but
        // fewer than three arguments throws.
        if (result[2] instanceof Intent) {
            Tencent.handleResultData((Intent) result[2], listener);
        } else {
            Tencent.handleResultData(null, listener);
        }
    }

    /**
     * getSession
     */
    @Override
    public Object getSession() {
        return this;
    }
}
