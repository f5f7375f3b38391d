/*
 * Subscription entry row: the constructor inflates the layout, finds the user and more buttons,
 * and gives both one shared SubscribeEntryClickListener. That listener tells them apart by id and
 * uses this view's context to start activities. The view holds no other state.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.items;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;

public class SubscribeEntryView extends FrameLayout {
    private static final String TAG = "SubscribeEntryView";

    private View.OnClickListener clickListener = new SubscribeEntryClickListener(this);

    private View userButton;

    private View moreButton;

    public SubscribeEntryView(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_list_subscribe_entry, this);
        initViews();
    }

    private void initViews() {
        userButton = findViewById(R.id.btn_sub_entry_user);
        moreButton = findViewById(R.id.btn_sub_entry_more);
        userButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);
    }
}
