/*
 * Password-recovery screen where the user enters a phone number and an SMS code. onCreate builds
 * the views and, when a phone extra is present, prefills it. Both text fields share one
 * FindPasswordTextWatcher and all three clickable views share one FindPasswordClickListener, each
 * given this activity. sendVerifyCode checks the network and the number, locks the send button and
 * asks AccountApi for a recovery SMS with an AccountFindPasswordCallback bound to this activity;
 * setLoadingVisible lets such classes reach the private showLoading. The activity stays on the
 * USER event bus from initViews to onDestroy.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.account.AccountApi;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.common.miit.PhoneNumberValidator;
import com.iflytek.readassistant.biz.session.user.UserSessionApi.UserStateChangeEvent;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.StringUtils2;

public class AccountFindPasswordActivity extends BaseActivity {
	
	private static final String TAG15 = "AccountDeleteVerifyActivity";

	// UI相关
    private PageTitleView titleView;
    private View contractView;
    TextView sendCodeButton;
    EditText verifyCodeEdit;
    View verifyButton;
    EditText phoneEdit;
    private SmallLoadingView loadingView;    
    String phoneNumber;
    
    TextWatcher textWatcher = new FindPasswordTextWatcher(this);
    
    //	发送验证码倒计时
    private static final int COUNTDOWN_MILLIS = 60000;// 总的倒计时时间，连续获取验证码的间隔时间
	private static final int COUNTDOWN_INTERVAL_MILLIS = 1000;// 倒计时的间隔时间

    // 事件响应
    private View.OnClickListener clickListener = new FindPasswordClickListener(this);

	/**
	 * Created with the activity but not started in this class: 60000 ms in total with a tick every
	 * 1000 ms, so about sixty ticks before it finishes.
	 */
	CountDownTimer countDownTimer = new SendCodeCountDownTimer(this, COUNTDOWN_MILLIS,
    		COUNTDOWN_INTERVAL_MILLIS);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews(this);
		
		if(getIntent() == null){
			return;
		}
		
		Bundle bundle = getIntent().getExtras();
		if(bundle == null){
			return;
		}
		
		// A missing or empty extra leaves the field blank.
		String phone = bundle.getString("phone");
		if(!StringUtils2.isEmpty(phone)){
			phoneEdit.setText(phone);
			// Puts the cursor after the last digit so typing continues the number.
			phoneEdit.setSelection(phone.length());
		}
	}

	private void initViews(Context context) {
		setContentView(R.layout.ra_activity_account_find_password);

		titleView = (PageTitleView) findViewById(R.id.fl_page_title_view);
		//设置标题字体大小和左侧边距
		titleView.setMiddleSize(17.0F)
				.setLeftPadding(DisplayUtils.dpToPx(context, 15.0),
						DisplayUtils.dpToPx(context, 15.0))
				//设置标题内容
				.setMiddleText("找回密码");
		
		verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);
		sendCodeButton = (TextView) findViewById(R.id.send_verify_code_btn);
		contractView = findViewById(R.id.tv_account_delete_contract);
		verifyButton = findViewById(R.id.tv_account_delete_verify);
		loadingView = (SmallLoadingView) findViewById(R.id.phone_login_loading_view);
		phoneEdit = (EditText) findViewById(R.id.phone_login_phone_edittext);
		verifyButton.setEnabled(false);

		contractView.setOnClickListener(clickListener);
		sendCodeButton.setOnClickListener(clickListener);
		verifyButton.setOnClickListener(clickListener);
		
		phoneEdit.addTextChangedListener(textWatcher);
		verifyCodeEdit.addTextChangedListener(textWatcher);
		
		EventBusManager.register(this, EventBusType.USER);
	}
	
	@Nullable
	boolean validateInput(boolean showToast) {
		if (StringUtils2.isEmpty(phoneEdit.getText().toString().trim())) {
			if (showToast) {
				showError2("手机号不能为空");
			}
			return false;
		}
		if (StringUtils2.isEmpty(verifyCodeEdit.getText().toString().trim())) {
			if (showToast) {
				showError2("输入验证码");
			}
			return false;
		}
		return true;
	}
	
	final void sendVerifyCode(){

		// Recorded before any check, so taps that fail the network or phone check are counted too.
		DataStatisticsHelper.recordOpEvent("FT29029");

		if (!EnvironmentInfo.isNetworkAvailable()) {
       		showError2("网络未连接");
            return;
        }
		
		String phone = phoneEdit.getText()
        		.toString().trim();

        if (!PhoneNumberValidator.isValid(phone)) {
            showError2("手机号不合法");
            return;
        }
		
		// The button is locked and relabelled only after both checks pass; nothing in this method
		// unlocks it, and focus moves to the code field ready for the SMS.
		sendCodeButton.setEnabled(false);
		sendCodeButton.setText("正在发送...");
		verifyCodeEdit.requestFocus();
		
		// 获取验证码
		AccountApi.getInstance().sendFindPwdSmsCodeDefault(phone, 600, new AccountFindPasswordCallback(this));
	}
    
    // 供回调类切换加载视图
    static void setLoadingVisible(AccountFindPasswordActivity activity, boolean show) {
        activity.showLoading(show);
    }

    /**
     * Does nothing when the loading view is missing; GONE also frees its layout space.
     */
    private void showLoading(boolean show) {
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
    
    public void onEventMainThread(UserStateChangeEvent event) {
        if (event.getAction() == 1) {
            finish();
        }
    }
    
    @Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}
    
    @Override
	protected boolean isOverlayEnabled() {
		return false;
	}
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusManager.unregister(this, EventBusType.USER);
	}
}
