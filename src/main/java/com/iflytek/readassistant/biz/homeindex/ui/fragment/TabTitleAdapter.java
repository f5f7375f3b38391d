/*
 * Supplies the fragment's MagicIndicator with one title per entry in channelList and a single line
 * indicator under the selected title. Each title is a badge container around a color-transition
 * title view; the badge comes from fragment.addTabHint. Colors are read from fragment.isTop only
 * when views are built. The fragment therefore calls notifyDataSetChanged after changing isTop or
 * channels, which makes the navigator ask this adapter for fresh views.
 */
package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;

class TabTitleAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

    final HomeIndexFragment fragment;

    TabTitleAdapter(HomeIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero titles, so getTitleView is not asked for any index.
        return fragment.channelList == null ? 0 : fragment.channelList.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
        SdkLog.debug("HomeIndexFragmentV2", "getTitleView() index = " + index);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView titleContainer = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView(context);

        // The badge is decided per index each time titles are rebuilt; only index 0 can get one.
        fragment.addTabHint(titleContainer, index);

        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView titleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);

        // Normal and selected title colors both switch on isTop, matching the backgrounds set in
        // updateTopStyle.
        SkinAttrGroup normalGroup = new SkinAttrGroup("labelNormalColor", fragment.isTop ?
                R.color.explore_navigator_normal_color : R.color.explore_navigator_normal_color_nottop);
        SkinAttrGroup selectedGroup = new SkinAttrGroup("labelSelectedColor", fragment.isTop ?
                R.color.explore_navigator_selected_color : R.color.ra_color_title);
        SkinManagerFactory.createSkinAttrBuilder(titleView).addAttrGroups(normalGroup,
                selectedGroup).apply(false);

        // 13.5 dp of padding on each side of every title.
        int navigatorPadding = DisplayUtils.dpToPx(context, 13.5);


        titleView.setPadding(navigatorPadding, 0, navigatorPadding, 0);
        // The index stays below getCount, and setChannels refills the list before notifying, so
        // get(index) sees the current list.
        titleView.setText(fragment.channelList.get(index).getName());
        titleView.setTextSize(16);
        titleView.setSelectedBold(true);
        // Each title gets a listener bound to its own index.
        titleView.setOnClickListener(new PositionClickListener(this, index));
        titleContainer.setInnerPagerTitleView((net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView) titleView);
        return titleContainer;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {

        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);

        // The indicator color also follows isTop, so it is rebuilt along with the titles.
        SkinManagerFactory.createSkinAttrBuilder(indicator).addCustomAttr("linePageIndicatorColor", fragment.isTop ?
                R.color.document_tab_indicator_color : R.color.explore_navigator_selected_color_nottop).apply(false);

        indicator.setRoundRadius(DisplayUtils.dpToPx(context, 1.25));

        indicator.setMode(2);

        indicator.setLineHeight((float) DisplayUtils.dpToPx(context, 3));

        indicator.setLineWidth(DisplayUtils.dpToPx(context, 30));

        // The two ends of the line move at different rates during a swipe, so it stretches and
        // then settles under the new title.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator());

        return indicator;
    }
}
