/*
 * Shows the customer-service web, phone and mail contacts for joining as a self-media account and
 * lets the user copy each one to the clipboard. onCreate binds the views. showContacts then fills
 * the three text views from the static fields of SubscribeJoinContactHelper, which must be
 * initialised first, and registers this activity as click listener for the three copy views.
 * onClick copies the text currently shown beside the tapped copy view.
 */
package com.iflytek.readassistant.biz.subscribe.ui.join;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.ys.common.clipboard.ClipboardHelper;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 自媒体入驻页面
 */
public class SubscribeJoinActivity extends BaseActivity implements View.OnClickListener {

	private PageTitleView titleView;
	private TextView webText;
	private TextView webCopyText;
	private TextView phoneText;
	private TextView phoneCopyText;
	private TextView mailText;
	private TextView mailCopyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_join);
	  // Views are bound here and used by showContacts, so this call must run first or the setText
	  // calls below hit null fields.
	  initViews();
		showContacts();
	}

	private void initViews() {
		this.titleView = (PageTitleView) findViewById(R.id.page_title_view);
		// Both padding arguments are 15dp converted to pixels for this screen's density.
		this.titleView.setMiddleSize(17.0F)
		.setMiddleText("自媒体入驻")
		.setLeftPadding(DisplayUtils.dpToPx(this,15.0),DisplayUtils.dpToPx(this,15.0))
			.setRightVisible(false);

		this.webText = (TextView) findViewById(R.id.tv_subscribe_join_web);
		this.webCopyText = (TextView) findViewById(R.id.tv_subscribe_join_web_copy);
		this.phoneText = (TextView) findViewById(R.id.tv_subscribe_join_phone);
		this.phoneCopyText = (TextView) findViewById(R.id.tv_subscribe_join_phone_copy);
		this.mailText = (TextView) findViewById(R.id.tv_subscribe_join_mail);
		this.mailCopyText = (TextView) findViewById(R.id.tv_subscribe_join_mail_copy);
	}
	
	private void showContacts() {
		// Must run before the getters, which only return the static fields that init assigns.
		// Without it they return null on first use, or values left by an earlier init.
		SubscribeJoinContactHelper.init(this);
		webText.setText(SubscribeJoinContactHelper.getWebContact());
		phoneText.setText(SubscribeJoinContactHelper.getPhoneContact());
		mailText.setText(SubscribeJoinContactHelper.getMailContact());
		
		
		webCopyText.setOnClickListener(this);
		phoneCopyText.setOnClickListener(this);
		mailCopyText.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		// Each copy view maps to the text view beside it. The clipboard gets the displayed text
		// rather than the helper field, so it matches what the user sees.
		switch (v.getId()) {
		case R.id.tv_subscribe_join_web_copy:
			ClipboardHelper.getInstance(getApplicationContext()).setText(
					this.webText.getText().toString());
			showError2("复制成功"); 
			break;
		case R.id.tv_subscribe_join_phone_copy: 
			ClipboardHelper.getInstance(getApplicationContext()).setText(
					this.phoneText.getText().toString());
			showError2("复制成功"); 
			break;
		case R.id.tv_subscribe_join_mail_copy: 
			ClipboardHelper.getInstance(getApplicationContext()).setText(
					this.mailText.getText().toString());
			showError2("复制成功"); 
			break;
		}
	}
	
	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}
}
