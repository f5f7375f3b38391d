/*
 * Route implementation that builds the subscribe fragment for a channel and binds the channel to
 * it.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import android.support.v4.app.Fragment;

import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document.SubscribeFragment;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.subscribe.SubscribeRoute;


public class SubscribeModuleImpl implements SubscribeRoute {

    @Override
    public Fragment createSubscribeFragment(Channel channel) {
        // Only the channel with exactly this id gets a fragment; every other channel yields null,
        // so callers must handle a null result.
        if(!"0000000".equals(channel.getId())) {
            return null;
        }

        SubscribeFragment fragment = new SubscribeFragment();
        fragment.setChannel(channel);
        fragment.setLazyEnabled(false);
        return fragment;
    }
}
