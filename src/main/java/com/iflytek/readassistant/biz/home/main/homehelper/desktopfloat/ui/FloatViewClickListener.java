/*
 * Tapping the mask while the menu is open collapses it, dismisses the guide and restores the float
 * service; event FT31010 is recorded on every tap, open or not.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * 全屏遮罩View点击事件监听
 */
class FloatViewClickListener implements View.OnClickListener {
    final DesktopFloatView floatView;

    FloatViewClickListener(DesktopFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        if (floatView.isMenuOpen) {
            floatView.collapseMenu();
            floatView.hideGuide();
            floatView.restoreFloatService();
        }
        DataStatisticsHelper.recordOpEvent("FT31010");
    }
}
