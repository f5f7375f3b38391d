/*
 * Tab click handler that moves owner.activity's viewPager to this tab's fixed index, using the
 * default smooth scroll.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final TabIndicatorAdapter owner;
    final int index;

    TabClickListener(TabIndicatorAdapter tabIndicatorAdapter, int childIndex) {
        owner = tabIndicatorAdapter;
        index = childIndex;
    }

    @Override
    public void onClick(View view) {
        owner.activity.viewPager.setCurrentItem(index);
    }
}
