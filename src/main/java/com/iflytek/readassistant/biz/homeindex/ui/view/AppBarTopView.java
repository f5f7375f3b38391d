/*
 * A top bar variant that only supplies its own layout. It inherits the four-view lookup and click
 * routing from AbsAppBarView and adds no animation or hint setup.
 */
package com.iflytek.readassistant.biz.homeindex.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.iflytek.readassistant.R;

/**
 * 首页顶部Bar
 */
public class AppBarTopView extends AbsAppBarView {

    public AppBarTopView(@NonNull Context context) {
        super(context);
    }

    public AppBarTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_view_home_index_topbar;
    }
}
