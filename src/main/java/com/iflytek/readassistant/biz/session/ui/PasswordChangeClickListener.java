/*
 * Handles the set-password page: two check boxes switch their field between hidden and visible
 * text, and confirm sends the new password. Confirm disables itself, shows loading and builds one
 * callback for either request. Each outcome ends in onResult on the UI thread, which hides the
 * loading, re-enables confirm and either closes the page or shows an error.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.iflytek.account.AccountApi;
import com.iflytek.account.api.DefaultLoginCallback;
import com.iflytek.account.model.Response;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.route.common.entities.UserInfo;

/**
 * Clicks on the set-password page. The two check boxes show or hide their password, the contract
 * view opens the contacts, and confirm submits the new password once validateInput accepts it:
 * after a find-password check (rcode and pukey in the extras) through submitFindPwd, otherwise
 * for the logged-in user through updatePasswordWithoutOld.
 */
class PasswordChangeClickListener implements View.OnClickListener {
    final AccountChangePasswordActivity activity;

    PasswordChangeClickListener(AccountChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_password_change_one:
                togglePassword(activity.newPasswordCheck, activity.newPasswordEdit);
                break;
            case R.id.cb_password_change_two:
                togglePassword(activity.confirmPasswordCheck, activity.confirmPasswordEdit);
                break;
            case R.id.tv_account_delete_contract:
                new ContractDialog(activity).show();
                break;
            case R.id.tv_account_change_verify:
                // When validateInput refuses the input, no request starts and the button state is
                // left as it was.
                if (!activity.validateInput()) {
                    return;
                }
                // Disabled here and re-enabled only in onResult, so a second submit cannot start
                // while one is pending.
                activity.verifyButton.setEnabled(false);
                activity.showLoading(true);
                String password = activity.newPasswordEdit.getText().toString();
                DefaultLoginCallback callback = new DefaultLoginCallback() {
                    @Override
                    public void onSuccess(final Response response) {
                        // Posting through runOnUiThread runs onResult's view changes on the UI
                        // thread, whichever thread delivers the callback.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onResult(isSuccessCode(response), null);
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, final String errorMsg, Throwable throwable) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Any error counts as a failure; its message, if not empty, is
                                // shown instead of the default text.
                                onResult(false, errorMsg);
                            }
                        });
                    }
                };
                UserInfo userInfo = UserSessionProvider.getUserSession().getUserInfo();
                // Type 1 with a logged-in user sets the password for that user's session id. Any
                // other type, or no user, goes through submitFindPwd with the rCode and puKey the
                // page holds.
                if (activity.type == 1 && userInfo != null) {
                    AccountApi.getInstance().updatePasswordWithoutOld(userInfo.getSId(), password,
                            activity.puKey, activity.rCode, callback);
                } else {
                    AccountApi.getInstance().submitFindPwd(activity.rCode, password, activity.puKey,
                            callback);
                }
                break;
            default:
                break;
        }
    }

    private void onResult(boolean success, String errorMsg) {
        activity.showLoading(false);
        activity.verifyButton.setEnabled(true);
        if (success) {
            activity.showToast("密码设置成功");
            activity.finish();
        } else {
            // A null or empty message falls back to the default failure text; success passes null
            // because it shows its own toast.
            activity.showToast(errorMsg == null || errorMsg.length() == 0 ? "密码设置失败" : errorMsg);
        }
    }

    private static void togglePassword(CheckBox checkBox, EditText editText) {
        // A CheckBox toggles before its click listener runs, so this is the new state.
        if (checkBox.isChecked()) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Moves the cursor to the end of the current text after the input type changes.
        editText.setSelection(editText.getText().length());
    }
}
