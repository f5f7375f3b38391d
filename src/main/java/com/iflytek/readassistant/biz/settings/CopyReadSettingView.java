/*
 * Copy-read entry in the settings list. A tap records an analytics event and opens
 * CopyReadSettingActivity. The row uses a 10 dp item padding and a fixed icon, and its attach and
 * detach overrides only forward to the superclass.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class CopyReadSettingView extends CommonSettingView {

	public CopyReadSettingView(Context context) {
		super(context);		
	}

	@Override
	protected SettingType getSettingType() {
		return SettingType.COPY_READ;
	}

	@Override
	protected void onClick() {
		UmengEventHelper.recordEvent("homeArticle_copyRead_click");
		// Uses the view's own context, so the activity starts from whatever context created this
		// row.
		AndroidUtil.gotoActivity(getContext(), CopyReadSettingActivity.class, null);
	}

	@Override
	public int getItemPadding() {
		return DisplayUtils.dpToPx(context, 10.0);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	

	@Override
	protected int getIconRes() {
		return R.drawable.ra_ic_state_personal_list_copy;
	}

	@Override
	protected String getTitle() {
		return "复制朗读";
	}

}
