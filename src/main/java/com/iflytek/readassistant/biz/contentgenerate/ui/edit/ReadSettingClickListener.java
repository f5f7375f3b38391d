/*
 * Handles the edit screen's title bar right text: records statistic FT23006, then opens
 * CopyReadSettingActivity with no extras through AndroidUtil.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class ReadSettingClickListener implements View.OnClickListener {
	
	final ArticleEditActivity activity;

	ReadSettingClickListener(ArticleEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DataStatisticsHelper.recordOpEvent("FT23006");
		AndroidUtil.gotoActivity(activity, CopyReadSettingActivity.class,
				null);
	}
}
