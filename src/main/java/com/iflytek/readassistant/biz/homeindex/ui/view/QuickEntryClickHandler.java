/*
 * Handles taps on quick entry tiles. A null entry is logged and ignored. Otherwise the tap is
 * recorded as an operation event and as an A/B test event, carrying the entry's id, name and click
 * time, and then the entry's action is executed.
 */
package com.iflytek.readassistant.biz.homeindex.ui.view;

import com.iflytek.readassistant.biz.actionprotocol.util.ActionUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 快捷入口点击处理类
 */
class QuickEntryClickHandler implements QuickEntryItemView.OnEntryClickListener {
    final QuickEntryView entryView;

    QuickEntryClickHandler(QuickEntryView entryView) {
        this.entryView = entryView;
    }

    @Override
    public void onEntryClick(BannerInfo bannerInfo) {
        SdkLog.debug("QuickEntryView", "onCheckItem() bannerInfo = " + bannerInfo);
        if (bannerInfo == null) {
            SdkLog.debug("QuickEntryView", "onCheckItem() bannerInfo is null");
            return;
        }

        // 增加点击日志
        EventExtraBuilder extraBuilder = EventExtraBuilder.create()
                .setExtra("d_entryid", bannerInfo.getBannerId())
                .setExtra("d_title", bannerInfo.getName())
                .setExtra("d_entry_time", String.valueOf(System.currentTimeMillis()));    // 点击时间

        // The same builder with the same extras feeds both records.
        DataStatisticsHelper.recordOpEventWithBuilder("FT21010", extraBuilder);
        DataStatisticsHelper.recordAbTestEvent("FT21010", extraBuilder);

        // The action runs last, so both events are already recorded if it throws. "column" and
        // "banner" are passed as fixed arguments.
        ActionUtils.executeAction(bannerInfo.getActionInfo(), "column", "banner");
    }
}
