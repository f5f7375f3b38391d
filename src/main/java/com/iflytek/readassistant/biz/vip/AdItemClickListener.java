/*
 * Handles a tap on one price card: it marks that product as the selected entry in the presenter's
 * price list and redraws the list. It then pushes the chosen price and product to the view, and
 * last logs a statistics event carrying the product's type and name.
 */
package com.iflytek.readassistant.biz.vip;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.ProductInfo;

class AdItemClickListener implements View.OnClickListener{

    final
    AdListAdapter adapter;
    final
    ProductInfo adItem;

    AdItemClickListener(AdListAdapter adapter,ProductInfo adItem){
        this.adapter=adapter;
        this.adItem=adItem;
    }
    @Override
    public void onClick(View view) {
        // only the clicked price item stays selected
        for (ProductInfo actionInfo : adapter.presenter.priceList) {
            actionInfo.checked = false;
        }
        adItem.checked = true;
        // The checked flags are changed before this refresh, so the redraw already sees the new
        // selection; the view updates come after it.
        adapter.presenter.priceAdapter.notifyDataSetChanged();
        adapter.presenter.view.showSelectedPrice(String.valueOf(adItem.getPrice()));
        adapter.presenter.view.showPriceItem(adItem);


        DataStatisticsHelper.recordHtEventWithParams(
                "FT31012", EventExtraBuilder.create()
                        .setExtra("d_type", adItem.type)
                        .setExtra("d_name", adItem.name)
                        .getExtraMap());
    }
}
