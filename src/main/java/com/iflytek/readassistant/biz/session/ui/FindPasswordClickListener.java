package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

import com.iflytek.account.AccountApi;
import com.iflytek.readassistant.R;

/**
 * Clicks on the find-password page: send the SMS code, show the contacts, or check the code. A
 * checked code opens the page that sets the new password (ResetPasswordCallback).
 */
class FindPasswordClickListener implements View.OnClickListener {
    final AccountFindPasswordActivity activity;

    FindPasswordClickListener(AccountFindPasswordActivity activity) {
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
                break;
            case R.id.tv_account_delete_verify:
                if (!activity.validateInput(true)) {
                    return;
                }
                // phoneNumber holds the message id of the code that was sent; without one no code
                // has been sent yet.
                if (activity.phoneNumber == null || activity.phoneNumber.length() == 0) {
                    activity.showToast("请获取验证码");
                    return;
                }
                activity.verifyButton.setEnabled(false);
                AccountFindPasswordActivity.setLoadingVisible(activity, true);
                AccountApi.getInstance().checkFindPwdCode(
                        activity.phoneEdit.getText().toString().trim(),
                        activity.verifyCodeEdit.getText().toString().trim(),
                        activity.phoneNumber, new ResetPasswordCallback(this));
                break;
            default:
                break;
        }
    }
}
