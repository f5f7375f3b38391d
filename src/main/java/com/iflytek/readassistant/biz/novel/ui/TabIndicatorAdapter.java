/*
 * Supplies the MagicIndicator tabs for AddLocalFileActivity: one clickable clip-style title per
 * entry of the activity's tabTitles, plus a rounded line indicator colored by the skin.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.DisplayUtils;

class TabIndicatorAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final AddLocalFileActivity activity;

    TabIndicatorAdapter(AddLocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The tab count follows tabTitles, so with its two entries there are two tabs.
        return activity.tabTitles.length;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView titleContainer =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView(context);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView titleView =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView(context);
        titleView.setText(activity.tabTitles[index]);
        // The size is converted from 14.4 dp to pixels before it is passed on.
        titleView.setTextSize((float) DisplayUtils.dpToPx(context, 14.4));

        // Both colors are read from the skin active when the title is created: the base text color
        // comes from the selected color resource and the clip color from the normal one.
        titleView.setTextColor(SkinManagerFactory.getSkinManager().getSkinResources()
                .getColor(R.color.document_tab_text_color_selected));
        titleView.setClipColor(SkinManagerFactory.getSkinManager().getSkinResources()
                .getColor(R.color.document_tab_text_color_normal));

        titleView.setOnClickListener(new TabClickListener(this, index));

        // The clip title is wrapped in a BadgePagerTitleView, which is what the navigator
        // receives.
        titleContainer.setInnerPagerTitleView((net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView) titleView);
        return titleContainer;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        float indicatorHeight = DisplayUtils.dpToPx(context, 28.8);
        indicator.setLineHeight(indicatorHeight);
        // The radius is half the line height, so the 28.8 dp bar has fully rounded ends.
        indicator.setRoundRadius((float) indicatorHeight / 2);
        // The line color comes from ra_color_main through the skin builder.
        SkinManagerFactory.createSkinAttrBuilder(indicator)
                .addAttr("linePageIndicatorColor", R.color.ra_color_main).applySkin(false);
        return indicator;
    }
}
