/*
 * Routes clicks on the account-verify page to one of three actions: send a code, open the contract
 * dialog, or check the entered code. The check disables the verify button and asks the passport
 * platform to verify the code against activity.phone, using a scene chosen by activity.type. It
 * then records a statistics event tagged with that type, and VerifyPassportCallback handles the
 * result.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.model.constants.VerifyScene;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.util.StringUtils2;

class VerifyClickListener implements View.OnClickListener {
    final AccountVerifyActivity activity;

    VerifyClickListener(AccountVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_verify_code_btn:
                activity.sendVerifyCode();
                break;
            case R.id.tv_account_delete_contract:
                new ContractDialog(activity).show();
                DataStatisticsHelper.recordOpEvent("FT29021");
                break;
            case R.id.tv_account_delete_verify:
                String verifyCodeString = activity.verifyCodeEdit.getText().toString().trim();
                // An empty trimmed code shows a prompt and returns before the button is disabled
                // or any request or event is sent.
                if (StringUtils2.isEmpty(verifyCodeString)) {
                    activity.showError2("输入验证码");
                    return;
                }

                // Stays disabled until the callback answers, so a second tap cannot send a
                // duplicate check.
                activity.verifyButton.setEnabled(false);
                // Type 0 verifies with the bind-phone scene, and every other type, such as 1 or 2,
                // uses the find-password scene.
                AccountPlatform.verifyCode(null,
                        null, activity.phone, verifyCodeString, activity.type == 0 ? VerifyScene
                                .BIND_PHONE : VerifyScene.FIND_PASSWORD_PHONE,
                        new VerifyPassportCallback(this));
                DataStatisticsHelper.recordOpEventWithBuilder("FT29025", EventExtraBuilder
                        .create().setExtra("d_type", activity.type + ""));
                break;
        }
    }
}
