/*
 * Binds each my-channel row with the edit flag and a selected state, which is set when the channel
 * equals the adapter's selectedChannel. It attaches click, long-click and touch listeners that
 * select, reorder and move channels out.
 */
package com.iflytek.readassistant.biz.channel.anim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.channel.ui.view.ChannelEditItemView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 我的频道binder
 *
 */

class MyChannelBinder extends ItemDelegate<ChannelEditItemView, Channel> {
    final ChannelAdapter adapter;

    MyChannelBinder(ChannelAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public ChannelEditItemView createView(Context context, ViewGroup parent) {
        return new ChannelEditItemView(context, true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindView(ChannelEditItemView view, Channel channel, ItemData itemData, int position) {
        // The channel must not be null, since equals is called on it.
        view.bindChannel(channel, adapter.editing, channel.equals(adapter.selectedChannel));
        // A channel still in flight keeps its new view transparent and hidden, and that view
        // replaces the null mark in animatingChannels. Every other bind resets alpha and
        // visibility, because RecyclerView reuses views.
        if (adapter.animatingChannels.containsKey(channel)) {
            view.setItemAlpha(0f);
            view.setVisibility(View.INVISIBLE);
            adapter.animatingChannels.put(channel, view);
        } else {
            view.setItemAlpha(1f);
            view.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(new MyChannelClickListener(this, view));
        view.setOnLongClickListener(new MyChannelLongClickListener(this, view));
        view.setOnTouchListener(new MyChannelTouchListener(this, view));
        SkinManagerFactory.createSkinAttrBuilder(view).setSkinEnabled(true);
    }
}
