/*
 * Breadcrumb click: navigates to this crumb's path, then calls popToLevel with the number of
 * crumbs after it (5 crumbs, position 1 gives 3) and removes crumbs from this position on.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

class ItemClickListener2 implements View.OnClickListener {
    final ExplorerFragment fragment;
    final String text;
    final int position;

    ItemClickListener2(ExplorerFragment fragment, String text, int position) {
        this.fragment = fragment;
        this.text = text;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        fragment.navigateTo(text);
        fragment.popToLevel(fragment.pathPartLayout.getChildCount() - position - 1);
        fragment.removeCrumbsFrom(position);
    }
}
