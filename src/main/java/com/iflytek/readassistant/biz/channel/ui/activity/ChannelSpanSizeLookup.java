/*
 * Tells the edit grid's four-column layout how wide each position is, using the view type the
 * activity's adapter reports for that position, so it works only once initView has built the
 * adapter.
 */
package com.iflytek.readassistant.biz.channel.ui.activity;

import android.support.v7.widget.GridLayoutManager;

class ChannelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ChannelEditActivity activity;

    ChannelSpanSizeLookup(ChannelEditActivity owner) {
        activity = owner;
    }

    @Override
    public int getSpanSize(int position) {
        int type = activity.adapter.getItemViewType(position);
        // view types 0 and 2 take the whole row
        return (type == 0
                || type == 2) ? 4 : 1;
    }
}
