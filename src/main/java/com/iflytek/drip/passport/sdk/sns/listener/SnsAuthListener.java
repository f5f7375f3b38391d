package com.iflytek.drip.passport.sdk.sns.listener;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;

/**
 * Result of a third-party authorisation. On success the bundle holds "CODE" (WeChat) or
 * "OPEN_ID" and "ACCESS_TOKEN" (QQ, Weibo).
 */
public interface SnsAuthListener {
    void onSuccess(Bundle data, SnsAuthType snsAuthType);

    void onCancel(SnsAuthType snsAuthType);

    void onFailure(String errCode, String errMsg, SnsAuthType snsAuthType);
}
