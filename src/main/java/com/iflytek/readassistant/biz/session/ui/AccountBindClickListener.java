/*
 * Routes each tap on the account binding screen to an action, chosen by the tapped view's id. The
 * WeChat, QQ and Weibo rows first record a statistics event with the platform's current flag, then
 * check that the platform's app supports single sign-on, then pass control to
 * AccountBindActivity.handleThirdPartyClick. The other rows open the account center page, password
 * verification or account deletion. Each platform has its own flag on the activity: isLoading for
 * "wx", isBinding for "qq" and isUnbinding for "wb". UnbindSuccessRunnable sets the matching flag
 * back to false after an unbind.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;
import android.view.View;

import com.iflytek.account.AccountApi;
import com.iflytek.account.api.AccountLogger;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.readassistant.biz.settings.CommonAgreementActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.UserInfo;

class AccountBindClickListener implements View.OnClickListener {

    /**
     * Owning screen, whose flags, error display and navigation are used by every branch below.
     */
    final AccountBindActivity activity;

    AccountBindClickListener(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account_bindwx:
                // d_state records the flag as it stood when the tap arrived: "0" while isLoading
                // is false, "1" while it is true.
                DataStatisticsHelper.recordOpEventWithBuilder("FT29014",
                        EventExtraBuilder.create().setExtra("d_state", !activity.isLoading ? "0" : "1"));
                // The app check runs only while the flag is false. With the flag true the tap goes
                // straight to handleThirdPartyClick. A failed check shows the message and returns
                // before that call, so nothing else happens.
                if (!activity.isLoading && !AccountPlatform.isSupportSsoLogin(activity, SnsAuthType.WEIXIN)) {
                    activity.showError2("微信未安装或版本过低");
                    return;
                }
                AccountBindActivity.handleThirdPartyClick(activity, activity.isLoading, "wx");
                break;
            case R.id.tv_account_bindqq:
                // Same pattern as the WeChat row, keyed on isBinding.
                DataStatisticsHelper.recordOpEventWithBuilder("FT29015",
                        EventExtraBuilder.create().setExtra("d_state", !activity.isBinding ? "0" : "1"));
                // Skipped while isBinding is true. Otherwise a missing or outdated QQ app stops
                // the tap here.
                if (!activity.isBinding && !AccountPlatform.isSupportSsoLogin(activity, SnsAuthType.QQ)) {
                    activity.showError2("QQ未安装或版本过低");
                    return;
                }
                AccountBindActivity.handleThirdPartyClick(activity, activity.isBinding, "qq");
                break;
            case R.id.tv_account_bindwb:
                // Same pattern again, keyed on isUnbinding.
                DataStatisticsHelper.recordOpEventWithBuilder("FT29016",
                        EventExtraBuilder.create().setExtra("d_state", !activity.isUnbinding ? "0" : "1"));
                if (!activity.isUnbinding && !AccountPlatform.isSupportSsoLogin(activity, SnsAuthType.WEIBO)) {
                    activity.showError2("微博未安装或版本过低");
                    return;
                }
                AccountBindActivity.handleThirdPartyClick(activity, activity.isUnbinding, "wb");
                break;
            case R.id.ll_account_center:
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_TITLE", "账号中心");
                // The session's sid is read here and is embedded in the page address below.
                UserInfo userInfo = UserSessionManager.getInstance().getUserInfo();
                AccountLogger.debug("AccountBindActivity", "test--" + AccountApi.getInstance().getConfigOptions().getAppId());
                // Both %s slots are filled in order, first the configured app id and then the sid.
                // The result is passed under "filePath" for CommonAgreementActivity, with the
                // title set just above.
                bundle.putString("filePath", String.format("https://account.example/pass/mobile/?aid=%s&sid=%s&showbk=0", AccountApi.getInstance().getConfigOptions().getAppId(), userInfo.getSId()));
                AndroidUtil.gotoActivity(activity, CommonAgreementActivity.class, bundle);
                break;
            case R.id.ll_account_update_password:
                Bundle bundle1 = new Bundle();
                // AccountVerifyActivity receives type 1 in its extras.
                bundle1.putInt("type", 1);
                AndroidUtil.gotoActivity(activity, AccountVerifyActivity.class, bundle1);
                break;
            case R.id.ll_account_delete:
                // Opened with no extras.
                AndroidUtil.gotoActivity(activity, AccountDeleteActivity.class, null);
                break;
            default:
                break;
        }
    }
}
