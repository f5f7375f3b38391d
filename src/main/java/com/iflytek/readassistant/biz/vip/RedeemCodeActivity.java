/*
 * An Android screen where the signed-in user redeems a VIP code. onCreate sets the layout, then
 * initViews fills in the current user's name and wires the exchange button. A tap checks the
 * code's length and sends it through RedeemCodeRequest. Success refreshes VIP info and shows a
 * success dialog whose confirm button closes the screen. Errors show a failure dialog, and a
 * cancel is only logged.
 */
package com.iflytek.readassistant.biz.vip;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.session.model.UserSessionManagerImpl;
import com.iflytek.readassistant.biz.vip.model.RedeemCodeRequest;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.resultlistener.IResultListener;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.bitmap.ToastUtils;

public class RedeemCodeActivity extends BaseActivity{
	private static final String TAG = "RedeemCodeActivity";

	private TextView userNameView;
	private EditText exchangeCodeInput;
	private Button exchangeButton;
	private TextView infoView;

	/**
	 * Lets the user close this screen with a swipe-back gesture.
	 */
	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	private void initViews(Context context) {
		PageTitleView titleView = (PageTitleView) findViewById(R.id.page_title_view);
		// Both padding values are 15dp, converted to pixels for the current display.
		titleView.setLeftPadding(DimensionUtils.dip2px(this, 15.0), DimensionUtils.dip2px(this, 15.0))
				.setMiddleSize(17.0F).setMiddleText("VIP兑换").setBottomVisible(false);

		exchangeCodeInput = (EditText) findViewById(R.id.et_exchange_code);
		userNameView = (TextView) findViewById(R.id.tv_user_name);

		// Assumes a user session exists, because the name is read straight from the returned
		// UserInfo.
		UserInfo userInfo = UserSessionManagerImpl.getInstance().getUserInfo();
		userNameView.setText(userInfo.getUserName());

		exchangeButton = (Button) findViewById(R.id.btn_gotoExchange);
		exchangeButton.setOnClickListener(exchangeClickListener);
	}

	private void initExtras() {
		Bundle bundle = new Bundle();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because its findViewById calls need the
		// inflated views.
		setContentView(R.layout.ra_activity_redeem_code);

		initExtras();
		initViews(this);

		// Records a stats event each time the screen is created.
		UMengStatsHelper.getInstance().recordEvent(getApplicationContext(), "copyRead_onCreate");
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	public void onEventMainThread(EventBaseParam event) {

	}

	private final View.OnClickListener exchangeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.btn_gotoExchange:
					// Only raw text lengths from 8 to 13 inclusive, spaces included, go to the
					// server. For example, a 7-character entry shows the toast, while a
					// 13-character one is sent.
					if (exchangeCodeInput.getText().length() < 8 || exchangeCodeInput.getText().length() > 13) {
						ToastUtils.showToast(RedeemCodeActivity.this, "请输入正确口令");
					}else {
						requestRedeemCode(exchangeCodeInput.getText().toString());
					}
					break;
				default:
					break;
			}
		}
	};

	private void requestRedeemCode(final String code) {
		new RedeemCodeRequest().request(code, new IResultListener<String>() {
			@Override
			public void onResult(String redeemCode, long l) {
				// Asks for fresh VIP info before the dialog is shown, so membership state reflects
				// the redeemed code.
				VipInfoManager.getInstance().requestVipInfo();
				RedeemResultDialog redeemResultDialog = new RedeemResultDialog(RedeemCodeActivity.this, true, redeemCode);
				redeemResultDialog.setCallback(new RedeemResultDialog.RedeemResultDialogCallback() {
					@Override
					public void onConfirm() {
						RedeemCodeActivity.this.finish();
					}
				});
				redeemResultDialog.show();
			}

			@Override
			public void onCancel(long l) {
				Logging.e(TAG, "requestRedeemCode onCancel()");
			}

			@Override
			public void onError(String errorMsg, String errorDesc, long l) {
				// No callback is set on this dialog, so the screen stays open and the user can
				// retry with another code.
				RedeemResultDialog redeemResultDialog = new RedeemResultDialog(RedeemCodeActivity.this, false, errorDesc);
				redeemResultDialog.show();
			}
		});
	}
}
