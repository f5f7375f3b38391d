package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.widget.ImageView;
import android.widget.TextView;

class TabColorListener extends net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.OnPagerTitleChangeListener {
    final DocumentTabAdapter2 adapter;
    final ImageView icon;
    final TextView label;

    TabColorListener(DocumentTabAdapter2 adapter, ImageView icon, TextView label) {
        this.adapter = adapter;
        this.icon = icon;
        this.label = label;
    }

    /**
     * super is called before the selected flag is changed on the icon and label, so their
     * state-dependent skin resources switch together with the tab; onDeselected reverses this.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        icon.setSelected(true);
        label.setSelected(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        icon.setSelected(false);
        label.setSelected(false);
    }
}
