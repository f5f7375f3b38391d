/*
 * Dispatches each click on the phone login screen by view id to the matching action on
 * PhoneLoginActivity, whose fields and views it reads and changes directly. It covers sending the
 * code, logging in, password recovery, agreement pages, password visibility, switching between
 * code and password login, and three third-party logins. Each third-party button needs the privacy
 * box ticked, records an event, checks the network and SSO support, then starts an SSO login whose
 * listener holds this object to reach the activity.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.account.thirdlogin.sns.model.Platform;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.model.constants.LoginType;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.common.miit.PhoneNumberValidator;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;

/**
 * 手机号登录的点击监听
 */

class PhoneLoginClickListener implements View.OnClickListener {

    /**
     * The owning activity; the auth listeners created below reach it through this field.
     */
    final PhoneLoginActivity activity;

    PhoneLoginClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_verify_code_btn: //获取验证码
                activity.sendVerifyCode();
                break;
            // The soft keyboard is hidden before logging in; any view in the window supplies the
            // token, here the password checkbox.
            case R.id.phone_login_login_btn: //登陆
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.showPasswordCheckBox.getWindowToken(), 0);
                activity.login();
                break;
            case R.id.phone_login_findpassword_btn: //忘记密码
                // Password recovery from this button opens PhoneRegisterActivity with
                // EXTRA_REGISTER_OR_FINDPASSWORD set to true.
                Intent intent = new Intent(activity, PhoneRegisterActivity.class);
                intent.putExtra("EXTRA_REGISTER_OR_FINDPASSWORD", true);
                AndroidUtil.startActivitySafely(activity, intent);
                break;
            case R.id.phone_login_password_checkbox://密码可见性切换
                // A checkbox has already toggled when its click listener runs, so unchecked means
                // mask the text and checked means show it.
                if (!activity.showPasswordCheckBox.isChecked()) {
                    activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the current text.
                    activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
                } else {
                    activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
                }
                break;

            case R.id.tv_login_privacy_protection:

                activity.openPrivacyPolicy();

                break;

            case R.id.tv_login_service_agreement:

                activity.openUserAgreement();
                break;
            case R.id.tv_account_login_privacy_protection: //隐私政策
                activity.openAgreement("示例账号隐私政策", "https://account.example/pass/rules/priv.html");
                break;
            case R.id.tv_account_login_service_agreement: //服务协议
                activity.openAgreement("示例账号用户协议", "https://account.example/pass/rules/user.html");
                break;
            case R.id.tv_phone_login_type: //切换登录方式
                // The privacy box is cleared on every switch, so it must be ticked again
                // afterwards.
                if (activity.privacyCheckBox.isChecked()) {
                    activity.privacyCheckBox.setChecked(false);
                }
               // The label names the mode the next click switches to, and the newly shown input is
               // cleared; e.g. from PHONE_CODE the password layout appears with an empty password
               // field.
               if(activity.loginType == LoginType.PHONE_CODE){
                   activity.loginType = LoginType.PHONE_WITH_PASSWORD;
                   activity.codeLoginLayout.setVisibility(View.GONE);
                   activity.passwordLoginLayout.setVisibility(View.VISIBLE);
                   activity.loginTypeText.setText("验证码登录");
                   activity.passwordEdit.setText("");
                   activity.loginDescView.setVisibility(View.GONE);
                   activity.forgetPasswordView.setVisibility(View.VISIBLE);
                   activity.agreementLayout.setVisibility(View.VISIBLE);
               }else {
                   activity.loginType = LoginType.PHONE_CODE;
                   activity.codeLoginLayout.setVisibility(View.VISIBLE);
                   activity.passwordLoginLayout.setVisibility(View.GONE);
                   activity.loginTypeText.setText("密码登录");
                   activity.verifyCodeEdit.setText("");
                   activity.loginDescView.setVisibility(View.VISIBLE);
                   activity.forgetPasswordView.setVisibility(View.GONE);
                   activity.agreementLayout.setVisibility(View.VISIBLE);

               }
                // Recorded after the switch, so the event carries the new login type's code.
                DataStatisticsHelper.recordOpEventWithBuilder("FT29027",
                        EventExtraBuilder.create()
                                .setExtra("d_type", activity.loginType.getCode()));
                break;
            case R.id.tv_login_forget_password:
                // The trimmed phone number is passed on only when PhoneNumberValidator accepts it;
                // otherwise the recovery screen gets a null bundle.
                String phone = activity.phoneEdit.getText().toString().trim();
                Bundle data = null;
                if(PhoneNumberValidator.isValid(phone)){
                    data = new Bundle();
                    data.putString("phone",phone);
                }
                AndroidUtil.gotoActivity(activity, AccountFindPasswordActivity.class,data);
                DataStatisticsHelper.recordOpEvent("FT29028");
                break;
            case R.id.qq_login_btn://qq登陆
                // Without the privacy box ticked the click returns at once with a toast, before
                // any event is recorded.
                if(!activity.privacyCheckBox.isChecked()){
                    ToastUtils.showToastSafe(activity, "请先勾选“我已阅读并同意”", true);
                    activity.showLoading(false);
                    return;
                }
                // The event is logged before the network and install checks, so it also counts
                // attempts that fail them; the extra is 0 here, 1 for WeChat and 2 for Weibo.
                DataStatisticsHelper.recordOpEventWithBuilder("FT04006",
                        EventExtraBuilder.create()
                                .setExtra("d_thirdlogin", "0"));
                // Network, then SSO support from the passport SDK, are checked in that order; the
                // login starts only when both pass.
                if (!EnvironmentInfo.isNetworkAvailable()) {
                    activity.showError2("网络未连接");
                } else if (!AccountPlatform.isSupportSsoLogin(activity, SnsAuthType.QQ)) {
                    activity.showError2("QQ未安装或版本过低");
                } else {
                    // The fully qualified name is needed because the imported AccountPlatform is a
                    // different class from the passport SDK.
                    com.iflytek.account.thirdlogin.sns.AccountPlatform.ssoLogin(activity, Platform.QQ,new QqAuthListener(this));
                }
                break;
            case R.id.weibo_login_btn: //微博登陆
                if(!activity.privacyCheckBox.isChecked()){
                    ToastUtils.showToastSafe(activity, "请先勾选“我已阅读并同意”", true);
                    activity.showLoading(false);
                    return;
                }
                // Same sequence as the QQ button, with the Weibo platform and extra value 2.
                DataStatisticsHelper.recordOpEventWithBuilder("FT04006",
                        EventExtraBuilder.create()
                                .setExtra("d_thirdlogin", "2"));

                if (!EnvironmentInfo.isNetworkAvailable()) {
                    activity.showError2("网络未连接");
                } else if (!AccountPlatform.isSupportSsoLogin(activity, SnsAuthType.WEIBO)) {
                    activity.showError2("微博未安装或版本过低");
                } else {
                    com.iflytek.account.thirdlogin.sns.AccountPlatform.ssoLogin(activity, Platform.WEIBO,new WeiboAuthListener(this));
                }
                break;
            case R.id.weixin_login_btn://微信登陆
                if(!activity.privacyCheckBox.isChecked()){
                    ToastUtils.showToastSafe(activity, "请先勾选“我已阅读并同意”", true);
                    activity.showLoading(false);
                    return;
                }
                // Same sequence as the QQ button, with the WeChat platform and extra value 1.
                DataStatisticsHelper.recordOpEventWithBuilder("FT04006",
                        EventExtraBuilder.create()
                                .setExtra("d_thirdlogin", "1"));

                if (!EnvironmentInfo.isNetworkAvailable()) {
                    activity.showError2("网络未连接");
                } else if (!AccountPlatform.isSupportSsoLogin(activity, SnsAuthType.WEIXIN)) {
                    activity.showError2("微信未安装或版本过低");
                } else {
                    com.iflytek.account.thirdlogin.sns.AccountPlatform.ssoLogin(activity, Platform.WEIXIN,new WeixinAuthListener(this));
                }
                break;

            // Any other view id is ignored.
            default:
        }
    }
}
