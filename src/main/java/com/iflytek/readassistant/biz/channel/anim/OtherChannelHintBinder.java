/*
 * Supplies the hint row between my and other channels, inflated from ra_view_other_channel_hint
 * without attaching it to the parent; skin support is enabled once, when the view is created.
 */
package com.iflytek.readassistant.biz.channel.anim;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 其他频道提示 binder
 *
 */

class OtherChannelHintBinder extends ItemDelegate<View, Object> {
    final ChannelAdapter adapter;

    OtherChannelHintBinder(ChannelAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_view_other_channel_hint,
                parent, false);
        SkinManagerFactory.createSkinAttrBuilder(view).setSkinEnabled(true);
        return view;
    }
}
