/*
 * Password-setting screen: onCreate builds the views, then copies the name, type, pukey and rcode
 * extras into fields. Taps on both checkboxes, the verify button and the contract view go to one
 * PasswordChangeClickListener, and both password fields share one PasswordChangeTextWatcher; each
 * is handed this activity and can reach its package-private members. validateInput stops at the
 * first failed check, and showError both displays that message and records it as a statistics
 * event. The activity stays on the USER event bus from initViews until onDestroy.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.common.miit.PhoneNumberValidator;
import com.iflytek.readassistant.biz.session.user.UserSessionApi.UserStateChangeEvent;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.util.StringUtils2;

public class AccountChangePasswordActivity extends BaseActivity {
	
	private static final String TAG14 = "AccountDeleteVerifyActivity";

	private PageTitleView titleView;
	EditText newPasswordEdit;
	CheckBox newPasswordCheck;
	EditText confirmPasswordEdit;
	CheckBox confirmPasswordCheck;
	private View deleteContractView;
	View verifyButton;
	private SmallLoadingView loadingView;
	/**
	 * Filled from the intent extras in onCreate; they stay null, and type stays 0, when the intent
	 * or its extras are missing. type is also sent as d_type with every recorded error.
	 */
	String accountName;
	int type;
	String puKey;
	String rCode;
	
	/**
	 * Field initializers run during construction, before onCreate binds any views, so the view
	 * fields are still null when this watcher and the click listener are created.
	 */
	TextWatcher textWatcher = new PasswordChangeTextWatcher(this);
	
	// 事件响应
    private View.OnClickListener clickListener = new PasswordChangeClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views and listeners are set up before the intent is read, so the screen is still built
		// when the early return below is taken.
		initViews(this);
		
		if(getIntent() == null){
			return;
		}
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			accountName = bundle.getString("name");
			type = bundle.getInt("type");
			puKey = bundle.getString("pukey");
			rCode = bundle.getString("rcode");
		}
		
	}
	
	private void initViews(Context context) {
		setContentView(R.layout.ra_activity_account_change_password);

		titleView = (PageTitleView) findViewById(R.id.fl_page_title_view);
		//设置标题字体大小和左侧边距
		titleView.setMiddleSize(17.0F)
				.setLeftPadding(DisplayUtils.dpToPx(context, 15.0),
						DisplayUtils.dpToPx(context, 15.0))
				//设置标题内容
				.setMiddleText("设置密码");
		
		newPasswordEdit = (EditText) findViewById(R.id.et_password_change_one);
		newPasswordCheck = (CheckBox) findViewById(R.id.cb_password_change_one);
		confirmPasswordEdit = (EditText) findViewById(R.id.et_password_change_two);
		confirmPasswordCheck = (CheckBox) findViewById(R.id.cb_password_change_two);
		deleteContractView = findViewById(R.id.tv_account_delete_contract);
		verifyButton = findViewById(R.id.tv_account_change_verify);
		loadingView = (SmallLoadingView) findViewById(R.id.phone_login_loading_view);
		verifyButton.setEnabled(false);

		newPasswordCheck.setOnClickListener(clickListener);
		confirmPasswordCheck.setOnClickListener(clickListener);
		verifyButton.setOnClickListener(clickListener);
		deleteContractView.setOnClickListener(clickListener);

		newPasswordEdit.addTextChangedListener(textWatcher);
		confirmPasswordEdit.addTextChangedListener(textWatcher);
		EventBusManager.register(this, EventBusType.USER);
	}
	
	/**
	 * True only when both fields hold text that is not just whitespace. Unlike validateInput, this
	 * trims before checking.
	 */
	final boolean isInputFilled(){
		// Trimming means a field holding only spaces counts as empty here.
		if(!StringUtils2.isEmpty(newPasswordEdit.getText().toString().trim())){
			if(!StringUtils2.isEmpty(confirmPasswordEdit.getText().toString().trim())){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns false at the first failing check, after showing its message. Nothing is trimmed, so
	 * spaces count as characters. Example: "abc12" in both fields passes the empty and match
	 * checks, then fails the length check because 5 < 6.
	 */
	final boolean validateInput(){
		
		String text = newPasswordEdit.getText()
        		.toString();
		
		if(StringUtils2.isEmpty(text)){
			showError("请输入新密码");
			return false;
		}
		
		String confirmText = confirmPasswordEdit.getText().toString();
		
		if(StringUtils2.isEmpty(confirmText)){
			showError("请输入确认密码");
			return false;
		}
		
		// Equality comes before length, so two different short entries report a mismatch rather
		// than a short password; past this point confirmText equals text.
		if(!text.equals(confirmText)){
			showError("密码输入不一致");
			return false;
		}
		
		// With the next check, accepted lengths are 6 to 18 characters inclusive.
		if(confirmText.length() < 6){
			showError("密码长度不足");
			return false;
		}
		
		if(confirmText.length() > 18){
			showError("密码过长");
			return false;
		}
		
		if(PhoneNumberValidator.containsIllegalChars(confirmText)){
			showError("只能包含字母、数字、英文字符");
			return false;
		}
		
		if(PhoneNumberValidator.containsChineseChars(confirmText)){
			showError("只能包含字母、数字、英文字符");
			return false;
		}
		
		if(!PhoneNumberValidator.hasAtLeastTwoKinds(confirmText)){
			showError("字母、数字、英文字符至少包含两种");
			return false;
		}
		
		return true;
	}
	
	/**
	 * Every validation message passes through here, so each failed check is also logged as FT29026
	 * with the screen type and the message, e.g. d_type "0" and d_sresult "密码长度不足".
	 */
	private void showError(String error){
		showError2(error);
		
		DataStatisticsHelper.recordOpEventWithBuilder("FT29026", 
				 EventExtraBuilder.create()
				 	.setExtra("d_type", "" + type)
					.setExtra("d_sresult", error));
	}
	
    /**
     * Does nothing when the loading view was not found; hiding uses GONE, so the view also gives
     * up its layout space.
     */
    void showLoading(boolean show) {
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
