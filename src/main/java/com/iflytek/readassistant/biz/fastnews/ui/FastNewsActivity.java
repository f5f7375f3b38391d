/*
 * Shows the fast news list screen. onCreate builds the title bar, whose right icon opens settings
 * through FastNewsSettingClickListener. It then gets a FastNewsFragment from the FastNewsRoute
 * module for one fixed channel and places it in the content frame. onResume and onNewIntent share
 * that fragment reference: onResume refreshes the channel on the first resume only, and
 * onNewIntent refreshes it each time the activity is brought back with a new intent.
 */
package com.iflytek.readassistant.biz.fastnews.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.common.entities.TabSwitchReason;
import com.iflytek.readassistant.route.fastnews.FastNewsRoute;

public class FastNewsActivity extends BaseActivity {
    /**
     * 首次 onResume 时刷新快讯列表。
     */
    private boolean isFirstResume = true;

    private FastNewsFragment newsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_news);

        // initFragment must run in onCreate because it assigns newsFragment, which onResume
        // dereferences without a null check.
        initTitleView();
        initFragment();
    }

    private void initTitleView() {
        PageTitleView titleView = (PageTitleView) findView(R.id.page_title_view);

        int margin = (int) getResources().getDimension(R.dimen.common_margin_left_right);
        titleView.setLeftPadding(margin, margin)
                .setMiddleSize(17.0F)
                .setMiddleText("快讯")
                .setRightVisible(true)
                .setRightIcon(R.drawable.ra_ic_add_article_copy_set)
                .setRightDescription("快讯设置")
                .setRightClickListener(new FastNewsSettingClickListener(this));
    }

    private void initFragment() {
        // The channel is built from constants, so every instance of this screen shows the same
        // channel.
        final Channel channel = new Channel("9000001", "快讯", true);
        FastNewsRoute fastNewsRoute = ModuleFactory.getModule(FastNewsRoute.class);
        // The cast assumes the route returns a FastNewsFragment; any other fragment type would
        // throw ClassCastException during onCreate.
        newsFragment = (FastNewsFragment) fastNewsRoute.createFastNewsFragment(channel);

        FragmentManager fm = getSupportFragmentManager();

        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of losing the change if the activity is later restored.
        fm.beginTransaction().replace(R.id.fl_fasetnews_content, newsFragment).commitAllowingStateLoss();
        fm.beginTransaction().show(newsFragment);

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isFirstResume) {
            newsFragment.refreshChannel(TabSwitchReason.USER_CLICK_CURRENT_TAB);
            isFirstResume = false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The null check guards a new intent that arrives before initFragment has assigned the
        // fragment.
        if (newsFragment != null) {
            newsFragment.refreshChannel(TabSwitchReason.USER_CLICK_CURRENT_TAB);
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
