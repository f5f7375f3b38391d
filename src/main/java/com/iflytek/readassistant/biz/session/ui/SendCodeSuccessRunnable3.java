/*
 * Applies the send-code reply on the UI thread, starting the resend countdown on success and
 * resetting the button otherwise.
 */
package com.iflytek.readassistant.biz.session.ui;

import org.json.JSONObject;

import com.iflytek.account.model.Response;

class SendCodeSuccessRunnable3 implements Runnable {
    final SendCodeCallback2 callback;
    final Response response;

    SendCodeSuccessRunnable3(SendCodeCallback2 callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (response != null && callback.isSuccessCode(response)) {
            // The msgid from the reply data is kept in the activity's sentCode field; a parse
            // failure is only printed, and the countdown still starts.
            if (response.getData() != null) {
                try {
                    JSONObject object = new JSONObject(response.getData());
                    callback.activity.sentCode = object.optString("msgid");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            callback.activity.showError2("下发验证码成功");
            callback.activity.countDownTimer.start();
            // The button stays disabled while the countdown runs.
            callback.activity.sendVerifyCodeButton.setEnabled(false);
        } else {
            // A null or unsuccessful response is handled the same way as a transport error in
            // SendCodeFailureRunnable2.
            callback.activity.sendVerifyCodeButton.setText("发送验证码");
            callback.activity.sendVerifyCodeButton.setEnabled(true);
            callback.activity.showError2("下发验证码失败");
            if (callback.activity.countDownTimer != null) {
                callback.activity.countDownTimer.cancel();
                callback.activity.countDownTimer.onFinish();
            }
        }
    }
}
