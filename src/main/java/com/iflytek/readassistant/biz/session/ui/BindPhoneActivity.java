/*
 * Lets a user attach a phone number during a third-party sign-in: the page reads an rcode from the
 * launching intent's JSON "data" extra and sends an SMS code for the typed number. It then submits
 * the typed code, sentCode and the rcode for checking. Clicks, focus changes and the 120-second
 * resend countdown go to listener objects constructed with this activity. Sending a code starts
 * the timer and disables the send button. Binding needs a network connection, a non-empty phone
 * and code, and a non-empty sentCode. The timer is cancelled in onDestroy.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.account.AccountApi;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity {
    private static final String TAG = "BindPhoneActivity";

    /**
     * 倒计时的时间 120s
     */
    private static final int COUNTDOWN_TOTAL_MILLIS = 120000;

    /**
     * 倒计时的计时间隔 1s
     */
    private static final int COUNTDOWN_INTERVAL_MILLIS = 1000;

    private static final String ERROR_MESSAGE = "验证码验证失败";

    //页面标题
    private PageTitleView pageTitleView;

    //手机号输入框
    private EditText phoneEdit;

    //验证码输入框
    private EditText verifyCodeEdit;

    private SmallLoadingView loadingView;

    //发送验证码按钮
    TextView sendVerifyCodeButton;

    //绑定手机按钮
    LinearLayout bindPhoneButton;

    /**
     * Parsed from the intent's "data" extra. Stays null when the extra is absent or is not valid
     * JSON, and both rcode lookups then fall back to an empty string.
     */
    private JSONObject extraData;

    /**
     * Filled by checkInput from the code field. submitBindPhone reads it only after checkInput
     * succeeds.
     */
    private String verifyCode;

    private SnsAuthType snsUser;

    /**
     * Trimmed phone text, rewritten by checkInput on every bind attempt.
     */
    String phone;

    /**
     * Must be non-empty before a bind check is sent; submitBindPhone asks for a code otherwise.
     */
    String sentCode;

    /**
     * 输入框焦点变化监听
     */
    private View.OnFocusChangeListener focusListener = new BindPhoneFocusListener(this);

    /**
     * 120s倒计时工具
     */
    CountDownTimer countDownTimer = new BindPhoneCountDownTimer(this,
            COUNTDOWN_TOTAL_MILLIS, COUNTDOWN_INTERVAL_MILLIS);

    private View.OnClickListener clickListener = new BindPhoneClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and listeners are set up before the intent is read, so extraData is still
        // null while initView runs.
        super.onCreate(savedInstanceState);
        initView(this);
        parseIntentData(getIntent());
    }

    private void parseIntentData(Intent intent) {
        if (intent == null) {
            return;
        }

        // A missing extra gives null and leaves extraData null. A string that is not a JSON object
        // throws JSONException, which is swallowed so the page still opens.
        String extra = intent.getStringExtra("data");
        if (extra != null) {
            try {
                extraData = new JSONObject(extra);
            } catch (JSONException e) {
                //ignore
            }
        }
    }

    private void initView(Context context) {
        setContentView(R.layout.ra_activity_bind_phone);

        pageTitleView = (PageTitleView) findViewById(R.id.fl_page_title_view);

        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);

        sendVerifyCodeButton = (TextView) findViewById(R.id.send_verify_code_btn);
        bindPhoneButton = (LinearLayout) findViewById(R.id.bind_phone_btn);

        loadingView = (SmallLoadingView) findViewById(R.id.phone_register_loading_view);

        pageTitleView
                .setMiddleSize(17)
                .setLeftPadding(
                        DisplayUtils.dpToPx(context, 15),
                        DisplayUtils.dpToPx(context, 15))
                .setMiddleTextRes(R.string.bind_phone)
                .setLeftClickListener(new BindPhoneCloseListener(this));
        // The bind button is always clickable; empty fields are caught by checkInput inside
        // submitBindPhone rather than by disabling the button.
        bindPhoneButton.setEnabled(true);

        sendVerifyCodeButton.setOnClickListener(clickListener);
        bindPhoneButton.setOnClickListener(clickListener);

        // Asks for the keyboard on entry, paired with the focus request on the phone field below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        phoneEdit.setOnFocusChangeListener(focusListener);
        verifyCodeEdit.setOnFocusChangeListener(focusListener);

        phoneEdit.requestFocus();
    }

    /**
     * 绑定手机号
     */
    final void submitBindPhone() {
        // Each check returns before any request is made. No network and failed input both record
        // FT29009 with d_state 1, while a missing sentCode only shows a message. The loading view
        // appears only after the request has been issued.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            showTextRes(R.string.error_no_network);
            DataStatisticsHelper.recordOpEventWithBuilder("FT29009",
                    EventExtraBuilder.create().setExtra("d_state", "1"));
            return;
        }

        if (!checkInput(true)) {
            DataStatisticsHelper.recordOpEventWithBuilder("FT29009",
                    EventExtraBuilder.create().setExtra("d_state", "1"));
            return;
        }

        // A code typed without one having been sent stops here.
        if (TextUtils.isEmpty(sentCode)) {
            showError2("请获取验证码");
            return;
        }

        // Unlike sendVerifyCode, an empty rcode is not rejected here; optString gives an empty
        // string when the key is absent.
        String rcode = extraData == null ? "" : extraData.optString("rcode");
        AccountApi.getInstance().checkThirdBindCode(rcode, verifyCode,
                sentCode, new BindPhoneCallback(this));
        showLoading(true);
        setLoadingText("正在绑定");
    }

    public static boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            // matches needs the whole string to fit: exactly 11 digits with a leading 1. So
            // "13812345678" passes, while "+8613812345678", "1381234567" or a number with inner
            // spaces fails.
            return phone.matches("[1]\\d{10}");
        }
    }

    /**
     * Sends the bind SMS code. The checks run before the timer starts, so an invalid number, no
     * network or no rcode leaves the send button usable.
     */
    final void sendVerifyCode() {
        // FT29007 is recorded on every tap, before any check, so rejected attempts are counted
        // too.
        DataStatisticsHelper.recordOpEvent("FT29007");
        // Trimmed before validation, so surrounding spaces don't fail the regex.
        String phone = phoneEdit.getText().toString().trim();
        boolean validPhone = isValidPhone(phone);
        if (!validPhone) {
            showError2("手机号不合法");
            return;
        }
        if (!EnvironmentInfo.isNetworkAvailable()) {
            showError2("网络未连接");
            return;
        }
        // AccountApi refuses an empty rcode, which a page opened without data has.
        String rcode = extraData == null ? "" : extraData.optString("rcode");
        if (TextUtils.isEmpty(rcode)) {
            showError2("下发验证码失败");
            return;
        }

        // The countdown starts and the button is disabled before the request goes out, so the
        // button can't be tapped again while it is pending. The request's outcome goes to
        // SendCodeCallback.
        countDownTimer.start();
        sendVerifyCodeButton.setEnabled(false);
        verifyCodeEdit.requestFocus();

        // 获取验证码
        AccountApi.getInstance().sendThirdBindSmsDefault(
                rcode,
                phoneEdit.getText().toString().trim(),
                300,
                new SendCodeCallback(this));
    }

    /**
     * flag only decides whether a failure shows a message. Either way, phone and verifyCode are
     * refreshed from the fields first, so submitBindPhone sees current values. Only emptiness
     * after trimming is checked: "   " fails, but the phone format is not rechecked here.
     */
    private boolean checkInput(boolean flag) {
        if (phoneEdit.getText().toString() == null || verifyCodeEdit.getText().toString() == null) {
            return false;
        }
        phone = phoneEdit.getText().toString().trim();
        verifyCode = verifyCodeEdit.getText().toString().trim();

        if (phone.equals("")) {
            if (flag) showError2("手机号不能为空");
            return false;
        }
        if (verifyCode.equals("")) {
            if (flag) showError2("验证码不能为空");
            return false;
        }
        return true;
    }

    /**
     * A null loadingView makes this a no-op. Hiding uses GONE, so the view takes no layout space.
     */
    void showLoading(boolean isShow) {
        if (loadingView == null) {
            return;
        }
        if (isShow) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void setLoadingText(String text) {
        if (loadingView == null) {
            return;
        }
        loadingView.setLoadingText(text);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks once the page is gone; the field is null afterwards and must not be
        // used again.
        countDownTimer.cancel();
        countDownTimer = null;
    }
}
