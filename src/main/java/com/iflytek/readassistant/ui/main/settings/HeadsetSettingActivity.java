/*
 * Shows the headset control page: a title bar and an icon that reflects whether HeadsetManager
 * reports a connected headset. updateIcon is called in onCreate and is package-visible and final,
 * so the icon's click listener, which receives this activity, can reach it.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.os.Bundle;
import android.widget.ImageView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.business.speech.document.headset.HeadsetManager;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

/**
 * 耳机控制
 */
public class HeadsetSettingActivity extends BaseActivity {

	// 沉浸式标题栏
	private PageTitleView titleView;

	// 耳机图标
	private ImageView headsetIcon;

	@Override
	protected final boolean isGestureEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_headset_setting);

		titleView = (PageTitleView) findViewById(R.id.simImmerseTitleView);
		headsetIcon = (ImageView) findViewById(R.id.headsetIcon);

		titleView.setLeftIconPadding(DensityUtils.dp2px(this, 15.0), DensityUtils.dp2px(this, 15.0))
				.setRootBackgroundColor(getResources().getColor(R.color.header_color))
				.setDetailTextSize(17.0F).setDetailTextRes(R.string.headset_setting);
		// Icon taps go to HeadsetIconClickListener with this activity.
		headsetIcon.setOnClickListener(new HeadsetIconClickListener(this));
		// Sets the icon once at creation. Later connection changes show only when updateIcon runs
		// again.
		updateIcon();
	}

	/**
	 * 更新耳机状态显示
	 */
	final void updateIcon() {
		// Picks the connected drawable or the not-connected drawable from the manager's current
		// state.
		if (HeadsetManager.getInstance(this).isConnected()) {
			headsetIcon.setImageResource(R.drawable.icon_headset_connected);
		} else {
			headsetIcon.setImageResource(R.drawable.icon_headset_setting_unconnected);
		}
	}
}
