/*
 * Supplies SpeakerChooseDialog's indicator with one colour-transition title per entry in titles,
 * plus a line indicator underneath. Colours are registered with the skin system rather than set
 * directly, and each title gets a TabClickListener bound to its position, so taps and swipes both
 * change the page.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.content.Context;
import android.util.TypedValue;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.bitmap.DisplayUtils;

class TitleAdapter extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter {
  final SpeakerChooseDialog dialog;

  TitleAdapter(SpeakerChooseDialog dialog) {this.dialog = dialog;}

  @Override
  public int getCount() {
    return dialog.titles.length;
  }

  @Override
  public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int position) {
    net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView titleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
    // Unselected titles use the content colour and the selected title the main colour;
    // ColorTransitionPagerTitleView blends between the two as the pager scrolls.
    SkinAttrGroup normalGroup = new SkinAttrGroup("labelNormalColor",
        R.color.ra_color_content);
    SkinAttrGroup selectedGroup = new SkinAttrGroup("labelSelectedColor",
        R.color.ra_color_main);
    SkinManagerFactory.createSkinAttrBuilder(titleView)
        .addAttrGroups(normalGroup, selectedGroup)
        .applySkin(false);
    titleView.setText(dialog.titles[position]);
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    // 30dp of horizontal padding on each side widens each title's layout and touch area.
    int paddingValue = DisplayUtils.dpToPx(context, 30);
    titleView.setPadding(paddingValue, 0, paddingValue, 0);
    titleView.setOnClickListener(new TabClickListener(this, position));
    return titleView;
  }

  @Override
  public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
    // The underline is 2dp high and uses the main colour, matching the selected title.
    net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
    SkinManagerFactory.createSkinAttrBuilder(indicator)
        .addCustomAttr("linePageIndicatorColor",
            R.color.ra_color_main)
        .applySkin(false);
    indicator.setLineHeight((float) DisplayUtils.dpToPx(context, 2));
    indicator.setMode(1);
    return indicator;
  }
}
