package com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;

/**
 * 底部上划提示页面：复制朗读的内容来自某个引导站点时，提示可直接朗读该站点
 */
public class CopyReadSourceHintActivity extends BaseActivity {
	/** 各路引导站界面信息 */
	GuideSiteInfo guideSiteInfo;

	private FrameLayout dismissLayout;
	private LinearLayout sourceHintLayout;
	private TextView hintText;

	private View.OnClickListener clickListener = new SourceHintClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_copy_read_source_hint_dialog);

		// Only an Intent carrying a GuideSiteInfo under EXTRA_GUIDE_SITE_INFO is valid. Otherwise
		// the activity finishes without binding any views.
		Intent intent = getIntent();
		if (intent != null) {
			guideSiteInfo = (GuideSiteInfo) intent.getSerializableExtra("EXTRA_GUIDE_SITE_INFO");
		}
		if (guideSiteInfo == null) {
			finish();
			return;
		}

		dismissLayout = (FrameLayout) findViewById(R.id.layout_dismiss);
		sourceHintLayout = (LinearLayout) findViewById(R.id.layout_source_hint);
		hintText = (TextView) findViewById(R.id.hint_text);

		dismissLayout.setOnClickListener(clickListener);
		sourceHintLayout.setOnClickListener(clickListener);
		hintText.setText("发现能直接朗读的“" + guideSiteInfo.getName() + "”");
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return false;
	}

	/**
	 * Leaving the foreground always closes the hint, so it does not come back when the user
	 * returns.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}
}
