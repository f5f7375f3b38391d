/*
 * A pull-to-refresh header that only swaps in the home header layout and leaves all refresh
 * behaviour to RefreshHeader.
 */
package com.iflytek.readassistant.biz.homeindex.ui.view;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.ptr.header.RefreshHeader;

public class HomeHeaderView extends RefreshHeader {

    public HomeHeaderView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_view_xlistview_header_home;
    }
}
