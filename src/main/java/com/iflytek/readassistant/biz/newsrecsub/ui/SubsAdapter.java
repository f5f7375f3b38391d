/*
 * Item delegate registered under type 0 in NewsRecSubsView's adapter: it creates RecSubItemView
 * cards with a fixed shared width and binds a SubscribeInfo to each.
 */
package com.iflytek.readassistant.biz.newsrecsub.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

class SubsAdapter extends ItemDelegate {
    /**
     * The strip view; its context is used to create cards instead of the context passed to
     * createView.
     */
    final NewsRecSubsView view;
    /**
     * One LayoutParams instance shared by every card, so all cards get the width computed when the
     * adapter was created.
     */
    final LinearLayout.LayoutParams params;

    SubsAdapter(NewsRecSubsView view, LinearLayout.LayoutParams params) {
        this.view = view;
        this.params = params;
    }

    @Override
    protected View createView(Context context, ViewGroup parent) {
        return createItemView(context, parent);
    }

    @Override
    protected void bindView(View view, Object data, ItemData item, int position) {
        // The casts rely on this delegate being registered only under type 0, whose items setData
        // builds from SubscribeInfo lists.
        bindItem((RecSubItemView) view, (SubscribeInfo) data, item, position);
    }

    protected RecSubItemView createItemView(Context context, ViewGroup parent) {
        RecSubItemView itemView = new RecSubItemView(view.getContext());
        itemView.setLayoutParams(params);
        return itemView;
    }


    protected void bindItem(RecSubItemView itemView, SubscribeInfo data,
                               ItemData item, int position) {
        // The base delegate binding runs first, then the card fills in its own content.
        super.bindView(itemView, data, item, position);
        itemView.bindData(data);
    }
}
