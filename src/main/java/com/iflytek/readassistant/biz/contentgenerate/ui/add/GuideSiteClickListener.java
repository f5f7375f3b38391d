/*
 * Handles taps on guide-site grid items. It records an operation statistic carrying the site's
 * name, then opens the site's URL in the in-app browser with an empty title.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.data.voice.GuideSiteInfo;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.common.adapter.OnItemClickListener;

class GuideSiteClickListener implements OnItemClickListener<GuideSiteInfo> {
    final GuideSiteAdapter adapter;

    GuideSiteClickListener(GuideSiteAdapter adapter0) {
        adapter = adapter0;
    }

    @Override
    public void onItemClick(int position, int itemId, View itemView,
            GuideSiteInfo item, int itemViewType) {
        // Proceeds only when the last argument equals the root-view id that GuideSiteAdapter
        // registered this listener under; any other value is ignored.
        if (itemViewType == R.id.guide_site_item_root) {
            if (item == null) {
                return;
            }
            DataStatisticsHelper.recordOpEventWithBuilder("FT01058",
                    EventExtraBuilder.create()
                            .setExtra("d_title", item.getName()));
            // Uses the adapter's stored context, since this listener has no activity reference of
            // its own.
            AndroidUtil.openBrowser(adapter.context, BrowserData.create()
                    .setTitle("").setUrl(item.getUrl()));
        }
    }
}
