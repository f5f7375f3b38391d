/*
 * Shows the fast news settings page as a vertical list of setting views. The constructor fills the
 * default list with the push and play items. onCreate then reads the intent, which can cut the
 * list to push only and change the title, builds the title bar and container, and inflates one
 * view per remaining type through SettingViewFactory. lastItemView carries state across the build
 * loop so that dividers above padded groups and after the final item are hidden.
 */
package com.iflytek.readassistant.biz.fastnews.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.settings.AbsSettingItemView;
import com.iflytek.readassistant.biz.settings.SettingType;
import com.iflytek.readassistant.biz.settings.SettingViewFactory;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.ArrayList;

/**
 * 快讯设置界面。
 */
public class FastNewsSettingActivity extends BaseActivity {
    /**
     * 设置项列表容器
     */
    private LinearLayout settingsContainer;

    /**
     * List order is display order; it is filled in the constructor so applyIntent can trim it
     * before any view is built.
     */
    private ArrayList<SettingType> settingItems = new ArrayList<SettingType>();

    private AbsSettingItemView lastItemView = null;

    /**
     * 是否仅显示快讯推送设置项
     */
    private boolean onlyPush;

    private String title = "快讯设置";

    public FastNewsSettingActivity() {
        settingItems.add(SettingType.FAST_NEWS_PUSH);
        settingItems.add(SettingType.FAST_NEWS_PLAY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_fast_news_setting);

        // Order matters: applyIntent can change the title and the list, initViews reads the
        // title and binds settingsContainer, and addSettingItems uses both.
        applyIntent(getIntent());
        initViews();
        addSettingItems(this);
    }

    /**
     * 处理 Intent
     */
    private void applyIntent(Intent intent) {
        // With no intent, both items and the default title are kept.
        if (intent == null) {
            return;
        }

        onlyPush = intent.getBooleanExtra("EXTRA_FAST_NEWS_ONLY_PUSH", false);

        if (onlyPush) {
            // Removal is by value, so only the play entry goes and the push entry stays first.
            settingItems.remove(SettingType.FAST_NEWS_PLAY);
            title = "快讯推送设置";
        }
    }

    private void initViews() {
        PageTitleView titleView = (PageTitleView) findViewById(R.id.page_title_view);

        int margin = (int) getResources().getDimension(R.dimen.common_margin_left_right);
        titleView.setLeftPadding(margin, margin)
                .setMiddleSize(17.0F)
                .setMiddleText(title)
                .setRightTextVisible(false);

        settingsContainer = (LinearLayout) findViewById(R.id.ll_fast_news_setting_root);
        SkinManagerFactory.getSkinManager().applySkin(settingsContainer, true);
    }

    /**
     * 添加设置项视图
     */
    private void addSettingItems(Context context) {
        // Clearing first means a repeated call rebuilds the list instead of appending duplicates.
        settingsContainer.removeAllViews();
        for (int i = 0; i < settingItems.size(); i++) {
            AbsSettingItemView itemView = SettingViewFactory
                    .createSettingView(context, settingItems.get(i));
            // A type the factory cannot build is skipped, and lastItemView keeps pointing at the
            // previous shown item.
            if (itemView == null) {
                continue;
            }

            // -1 is MATCH_PARENT for width, -2 is WRAP_CONTENT for height.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1, -2);
            int itemPadding = itemView.getItemPadding();
            // A positive padding starts a new group with a gap above it, so the previous item's
            // divider is hidden; for example, item A with padding 0 then item B with padding 12
            // gives B a 12px top margin and hides A's divider.
            if (itemPadding > 0) {
                llp.topMargin = itemPadding;
                if (lastItemView != null) {
                    lastItemView.setDividerVisibility(View.GONE);
                }
            }
            settingsContainer.addView(itemView, llp);
            lastItemView = itemView;
        }
        // Hides the divider under the final item; it stays null and nothing is hidden when no view
        // was created.
        if (lastItemView != null) {
            lastItemView.setDividerVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
