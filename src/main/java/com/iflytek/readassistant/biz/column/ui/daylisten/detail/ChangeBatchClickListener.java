/*
 * Handles the "换一批" title action: it records a statistics event carrying the current duration,
 * then reloads the article list only when the network is available and otherwise shows a
 * no-network message.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.device.EnvironmentInfo;

/**
 * 换一批点击处理
 */

class ChangeBatchClickListener implements View.OnClickListener {

    final DayListenArticleActivity activity;

    ChangeBatchClickListener(DayListenArticleActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the network check, so offline taps are counted too.
        DataStatisticsHelper.recordOpEventWithBuilder("FT12003", EventExtraBuilder
                .create()
                .setExtra("d_duration", "" + activity.dayListenInfo.getDuration()));
        if (!EnvironmentInfo.isNetworkAvailable()) {
            activity.showError2("网络未连接");
            return;
        }
        activity.loadData();
    }
}
