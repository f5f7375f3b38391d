/*
 * Static list separator with no state or behaviour of its own; its constructor inflates a fixed
 * layout into itself and nothing is configurable.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.items;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;

/** 
* 频道更新分割栏
*/ 
public class ChannelUpdateDividerView extends FrameLayout {
    public ChannelUpdateDividerView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_channel_update_divider, this);
    }
}
