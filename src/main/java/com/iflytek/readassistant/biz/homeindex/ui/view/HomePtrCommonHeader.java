/*
 * Gives the home screen a pull-to-refresh header that inherits everything from PtrCommonHeader
 * except the layout resource id it returns.
 */
package com.iflytek.readassistant.biz.homeindex.ui.view;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.ptr.header.PtrCommonHeader;

/**
 * home下拉刷新loading UI
 */
public class HomePtrCommonHeader extends PtrCommonHeader {

	public HomePtrCommonHeader(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.ra_view_xlistview_header_home;
	}
}
