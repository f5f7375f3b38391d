/*
 * Click handler for the float view's portrait. It opens the broadcast page with the float view's
 * context, and only while the broadcast module reports a non-empty playlist.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.broadcast.BroadcastRoute;

/**
 * 有播单时点击浮动view进入播放页
 */
class BroadcastClickListener implements View.OnClickListener {
    final BroadcastFloatView floatView;

    BroadcastClickListener(BroadcastFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        // The playlist size is read again at click time, not from the view's visibility. With an
        // empty playlist the tap does nothing and records no event.
        if (ModuleFactory.getModule(BroadcastRoute.class).getPlaylistSize() > 0) {
            DataStatisticsHelper.recordOpEvent("FT06040");
            ModuleFactory.getModule(BroadcastRoute.class).startBroadcastPage(floatView.getContext());
        }
    }
}
