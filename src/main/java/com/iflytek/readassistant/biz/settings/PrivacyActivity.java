/*
 * Shows the privacy-policy page. After the layout is set, the page title and three policy rows are
 * looked up, and each row is given a display title, refreshed with refreshTitle and assigned the
 * web address it opens.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.ys.core.util.app.DimensionUtils;

/**
 * 隐私政策
 */
public class PrivacyActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "PrivacyActivity";
	/** 页面主标题*/
	private PageTitleView titleView;
	/** 隐私政策*/
	private AgreementPrivacySettingView totalPrivacyView;
	private AgreementPrivacySettingView accountPrivacyView;
	private AgreementPrivacySettingView childrenPrivacyView;

	private void initViews(Context context) {
		titleView = (PageTitleView) findView(R.id.page_title_view);
		// Passes the same 15 dp value, converted to pixels for this device, as both padding
		// arguments, then sets a middle title of size 17.
		titleView.setLeftPadding(DimensionUtils.dip2px(this, 15.0),DimensionUtils.dip2px(this, 15.0))
				.setMiddleSize(17.0F).setMiddleText("隐私政策");

		totalPrivacyView = (AgreementPrivacySettingView) findView(R.id.about_total_privacy_item);
		accountPrivacyView = (AgreementPrivacySettingView) findView(R.id.about_account_privacy_item);
		childrenPrivacyView = (AgreementPrivacySettingView) findView(R.id.about_children_privacy_item);

		// All three titles are stored before any refreshTitle call, and each row is refreshed once
		// after its title is set.
		totalPrivacyView.setTitle("星河听书产品隐私政策");
		accountPrivacyView.setTitle("星河账号隐私政策");
		childrenPrivacyView.setTitle("儿童隐私政策");

		totalPrivacyView.refreshTitle();
		accountPrivacyView.refreshTitle();
		childrenPrivacyView.refreshTitle();

		totalPrivacyView.setUrl("https://s1.audiobook.example/app-protocol/privacy-protocol.html");
		accountPrivacyView.setUrl("https://account.audiobook.example/pass/rules/priv.html");
		childrenPrivacyView.setUrl("https://s1.audiobook.example/app-protocol/children-privace.html");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before initViews, because the title and row ids it looks up
		// exist only in this layout.
		setContentView(R.layout.ra_activity_privacy);
		initViews(this);
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	public void onClick(View v) {

	}
}
