/*
 * Supplies the CommonNavigator with one title view for each entry in the fragment's tabTitles,
 * plus a rounded line indicator. Each title is a ClipPagerTitleView wrapped in a
 * BadgePagerTitleView. Only index 1 is handed to the fragment, which decides whether a red dot is
 * attached.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

class DocumentTabAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {

    final DocumentMainFragment fragment;

    DocumentTabAdapter(DocumentMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.tabTitles.length;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {

        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView badgePagerTitleView =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView(context);

        // 普通tab
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView simplePagerTitleView =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView(context);
        simplePagerTitleView.setText(fragment.tabTitles[index]);
        // The size is converted from 14.4 dp to pixels before it is set.
        simplePagerTitleView.setTextSize((float) UIUtil.dip2px(context, 14.4));

        // 跟随皮肤切换
        simplePagerTitleView.setTextColor(SkinManagerFactory.getSkinManager().getResourceManager().getColor(
                R.color.document_tab_text_color_normal));
        simplePagerTitleView.setClipColor(SkinManagerFactory.getSkinManager().getResourceManager()
                .getColor(R.color.document_tab_text_color_selected));

        // Each title gets its own listener carrying its index, so a tap switches the pager to that
        // tab.
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));
        badgePagerTitleView.setInnerPagerTitleView((net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView) simplePagerTitleView);
        // Only the second tab can show a badge; the fragment may decline and leave the wrapper
        // without one.
        if (index == 1) {
            fragment.setBadgePagerTitleView(badgePagerTitleView);
        }

        return badgePagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        // The line is 28.8 dp tall with a radius of half its height, so its ends are full
        // semicircles.
        float lineHeight = UIUtil.dip2px(context, 28.8);
        indicator.setLineHeight(lineHeight);
        indicator.setRoundRadius(lineHeight / 2);

        // 设置换肤
        SkinManagerFactory.createSkinAttrBuilder(indicator)
                .addCustomAttr("linePageIndicatorColor", R.color.document_tab_indicator_color).applySkin(false);

        return indicator;
    }

}
