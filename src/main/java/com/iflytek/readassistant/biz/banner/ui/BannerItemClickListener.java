/*
 * Click handler for one banner page. It records statistics for the click and then runs the
 * banner's action. When the holder's channel id equals the id checked here, it logs a drip op
 * event with the banner id and title plus a UMeng event. Any other channel logs a drip event with
 * the banner id and channel id.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.actionprotocol.util.ActionUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;

import java.util.HashMap;

class BannerItemClickListener implements View.OnClickListener {

    /**
     * The channel id is read from this holder at click time, not copied when the listener is
     * built.
     */
    final BannerItemViewHolder holder;
    final ColumnBannerView.BannerItem item;
    final int position;
    final Context context;

    BannerItemClickListener(BannerItemViewHolder holder, ColumnBannerView.BannerItem item, int position, Context context) {
        this.holder = holder;
        this.item = item;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // 数据统计
        if ("9000002".equals(holder.channelId)) {// 首页轮播
            DataStatisticsHelper.recordOpEventWithBuilder("FT21016", EventExtraBuilder.create().setExtra(
                    "d_bannerid", item.item.getBannerId()
            ).setExtra(
                    "d_banner_title", item.item.getName()
            ));
            // 友盟
            HashMap<String, String> map = new HashMap<>();
            // 点击位置 +# + 轮播id
            map.put("banner_id", position + "#_" + item.item.getBannerId());
            // The UMeng value joins the position and the banner id. For example, position 2 and id
            // 15 give "2#_15".
            UMengStatsHelper.getInstance().recordEventValue(context, "homeBanner_click", map);
        } else {
            DataStatisticsHelper.recordHtEventWithParams("FT03038",
                    EventExtraBuilder.create().setExtra(
                            "d_bannerid", item.item.getBannerId())
                            .setExtra("d_channel_id", holder.channelId)
                            .getExtraMap());
        }
        // The action runs on both branches, after statistics are logged, with the fixed arguments
        // "column" and "banner".
        ActionUtils.executeAction(item.item.getActionInfo(), "column",
                "banner");

    }
}
