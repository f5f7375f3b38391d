/*
 * Binds a tab position to a click, and reports that position to the explore presenter through the
 * adapter's fragment.
 */
package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final TabTitleAdapter holder;
    final int position;

    PositionClickListener(TabTitleAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.fragment.explorePresenter.handleTabClick(position);
    }
}
