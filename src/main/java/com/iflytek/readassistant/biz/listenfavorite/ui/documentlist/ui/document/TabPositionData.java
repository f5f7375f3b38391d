/*
 * Reports the tab label's bounds as the content area of its title, narrowed by 10dp on each
 * horizontal side. For example, at a density of 2, a label spanning 40 to 140 pixels reports 60 to
 * 120, with top and bottom unchanged.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.widget.TextView;

import com.iflytek.ys.core.bitmap.DisplayUtils;

class TabPositionData extends net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView.ContentPositionDataProvider {
    final DocumentTabAdapter2 adapter;
    final TextView label;

    TabPositionData(DocumentTabAdapter2 adapter, TextView label) {
        this.adapter = adapter;
        this.label = label;
    }

    @Override
    public int getContentLeft() {
        return label.getLeft() + DisplayUtils.dpToPx(adapter.mainFragment.getContext(), 10);
    }

    @Override
    public int getContentRight() {
        return label.getRight() - DisplayUtils.dpToPx(adapter.mainFragment.getContext(), 10);
    }

    @Override
    public int getContentTop() {
        return label.getTop();
    }

    @Override
    public int getContentBottom() {
        return label.getBottom();
    }
}
