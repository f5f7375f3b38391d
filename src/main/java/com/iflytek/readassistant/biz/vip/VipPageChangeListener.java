package com.iflytek.readassistant.biz.vip;

import android.support.v4.view.ViewPager;

/**
 * Page listener of the VIP/SVIP pager. The tabs already follow the pager through
 * setupWithViewPager, and the tab colours through onTabSelected, so page changes need no work of
 * their own here.
 */
class VipPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final VipCenterActivity activity;

    VipPageChangeListener(VipCenterActivity activity) {
        this.activity = activity;
    }
}
