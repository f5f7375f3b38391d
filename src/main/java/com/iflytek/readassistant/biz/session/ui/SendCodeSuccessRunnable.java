/*
 * Checks the send-code response on the UI thread. A null or unsuccessful response restores the
 * send button as on failure. Success shows a message, starts the page's countdown and stores the
 * "msgid" value from the response data in the activity's phoneNumber field.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.account.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeSuccessRunnable implements Runnable {
    final AccountFindPasswordCallback parent;
    final Response response;

    SendCodeSuccessRunnable(AccountFindPasswordCallback callback, Response response) {
        this.parent = callback;
        this.response = response;
    }

    public void run() {
        if (response == null || !parent.isSuccessCode(response)) {
            parent.activity.showError2("下发验证码失败");
            parent.activity.sendCodeButton.setText("发送验证码");
            parent.activity.sendCodeButton.setEnabled(true);
            return;
        }

        ((AccountFindPasswordActivity) parent.activity).showError2("下发验证码成功");
        ((AccountFindPasswordActivity) parent.activity).countDownTimer.start();
        try {
            // If the data is not valid JSON, the countdown still runs and phoneNumber keeps its
            // previous value.
            parent.activity.phoneNumber = new JSONObject(response
                    .getData()).optString("msgid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
