/*
 * Keeps a tab view's selected state in step with the bar's selection. A ViewGroup passes
 * setSelected on to its children, so the tab's icon and text can switch their state-based
 * drawables or colors. The enter and leave callbacks for scroll progress are left empty.
 */
package com.iflytek.readassistant.biz.home.main;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

class TabIndicatorListener extends CommonPagerTitleView.OnPagerTitleChangeListener {

    final HomeTabAdapter adapter;

    final CommonPagerTitleView tabView;

    TabIndicatorListener(HomeTabAdapter adapter, CommonPagerTitleView tabView) {
        this.adapter = adapter;
        this.tabView = tabView;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        tabView.setSelected(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        tabView.setSelected(false);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent,
                        boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent,
                        boolean leftToRight) {

    }
}
