package com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;

/**
 * The hint bar opens the guide site in the browser page; a tap outside it only closes the hint.
 */
class SourceHintClickListener implements View.OnClickListener {

	final CopyReadSourceHintActivity activity;

	SourceHintClickListener(CopyReadSourceHintActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.layout_source_hint) {
			AndroidUtil.openBrowser(activity, BrowserData.create()
					.setTitle(activity.guideSiteInfo.getName())
					.setUrl(activity.guideSiteInfo.getUrl()));
		}
		activity.finish();
	}
}
