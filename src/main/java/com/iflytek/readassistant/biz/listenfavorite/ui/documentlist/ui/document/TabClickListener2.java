/*
 * Switches the host's pager to the tapped tab's index using setCurrentItem's default smooth
 * scroll, so the selection then flows through the pager's page-change listeners.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.view.View;

class TabClickListener2 implements View.OnClickListener {
    final int index;
    final DocumentTabAdapter2 adapter;

    TabClickListener2(DocumentTabAdapter2 adapter, int index) {
        this.index = index;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.mainFragment.viewPager.setCurrentItem(index);
    }
}
