/*
 * Handles the find-password check response on the UI thread. A non-null response with a success
 * code opens the change-password page with the trimmed phone as "name" plus "pukey" and "rcode"
 * from the response data, then finishes this page. Any other response shows the failure state.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;

import com.iflytek.account.model.Response;
import com.iflytek.readassistant.biz.AndroidUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ResetSuccessRunnable implements Runnable {
    final ResetPasswordCallback parent;
    final Response response;

    ResetSuccessRunnable(ResetPasswordCallback parent, Response response) {
        this.parent = parent;
        this.response = response;
    }

    public void run() {
        if (response != null && parent.isSuccessCode(response)) {
            parent.parent.activity.verifyButton.setEnabled(true);
            AccountFindPasswordActivity.setLoadingVisible(parent.parent.activity, false);
            Bundle extras = new Bundle();
            extras.putString("name", parent.parent.activity.phoneEdit.getText()
                    .toString().trim());
            // Malformed data is only printed, and the page still opens without the two keys. A key
            // that is absent from valid JSON arrives as an empty string, because optString returns
            // that.
            try {
                JSONObject data = new JSONObject(response.getData());
                extras.putString("pukey", data.optString("pukey"));
                extras.putString("rcode", data.optString("rcode"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            AndroidUtil.gotoActivity(parent.parent.activity,
                    AccountChangePasswordActivity.class, extras);
            parent.parent.activity.finish();
            return;
        }

        // Same failure handling as ResetFailureRunnable: hide loading, re-enable the verify button
        // and show the message.
        AccountFindPasswordActivity.setLoadingVisible(parent.parent.activity, false);
        parent.parent.activity.verifyButton.setEnabled(true);
        parent.parent.activity.showError2("验证失败");
    }
}
