/*
 * Click handler that logs an operation event and then opens the local channel selection screen
 * through the LocalChannelRoute module, started from the adapter's context.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.localchannel.LocalChannelRoute;

class ChannelSelectClickListener implements View.OnClickListener {
    final ArticleContentAdapter adapter;

    ChannelSelectClickListener(ArticleContentAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Statistics are recorded before navigation, so the event is logged even if starting the
        // screen fails.
        DataStatisticsHelper.recordOpEvent("FT03048");
        LocalChannelRoute route = ModuleFactory.getModule(LocalChannelRoute.class);
        route.startLocalChannelSelectActivity(adapter.context);
    }
}
