/*
 * Opens the channel editing screen when its view is clicked.
 */
package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.channel.ui.activity.ChannelEditActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class ChannelEditClickListener implements View.OnClickListener {

    final HomeIndexFragment fragment;

    ChannelEditClickListener(HomeIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The event is recorded before the launch, so the click is counted whether or not
        // startActivitySafely manages to open the screen.
        DataStatisticsHelper.recordOpEvent("FT21020");
        Context context = fragment.getContext();
        AndroidUtil.startActivitySafely(context, new Intent(context, ChannelEditActivity.class));
    }
}
