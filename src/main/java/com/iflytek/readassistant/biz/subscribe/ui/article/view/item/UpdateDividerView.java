/*
 * A fixed divider row for the list whose whole content is its layout, inflated into the view on
 * construction; it holds no data or listeners.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;

public class UpdateDividerView extends FrameLayout {

    public UpdateDividerView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_channel_update_divider, this);
    }
}
