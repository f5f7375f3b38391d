/*
 * Inflates a divider layout into a vertical LinearLayout with a skinned white background;
 * setDividerVisible hides the inner divider with GONE, so it gives up its space instead of leaving
 * a blank gap.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class ShareDetailDivider extends LinearLayout {

	public ShareDetailDivider(Context context) {
		super(context);

		LayoutInflater.from(context).inflate(R.layout.ra_view_share_detail_divider, this);
		setOrientation(VERTICAL);

		SkinManagerFactory.createSkinAttrBuilder(this)
				.setAttr("background", R.color.color_white_bg)
				.apply(false);
	}

	public void setDividerVisible(boolean visible) {
		findViewById(R.id.divider).setVisibility(visible ? VISIBLE : GONE);
	}
}
