/*
 * Signs a user in by phone, either with an SMS code (the default mode) or with a password. It also
 * hosts third-party login buttons, agreement links and a tip naming the last login method used.
 * Text edits go to a watcher constructed with this activity, and updateLoginButtonState sets the
 * login button's enabled state from checkInput(false), which copies the fields into phone,
 * password and verifyCode. login checks the network, the input and the privacy checkbox in that
 * order. It then either fetches a public key for the password path or verifies the SMS code
 * against sentCode. The page is registered on the USER bus from onCreate to onDestroy and closes
 * on a SessionRoute event.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.account.AccountApi;
import com.iflytek.account.api.DefaultLoginCallback;
import com.iflytek.account.thirdlogin.sns.AccountPlatform;
import com.iflytek.drip.passport.sdk.callback.SnsAuthCallback;
import com.iflytek.drip.passport.sdk.model.constants.LoginType;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;
import com.iflytek.drip.passport.sdk.util.AuthTypes;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.common.miit.PhoneNumberValidator;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.settings.CommonAgreementActivity;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.features.FeatureConfig;
import com.iflytek.readassistant.dependency.features.FeatureModule;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.device.PackageUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.lang.ref.WeakReference;

public class PhoneLoginActivity extends BaseActivity {

  private static final String TAG = "PhoneLoginActivity";

  /**
   * Computed once when the class initialises, from the application context. It fills the product
   * name view and titles the user agreement page.
   */
  private static final String appName = PackageUtils.getProductName2(
          ReadAssistantApp.getAppContext());

  private static final String PRIVACY_TITLE = "隐私政策";
  private PageTitleView pageTitleView;

  //登录方式 默认为验证码登录
  LoginType loginType = LoginType.PHONE_CODE;

  //同意协议的复选框
  CheckBox privacyCheckBox;

  LinearLayout agreementLayout;

  EditText phoneEdit;

  EditText passwordEdit;

  CheckBox showPasswordCheckBox;

  private LinearLayout loginButton;

  private TextView loginButtonText;

  private TextView findPasswordButton;

  String phone;

  /**
   * Must be non-empty before an SMS-code login is submitted; login asks for a code otherwise.
   */
  String sentCode;

  /**
   * Trimmed password text, refreshed by every checkInput call.
   */
  String password;

  EditText verifyCodeEdit;

  private SmallLoadingView loadingView;

  private ImageView qqLoginButton;

  private ImageView weixinLoginButton;

  private ImageView weiboLoginButton;

  private TextView lastLoginTipText;

  //手机验证码登录、手机密码登录的描述view与切换view
  View loginDescView;

  TextView loginTypeText;

  View forgetPasswordView;

  View codeLoginLayout;

  View passwordLoginLayout;

  TextView sendVerifyCodeButton;

  /**
   * Trimmed code text written by checkInput and passed to verifyLoginSmsCodeDefault.
   */
  private String verifyCode;

  private TextView serviceAgreementText;
  private View privacyProtectionView;
  SnsAuthCallback passportCallback = new PassportLoginListener(this);

  //验证码登录回传Callback
  DefaultLoginCallback codeLoginCallback = new AccountLoginCallback(this);

  DefaultLoginCallback loginListener = new PhoneLoginVerifyCallback(this);

  private View.OnClickListener clickListener = new PhoneLoginClickListener(this);

  private static final int COUNTDOWN_TOTAL_MILLIS = 120000;

  /**
   * 倒计时的计时间隔 1s
   */
  private static final int COUNTDOWN_INTERVAL_MILLIS = 1000;

  /**
   * Uses the 120 s total and 1 s interval declared above; sendVerifyCode in this class does not
   * start it.
   */
  CountDownTimer countDownTimer = new ResendCountDownTimer(
          this,COUNTDOWN_TOTAL_MILLIS,COUNTDOWN_INTERVAL_MILLIS);

  private TextWatcher textWatcher = new LoginTextWatcher(this);

  private View.OnFocusChangeListener focusListener = new PhoneFocusListener(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView(this);
    // Paired with the unregister call in onDestroy.
    EventBusManager.registerIfNotRegistered(this, EventBusType.USER);
    WeakReference weakReference = new WeakReference(this);
    AccountPlatform.weiboLogin((Activity) weakReference.get());
  }

  /**
   * 初始化View
   */
  private void initView(Context context) {
    setContentView(R.layout.ra_activity_phone_login);
    pageTitleView = (PageTitleView) findViewById(R.id.fl_page_title_view);
    privacyCheckBox = (CheckBox) findViewById(R.id.private_checkbox);
    agreementLayout = (LinearLayout) findViewById(R.id.phone_register_agreement_part);
    phoneEdit = (EditText) findViewById(R.id.phone_login_phone_edittext);
    passwordEdit = (EditText) findViewById(R.id.phone_login_password_edittext);
    sendVerifyCodeButton = (TextView) findViewById(R.id.send_verify_code_btn);
    verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);
    showPasswordCheckBox = (CheckBox) findViewById(R.id.phone_login_password_checkbox);
    loginButton = (LinearLayout) findViewById(R.id.phone_login_login_btn);
    loginButtonText = (TextView) findViewById(R.id.phone_login_login_btn_textview);
    findPasswordButton = (TextView) findViewById(R.id.phone_login_findpassword_btn);
    loadingView = (SmallLoadingView) findViewById(R.id.phone_login_loading_view);
    lastLoginTipText = (TextView) findViewById(R.id.tv_login_last_tip);
    loginTypeText = (TextView) findViewById(R.id.tv_phone_login_type);
    codeLoginLayout = findViewById(R.id.ll_phone_login_code);
    passwordLoginLayout = findViewById(R.id.ll_phone_login_password);
    loginDescView = findViewById(R.id.tv_phone_login_desc);
    forgetPasswordView = findViewById(R.id.tv_login_forget_password);
    qqLoginButton = (ImageView) findView(R.id.qq_login_btn);
    weixinLoginButton = (ImageView) findView(R.id.weixin_login_btn);
    weiboLoginButton = (ImageView) findView(R.id.weibo_login_btn);
    serviceAgreementText = (TextView) findView(R.id.tv_login_service_agreement);
    privacyProtectionView = (View) findView(R.id.tv_login_privacy_protection);

    agreementLayout.setVisibility(View.VISIBLE);
    TextView productName = ((TextView) findView(R.id.tv_login_product_name));
    productName.setText(appName);
    // 如果第三方登录功能裁减了，则隐藏第三方登录按钮
    if (!FeatureConfig.getInstance().isHidden(FeatureModule.THIRD_LOGIN)) {
      qqLoginButton.setVisibility(View.GONE);
      weixinLoginButton.setVisibility(View.GONE);
      weiboLoginButton.setVisibility(View.GONE);
    }
    qqLoginButton.setOnClickListener(clickListener);
    weixinLoginButton.setOnClickListener(clickListener);
    weiboLoginButton.setOnClickListener(clickListener);
    serviceAgreementText.setOnClickListener(clickListener);
    privacyProtectionView.setOnClickListener(clickListener);
    loginTypeText.setOnClickListener(clickListener);
    forgetPasswordView.setOnClickListener(clickListener);
    findViewById(R.id.tv_account_login_service_agreement).setOnClickListener(clickListener);
    findViewById(R.id.tv_account_login_privacy_protection).setOnClickListener(clickListener);


    pageTitleView.setMiddleText("登录")
            .setMiddleSize(17)
            .setLeftPadding(
                    DisplayUtils.dpToPx(context, 15),
                    DisplayUtils.dpToPx(context, 15))
            .setRightTextVisible(false)
            .setRightTextSize(16)
            .setRightTextVisible(true)
            .setRightTextColor(R.color.ra_color_content)
            .setRightClickListener(new PhoneLoginCloseListener(this))
            .setLeftClickListener(new PhoneLoginBackListener(this));

    // The loading text is set once here; showLoading only toggles visibility.
    loadingView.setLoadingText("正在登录");
    // Overwritten by updateLoginButtonState at the end of initView, so with empty fields the
    // button starts disabled.
    loginButton.setEnabled(true);
    loginButton.setOnClickListener(clickListener);
    findPasswordButton.setOnClickListener(clickListener);
    showPasswordCheckBox.setOnClickListener(clickListener);
    sendVerifyCodeButton.setOnClickListener(clickListener);

    // All three fields share one watcher, whichever login mode is active.
    phoneEdit.addTextChangedListener(textWatcher);
    passwordEdit.addTextChangedListener(textWatcher);
    verifyCodeEdit.addTextChangedListener(textWatcher);

    // This local shadows the loginType field. It holds the stored name of the last login method,
    // and an empty value hides the tip.
    String loginType =
            FlySettings.getSettings().getString("com.iflytek.readassistant.KEY_ACCOUNT_UPDATE_USERNAME");
    if (!StringUtils2.isEmpty(loginType)) {
      SnsAuthType snsAuthType = AuthTypes.getSnsType(loginType);
      String content;
      // A name that maps to no SNS type is shown as the phone method.
      if (snsAuthType == null) {
        content = "手机号";
      } else {
        content = snsAuthType.getName();
      }
      SpannableString spanString = new SpannableString(
              "上次使用的登录方式是" + content +
                      "\n" + "建议您使用" + content + "登录");
      ForegroundColorSpan span =
              new ForegroundColorSpan(getResources().getColor(R.color.ra_color_title));
      StyleSpan span1 = new StyleSpan(Typeface.BOLD);
      try {
        // The fixed text before the second copy of content is 10 characters, then content, a
        // newline and 5 more characters, so that copy starts at 16 + length. With content "手机号" (3
        // characters), both spans cover 19 to 22, colouring and bolding only the suggested method.
        spanString.setSpan(span,
                16 + content.length(),
                16 + content.length() * 2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(span1,
                16 + content.length(),
                16 + 2 * content.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      } catch (Exception e) {
        // If setSpan throws, the error is logged and the tip is still shown, unstyled.
        SdkLog.errorWithThrowable(TAG, "set span e=", e);
      }
      lastLoginTipText.setText(spanString);
      lastLoginTipText.setVisibility(View.VISIBLE);
    } else {
      lastLoginTipText.setVisibility(View.GONE);
    }

    phoneEdit.setOnFocusChangeListener(focusListener);
    verifyCodeEdit.setOnFocusChangeListener(focusListener);

    phoneEdit.requestFocus();
    // Recomputes the button state from the current fields, after the listeners are attached.
    updateLoginButtonState();
  }

  /**
   * Opens CommonAgreementActivity with the product name as title. openPrivacyPolicy and
   * openAgreement build the same two-key bundle and differ only in title and path.
   */
  final void openUserAgreement() {
    final String filePath = "http://s1.product.example/app-protocol/user-protocol.html";
    Bundle bundle = new Bundle();
    bundle.putString("EXTRA_TITLE", appName);
    bundle.putString("filePath", filePath);

    AndroidUtil.gotoActivity(this, CommonAgreementActivity.class, bundle);
  }

  /**
   * 打开隐私协议
   */
  final void openPrivacyPolicy() {
    final String filePath = "http://s1.product.example/app-protocol/privacy-protocol.html";
    Bundle bundle = new Bundle();
    bundle.putString("EXTRA_TITLE", PRIVACY_TITLE);
    bundle.putString("filePath", filePath);

    AndroidUtil.gotoActivity(this, CommonAgreementActivity.class, bundle);
  }

  /**
   * 用于打开协议
   * @param title 点击协议的标题
   * @param remoteFilePath  远端地址
   */
  void openAgreement(String title,String remoteFilePath){
    // EXTRA_TITLE and filePath are the keys the agreement page receives; callers supply both
    // values.
    Bundle bundle = new Bundle();
    bundle.putString("EXTRA_TITLE", title);
    bundle.putString("filePath", remoteFilePath);
    AndroidUtil.gotoActivity(this, CommonAgreementActivity.class, bundle);
  }

  /**
   * 获取手机验证码
   */
  final void sendVerifyCode() {
    // FT29002 is recorded before validation, so rejected taps are counted.
    DataStatisticsHelper.recordOpEvent("FT29002");
    String phone = phoneEdit.getText().toString().trim();
    boolean validPhone = PhoneNumberValidator.isValidPhone(phone);
    if (!validPhone) {
      showError2("手机号不合法");
      return;
    }
    if (!EnvironmentInfo.isNetworkAvailable()) {
      showError2("网络未连接");
      return;
    }
    // The button shows a sending label and is disabled before the request. No countdown starts in
    // this method, and the result goes to SendCodeCallback2.
    sendVerifyCodeButton.setText("正在发送...");
    sendVerifyCodeButton.setEnabled(false);
    verifyCodeEdit.requestFocus();

    // 获取验证码
    AccountApi.getInstance().sendLoginSmsCode(
            phoneEdit.getText().toString().trim(),
            600, new SendCodeCallback2(this));
  }

  /**
   * 登录
   */
  final void login() {
    // Each early exit before loading records FT04017 with d_state 1, a description, and the
    // current mode's code as d_type.
    if (!EnvironmentInfo.isNetworkAvailable()) {
      showError2("网络未连接");
      DataStatisticsHelper.recordOpEventWithBuilder("FT04017",
              EventExtraBuilder.create()
                      .setExtra("d_state", "1")
                      .setExtra("d_desc", "网络未连接")
                      .setExtra("d_type", loginType.getCode()));
      return;
    }
    if (!checkInput(true)) {
      DataStatisticsHelper.recordOpEventWithBuilder("FT04017",
              EventExtraBuilder.create()
                      .setExtra("d_state", "1")
                      .setExtra("d_desc", "本地校验未通过")
                      .setExtra("d_type", loginType.getCode()));
      return;
    }
    // The loading view appears before the checkbox check, so an unchecked box shows it and then
    // hides it again.
    showLoading(true);

    if (!privacyCheckBox.isChecked()) {
      ToastUtils.showToastSafe(this, "请先勾选“我已阅读并同意”", true);
      showLoading(false);
      return;
    }
    // Password mode first fetches a public key and hands the rest to PhoneLoginCallback. The code
    // path needs sentCode and reports to codeLoginCallback.
    if (loginType == LoginType.PHONE_WITH_PASSWORD) {
      AccountApi.getInstance().fetchPublicKey(new PhoneLoginCallback(this));
    } else {
      // The loading view is already visible here, so it is hidden before returning.
      if (TextUtils.isEmpty(sentCode)) {
        showError2("请获取验证码");
        showLoading(false);
        return;
      }
      AccountApi.getInstance().verifyLoginSmsCodeDefault(
              phone, verifyCode, sentCode, codeLoginCallback);
    }
  }

  private String encryptPassword(final String password, final String publickey) {
    return PasswordEncryptor.encryptPassword(password, publickey);
  }
  /**
   * 检测输入是否合法
   */
  private boolean checkInput(boolean showError) {
    // All three fields are read on every call, whatever the mode. Phone is required in both modes,
    // and the second check depends on loginType. In PHONE_CODE mode an empty password is accepted;
    // in password mode an empty code is accepted. Only emptiness is tested here; the phone's
    // format is checked only when sending a code.
    phone = phoneEdit.getText().toString().trim();
    password = passwordEdit.getText().toString().trim();
    verifyCode = verifyCodeEdit.getText().toString().trim();
    if (StringUtils2.isEmpty(phone)) {
      if (showError) {
        showError2("手机号不能为空");
      }
      return false;
    }
    if (loginType == LoginType.PHONE_CODE) {
      if (StringUtils2.isEmpty(verifyCode)) {
        if (showError) {
          showError2("验证码不能为空");
        }
        return false;
      }
    } else {
      if (StringUtils2.isEmpty(password)) {
        if (showError) {
          showError2("密码不能为空");
        }
        return false;
      }
    }
    return true;
  }

  /**
   * 检测输入是否合法，更新按钮是否可点状态
   */
  final void updateLoginButtonState() {
    // Passes false so no messages appear while the user is typing.
    if (checkInput(false)) {
      loginButton.setEnabled(true);
    } else {
      loginButton.setEnabled(false);
    }
  }

  /**
   * loading框显示处理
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

  /**
   * 收到登录结束事件时关闭页面
   */
  @Override
  public void onEventMainThread(EventBaseParam param) {
    // Any SessionRoute event closes the page; other events are ignored.
    if (param != null && param instanceof SessionRoute) {
      SdkLog.debug(TAG, "EventPhoneLoginFinish");
      finish();
    }
  }

  @Override
  public void finish() {
    super.finish();
    // Because finish itself is overridden, pending session callbacks run after super.finish on
    // every path that finishes this page.
    UserSessionProvider.getUserSession().runPendingCallbacks();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBusManager.unregisterIfRegistered(this, EventBusType.USER);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is forwarded to AccountPlatform after the base handling, whatever the request
    // code.
    AccountPlatform.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected boolean isSwipeBackEnabled() {
    return true;
  }

}
