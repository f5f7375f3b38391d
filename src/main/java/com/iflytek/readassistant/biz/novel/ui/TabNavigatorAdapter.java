/*
 * Builds the tab strip for NovelFragment's MagicIndicator. The tab count and text come from
 * fragment.tabTitles. Each tab is a clip-colored title inside a badge container, and a click on it
 * moves the fragment's pager. The indicator is a rounded line whose color is registered with the
 * skin system.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

class TabNavigatorAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final NovelFragment fragment;

    TabNavigatorAdapter(NovelFragment novelFragment) {
        fragment = novelFragment;
    }

    @Override
    public int getCount() {
        return fragment.tabTitles.length;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView indicatorCell = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView(context);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView articleTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView(context);
        // The same title text doubles as the content description for accessibility services.
        articleTitleView.setText(fragment.tabTitles[index]);
        articleTitleView.setContentDescription(fragment.tabTitles[index]);
        articleTitleView.setTextSize((float) UIUtil.dip2px(context, 14.4));
        articleTitleView.setTextColor(SkinManagerFactory.getSkinManager().getSkinLoader().getColor(R.color.document_tab_text_color_normal));
        articleTitleView.setClipColor(SkinManagerFactory.getSkinManager().getSkinLoader().getColor(R.color.document_tab_text_color_selected));
        // Each title gets its own listener bound to its index, so tab order and pager order must
        // agree.
        articleTitleView.setOnClickListener(new TabItemClickListener(this, index));
        // The badge container only wraps the title here; no badge is set on it.
        indicatorCell.setInnerPagerTitleView((net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView) articleTitleView);
        return indicatorCell;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        // The height is converted from 28.8 dp to pixels once and reused for both the line height
        // and the corner radius.
        float indicatorHeight = UIUtil.dip2px(context, 28.8);
        indicator.setLineHeight(indicatorHeight);
        // Set to half of indicatorHeight; a 28.8 input gives half of whatever UIUtil.dip2px returns.
        indicator.setRoundRadius(indicatorHeight/2);
        // The color is registered under linePageIndicatorColor with auto apply turned off, so the
        // skin builder does not apply it at this point.
        SkinManagerFactory.createSkinAttrBuilder(indicator)
                .addAttr("linePageIndicatorColor", R.color.document_tab_indicator_color)
                .setAutoApply(false);
        return indicator;
    }
}
