/*
 * Supplies the dialog's tab navigator with one color-transition title per entry in the dialog's
 * titles array and a single line indicator, both colored through the skin manager. Each title gets
 * a TabClickListener2 bound to its index, so tapping it scrolls the dialog to that tab's title
 * view.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.bitmap.DisplayUtils;

class TitleAdapter2 extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
    final SpeakerListDialog fragment;

    TitleAdapter2( SpeakerListDialog fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The navigator asks for titles with indexes from 0 to this count minus one, which keeps
        // every index used in getTitleView within titles.
        return fragment.titles.length;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView titleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);

        // Normal and selected label colors are bound to the content and main colors through the
        // skin manager rather than set directly.
        SkinManagerFactory.with(titleView)
                .addAttrs(new SkinAttrGroup("labelNormalColor",
                                R.color.ra_color_content),
                        new SkinAttrGroup("labelSelectedColor",
                                R.color.ra_color_main))
                .applySkin(false);

        titleView.setText(fragment.titles[index]);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the text is 16dp rather than a scaled sp size.
        titleView.setTextSize(1, 16);
        int dp25 = DisplayUtils.dpToPx(context, 25);
        titleView.setPadding(dp25, 0, dp25, 0);
        titleView.setOnClickListener(new TabClickListener2(this, index));
        return titleView;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        SkinManagerFactory.with(indicator)
                .addAttr("linePageIndicatorColor", R.color.ra_color_main)
                .applySkin(false);
        // The line is 2dp high and 30dp wide, and its color comes from the skin's main color, like
        // the selected titles.
        indicator.setLineHeight((float) DisplayUtils.dpToPx(context,2));
        indicator.setMode(2);
        indicator.setLineWidth(DisplayUtils.dpToPx(context,30));
        return indicator;
    }
}
