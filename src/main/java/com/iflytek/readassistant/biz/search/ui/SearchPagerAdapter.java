package com.iflytek.readassistant.biz.search.ui;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.search.model.SearchContentType;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * Builds the tab strip for the search activity's pager from its searchTypes list: one title per
 * type plus a line indicator. Each title is a colour-transition text view labelled with the type
 * at 14 sp and skinned with normal and selected colours. A TabClickListener ties each title to its
 * index, so tapping it selects that page.
 */
class SearchPagerAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final SearchActivity activity;

    SearchPagerAdapter(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list yields no tabs.
        return activity.searchTypes == null ? 0 : activity.searchTypes.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
        // index comes from the navigator and stays below getCount.
        SearchContentType type = activity.searchTypes.get(index);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setText(type.getLabel());
        simplePagerTitleView.setTextSize(14f);
        SkinAttrGroup normalAttr = new SkinAttrGroup("labelNormalColor", R.color.ra_color_content);
        SkinAttrGroup selectLabelAttr = new SkinAttrGroup("labelSelectedColor", R.color
                .ra_color_main);
        // setAutoApply(false) registers the skin colours without applying them at this point.
        SkinManagerFactory.createSkinAttrBuilder(simplePagerTitleView)
                .addAttrGroups(normalAttr, selectLabelAttr)
                .setAutoApply(false);
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));
        return simplePagerTitleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        // The line is 2 dp high and 50 dp wide in the main colour, with an accelerating start
        // interpolator and a decelerating end interpolator.
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight((float) DisplayUtils.dpToPx(context, 2.0));
        indicator.setLineWidth(DisplayUtils.dpToPx(context, 50.0));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator());
        SkinManagerFactory.createSkinAttrBuilder(indicator)
                .addColorAttr("linePageIndicatorColor", R.color.ra_color_main)
                .setAutoApply(false);
        return indicator;
    }
}
