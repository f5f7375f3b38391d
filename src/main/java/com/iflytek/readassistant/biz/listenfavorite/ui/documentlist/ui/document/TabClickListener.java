/*
 * Switches the fragment's pager to the tab index captured when its title view was built, using
 * ViewPager's default smooth scroll.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final DocumentTabAdapter adapter;
    final int position;

    TabClickListener(DocumentTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.viewPager.setCurrentItem(position);
    }
}
