/*
 * Supplies the price cards for the presenter's list: each created view is a VipPriceItemView built
 * with the presenter's current vipMode, and each bind fills the card from a ProductInfo and
 * attaches an AdItemClickListener for that product.
 */
package com.iflytek.readassistant.biz.vip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.vip.view.VipPriceItemView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.readassistant.route.common.entities.ProductInfo;

class AdListAdapter extends ItemDelegate {
    final
    VipCenterPresenter presenter;

    AdListAdapter(VipCenterPresenter presenter){
        this.presenter=presenter;
    }

    @Override
    protected void bindView(View view, Object o, ItemData itemData, int i) {
            // The untyped override casts to the typed overload, so this delegate must only be
            // given VipPriceItemView views and ProductInfo items, or a ClassCastException is
            // thrown.
            bindView((VipPriceItemView) view, (ProductInfo) o, itemData, i);
    }

    @Override
    protected View createView(Context context, ViewGroup viewGroup) {
        return createItemView(context, viewGroup);
    }

    protected VipPriceItemView createItemView(Context context, ViewGroup parent) {
            return new VipPriceItemView(context,presenter.vipMode);
    }

    protected void bindView(VipPriceItemView view, ProductInfo adItem,
                            ItemData itemData, int position) {
            super.bindView(view, adItem, itemData, position);
            view.bindPrice(adItem);
            // A fresh listener is set on every bind, so a reused card always selects the product
            // it currently shows.
            view.setOnClickListener(new AdItemClickListener(this,adItem));
    }
}
