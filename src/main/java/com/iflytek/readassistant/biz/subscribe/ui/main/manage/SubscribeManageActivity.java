/*
 * Standalone screen for managing subscription categories. It inflates a root layout and sets up
 * the title bar with a search icon that opens subscription search. It then places a
 * SubscribeManageFragment, with lazy mode off, into the content frame. Swipe-back is enabled.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 个性化订阅管理类
 */
public class SubscribeManageActivity extends BaseActivity {

    /**
     * 标题栏
     */
    private PageTitleView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_fragment_subscribe_manage_root);
        initTitleView();
        showManageFragment();
    }

    private void initTitleView() {
        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        // The left and right paddings are each 15dp converted to pixels for this display, applied
        // to both arguments.
        titleView.setMiddleSize(17.0f)
                .setMiddleText("自媒体分类")
                .setLeftPadding(DisplayUtils.dpToPx(this, 15.0),
                        DisplayUtils.dpToPx(this, 15.0))
                .setRightVisible(true)
                .setRightIcon(R.drawable.ra_btn_nor_search_dark)
                .setRightPadding(DisplayUtils.dpToPx(this, 15.0),
                        DisplayUtils.dpToPx(this, 15.0))
                .setRightClickListener(new ManageSearchClickListener(this));

    }

    private void showManageFragment() {
        SubscribeManageFragment fragment = new SubscribeManageFragment();
        fragment.setLazyEnabled(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace swaps out any fragment already in fl_subscribe_content. commitAllowingStateLoss
        // lets the commit go through even after state has been saved, at the risk of the change
        // not being restored.
        fragmentManager.beginTransaction().replace(R.id.fl_subscribe_content, fragment).commitAllowingStateLoss();
        fragmentManager.beginTransaction().show(fragment);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
