/*
 * Sits between the document pager and the tab bar's NavigatorHelper. Each selection records a
 * statistics code for the tab position, and every callback is forwarded so the helper can report
 * selections to TabSelectListener.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 页面滑动监听
 *
 */
class PageChangeDelegate implements ViewPager.OnPageChangeListener {

    final DocumentSubFragment host;
    final net.lucode.hackware.magicindicator.NavigatorHelper navigator;

    /**
     * 构造滑动监听器
     */
    PageChangeDelegate(DocumentSubFragment host, net.lucode.hackware.magicindicator.NavigatorHelper tabSelectNavigator) {
        this.host = host;
        this.navigator = tabSelectNavigator;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        navigator.onPageScrolled(i, v, i1);
    }

    @Override
    public void onPageSelected(int position) {
        String code;
        if (0 == position) {
            code = "FT01077";
        } else if (1 == position) {
            code = "FT01078";
        } else if (2 == position) {
            code = "FT01079";
        } else{
            code = "FT01086";
        }
        // Positions 0, 1 and 2 each have their own code, and any other position falls back to a
        // fourth code. The event is recorded before the navigator is told of the selection.
        DataStatisticsHelper.recordOpEvent(code);

        navigator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        navigator.onPageScrollStateChanged(i);
    }
}
