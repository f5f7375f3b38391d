/*
 * Shows the About page: a title bar and a text view that displays the version name returned by
 * NetworkUtils.getVersionName().
 */
package com.iflytek.readassistant.ui.main.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.common.lib.util.system.NetworkUtils;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

	// 沉浸式标题栏
	private PageTitleView titleView;
	/**
	 * Displays the version name set in onCreate.
	 */
	private TextView versionView;

	@Override
	protected final boolean isGestureEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		titleView = (PageTitleView) findViewById(R.id.simImmerseTitleView);
		titleView.setLeftIconPadding(DensityUtils.dp2px(this, 15.0), DensityUtils.dp2px(this, 15.0)).setRootBackgroundColor(
				getResources().getColor(R.color.header_color)).setDetailTextSize(17.0F).setDetailText("关于");
		
		// The version text is set once at creation and is not refreshed afterwards.
		versionView = (TextView) findViewById(R.id.about_version);
		
		versionView.setText(NetworkUtils.getVersionName());
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}
}
