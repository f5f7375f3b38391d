/*
 * Handles a click on one title tab of the dialog. It clears the dialog's ready flag and moves the
 * indicator to this tab with zero offset. It then scrolls the dialog's scroll view to the top of
 * the title view stored for this position in tabs.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.view.View;

import com.iflytek.ys.core.log.SdkLog;

class TabClickListener2 implements View.OnClickListener {
    final TitleAdapter2 adapter;
    private final int position;

    TabClickListener2(TitleAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        adapter.fragment.ready =false;
        SdkLog.info(SpeakerListDialog.TAG,"mIsScroll set false");
        adapter.fragment.indicator.onPageSelected(position);
        adapter.fragment.indicator.onPageScrolled(position, 0, 0);
        adapter.fragment.scrollView.scrollTo(0, adapter.fragment.tabs.get(position).titleView.getTop());
    }
}
