/*
 * Receives the product price list for VipCenterPresenter and shows it through the presenter's
 * price adapter and view. It then posts a VipRouteA on the PAY bus, which VipCenterActivity
 * answers by selecting a tab.
 */
package com.iflytek.readassistant.biz.vip;

import android.util.Pair;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDataUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.biz.vip.manager.VipRouteA;
import com.iflytek.readassistant.route.common.entities.ProductInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class PriceListCallback implements ResultCallback2<List<ProductInfo>>{

    final VipCenterPresenter presenter;

    PriceListCallback(VipCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(List<ProductInfo> prices, long arg1) {

        // If initPriceAdapter has not run yet, the result is dropped entirely and is not even
        // stored in priceList.
        if(presenter.priceAdapter!=null) {
            // Appends rather than replaces, so results of 3 and then 2 products leave 5 rows.
            presenter.priceList.addAll(prices);
            presenter.priceAdapter.setItems(ItemDataUtils.createItems(new Pair<>(0, presenter.priceList)));
            presenter.priceAdapter.notifyDataSetChanged();

            // The first product is preselected; an empty list leaves the current selection shown.
            if(prices!=null && prices.size()>0) {
                presenter.view.showSelectedPrice(String.valueOf(prices.get(0).getPrice()));
                presenter.view.showPriceItem(prices.get(0));
            }
        }

        // Posted after every result, even when the adapter is missing.
        VipRouteA eventA = new VipRouteA();
        EventBusManager.getEventBus(EventBusType.PAY).post(eventA);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long arg2) {
        SdkLog.error("VipCenterPresenter", "handleRequestPrices onError errorcode=" + errorCode + " errorDesc=" + errorDesc);
    }

    @Override
    public void onCancel(long arg0) {

    }
}
