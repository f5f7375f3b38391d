/*
 * Opens the article page for a tapped day-listen entry after recording a drip event with its
 * duration.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.column.model.DayListenInfo;
import com.iflytek.readassistant.biz.column.ui.daylisten.detail.DayListenArticleActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

/**
 * 点击每日听条目时进入对应的文章页
 */
class DayListenItemClickListener implements DayListenView.OnItemClickListener {

    final DayListenAdapter adapter;

    DayListenItemClickListener(DayListenAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(DayListenInfo listener) {

        // A null entry is ignored, with no event and no navigation.
        if (listener == null) {
            return;
        }

        // The duration is sent as a decimal string, so 1800 becomes "1800".
        DataStatisticsHelper.recordOpEventWithBuilder(
                "FT12002",
                EventExtraBuilder.create()
                        .setExtra("d_duration","" + listener.getDuration()));
        //跳转
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_DAY_LISTEN_INFO", listener);
        // The adapter's context starts DayListenArticleActivity with the whole entry as a
        // Serializable extra.
        AndroidUtil.gotoActivity(adapter.context3, DayListenArticleActivity.class, bundle);
    }
}
