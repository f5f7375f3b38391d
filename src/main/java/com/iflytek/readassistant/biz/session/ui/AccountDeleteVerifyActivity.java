package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.drip.passport.sdk.PassportApi;
import com.iflytek.drip.passport.sdk.entities.UserInfo;
import com.iflytek.drip.passport.sdk.entities.request.SmsCodeType;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.session.model.SessionEvent;
import com.iflytek.readassistant.biz.session.model.SessionManager;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.dependency.eventbus.ReaderAssistantEventBus;
import com.iflytek.ys.core.util.network.NetworkUtils;
import com.iflytek.ys.core.util.app.DimensionUtils;

public class AccountDeleteVerifyActivity extends BaseActivity {
    private PageTitleView titleView;
    private TextView phoneTipView;
    String phoneNumber;
    EditText codeInput;
    TextView sendCodeView;
    private View cancelView;
    View submitView;

    private View.OnClickListener clickListener = new VerifyClickListener(this);

    CountDownTimer countDownTimer = new VerifyCountDownTimer(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account_verify);
        titleView = (PageTitleView) findViewById(R.id.title_bar);
        titleView.applyDefaultStyle()
                .setHorizontalPadding(DimensionUtils.dip2px(this, 15.0), DimensionUtils.dip2px(this, 15.0)).setTitle("身份验证");
        phoneTipView = (TextView) findViewById(R.id.delete_verify_phone_tip);
        codeInput = (EditText) findViewById(R.id.delete_verify_input);
        sendCodeView = (TextView) findViewById(R.id.delete_verify_sms_send);
        cancelView = findViewById(R.id.delete_verify_cancel);
        submitView = findViewById(R.id.delete_verify_submit);
        // Submit starts disabled, and nothing in onCreate enables it.
        submitView.setEnabled(false);
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        if (userInfo != null) {
            phoneNumber = userInfo.getPhoneNumber();
            if (phoneNumber != null) {
                // mask the middle four digits of the phone number
                String msg = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                // The layout text is used as a format string whose placeholder receives the masked
                // number, e.g. 12345678901 becomes 123****8901. Without user info or a phone
                // number, the tip keeps its raw layout text.
                phoneTipView.setText(String.format(phoneTipView.getText().toString(), msg));
            }
        }
        cancelView.setOnClickListener(clickListener);
        sendCodeView.setOnClickListener(clickListener);
        submitView.setOnClickListener(clickListener);
        codeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));

        // Registration here must stay paired with the unregister in onDestroy so events stop
        // reaching a destroyed page.
        ReaderAssistantEventBus.register(this, EventModuleType.SESSION);
    }

    public void onEventMainThread(SessionEvent event) {
        // Only session events of type 1 close this page; all others are ignored.
        if (event.getType() == 1) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReaderAssistantEventBus.unregister(this, EventModuleType.SESSION);
    }

    /**
     * Requests an SMS verification code for the bound phone number.
     */
    void sendVerifyCode() {
        // The network check returns before the send view is disabled, so it stays tappable for a
        // retry.
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("网络未连接");
            return;
        }
        // Disabled before the request so repeated taps cannot send several codes; it is not
        // re-enabled in this method.
        sendCodeView.setEnabled(false);
        sendCodeView.setText("正在发送...");
        codeInput.requestFocus();
        SmsCodeType smsCodeType = SmsCodeType.BIND_PHONE;
        PassportApi.sendSmsCode(null, phoneNumber, smsCodeType, new SendVerifyCodeListener(this));
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected final boolean isNeedTitleBar() {
        return true;
    }


}
