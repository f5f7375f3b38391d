/*
 * Reuses TransparentFooter's views, listeners and setters but inflates a different layout, chosen
 * by overriding getLayoutId.
 */
package com.iflytek.readassistant.dependency.click;

import android.content.Context;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;

public class TransparentFooterV2 extends TransparentFooter{

	public TransparentFooterV2(Context context,
			FooterClickCallback callback) {
		super(context, callback);
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.ra_view_transparent_dialog_footer_v2;
	}
	
}
