/*
 * Drives one screen that either registers a new phone account or resets a forgotten password,
 * chosen by a boolean intent extra read in onCreate. Sending a code starts a 120-second countdown
 * and disables the send button. validateInput copies the trimmed phone, code and password fields
 * into phoneNumber, verifyCode and password, and it gates both the ensure button's style and the
 * submit calls. Submitting asks the account platform to check the code with the scene that matches
 * the mode and shows the loading view. login relies on the values validateInput stored.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.model.constants.VerifyScene;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.readassistant.biz.settings.CommonAgreementDialog;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;

/**
 *手机号注册页面
 */
public class PhoneRegisterActivity extends BaseActivity {

    private static final String LOG_TAG = "PhoneRegisterActivity";

    private PageTitleView pageTitleView;
    private TextView phoneLabel;
    private EditText phoneEdit;
    private TextView verificationLabel;
    private EditText verifyCodeEdit;
    private TextView passwordLabel;
    /**
     * Package-private, like sendCodeButton, showPasswordCheckBox and the state below, so classes
     * in this package that are handed this activity can read and change them.
     */
    EditText passwordEdit;
    TextView sendCodeButton;
    CheckBox showPasswordCheckBox;
    private LinearLayout ensureButton;
    private TextView ensureButtonText;
    private LinearLayout agreementLayout;
    private CheckBox agreementCheckBox;
    private TextView agreementButton;

    private SmallLoadingView loadingView;

    /**
     * Read once in onCreate. It decides the labels, the verify scene used, and whether the
     * agreement box must be checked.
     */
    boolean findPasswordMode = false; // 找回密码或者注册
    /**
     * phoneNumber, verifyCode and password hold trimmed input. Only validateInput sets them, on
     * every call and even when a later check fails, and they stay null until it first runs.
     */
    String phoneNumber;
    private String verifyCode;
    private static final String PLACEHOLDER_CODE = "000000";
    private static final int ALREADY_REGISTERED_CODE = 100002;
    private static final int MIN_PASSWORD_LENGTH = 6; // 最短密码长度
    String password;

    private static final int COUNTDOWN_MILLIS = 1000 * 120; // 验证码发送的倒计时时长
    private static final int COUNTDOWN_INTERVAL_MILLIS = 1000; // 倒计时刷新间隔
    /**
     * One timer instance is created with the activity and started on each send. onDestroy cancels
     * it and sets the field to null.
     */
    CountDownTimer countDownTimer = new VerifyCodeTimer(this, COUNTDOWN_MILLIS,
            COUNTDOWN_INTERVAL_MILLIS);

    private static final String VERIFY_ERROR_TEXT = "验证码验证失败";
    private static final String ALREADY_REGISTERED_TEXT = "用户已注册过该软件或云帆输入法";

    /**
     * A single click listener is shared by every clickable view wired up in initViews and tells
     * them apart itself.
     */
    private View.OnClickListener clickListener = new PhoneRegisterClickListener(this);
    private TextWatcher phoneTextWatcher = new PhoneInputWatcher(this);
    private TextWatcher verifyCodeTextWatcher = new CodeInputWatcher(this);
    private TextWatcher passwordTextWatcher = new PasswordInputWatcher(this);

    // 供回调类切换加载视图
    static void showLoading(PhoneRegisterActivity activity, boolean show) {
        // Forwards to the private instance method, which the other classes cannot call directly.
        activity.showLoading(show);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initModeViews, which writes text into the views it looks up.
        // readIntent sits between them so findPasswordMode is set before the mode labels are
        // chosen.
        initViews(this);

        readIntent(getIntent());

        initModeViews();
    }

    private void initViews(Context context) {
        // setContentView comes first because every findViewById below resolves against this
        // layout.
        setContentView(R.layout.ra_activity_phone_register);

        pageTitleView = (PageTitleView) findViewById(R.id.fl_page_title_view);
        phoneLabel = (TextView) findViewById(R.id.phone_register_phone_textview);
        phoneEdit = (EditText) findViewById(R.id.phone_register_phone_edittext);
        verificationLabel = (TextView) findViewById(R.id.phone_register_verification_textview);
        verifyCodeEdit = (EditText) findViewById(R.id.phone_register_verification_edittext);
        passwordLabel = (TextView) findViewById(R.id.phone_register_password_textview);
        passwordEdit = (EditText) findViewById(R.id.phone_register_password_edittext);
        showPasswordCheckBox = (CheckBox) findViewById(R.id.phone_register_password_checkbox);
        sendCodeButton = (TextView) findViewById(R.id.phone_register_verification_btn);
        ensureButton = (LinearLayout) findViewById(R.id.phone_register_ensure_btn);
        ensureButtonText = (TextView) findViewById(R.id.phone_register_ensure_btn_textview);
        agreementLayout = (LinearLayout) findViewById(R.id.phone_register_agreement_part);
        agreementCheckBox = (CheckBox) findViewById(
                R.id.phone_register_agreement_checkbox);
        agreementButton = (TextView) findViewById(R.id.phone_register_agreement_btn);

        loadingView = (SmallLoadingView) findViewById(R.id.phone_register_loading_view);


        // The left title button closes the page. The 15 dp left padding values are converted to
        // pixels for the device density.
        pageTitleView.setMiddleSize(17).setLeftPadding(DisplayUtils.dpToPx(context, 15),
                DisplayUtils.dpToPx(context, 15)).setLeftClickListener(
                new RegisterCloseClickListener(this));

        // The button starts enabled even with empty fields. The submit methods still run
        // validateInput and report what is missing.
        ensureButton.setEnabled(true);

        sendCodeButton.setOnClickListener(clickListener);
        ensureButton.setOnClickListener(clickListener);
        agreementButton.setOnClickListener(clickListener);
        agreementCheckBox.setOnClickListener(clickListener);
        showPasswordCheckBox.setOnClickListener(clickListener);

        // Asks for the soft keyboard to be visible on entry, and the phone field takes focus so
        // typing starts there.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        phoneEdit.requestFocus();
    }

    private void readIntent(Intent intent) {
        // With no intent the page stays in register mode, which is the field's default.
        if (intent == null) {
            return;
        }

        // A missing extra also means register mode.
        findPasswordMode = intent.getBooleanExtra("EXTRA_REGISTER_OR_FINDPASSWORD", false);
    }

    private void initModeViews() {
        // Only register mode shows the agreement row. This matches validateInput, which checks the
        // agreement box only when not in find-password mode.
        if (!findPasswordMode) {
            pageTitleView.setMiddleText("注册");
            phoneEdit.setHint("请输入手机号");
            passwordLabel.setText("设密码：");
            ensureButtonText.setText("注册");
            agreementLayout.setVisibility(View.VISIBLE);
        } else {
            pageTitleView.setMiddleText("找回密码");
            phoneEdit.setHint("请输入手机号");
            passwordLabel.setText("重设密码：");
            ensureButtonText.setText("确定");
            agreementLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 发送验证码
     */
    final void sendVerifyCode() {
        // Reads the phone field directly instead of the stored phoneNumber, because validateInput
        // may not have run yet.
        if (!isValidPhoneNumber(phoneEdit.getText().toString().trim())) {
            showError2("手机号不合法");
            return;
        }

        if (!EnvironmentInfo.isNetworkAvailable()) {
            showError2("网络未连接");
            return;
        }

        // The countdown starts and the button is disabled and greyed before the request goes out,
        // so further taps are blocked while the request is pending and the countdown runs.
        countDownTimer.start();
        sendCodeButton.setEnabled(false);
        SkinManagerFactory.createSkinAttrBuilder(sendCodeButton).setAttr("background",
                R.drawable.ra_btn_bg_register_verification_gray).setAttr(
                "textColor", R.color.ra_color_content_supplement).apply(false);

        verifyCodeEdit.requestFocus();
        // Register mode asks for a registration code and find-password mode for a reset code. The
        // submit methods later check the code with the same scene.
        VerifyScene verifyScene = findPasswordMode ? VerifyScene.FIND_PASSWORD_PHONE :
                VerifyScene.REGISTER;
        // The result arrives on SendCodeCallback3, which is given this activity.
        AccountPlatform.sendVerifyCode(UserSessionManager.getInstance()
                .getOriginalUserInfo(), null, phoneEdit.getText().toString().trim(),
                verifyScene, new SendCodeCallback3(this));
    }

    final void submitRegister() {
        // The network check comes before validation, so an offline user sees the network message
        // even when fields are empty.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            showError2("网络未连接");
            return;
        }

        if (!validateInput(true)) {
            return;
        }

        // Uses the phone and code that validateInput just stored. The loading view and its message
        // are shown right after the request is issued.
        AccountPlatform.verifyCode(UserSessionManager.getInstance().getOriginalUserInfo(), null,
                phoneNumber, verifyCode, VerifyScene.REGISTER, new VerifyCodeCallback2(this));
        showLoading(true);
        showLoadingMessage("正在注册");
    }

    final void submitFindPassword() {
        if (!EnvironmentInfo.isNetworkAvailable()) {
            showError2("网络未连接");
            return;
        }

        if (!validateInput(true)) {
            return;
        }

        // The find-password check passes the "+86" country code and the reset scene, and reports
        // to ResetPasswordVerifyCallback.
        AccountPlatform.verifyCode(UserSessionManager.getInstance().getOriginalUserInfo(),
                "+86",
                phoneNumber, verifyCode, VerifyScene.FIND_PASSWORD_PHONE,
                new ResetPasswordVerifyCallback(this));
        showLoading(true);
        showLoadingMessage("正在找回密码");
    }

    final void login() {
        // Precondition: validateInput has run, so phoneNumber and password are non-null. If either
        // stored value is empty, login returns without a request.
        if (phoneNumber.equals("") || password.equals("")) {
            return;
        }

        // Only the loading text changes here; the loading view's visibility is left as the submit
        // step set it.
        AccountPlatform.loginWithPassword("+86",
                phoneNumber, password, new PhoneRegisterCallback(this));
        showLoadingMessage("正在登录");
    }

    private boolean validateInput(boolean showMessage) {
        if (phoneEdit.getText().toString() == null
                || verifyCodeEdit.getText().toString() == null || passwordEdit.getText().toString
                () == null) {
            return false;
        }

        // Stores the trimmed values before any check, so the fields hold the latest input even
        // when validation fails.
        phoneNumber = phoneEdit.getText().toString().trim();
        verifyCode = verifyCodeEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();

        // Checks run in a fixed order and stop at the first failure, so at most one message shows.
        // For example, an empty code plus a short password reports only the empty code.
        if (phoneNumber.equals("")) {
            if (showMessage) {
                showError2("手机号不能为空");
            }
            return false;
        }

        if (verifyCode.equals("")) {
            if (showMessage) {
                showError2("验证码不能为空");
            }
            return false;
        }

        if (password.equals("")) {
            if (showMessage) {
                showError2("密码不能为空");
            }
            return false;
        }

        // Length is counted after trimming: "12345 " becomes 5 characters and fails, while
        // "123456" passes.
        if (password.length() < MIN_PASSWORD_LENGTH) {
            if (showMessage) {
                showError2("密码太短");
            }
            return false;
        }

        if (!findPasswordMode && !agreementCheckBox.isChecked()) {
            if (showMessage) {
                showError2("还未同意注册协议");
            }
            return false;
        }

        return true;
    }

    private String encryptCredential(String credential, String pu256) {
        return PasswordEncryptor.encryptPassword(credential, pu256);
    }

    /**
     * Requires a whole-string match of a 1 followed by exactly ten digits, 11 characters in all.
     * "10000000000" passes; a "+86" prefix, inner spaces or only ten digits fail. The callers trim
     * before calling.
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }

        String pattern = "[1]\\d{10}";
        return phoneNumber.matches(pattern);
    }

    final void showAgreement() {
        // Shows the register agreement page bundled in the app assets. The close button is given
        // no listener of its own.
        CommonAgreementDialog agreementDialog = new CommonAgreementDialog(this,
                "注册协议", "file:///android_asset/web/agreement/register_agreement.html");
        agreementDialog.setNegativeButton("关闭", null);
        agreementDialog.show();
    }

    /**
     * Runs validateInput without messages, so calling this also refreshes the stored phoneNumber,
     * verifyCode and password. A valid form gets the enabled style, and any failure gets the grey
     * style.
     */
    final void updateEnsureButtonState() {
        final int BACKGROUND;
        final int TEXT_COLOR;

        if (validateInput(false)) {
            ensureButton.setEnabled(true);
            BACKGROUND = R.drawable.ra_btn_bg_phone_login;
            TEXT_COLOR = R.color.color_white_text;
        } else {
            ensureButton.setEnabled(false);
            BACKGROUND = R.drawable.ra_btn_bg_phone_login_gray;
            TEXT_COLOR = R.color.ra_color_content_supplement;
        }

        SkinManagerFactory.createSkinAttrBuilder(ensureButton).setAttr("background", BACKGROUND)
                .apply(false);
        SkinManagerFactory.createSkinAttrBuilder(ensureButtonText).setAttr("textColor", TEXT_COLOR)
                .apply(false);
    }

    private void showLoading(boolean show) {
        // Both loading helpers do nothing when loadingView is null.
        if (loadingView == null) {
            return;
        }

        if (show) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void showLoadingMessage(String loadingMessage) {
        if (loadingView == null) {
            return;
        }

        loadingView.setLoadingText(loadingMessage);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to this page's button. The field is then
        // null, so nothing may use the timer after destroy.
        countDownTimer.cancel();
        countDownTimer = null;
    }
}
