/*
 * Feedback screen that inflates its layout, fills the contact section and attaches one shared
 * click listener to the commit button and several contact views. Each optional contact block
 * (email, wx, wb) is shown only when its string is non-empty, hiding its name, sign and value
 * views together. Submission results arrive as FEED_BACK bus events in onEventMainThread. That
 * method clears the inputs and shows a success toast on the success code, and shows an error
 * otherwise.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.resource.event.BizResultEvent;
import com.iflytek.readassistant.dependency.base.ui.ToastHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 产品反馈
 *
 */
public class ProductSuggestActivity extends BaseActivity {
	
    private final static String TAG = "ProductSuggestActivity";
	
    private PageTitleView	titleView;	// 标题栏
    
	// 反馈提示edittext
	EditText				suggestEdit;
	// 联系方式edittext
	EditText				contactEdit;
	
	// 发送按钮
	private View				commitButton;
	
	private View emailNameView;
	private View emailSignView;
	private TextView emailAddressView;
	String emailAddress;
	
	private View wxNameView;
	private View wxSignView;
	private EditText accountWxAddressEdit;
	
	private View wbNameView;
	private View wbSignView;
	private TextView wbAddressView;
	
	private EditText wxAddressEdit;
	
	private TextView qqGroupView;
	String qqGroupNumber;
	
	/**
	 * Created during field initialization, before onCreate, with this activity passed in; the same
	 * instance is attached to every clickable view on the screen.
	 */
	private View.OnClickListener clickListener = new ProductSuggestClickListener(this);

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_suggestion);
		initViews(this);
	}
	
	private void initViews(Context context) {
		// 标题
		titleView = (PageTitleView) findView(R.id.page_title_view_suggestion);
		titleView.setMiddleTextRes(R.string.news_suggestion_title)
				.setLeftPadding(DisplayUtils.dpToPx(context, 15.0), DisplayUtils.dpToPx(context, 15.0));
		
		suggestEdit = (EditText) findViewById(R.id.news_suggest_edittext_suggestion);
		contactEdit = (EditText) findViewById(R.id.news_suggest_edittext_contacts);
		
		// emailAddress is set to empty here, so the check below takes the hiding branch and the
		// email view gets no listener.
		emailAddress = "";
		
		emailNameView = findViewById(R.id.ra_suggest_email_name);
		emailSignView = findViewById(R.id.ra_suggest_email_sign);
		emailAddressView = (TextView) findViewById(R.id.ra_suggest_email_address);
		if(StringUtils2.isEmpty((CharSequence) emailAddress)) {
			emailNameView.setVisibility(View.GONE);
			emailSignView.setVisibility(View.GONE);
			emailAddressView.setVisibility(View.GONE);
		} else {
			emailNameView.setVisibility(View.VISIBLE);
			emailSignView.setVisibility(View.VISIBLE);
			emailAddressView.setVisibility(View.VISIBLE);
			emailAddressView.setText(emailAddress);
			emailAddressView.setOnClickListener(clickListener);
		}
		
		
		wxNameView = findViewById(R.id.ra_account_wx_name);
		wxSignView = findViewById(R.id.ra_account_wx_sign);
		accountWxAddressEdit = (EditText) findViewById(R.id.ra_account_wx_address);
		
		// A non-empty value shows the account block and places the value in its EditText; an empty
		// one hides all three views.
		String accountWx = "demo_service";
		if(StringUtils2.isEmpty((CharSequence) accountWx)) {
			wxNameView.setVisibility(View.GONE);
			wxSignView.setVisibility(View.GONE);
			accountWxAddressEdit.setVisibility(View.GONE);
		} else {
			wxNameView.setVisibility(View.VISIBLE);
			wxSignView.setVisibility(View.VISIBLE);
			accountWxAddressEdit.setVisibility(View.VISIBLE);
			accountWxAddressEdit.setText(accountWx);
		}
		
		commitButton = findViewById(R.id.news_suggest_btn_commit);
		commitButton.setOnClickListener(clickListener);
		
		qqGroupView = (TextView) findViewById(R.id.ra_suggest_qq_group_number);
		// The number is kept in a package-private field as well as shown in the view.
		qqGroupNumber = "123456789";
		qqGroupView.setText(qqGroupNumber);
		qqGroupView.setOnClickListener(clickListener);
		
		wbNameView = findViewById(R.id.ra_suggest_wb_name);
		wbSignView = findViewById(R.id.ra_suggest_wb_sign);
		wbAddressView = (TextView) findViewById(R.id.ra_suggest_wb_address);
		wbAddressView.setOnClickListener(clickListener);
		
		String wbAdress = "";
		// With an empty string the three wb views are hidden, even though the address view already
		// has the click listener.
		if(StringUtils2.isEmpty((CharSequence) wbAdress)) {
			wbNameView.setVisibility(View.GONE);
			wbSignView.setVisibility(View.GONE);
			wbAddressView.setVisibility(View.GONE);
		} else {
			// Unlike the email and wx blocks, this branch only sets the text and leaves visibility
			// as the layout defines it.
			wbAddressView.setText(wbAdress);
		}
		
		// A fixed-text EditText that also responds to clicks through the shared listener.
		wxAddressEdit = (EditText) findViewById(R.id.ra_suggest_wx_address);
		wxAddressEdit.setText("示例听书");
		wxAddressEdit.setOnClickListener(clickListener);;
	}
	
	@Override
	protected EventBusType[] getEventBusTypes() {
		
		// Only the FEED_BACK bus is requested, so feedback submission results reach
		// onEventMainThread.
		return new EventBusType[] { EventBusType.FEED_BACK};
	}
	
	@Override
	public void onEventMainThread(EventBaseParam event) {
		// Events that arrive while the activity is finishing are ignored, so views being torn down
		// are not touched.
		if (isFinishing()) {
			return;
		}
		
		SdkLog.debug(TAG, "handleEvent() " + event);
		// Any event that is not a BizResultEvent is dropped without logging beyond the debug line
		// above.
		if(!(event instanceof BizResultEvent)) {
			return;
		} else {
			BizResultEvent bizResultEvent = (BizResultEvent) event;
			// Only the exact code "000000" counts as success and clears both inputs; any other
			// code, including null, shows the failure message.
			if("000000".equals(bizResultEvent.getCode())) {
				contactEdit.setText("");
				suggestEdit.setText("");
				ToastHelper.showToast(this, "反馈提交成功\n我们会尽快联系您", R.drawable.ra_success);
			} else {
				showError2("提交失败");
			}
		}
	}
	
	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}
}
