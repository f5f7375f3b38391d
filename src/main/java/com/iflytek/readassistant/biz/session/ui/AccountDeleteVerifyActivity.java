/*
 * Runs a verification page that shows the session user's phone number with its middle digits
 * masked and lets the user request an SMS code for it through AccountPlatform. Clicks, code
 * typing, the countdown and the send result are handled by helper objects that each receive this
 * activity. Those helpers reach the package-private fields (phoneNumber, codeInput, sendCodeView,
 * submitView, countDownTimer), which form the page's shared state. The page subscribes to USER
 * events in onCreate, unsubscribes in onDestroy, and finishes itself on the event it handles.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.model.constants.VerifyScene;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.session.model.SessionManager;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.app.DimensionUtils;

public class AccountDeleteVerifyActivity extends BaseActivity {
    private PageTitleView titleView;
    private TextView phoneTipView;
    /**
     * Stays null when there is no session user or no phone, and sendVerifyCode then passes null on
     * to the platform.
     */
    String phoneNumber;
    EditText codeInput;
    TextView sendCodeView;
    private View cancelView;
    View submitView;

    /**
     * One listener instance serves the cancel, send and submit views.
     */
    private View.OnClickListener clickListener = new DeleteVerifyClickListener(this);

    /**
     * Built when the activity object is constructed, before onCreate runs.
     */
    CountDownTimer countDownTimer = new DeleteVerifyCountDownTimer(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account_verify);
        titleView = (PageTitleView) findViewById(R.id.title_bar);
        titleView.setMiddleSize(17.0F)
                .setLeftPadding(DimensionUtils.dip2px(this, 15.0), DimensionUtils.dip2px(this, 15.0)).setMiddleText("身份验证");
        phoneTipView = (TextView) findViewById(R.id.delete_verify_phone_tip);
        codeInput = (EditText) findViewById(R.id.delete_verify_input);
        sendCodeView = (TextView) findViewById(R.id.delete_verify_sms_send);
        cancelView = findViewById(R.id.delete_verify_cancel);
        submitView = findViewById(R.id.delete_verify_submit);
        // Submit starts disabled; nothing in this class enables it again.
        submitView.setEnabled(false);
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo != null) {
            phoneNumber = userInfo.getPhone();
            if (phoneNumber != null) {
                // mask the middle four digits of the phone number
                String msg = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                // The layout's own text acts as the format template, so it must contain a
                // placeholder for the masked number.
                phoneTipView.setText(String.format(phoneTipView.getText().toString(), msg));
            }
        }
        cancelView.setOnClickListener(clickListener);
        sendCodeView.setOnClickListener(clickListener);
        submitView.setOnClickListener(clickListener);
        codeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));

        // Paired with the unregister in onDestroy so the bus stops delivering to a destroyed page.
        EventBusManager.register(this, EventBusType.USER);
    }

    public void onEventMainThread(UserSessionApi.UserStateChangeEvent event) {
        // Only a logout (action 1) closes this page; all others are ignored.
        if (event.getAction() == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this, EventBusType.USER);
    }

    /**
     * Requests an SMS verification code for the bound phone number.
     */
    void sendVerifyCode() {
        // Returning before the button is disabled leaves it usable for a retry once online.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            showToast("网络未连接");
            return;
        }
        // The button is disabled and relabelled before the asynchronous request; restoring it is
        // left to the result listener.
        sendCodeView.setEnabled(false);
        sendCodeView.setText("正在发送...");
        codeInput.requestFocus();
        VerifyScene smsCodeType = VerifyScene.BIND_PHONE;
        // The country code is fixed at +86 and the scene at BIND_PHONE.
        AccountPlatform.sendVerifyCode(null, "+86", phoneNumber, smsCodeType, new SendVerifyCodeListener(this));
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        // Swipe-back is turned off, so the page closes only through its own controls or the system
        // back action.
        return false;
    }

    protected final boolean isNeedTitleBar() {
        return true;
    }


}
