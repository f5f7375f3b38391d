/*
 * Identity check that sends an SMS code to the signed-in user's own phone. initViews reads that
 * phone from the session, shows it masked in the hint, and wires a VerifyClickListener to the
 * send, verify and contract views and a PhoneTextWatcher to the code field. The type extra picks
 * the verify scene in sendVerifyCode and is sent with each statistics event: FT29023 on opening
 * and FT29024 after a send request. The screen stays on the USER event bus from initViews to
 * onDestroy and closes on a state change with action 1.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.model.constants.VerifyScene;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.session.user.UserSessionApi.UserStateChangeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;

/**身份验证页面
 */
public class AccountVerifyActivity extends BaseActivity {
	
	private static final String TAG = "AccountDeleteVerifyActivity";

	// 通过intent传递的类型参数
	private static final int TYPE_BIND_PHONE = 0;//绑定手机
	/**
	 * Only TYPE_BIND_PHONE is compared against; any other type value, this one included, selects
	 * the find-password scene.
	 */
	private static final int TYPE_FIND_PASSWORD = 1;//找回密码
	// UI相关
    private PageTitleView titleView;
    private TextView hintText;
    TextView sendCodeButton;
    EditText verifyCodeEdit;
    View verifyButton;
    private View contractView;
    /**
     * Stays null when there is no user info or it has no phone; the hint then keeps its
     * unformatted layout text.
     */
    String phone;    
    int type;
    
    //	发送验证码倒计时
    private static final int COUNTDOWN_MILLIS = 60000;// 总的倒计时时间，连续获取验证码的间隔时间
	private static final int COUNTDOWN_INTERVAL_MILLIS = 1000;// 倒计时的间隔时间

    // 事件响应
    private View.OnClickListener clickListener = new VerifyClickListener(this);
	
	CountDownTimer countDownTimer = new VerifyCountDownTimer(this, COUNTDOWN_MILLIS,
    		COUNTDOWN_INTERVAL_MILLIS);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews(this);
		
		if(getIntent() == null){
			return;
		}
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			// A missing key gives 0, which selects the bind-phone scene.
			type = bundle.getInt("type");
		}
		
		// Skipped when the intent is null because of the early return above.
		DataStatisticsHelper.recordOpEventWithBuilder("FT29023", EventExtraBuilder.create()
		 	.setExtra("d_type", "" + type));
	}

	private void initViews(Context context) {
		setContentView(R.layout.ra_activity_account_delete_verify);

		titleView = (PageTitleView) findViewById(R.id.fl_page_title_view);
		//设置标题字体大小和左侧边距
		titleView.setMiddleSize(17.0F)
				.setLeftPadding(DisplayUtils.dpToPx(context, 15.0),
						DisplayUtils.dpToPx(context, 15.0))
				//设置标题内容
				.setMiddleText("身份验证");

		hintText = (TextView) findViewById(R.id.tv_account_delete_verify_num);
		verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);
		sendCodeButton = (TextView) findViewById(R.id.send_verify_code_btn);
		contractView = findViewById(R.id.tv_account_delete_contract);
		verifyButton = findViewById(R.id.tv_account_delete_verify);
		verifyButton.setEnabled(false);

		UserInfo userInfo = UserSessionProvider.getUserSession().getOriginalUserInfo();
		if(userInfo != null){
			phone = userInfo.getPhone();
			if(phone != null){
				// 手机号中间四位以*显示
				String maskedPhone = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
				// The hint's layout text serves as the format pattern, and the masked number is
				// filled into it.
				hintText.setText(String.format(hintText.getText().toString(), maskedPhone));
			}
		}

		contractView.setOnClickListener(clickListener);
		sendCodeButton.setOnClickListener(clickListener);
		verifyButton.setOnClickListener(clickListener);
		
		verifyCodeEdit.addTextChangedListener(new PhoneTextWatcher(this));
		
		EventBusManager.register(this, EventBusType.USER);
	}
	
	final void sendVerifyCode(){
		if (!EnvironmentInfo.isNetworkAvailable()) {
       		showError2("网络未连接");
            return;
        }
		
		sendCodeButton.setEnabled(false);
		sendCodeButton.setText("正在发送...");
		verifyCodeEdit.requestFocus();
		
		// E.g. type 0 gives BIND_PHONE, while 1 or any other value gives FIND_PASSWORD_PHONE.
		VerifyScene scene = type == TYPE_BIND_PHONE ? VerifyScene.BIND_PHONE
				: VerifyScene.FIND_PASSWORD_PHONE;
		
		// The region code "+86" is fixed; the phone comes from the session read in initViews.
		AccountPlatform.sendVerifyCode(null, "+86", phone, scene, new VerifyCodeCallback(this));
		
		DataStatisticsHelper.recordOpEventWithBuilder("FT29024", EventExtraBuilder.create()
		 	.setExtra("d_type", "" + type));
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
