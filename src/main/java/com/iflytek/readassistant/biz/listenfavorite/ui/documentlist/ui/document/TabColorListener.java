package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.widget.ImageView;
import android.widget.TextView;

class TabColorListener extends net.lucode.hackware.magicindicator.b.b.d.d.c {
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
     * state-dependent skin resources switch together with the tab; b reverses this.
     */
    @Override
    public void a(int index, int totalCount) {
        super.a(index, totalCount);
        icon.setSelected(true);
        label.setSelected(true);
    }

    @Override
    public void b(int index, int totalCount) {
        super.b(index, totalCount);
        icon.setSelected(false);
        label.setSelected(false);
    }
}
