/*
 * Binds each other-channel row with no selected state and only a click listener, so these rows
 * move into my channels by tap and have no drag of their own. A channel still in flight keeps its
 * new view hidden and stored in animatingChannels. Every other bind resets alpha and visibility,
 * because RecyclerView reuses views.
 */
package com.iflytek.readassistant.biz.channel.anim;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.channel.ui.view.ChannelEditItemView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 其他频道binder
 *
 */

class OtherChannelBinder extends ItemDelegate<ChannelEditItemView, Channel> {
    final ChannelAdapter adapter;

    OtherChannelBinder(ChannelAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public ChannelEditItemView createView(Context context, ViewGroup parent) {
        return new ChannelEditItemView(context, false);
    }

    @Override
    public void bindView(ChannelEditItemView view, Channel channel, ItemData itemData, int position) {
        view.bindChannel(channel, adapter.editing, false);
        if (adapter.animatingChannels.containsKey(channel)) {
            view.setItemAlpha(0f);
            view.setVisibility(View.INVISIBLE);
            adapter.animatingChannels.put(channel, view);
        } else {
            view.setItemAlpha(1f);
            view.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(new OtherChannelClickListener(this, view));
        SkinManagerFactory.createSkinAttrBuilder(view).setSkinEnabled(true);
    }
}
