/*
 * Shows a one-shot hint naming a guide site that can be read aloud, taken from the GuideSiteInfo
 * passed in the launching intent under "EXTRA_GUIDE_SITE_INFO". Without that extra the page
 * finishes at once and no views are looked up. Otherwise the dismiss area and the hint area share
 * one click listener, which is built in the constructor. The page also finishes whenever it is
 * paused, and swipe-back is disabled.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;
import com.iflytek.readassistant.biz.common.BaseActivity;

/**
 * 底部上划提示页面
 */
public class CopyReadSourceHintActivity extends BaseActivity {
	/** 各路引导站界面信息 */
	 GuideSiteInfo guideSiteInfo;
	
	private FrameLayout dismissLayout;
	private LinearLayout sourceHintLayout;
	private TextView hintText;

	private View.OnClickListener clickListener;

	@Override
	protected final boolean isSwipeBackEnabled() {
		return false;
	}

	public CopyReadSourceHintActivity() {
		super();
		// Built in the constructor with this activity, so it already exists when onCreate attaches
		// it to both layouts.
		clickListener = new SourceHintClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_copy_read_source_hint_dialog);

		boolean validIntent = false;// 判断信息的合法性
		Intent intent = getIntent();
		if (intent != null) {
			guideSiteInfo = (GuideSiteInfo) intent
					.getSerializableExtra("EXTRA_GUIDE_SITE_INFO");
			if (guideSiteInfo != null) {
				validIntent = true;
			}
		}

		// This branch is taken when the intent or its extra is missing; it finishes before any
		// findViewById, so the view fields stay null.
		if (!validIntent) {
			finish();
		} else {
			dismissLayout = (FrameLayout) findViewById(R.id.layout_dismiss);
			sourceHintLayout = (LinearLayout) findViewById(R.id.layout_source_hint);
			hintText = (TextView) findViewById(R.id.hint_text);

			dismissLayout.setOnClickListener(clickListener);
			sourceHintLayout.setOnClickListener(clickListener);

			// 设置站点名称
			if (null != guideSiteInfo) {
				String sourceName = guideSiteInfo.getName();
				// For a site named "X" the text becomes 发现能直接朗读的“X”.
				String hint = "发现能直接朗读的“" + sourceName + "”";
				hintText.setText(hint);
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause means that leaving this page for any reason closes it, so it is never
		// resumed later.
		finish();
	}

}
