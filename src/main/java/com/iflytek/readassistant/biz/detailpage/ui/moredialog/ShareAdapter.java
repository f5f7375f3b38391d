/*
 * Creates and binds the buttons of the dialog's share row. Each ShareChannel becomes a
 * FunctionButtonView that shows the channel's label and its ready-made icon drawable. A
 * ShareClickListener on it passes the channel to the dialog's share listener, and the skin is
 * reapplied after each bind.
 */
package com.iflytek.readassistant.biz.detailpage.ui.moredialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

class ShareAdapter extends ItemDelegate {
    final DetailMoreDialog owner;

    ShareAdapter(DetailMoreDialog owner) {
        this.owner = owner;
    }

    @Override
    protected void bindView(View view, Object o, ItemData itemData, int i) {
        bindShareItem((FunctionButtonView)view, (ShareChannel)o, itemData, i);
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup) {
        return createItemView(context, viewGroup);
    }

    protected FunctionButtonView createItemView(Context context, ViewGroup viewGroup) {
        return new FunctionButtonView(context);
    }

    protected void bindShareItem(FunctionButtonView functionButtonView, ShareChannel shareChannel, ItemData itemData, int i) {
        functionButtonView.setLabel(shareChannel.getLabel());
        // The icon is the channel's own Drawable, not a resource id, so it uses setIconDrawable.
        functionButtonView.setIconDrawable(shareChannel.getIcon());
        functionButtonView.setOnClickListener(new ShareClickListener(this, shareChannel));
        SkinManagerFactory.getSkinManager().applySkin(functionButtonView, true);
    }
}
