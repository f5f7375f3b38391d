/*
 * Handles the four clickable views of the delete-account page around one agreement check box. One
 * text flips the box and one opens the deletion notice in CommonAgreementActivity. The contract
 * view opens the contacts dialog, and the start button goes on only while the box is checked.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.settings.CommonAgreementActivity;

/**
 * Clicks on the delete-account page. Deletion goes on to identity verification (type 0) only
 * after the agreement box is checked.
 */
class AccountDeleteClickListener implements View.OnClickListener {
    final AccountDeleteActivity activity;

    AccountDeleteClickListener(AccountDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_account_delete_choose_right:
                // Flips the box from its current state, so the text beside it works like the box
                // itself.
                activity.chooseCheck.setChecked(!activity.chooseCheck.isChecked());
                break;
            case R.id.tv_account_delete_agreement:
                Bundle agreement = new Bundle();
                agreement.putString("EXTRA_TITLE", "账号注销须知");
                agreement.putString("filePath", "https://account.example/pass/rules/cancel.html");
                AndroidUtil.gotoActivity(activity, CommonAgreementActivity.class, agreement);
                break;
            case R.id.tv_account_delete_start:
                // When the box is unchecked, only a toast appears and there is no navigation, so
                // verification cannot start before the notice is accepted.
                if (!activity.chooseCheck.isChecked()) {
                    activity.showToast("请先阅读并同意账号注销须知");
                    return;
                }
                Bundle verify = new Bundle();
                // Type 0 is the value this page passes on to AccountVerifyActivity.
                verify.putInt("type", 0);
                AndroidUtil.gotoActivity(activity, AccountVerifyActivity.class, verify);
                break;
            case R.id.tv_account_delete_contract:
                new ContractDialog(activity).show();
                break;
            default:
                break;
        }
    }
}
